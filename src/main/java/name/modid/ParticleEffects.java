package name.modid;

import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Every method returns early when method_8608 holds. Otherwise the world must be a class_3218,
 * because each method casts to it.
 */
public class ParticleEffects {
    
    // Spawn particles when armor stand is placed on anvil for first time
    public static void spawnPlacementParticles(class_1937 world, class_2338 pos) {
        if (world.method_8608()) return;
        
        class_3218 serverWorld = (class_3218) world;
        
        // Particles spread around the block above the position
        class_243 center = class_243.method_24953(pos.method_10084());
        
        // Five particles alternate by index: i = 0, 2, 4 use field_11211 and i = 1, 3 use
        // field_11231.
        for (int i = 0; i < 5; i++) {
            // For a random value r in [0, 1), X and Z fall in [-0.75, 0.75) and Y in [0, 1.0).
            double offsetX = (world.field_9229.method_43058() - 0.5) * 1.5;
            double offsetY = world.field_9229.method_43058() * 1.0;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * 1.5;
            
            // Mix of different particle types for visibility
            if (i % 2 == 0) {
                serverWorld.method_65096(class_2398.field_11211,
                    center.field_1352 + offsetX, center.field_1351 + offsetY, center.field_1350 + offsetZ,
                    1, 0.1, 0.1, 0.1, 0.03);
            } else {
                serverWorld.method_65096(class_2398.field_11231,
                    center.field_1352 + offsetX, center.field_1351 + offsetY, center.field_1350 + offsetZ,
                    1, 0.1, 0.1, 0.1, 0.03);
            }
        }
        
        // A few more particles of a third type
        for (int i = 0; i < 3; i++) {
            double offsetX = (world.field_9229.method_43058() - 0.5) * 1.5;
            double offsetY = world.field_9229.method_43058() * 1.0;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * 1.5;
            serverWorld.method_65096(class_2398.field_11207,
                center.field_1352 + offsetX, center.field_1351 + offsetY, center.field_1350 + offsetZ,
                1, 0.1, 0.1, 0.1, 0.03);
        }
    }
    
    // Position for the particles of a specific slot on the armor stand
    private static class_243 getParticlePos(class_1531 armorStand, class_1304 slot) {
        // Base offset
        // Y=1.5 is roughly mid-body.
        double yOffset = 1.5;
        
        // Heights are measured from the stand's position. Slots not listed keep 1.5.
        switch (slot) {
            case field_6169:
                yOffset = 1.8; // Top of head
                break;
            case field_6174:
                yOffset = 1.4; // Mid-torso
                break;
            case field_6172:
                yOffset = 1.0; // Legs
                break;
            case field_6166:
                yOffset = 0.4; // Feet/Boots
                break;
            case field_6173:
            case field_6171:
                // Hands are out to the sides
                yOffset = 1.1;
                break;
            default:
                break;
        }

        // Only hand slots get a horizontal offset. Armor slots stay on the stand's vertical axis.
        double xOffset = 0;
        double zOffset = 0;

        // Adjust for Hands (they stick out to the side)
        if (slot == class_1304.field_6173 || slot == class_1304.field_6171) {
            // Offset based on rotation to stay on the stand's side
            double bodyYaw = armorStand.method_36454();
            // Math.toRadians treats bodyYaw as degrees.
            double radians = Math.toRadians(bodyYaw);
            
            // Point slightly in front of the stand
            double handForwardDist = 0.4; 
            
            // Base forward position based on rotation
            double baseX = -Math.sin(radians) * handForwardDist;
            // The forward vector is (-sin, cos) * 0.4. Yaw 0 gives (0, 0.4), and yaw 90 gives
            // (-0.4, 0).
            double baseZ = Math.cos(radians) * handForwardDist;
            
            // Rotating the forward direction by 90 degrees gives the side vector
            double sideOffset = 0.35; // How far from center
            // Adding PI/2 turns forward by 90 degrees, so yaw 0 gives a side vector of (-1, 0).
            double sideX = -Math.sin(radians + Math.PI/2);
            double sideZ = Math.cos(radians + Math.PI/2);
            
            if (slot == class_1304.field_6173) {
                // Main hand - negative side
                xOffset = baseX - sideX * sideOffset;
                zOffset = baseZ - sideZ * sideOffset;
            } else {
                // Offhand - positive side
                xOffset = baseX + sideX * sideOffset;
                zOffset = baseZ + sideZ * sideOffset;
            }
        }

        return armorStand.method_73189().method_1031(xOffset, yOffset, zOffset);
    }

