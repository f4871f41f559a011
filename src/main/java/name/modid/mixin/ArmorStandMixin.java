package name.modid.mixin;

import name.modid.Kittensruleminecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Uses a LivingEntity mixin to catch setItemSlot for ArmorStand.
 */
@Mixin(net.minecraft.class_1309.class) // LivingEntity
public class ArmorStandMixin {
   // Re-entrance guard flag
   private static final ThreadLocal<Boolean> REPAIRING = ThreadLocal.withInitial(() -> false);
   
   /**
    * Runs at TAIL, after the original method body has completed.
    */
   @Inject(
      method = "method_5673(Lnet/minecraft/class_1304;Lnet/minecraft/class_1799;)V", // setItemSlot
      at = @At("TAIL")
   )
   private void onArmorEquipped(net.minecraft.class_1304 slot, net.minecraft.class_1799 stack, CallbackInfo ci) {
      // Only process if this is an ArmorStand
      if (!((Object) this instanceof net.minecraft.class_1531)) {
         // This hook runs for every entity of the targeted class, so anything that is not an armor
         // stand returns here.
         return;
      }
      
      // Prevent re-entrance
      if (REPAIRING.get()) {
         // Nested calls on the same thread are skipped while the flag is set.
         return;
      }
      
      net.minecraft.class_1531 armorStand = (net.minecraft.class_1531)(Object) this;
      net.minecraft.class_1937 level = armorStand.method_73183();
      
      // Only process on server side
      if (level.method_8608()) {
         // Client-side calls return here, so the checks below run only on the server.
         return;
      }
      
      Kittensruleminecraft.LOGGER.debug("ArmorStandMixin: setItemSlot called for slot {} with stack {}", slot, stack);
      
      // Only armor slots and hand slots
      if (!slot.method_46643() && slot != net.minecraft.class_1304.field_6173 && slot != net.minecraft.class_1304.field_6171) {
         // Armor slots pass, and so do the two named non-armor slots; all others return.
         return;
      }
      
      // Check if stack is not empty, damageable and damaged
      if (stack.method_7960()) {
         // Empty stacks return first, before the damageable and damaged checks.
         return;
      }
      
      if (!stack.method_7963()) {
         return;
      }
      
      if (!stack.method_7986()) {
         return;
      }
      
      // Check if armor stand is on an anvil
      net.minecraft.class_2338 armorStandPos = armorStand.method_24515();
      // Anvil is 1 block below armor stand
      net.minecraft.class_2338 anvilPos = armorStandPos.method_10074();
      // For example, a stand at y=64 reads the block at y=63.
      net.minecraft.class_2680 state = level.method_8320(anvilPos);
      // Any of these three block types counts as an anvil.
      boolean isAnvil = state.method_27852(net.minecraft.class_2246.field_10535) 
                     || state.method_27852(net.minecraft.class_2246.field_10105) 
                     || state.method_27852(net.minecraft.class_2246.field_10414);
      
      if (!isAnvil) {
         return;
      }
   }
}
