package name.modid;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Static in-memory state keyed per stand and slot. It is emptied only by resetProgress and clear.
 */
public class ArmorRepairProgress {

    // Total time to repair one item (3200 ticks = 160 seconds)
    private static final int REPAIR_TIME_TICKS = 3200;

    // Store progress data per armor stand and slot
    private static final Map<String, Integer> repairProgress = new HashMap<>();

    // Track which armor stands have been placed on anvils for notifications
    private static final Map<class_2338, Boolean> armorStandOnAnvil = new HashMap<>();

    // Store the player who "owns" the repair progress (placed the armor)
    private static final Map<String, UUID> armorOwners = new HashMap<>();

    /**
     * The key is "<stand UUID>:<slot name>", so every slot of every stand has its own progress and
     * owner.
     */
    private static String getKey(class_1531 armorStand, class_1304 slot) {
        return armorStand.method_5667().toString() + ":" + slot.name();
    }

    public static int getProgress(class_1531 armorStand, class_1304 slot) {
        return repairProgress.getOrDefault(getKey(armorStand, slot), 0);
    }

    public static boolean incrementProgressAndRepair(class_1531 armorStand, class_1304 slot, class_1799 stack,
            int ticks) {
        String key = getKey(armorStand, slot);
        int current = getProgress(armorStand, slot);
        // Clamped, so progress never exceeds 3200 and getProgressPercent never exceeds 1.0.
        int newProgress = Math.min(current + ticks, REPAIR_TIME_TICKS);
        repairProgress.put(key, newProgress);

        // Actively repair the item proportionally
        if (stack.method_7963() && stack.method_7986()) {
            int maxDamage = stack.method_7936();
            int currentDamage = stack.method_7919();

            // Calculate how much to repair this tick
            // Repair the full item over REPAIR_TIME_TICKS
            // If maxDamage is 120, repair 120/3200 = 0.0375 per tick
            // Over multiple ticks this adds up properly
            double repairPerTick = (double) maxDamage / REPAIR_TIME_TICKS;

            // Use probability-based repair for sub-1 values
            // If repair is 0.0375 per tick, do 1 repair every ~27 ticks on average
            if (repairPerTick >= 1.0) {
                // Repair multiple points per tick
                int repairAmount = (int) repairPerTick;
                // Add fractional part as probability
                if (Math.random() < (repairPerTick - repairAmount)) {
                    repairAmount++;
                }
                // The floor of 1 keeps the item one point short. completeRepair clears the last
                // point.
                int newDamage = Math.max(1, currentDamage - repairAmount);
                stack.method_7974(newDamage);
            } else if (Math.random() < repairPerTick) {
                // Less than 1 repair per tick, use probability
                int newDamage = Math.max(1, currentDamage - 1);
                stack.method_7974(newDamage);
            }
        }

        // Completion depends only on the tick count, never on the stack's remaining damage.
        return newProgress >= REPAIR_TIME_TICKS;
    }

    /**
     * Same counting as incrementProgressAndRepair, but without touching any stack.
     */
    public static boolean incrementProgress(class_1531 armorStand, class_1304 slot, int ticks) {
        String key = getKey(armorStand, slot);
        int current = getProgress(armorStand, slot);
        int newProgress = Math.min(current + ticks, REPAIR_TIME_TICKS);
        repairProgress.put(key, newProgress);
        return newProgress >= REPAIR_TIME_TICKS;
    }

    /**
     * Clears the owner together with the progress, so a reset slot needs a new owner.
     */
    public static void resetProgress(class_1531 armorStand, class_1304 slot) {
        repairProgress.remove(getKey(armorStand, slot));
        armorOwners.remove(getKey(armorStand, slot));
    }

    public static void setArmorOwner(class_1531 armorStand, class_1304 slot, class_3222 player) {
        armorOwners.put(getKey(armorStand, slot), player.method_5667());
    }

    public static UUID getArmorOwner(class_1531 armorStand, class_1304 slot) {
        return armorOwners.get(getKey(armorStand, slot));
    }

    public static float getProgressPercent(class_1531 armorStand, class_1304 slot) {
        return (float) getProgress(armorStand, slot) / REPAIR_TIME_TICKS;
    }

    public static boolean hasBeenOnAnvil(class_2338 pos) {
        // Positions that were never marked report false.
        return armorStandOnAnvil.getOrDefault(pos, false);
    }

    public static void markOnAnvil(class_2338 pos) {
        armorStandOnAnvil.put(pos, true);
    }

    public static void unmarkOnAnvil(class_2338 pos) {
        armorStandOnAnvil.remove(pos);
    }

    public static void clear() {
        repairProgress.clear();
        armorStandOnAnvil.clear();
        armorOwners.clear();
    }
}