    // Spawn particles at a slot, changing with the repair progress
    public static void spawnRepairProgressParticles(class_1937 world, class_1531 armorStand, class_1304 slot, float progressPercent) {
        if (world.method_8608()) return;
        
        class_3218 serverWorld = (class_3218) world;
        class_243 center = getParticlePos(armorStand, slot);
        
        // Each call spawns 3 particles. The first two branches are identical, and so are the last
        // two, so only three looks appear: below 40%, 40 to 60%, and 60% up. For example,
        // 1280/3200 = 0.4 falls in the middle band.
        if (progressPercent < 0.2f) {
            // Very early (0-20%)
            serverWorld.method_65096(class_2398.field_11240,
                center.field_1352, center.field_1351, center.field_1350,
                2, 0.2, 0.1, 0.2, 0.01);
            serverWorld.method_65096(class_2398.field_11231,
                center.field_1352, center.field_1351, center.field_1350,
                1, 0.2, 0.1, 0.2, 0.01);
        } else if (progressPercent < 0.4f) {
            // Early stage (20-40%)
            serverWorld.method_65096(class_2398.field_11240,
                center.field_1352, center.field_1351, center.field_1350,
                2, 0.2, 0.1, 0.2, 0.01);
            serverWorld.method_65096(class_2398.field_11231,
                center.field_1352, center.field_1351, center.field_1350,
                1, 0.2, 0.1, 0.2, 0.01);
        } else if (progressPercent < 0.6f) {
            // Middle stage (40-60%)
            serverWorld.method_65096(class_2398.field_11240,
                center.field_1352, center.field_1351, center.field_1350,
                2, 0.2, 0.1, 0.2, 0.01);
            serverWorld.method_65096(class_2398.field_11211,
                center.field_1352, center.field_1351, center.field_1350,
                1, 0.2, 0.1, 0.2, 0.01);
        } else if (progressPercent < 0.8f) {
            // Later stage (60-80%)
            serverWorld.method_65096(class_2398.field_11211,
                center.field_1352, center.field_1351, center.field_1350,
                2, 0.2, 0.1, 0.2, 0.01);
            serverWorld.method_65096(class_2398.field_11207,
                center.field_1352, center.field_1351, center.field_1350,
                1, 0.2, 0.1, 0.2, 0.01);
        } else {
            // Getting close (80-100%)
            serverWorld.method_65096(class_2398.field_11211,
                center.field_1352, center.field_1351, center.field_1350,
                2, 0.2, 0.1, 0.2, 0.01);
            serverWorld.method_65096(class_2398.field_11207,
                center.field_1352, center.field_1351, center.field_1350,
                1, 0.2, 0.1, 0.2, 0.01);
        }
    }

    // Spawn particles when repair completes
    public static void spawnRepairCompleteParticles(class_1937 world, class_1531 armorStand, class_1304 slot) {
        if (world.method_8608()) return;
        
        class_3218 serverWorld = (class_3218) world;
        class_243 center = getParticlePos(armorStand, slot);
        
        // Burst of celebratory particles
        for (int i = 0; i < 15; i++) {
            double offsetX = (world.field_9229.method_43058() - 0.5) * 2.0;
            double offsetY = world.field_9229.method_43058() * 1.5;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * 2.0;
            
            serverWorld.method_65096(class_2398.field_11211,
                center.field_1352 + offsetX, center.field_1351 + offsetY, center.field_1350 + offsetZ,
                1, 0.15, 0.15, 0.15, 0.05);
        }
        
        // A second burst of another particle type
        for (int i = 0; i < 8; i++) {
            double offsetX = (world.field_9229.method_43058() - 0.5) * 2.0;
            double offsetY = world.field_9229.method_43058() * 1.5;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * 2.0;
            serverWorld.method_65096(class_2398.field_11207,
                center.field_1352 + offsetX, center.field_1351 + offsetY, center.field_1350 + offsetZ,
                1, 0.15, 0.15, 0.15, 0.05);
        }
    }
}
