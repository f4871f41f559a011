/*
 * Drives the mod through a fresh server world per test and checks what it does to stands, players,
 * ArmorRepairProgress, the criteria map, and the particles, sounds and events the world records.
 * setUp clears ArmorRepairProgress, then builds an east-facing anvil at (0, 64, 0), a stand on top
 * of it and a player two blocks away along x. The helpers make damaged items, add further
 * anvil-and-stand pairs along x, put an item in the main hand before a right-click, and advance
 * the world a given number of ticks.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4558;
import net.minecraft.server.MinecraftServer;

// The mod as the agent loads it, driven through the stand-in world and player
class ArmorRepairTest {
    private static final String CRITERION = "kittensruleminecraft:place_armor_stand_on_anvil";
    /**
     * The stand at y 65 sits on this block. A stand placed where no block was set stands on air,
     * which is how the tests put one off any anvil.
     */
    private static final class_2338 ANVIL = new class_2338(0, 64, 0);

    private class_3218 world;
    private class_1531 stand;
    private class_3222 player;

    @BeforeEach
    void setUp() {
        // ArmorRepairProgress is used through static calls, so clearing it keeps progress and
        // owners from one test out of the next.
        ArmorRepairProgress.clear();
        MinecraftServer server = new MinecraftServer();
        server.method_3735();
        world = server.overworld;
        // Facing east rather than the default north lets the wear test check that the facing
        // survives.
        world.method_8652(ANVIL, class_2246.field_10535.method_9564().method_11657(class_2199.field_9883, class_2350.EAST), 3);
        stand = new class_1531(world, 0.5, 65, 0.5);
        player = new class_3222(world, 2.5, 65, 0.5);
    }

    /**
     * maxDamage 0 makes an item that cannot be damaged, and a null armorSlot makes a hand item.
     * The item clamps damage to the range 0 through maxDamage.
     */
    private static class_1799 item(int maxDamage, class_1304 armorSlot, int damage) {
        class_1799 stack = new class_1799("item", maxDamage, armorSlot);
        stack.method_7974(damage);
        return stack;
    }

    private class_1531 standOnAnvil(int x) {
        world.method_8652(new class_2338(x, 64, 0), class_2246.field_10535.method_9564(), 3);
        return new class_1531(world, x + 0.5, 65, 0.5);
    }

    private class_1269 rightClick(class_3222 who, class_1531 target, class_1799 held) {
        // interact is called for the main hand, so the item must be in that hand first.
        who.method_6122(class_1268.field_5808, held);
        return who.interact(target, class_1268.field_5808);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    @Test
    void entrypointRegistersTheCriterion() {
        class_4558<?> registered = class_174.CRITERIA.get(CRITERION);
        assertNotNull(registered);
        assertSame(ModCriteria.PLACE_ARMOR_STAND_ON_ANVIL, registered);
    }

    @Test
    void firstRightClickOnAnvilGrantsTheCriterionOncePerPlayer() {
        rightClick(player, stand, class_1799.field_8037);
        assertFalse(world.particles.isEmpty());
        assertTrue(player.criteria.contains(CRITERION));

        player.criteria.clear();
        int particles = world.particles.size();
        // A second stand on an anvil still gets particles, but the criterion, cleared just above,
        // is not granted to the same player again.
        rightClick(player, standOnAnvil(5), class_1799.field_8037);
        assertTrue(world.particles.size() > particles);
        assertTrue(player.criteria.isEmpty());

        class_3222 other = new class_3222(world, 10.5, 65, 0.5);
        particles = world.particles.size();
        // Nothing was placed under (10.5, 65, 2.5), so this stand is off any anvil and the click
        // passes with no particles and no criterion.
        assertEquals(class_1269.field_5811, rightClick(other, new class_1531(world, 10.5, 65, 2.5), class_1799.field_8037));
        assertEquals(particles, world.particles.size());
        assertTrue(other.criteria.isEmpty());
    }

    @Test
    void sneakRightClickSwapsWithTheOffhand() {
        class_1799 sword = item(250, null, 10);
        class_1799 shield = item(336, null, 0);
        stand.method_5673(class_1304.field_6171, shield);
        player.sneaking = true;
        assertEquals(class_1269.field_21466, rightClick(player, stand, sword));
        assertSame(shield, player.method_5998(class_1268.field_5808));
        assertSame(sword, stand.method_6118(class_1304.field_6171));
        assertEquals(1, world.sounds.size());

        // Still sneaking, now with an empty hand, against a stand with an empty offhand, the click
        // passes and adds no sound.
        assertEquals(class_1269.field_5811, rightClick(player, standOnAnvil(5), class_1799.field_8037));
        assertEquals(1, world.sounds.size());
    }

    @Test
    void armsShowOnlyForADamageableItemOrOneToRetrieve() {
        class_1799 sword = item(250, null, 10);
        rightClick(player, stand, sword);
        assertTrue(stand.showsArms());
        assertSame(sword, stand.method_6118(class_1304.field_6173));

        class_1531 other = standOnAnvil(5);
        assertEquals(class_1269.field_5811, rightClick(player, other, item(0, null, 0)));
        assertFalse(other.showsArms());
    }

    @Test
    void ticksRepairDamagedArmorAndHandItemsOnAnAnvil() {
        // 6400 max damage repairs exactly 2 a tick
        class_1799 helmet = item(6400, class_1304.field_6169, 5000);
        class_1799 sword = item(6400, null, 5000);
        class_1799 undamaged = item(6400, class_1304.field_6166, 0);
        stand.method_5673(class_1304.field_6169, helmet);
        stand.method_5673(class_1304.field_6173, sword);
        stand.method_5673(class_1304.field_6166, undamaged);
        class_1531 offAnvil = new class_1531(world, 10.5, 65, 0.5);
        class_1799 chestplate = item(6400, class_1304.field_6174, 5000);
        offAnvil.method_5673(class_1304.field_6174, chestplate);

        // At 2 a tick, 100 ticks take 5000 damage down to 4800 and give each damaged slot on the
        // anvil 100 progress. The undamaged slot and the stand off the anvil stay at 0.
        tick(100);
        assertEquals(4800, helmet.method_7919());
        assertEquals(4800, sword.method_7919());
        assertEquals(100, ArmorRepairProgress.getProgress(stand, class_1304.field_6169));
        assertEquals(100, ArmorRepairProgress.getProgress(stand, class_1304.field_6173));
        assertEquals(0, ArmorRepairProgress.getProgress(stand, class_1304.field_6166));
        assertEquals(0, ArmorRepairProgress.getProgress(offAnvil, class_1304.field_6174));
        assertEquals(5000, chestplate.method_7919());
    }

    @Test
    void ownerIsTheRecentPlayerWithinFiveBlocksElseTheNearestWithinTen() {
        // This player, one block from the stand, is nearer than player, who is two blocks off.
        // player owning the helmet shows that the clicking player within five blocks wins.
        new class_3222(world, 1.5, 65, 0.5);
        rightClick(player, stand, item(165, class_1304.field_6169, 100));
        tick(1);
        assertEquals(player.method_5667(), ArmorRepairProgress.getArmorOwner(stand, class_1304.field_6169));

        // player is 18 blocks from this stand, beyond five, so the owner falls back to the nearest
        // player within ten: the one at 23.5, three blocks off, not the one at 26.5.
        class_1531 far = standOnAnvil(20);
        class_3222 nearest = new class_3222(world, 23.5, 65, 0.5);
        new class_3222(world, 26.5, 65, 0.5);
        rightClick(player, far, item(165, class_1304.field_6169, 100));
        tick(1);
        assertEquals(nearest.method_5667(), ArmorRepairProgress.getArmorOwner(far, class_1304.field_6169));
    }

    @Test
    void finishedItemsWearTheAnvilDownAndSoundToNearbyPlayers() {
        // At x 150.5 this player is 150 blocks from the anvil and must hear no sound.
        class_3222 farAway = new class_3222(world, 150.5, 65, 0.5);
        class_1799 helmet = item(165, class_1304.field_6169, 100);
        stand.method_5673(class_1304.field_6169, helmet);
        // The helmet is still damaged after 3199 ticks and fully repaired on tick 3200, with its
        // progress back at 0.
        tick(3199);
        assertTrue(helmet.method_7986());
        tick(1);
        assertEquals(0, helmet.method_7919());
        assertEquals(0, ArmorRepairProgress.getProgress(stand, class_1304.field_6169));
        assertTrue(player.sounds.contains(class_3417.field_14559));
        assertTrue(farAway.sounds.isEmpty());
        // The first finished item turns the anvil chipped and keeps its facing. The second turns
        // it damaged, and the third removes it, leaving air and recording event 1029.
        assertSame(class_2246.field_10105, world.method_8320(ANVIL).method_26204());
        assertEquals(class_2350.EAST, world.method_8320(ANVIL).method_11654(class_2199.field_9883));

        stand.method_5673(class_1304.field_6169, item(165, class_1304.field_6169, 100));
        tick(3200);
        assertSame(class_2246.field_10414, world.method_8320(ANVIL).method_26204());

        stand.method_5673(class_1304.field_6169, item(165, class_1304.field_6169, 100));
        tick(3200);
        assertSame(class_2246.AIR, world.method_8320(ANVIL).method_26204());
        assertTrue(world.events.contains(1029));
    }

    @Test
    void breakingOrKillingAStandResetsItsProgressAndPlacement() {
        class_1531 killed = standOnAnvil(5);
        rightClick(player, stand, class_1799.field_8037);
        rightClick(player, killed, class_1799.field_8037);
        stand.method_5673(class_1304.field_6174, item(240, class_1304.field_6174, 120));
        killed.method_5673(class_1304.field_6174, item(240, class_1304.field_6174, 120));
        tick(100);
        assertEquals(100, ArmorRepairProgress.getProgress(stand, class_1304.field_6174));
        // Breaking and killing both take the stand out of the world's entities, and each stand's
        // progress must then drop to 0.
        stand.method_6924(world, new class_1282());
        killed.method_5768(world);
        assertEquals(0, ArmorRepairProgress.getProgress(stand, class_1304.field_6174));
        assertEquals(0, ArmorRepairProgress.getProgress(killed, class_1304.field_6174));

        // A new stand where one was broken or killed counts as placed again
        class_3222 next = new class_3222(world, 2.5, 65, 2.5);
        int particles = world.particles.size();
        rightClick(next, new class_1531(world, 0.5, 65, 0.5), class_1799.field_8037);
        rightClick(next, new class_1531(world, 5.5, 65, 0.5), class_1799.field_8037);
        // The two clicks add 16 particles, so new stands on spots where removed ones stood give
        // particles again.
        assertEquals(particles + 16, world.particles.size());
        assertTrue(next.criteria.contains(CRITERION));
    }
}
