// Stand-in for Minecraft's MinecraftServer: its player manager and the world it loads.
package net.minecraft.server;

import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    public class_3218 overworld;

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * Only the overworld is made; Minecraft loads every dimension from disk.
     */
    public void method_3735() {
        overworld = new class_3218(this);
    }
}
