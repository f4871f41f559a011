/*
 * Plays a sound to every player near an armor stand whose slot has just finished repairing; it is
 * called from ArmorRepairHandler.completeRepair after the completion particles.
 */
package name.modid;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RepairNotifications {

    /**
     * This is a half-width, not a true radius: the box reaches 100 blocks along each axis, about
     * 173 blocks out at its corners.
     */
    private static final double NOTIFICATION_RADIUS = 100.0; // 100 block radius

    // Notify nearby players when repair is complete
    public static void notifyRepairComplete(class_1937 world, class_1531 armorStand, 
                                           class_1304 slot, class_1799 repairedItem) {
        if (world.method_8608()) return;
        
        class_3218 serverWorld = (class_3218) world;
        class_2338 armorStandPos = armorStand.method_24515();
        // The box starts as the stand's single block, so after expansion it is a cube 201 blocks
        // wide.
        class_238 searchArea = new class_238(armorStandPos).method_1014(NOTIFICATION_RADIUS);
        
        // Get all nearby players
        List<class_3222> players = 
            serverWorld.method_18766(player -> player.method_5829().method_994(searchArea));
        
        // Each matched player gets the sound at volume 0.7 and pitch 1.2; with no players in
        // range, nothing plays.
        for (class_3222 player : players) {
            // Play a celebratory sound
            player.method_17356(
                class_3417.field_14559,
                class_3419.field_15245,
                0.7f,
                1.2f
            );
        }
    }

}
