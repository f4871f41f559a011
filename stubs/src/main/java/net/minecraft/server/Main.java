// Stand-in for Minecraft's dedicated server main: loads the world and plays a short session with the mod loaded.
package net.minecraft.server;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class Main {
    /**
     * Unlike Minecraft's server main, this ignores args and starts no server loop or network; a
     * fixed session runs and the method returns.
     */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        server.method_3735();
        class_3218 world = server.overworld;
        class_2338 anvil = new class_2338(0, 64, 0);
        world.method_8652(anvil, class_2246.field_10535.method_9564().method_11657(class_2199.field_9883, class_2350.EAST), 3);
        class_1531 stand = new class_1531(world, 0.5, 65, 0.5);
        class_3222 player = new class_3222(world, 2.5, 65, 0.5);

        player.method_6122(class_1268.field_5808, damaged("iron_helmet", 165, class_1304.field_6169, 100));
        player.interact(stand, class_1268.field_5808);
        System.out.println("1. Right-click with a damaged iron helmet: " + world.particles.size() + " placement particles, criteria "
                + player.criteria + ", the stand's head holds " + stand.method_6118(class_1304.field_6169));

        player.sneaking = true;
        player.method_6122(class_1268.field_5808, damaged("iron_sword", 250, null, 200));
        Object result = player.interact(stand, class_1268.field_5808);
        System.out.println("2. Sneak-right-click with a damaged iron sword: " + result + ", the stand's offhand holds "
                + stand.method_6118(class_1304.field_6171) + ", sounds played: " + world.sounds.size());
        player.sneaking = false;

        // Each tick here only fires the end-of-tick event, so 3200 ticks pass at once with no wait
        // between them.
        for (int i = 0; i < 3200; i++) {
            world.tick();
        }
        System.out.println("3. After 3200 ticks: " + stand.method_6118(class_1304.field_6169) + ", " + stand.method_6118(class_1304.field_6171)
                + ", the anvil is now " + world.method_8320(anvil).method_26204() + " facing " + world.method_8320(anvil).method_11654(class_2199.field_9883)
                + ", the player heard the anvil sound: " + player.sounds.contains(class_3417.field_14559));

        class_2338 secondAnvil = new class_2338(4, 64, 0);
        world.method_8652(secondAnvil, class_2246.field_10535.method_9564(), 3);
        class_1531 secondStand = new class_1531(world, 4.5, 65, 0.5);
        player.method_6122(class_1268.field_5808, damaged("iron_chestplate", 240, class_1304.field_6174, 120));
        player.interact(secondStand, class_1268.field_5808);
        for (int i = 0; i < 100; i++) {
            world.tick();
        }
        Object before = progress(secondStand);
        secondStand.method_6924(world, new class_1282());
        System.out.println("4. A second stand repairs a damaged iron chestplate for 100 ticks (progress " + before
                + "), then is broken: progress " + progress(secondStand));
    }

    private static class_1799 damaged(String name, int maxDamage, class_1304 armorSlot, int damage) {
        class_1799 stack = new class_1799(name, maxDamage, armorSlot);
        stack.method_7974(damage);
        return stack;
    }

    // The mod's own progress counter, which this host does not compile against
    private static Object progress(class_1531 stand) throws Exception {
        return Class.forName("name.modid.ArmorRepairProgress").getMethod("getProgress", class_1531.class, class_1304.class)
                .invoke(null, stand, class_1304.field_6174);
    }
}
