package name.modid.mixin;

import name.modid.ArmorRepairProgress;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to handle repair progress reset when armor stand is broken by player or killed.
 */
@Mixin(net.minecraft.class_1531.class)
public class ArmorStandDropMixin {
    
   /**
    * Runs at HEAD, so the stand's block position is read before the original method body executes.
    */
   @Inject(
      method = "method_6924(Lnet/minecraft/class_3218;Lnet/minecraft/class_1282;)V", // brokenByPlayer
      at = @At("HEAD")
   )
   private void onBrokenByPlayer(net.minecraft.class_3218 level, net.minecraft.class_1282 damageSource, CallbackInfo ci) {
   // Reset repair progress when armor stand is broken by player
      net.minecraft.class_1531 armorStand = (net.minecraft.class_1531)(Object) this;
      // Every slot value is reset, hand slots included, not only armor slots.
      for (net.minecraft.class_1304 slot : net.minecraft.class_1304.values()) {
         ArmorRepairProgress.resetProgress(armorStand, slot);
      }
      // Clears the anvil mark at the stand's current block position.
      ArmorRepairProgress.unmarkOnAnvil(armorStand.method_24515());
   }
   
   /**
    * Same cleanup as the player-break path, so either way of removing the stand clears its
    * progress.
    */
   @Inject(
      method = "method_5768(Lnet/minecraft/class_3218;)V", // kill
      at = @At("HEAD")
   )
   private void onKill(net.minecraft.class_3218 level, CallbackInfo ci) {
   // Reset repair progress when armor stand is killed
      net.minecraft.class_1531 armorStand = (net.minecraft.class_1531)(Object) this;
      for (net.minecraft.class_1304 slot : net.minecraft.class_1304.values()) {
         ArmorRepairProgress.resetProgress(armorStand, slot);
      }
      ArmorRepairProgress.unmarkOnAnvil(armorStand.method_24515());
   }
}
