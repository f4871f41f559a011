/*
 * Runs a repair mechanic for armor stands standing on one of three anvil blocks. A per-world
 * end-of-tick hook scans every entity, and for each such stand it walks the armor and hand slots,
 * advancing per-slot progress in ArmorRepairProgress by one tick while that class mends damage
 * gradually. When a slot reaches full progress, completeRepair zeroes the damage, resets the
 * slot's state, plays effects and wears the anvil down one stage. A use-entity callback marks
 * first placements, grants the advancement, lets a sneaking player swap items with the stand's
 * field_6171 slot, and records the last interacting player so assignArmorOwner can prefer them as
 * owner.
 */
package name.modid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ArmorRepairHandler {

    // Track last interaction per armor stand (so we can reassign if needed)
    private static final Map<UUID, UUID> recentInteractions = new HashMap<>();

    // Track which players have already received the advancement achievement
    private static final Set<UUID> achievementRecipients = new HashSet<>();

    public static void register() {
        // Listen to server tick to update armor stand repair progress
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Every entity in the ticking world is checked on every tick, so each eligible slot
            // gains one progress unit per world tick.
            for (class_1297 entity : world.method_27909()) {
                if (entity instanceof class_1531 armorStand) {
                    processArmorStand(armorStand);
                }
            }
        });

        // Listen to player interacting with entities
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (entity instanceof class_1531 armorStand) {
                // Both callbacks do nothing when world.method_8608() is true, the same guard that
                // processArmorStand and the effect helpers use.
                if (!world.method_8608()) {
                    class_2338 armorStandPos = armorStand.method_24515();
                    // The anvil is looked for in the block directly below the block the stand
                    // occupies.
                    class_2338 anvilPos = armorStandPos.method_10074();

                    // Check if the armor stand stands on an anvil
                    if (isAnvil(world, anvilPos)) {
                        // The flag is keyed by block position, not by stand, so another stand
                        // later placed on the same spot gets no particles or trigger, while a
                        // stand moved onto a new anvil position gets them again.
                        if (!ArmorRepairProgress.hasBeenOnAnvil(armorStandPos)) {
                            ArmorRepairProgress.markOnAnvil(armorStandPos);
                            ParticleEffects.spawnPlacementParticles(world, armorStandPos);

                            // Grant achievement to the player who placed it (first time only)
                            if (player instanceof class_3222 serverPlayer) {
                                UUID playerUUID = serverPlayer.method_5667();
                                if (!achievementRecipients.contains(playerUUID)) {
                                    achievementRecipients.add(playerUUID);
                                    
                                    // Trigger advancement
                                    ModCriteria.PLACE_ARMOR_STAND_ON_ANVIL.trigger(serverPlayer);
                                }
                            }
                        }

                        // Check if player is sneaking and either the hand or the armor stand's offhand has an item
                        if (player.method_5715()) {
                            class_1799 playerItem = player.method_5998(hand);
                            // Only the field_6171 slot takes part in the swap; field_6173 is left
                            // to the repair loop and to the arm check below.
                            class_1799 standItem = armorStand.method_6118(class_1304.field_6171);

                            // When both stacks are empty nothing is swapped, and control falls
                            // through to the arm check.
                            if (!playerItem.method_7960() || !standItem.method_7960()) {
                                // Swap items
                                if (!playerItem.method_7960()) {
                                    // Arms are turned on when the player hands an item over;
                                    // taking an item off leaves the arms as they are.
                                    armorStand.method_6913(true);
                                }

                                // Give armor stand item to player
                                player.method_6122(hand, standItem);

                                // Give player's item to armor stand
                                armorStand.method_5673(class_1304.field_6171, playerItem);

                                // Play a sound effect
                                world.method_8396(null, armorStand.method_24515(),
                                        class_3417.field_14883.comp_349(), class_3419.field_15245, 1.0f, 1.0f);

                                if (player instanceof class_3222 serverPlayer) {
                                    trackPotentialArmorPlacement(armorStand, serverPlayer);
                                }

                                // A swap ends handling here with field_21466; every other path
                                // returns field_5811 at the bottom.
                                return class_1269.field_21466;
                            }
                        }

                        // If player is holding a damageable item OR armor stand holds items, show arms
                        class_1799 heldItem = player.method_5998(hand);
                        // A held stack counts only when it is non-empty and method_7963 is true,
                        // the same test processArmorStand uses to choose which slots are repaired.
                        boolean holdingRepairable = !heldItem.method_7960() && heldItem.method_7963();
                        boolean hasItemToRetrieve = !armorStand.method_6118(class_1304.field_6173).method_7960() || 
                                                    !armorStand.method_6118(class_1304.field_6171).method_7960();

                        if (holdingRepairable || hasItemToRetrieve) {
                            armorStand.method_6913(true);
                        }

                        // This records the player on every interaction over an anvil, whether or
                        // not any items were swapped.
                        if (player instanceof class_3222 serverPlayer) {
                            trackPotentialArmorPlacement(armorStand, serverPlayer);
                        }
                    }
                }
            }

            // Other entities, calls where method_8608 is true, and stands that are not on an anvil
            // all reach this return with nothing changed.
            return class_1269.field_5811;
        });
    }

    /**
     * Called once per armor stand per world tick. Leaving the anvil pauses progress without
     * clearing it, because the early return leaves the stored progress untouched.
     */
    private static void processArmorStand(class_1531 armorStand) {
        class_1937 world = armorStand.method_73183();

        if (world.method_8608()) {
            return;
        }

        class_2338 armorStandPos = armorStand.method_24515();
        class_2338 anvilPos = armorStandPos.method_10074();

        // Check if armor stand is on an anvil
        if (!isAnvil(world, anvilPos)) {
            return;
        }

        // Process armor slots and both hands
        for (class_1304 slot : class_1304.values()) {
            // Only slots where method_46643 is true, plus the two hand slots, are processed.
            if (!slot.method_46643() && slot != class_1304.field_6173 && slot != class_1304.field_6171) {
                continue;
            }

            class_1799 stack = armorStand.method_6118(slot);

            // An emptied slot loses both its progress and its owner, so the next item starts from
            // zero.
            if (stack.method_7960()) {
                ArmorRepairProgress.resetProgress(armorStand, slot);
                continue;
            }

            // Stacks that are not damageable are skipped but keep any stored progress.
            if (!stack.method_7963()) {
                continue;
            }

            // An undamaged item resets the slot, so an item already at full durability never
            // starts a repair cycle.
            if (!stack.method_7986()) {
                ArmorRepairProgress.resetProgress(armorStand, slot);
                continue;
            }

            // Assign an owner if this slot has none yet
            if (ArmorRepairProgress.getArmorOwner(armorStand, slot) == null) {
                // The owner is looked up again on each tick while it is null, so assignment keeps
                // being retried until a player qualifies.
                assignArmorOwner(armorStand, slot, world);
            }

            // Show particle progress
            float progressPercent = ArmorRepairProgress.getProgressPercent(armorStand, slot);
            // The particles reflect the progress from before this tick's increment.
            ParticleEffects.spawnRepairProgressParticles(world, armorStand, slot, progressPercent);

            // Increment progress AND actively repair the item
            boolean repairComplete = ArmorRepairProgress.incrementProgressAndRepair(armorStand, slot, stack, 1);

            if (repairComplete) {
                // Progress is capped at 3200 in ArmorRepairProgress, so completion comes after
                // 3200 calls. For example, an item with max damage 120 is mended by 0.0375 points
                // per tick on average, but that path never takes damage below 1, so completeRepair
                // finishes the job.
                completeRepair(armorStand, slot, stack, world, anvilPos);
            }
        }
    }

    private static void completeRepair(class_1531 armorStand, class_1304 slot, class_1799 stack, class_1937 world, class_2338 anvilPos) {
        // Setting the damage to 0 finishes the repair, because the gradual repair never brings it
        // below 1.
        stack.method_7974(0);
        armorStand.method_5673(slot, stack);

        // Resetting before the effects clears both progress and owner, so the next cycle starts
        // from zero and picks its owner again.
        ArmorRepairProgress.resetProgress(armorStand, slot);
        
        ParticleEffects.spawnRepairCompleteParticles(world, armorStand, slot);
        RepairNotifications.notifyRepairComplete(world, armorStand, slot, stack);

        // This runs once per completed slot, so several slots finishing on the same tick can
        // advance the anvil several stages at once.
        applyAnvilDamage(world, anvilPos);
    }

    private static void applyAnvilDamage(class_1937 world, class_2338 anvilPos) {
        if (world.method_8608()) {
            return;
        }
    
        // --- SEARCH LOGIC ---
        // We check 3 spots to find the anvil:
        // 1. The exact calculated position
        // 2. One block below
        // 3. One block above
        class_2338[] checkPositions = new class_2338[] { 
            anvilPos, 
            anvilPos.method_10074(), 
            anvilPos.method_10084() 
        };
        
        // The first of the three positions, in the order listed, whose block is a class_2199 is
        // the one used.
        class_2338 foundPos = null;
        class_2680 foundState = null;
    
        for (class_2338 p : checkPositions) {
            class_2680 s = world.method_8320(p);
            if (s.method_26204() instanceof class_2199) {
                foundPos = p;
                foundState = s;
                break;
            }
        }
    
        // If we still can't find it, print debug info and leave
        if (foundPos == null || foundState == null) {
            // This branch only writes to standard output and leaves the world unchanged.
            System.out.println("DEBUG: FAILED. Checked " + anvilPos + " and neighbors but found no Anvil.");
            System.out.println("DEBUG: Block at pos was: " + world.method_8320(anvilPos).method_26204());
            System.out.println("DEBUG: Block below was: " + world.method_8320(anvilPos.method_10074()).method_26204());
            return;
        }
    
        System.out.println("DEBUG: Found anvil at " + foundPos + ". Attempting to damage...");
    
        // --- DAMAGE LOGIC ---
        class_2680 newState = null;
        // These are the same three block constants that isAnvil accepts; any other class_2199
        // block leaves newState null, and nothing changes.
        class_2248 currentBlock = foundState.method_26204();
    
        // Check by identity
        // Anvil -> Chipped
        if (currentBlock == class_2246.field_10535) {
            newState = class_2246.field_10105.method_9564();
        } 
        // Chipped -> Damaged
        else if (currentBlock == class_2246.field_10105) {
            newState = class_2246.field_10414.method_9564();
        } 
        // Damaged -> Break
        else if (currentBlock == class_2246.field_10414) {
            // The last stage removes the block with drops instead of changing its state, so a
            // fresh anvil survives two completed repairs and breaks on the third.
            world.method_22352(foundPos, true); // Drop the item
            world.method_20290(1029, foundPos, 0); // Anvil destroyed sound
            return; // Exit, no state to update
        }
    
        if (newState != null) {
            // Preserve direction (North/South/East/West) if possible
            if (foundState.method_28498(class_2199.field_9883)) {
                // The replacement is a default state, so the field_9883 value is copied from the
                // old state to keep the anvil facing the same way.
                newState = newState.method_11657(class_2199.field_9883, foundState.method_11654(class_2199.field_9883));
            }
            
            world.method_8652(foundPos, newState, 3); 
            world.method_20290(1030, foundPos, 0); // Anvil use sound
            System.out.println("DEBUG: SUCCESS! Anvil state updated.");
        }
    }

    /**
     * Only the latest player is kept for each stand; earlier entries are overwritten.
     */
    private static void trackPotentialArmorPlacement(class_1531 armorStand, class_3222 player) {
        // We don't immediately assign owner - only when actually on anvil
        // Just track recent interaction for reassignment
        recentInteractions.put(armorStand.method_5667(), player.method_5667());
    }

    private static void assignArmorOwner(class_1531 armorStand, class_1304 slot, class_1937 world) {
        if (world.method_8608()) {
            return;
        }

        // The player list lookups below need class_3218, so any other world type skips assignment.
        if (!(world instanceof class_3218 serverWorld)) return;

        // Try to find recent interaction first
        UUID recentPlayerUUID = recentInteractions.get(armorStand.method_5667());
        if (recentPlayerUUID != null) {
            class_3222 recentPlayer = serverWorld.method_8503().method_3760()
                    .method_14602(recentPlayerUUID);
            // The recorded player is chosen only if still online and within squared distance 25,
            // that is, 5 blocks. The entry is then removed, so the stand's other slots fall back
            // to the nearest-player search.
            if (recentPlayer != null && recentPlayer.method_5858(armorStand) < 25.0) {
                ArmorRepairProgress.setArmorOwner(armorStand, slot, recentPlayer);
                recentInteractions.remove(armorStand.method_5667());
                return;
            }
        }

        // Fallback: find nearest player
        class_2338 armorStandPos = armorStand.method_24515();
        // The search box is the stand's block grown by 10 on every side; players whose bounding
        // boxes intersect it are candidates.
        class_238 searchArea = new class_238(armorStandPos).method_1014(10.0);

        class_3222 nearestPlayer = null;
        // A starting value of 100 limits the choice to players under 10 blocks away. If none
        // qualify, the slot stays without an owner and is retried on the next tick.
        double nearestDistanceSq = 100.0;

        List<class_3222> players = serverWorld.method_18766(
                player -> player.method_5829().method_994(searchArea));

        for (class_3222 player : players) {
            double distanceSq = player.method_5858(armorStand);
            if (distanceSq < nearestDistanceSq) {
                nearestDistanceSq = distanceSq;
                nearestPlayer = player;
            }
        }

        if (nearestPlayer != null) {
            ArmorRepairProgress.setArmorOwner(armorStand, slot, nearestPlayer);
        }
    }

    private static boolean isAnvil(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Any of the three anvil stages counts as an anvil here.
        return state.method_27852(class_2246.field_10535) ||
                state.method_27852(class_2246.field_10105) ||
                state.method_27852(class_2246.field_10414);
    }
}
