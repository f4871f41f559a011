package name.modid;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.class_174;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

public class ModCriteria {
    // Create an instance of our criterion
    public static final PlaceArmorStandOnAnvilCriterion PLACE_ARMOR_STAND_ON_ANVIL = 
        class_174.method_767("kittensruleminecraft:place_armor_stand_on_anvil", 
            new PlaceArmorStandOnAnvilCriterion());

    /**
     * Left empty on purpose: calling it only forces the class, and so the field above, to load.
     */
    public static void init() {
        // This method is called in the main mod initializer to ensure the class is loaded
    }

    // The Criterion Class
    // This handles triggering the criterion
    public static class PlaceArmorStandOnAnvilCriterion extends class_4558<PlaceArmorStandOnAnvilCriterion.Conditions> {
        
        @Override
        public Codec<Conditions> method_54937() {
            return Conditions.CODEC;
        }

        // This is the method called from other code (like ArmorRepairHandler)
        public void trigger(class_3222 player) {
            // The lambda accepts every Conditions instance, so no condition data limits triggering
            // here.
            this.method_22510(player, conditions -> true);
        }

        // The Conditions Record
        // This defines what data the advancement JSON needs (or doesn't need)
        public record Conditions(
            Optional<class_5258> playerPredicate
        ) implements class_4558.class_8788 {
            /**
             * "player" is optional in the JSON. When absent it becomes Optional.empty.
             */
            public static final Codec<Conditions> CODEC = class_5258.field_47234
                .optionalFieldOf("player").xmap(Conditions::new, Conditions::comp_2029).codec();

            @Override
            public Optional<class_5258> comp_2029() {
                return playerPredicate;
            }
        }
    }
}
