// Stand-in for Minecraft's ServerWorld: holds entities, spawns particles and fires the end of its tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public Iterable<class_1297> method_27909() {
        return entities;
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player && predicate.test(player)) {
                players.add(player);
            }
        }
        return players;
    }

    public void method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only records the particle, while Minecraft sends it to nearby players at the given
        // position.
        particles.add(particle);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public void tick() {
        // Fires only the end-of-tick event, and nothing else ticks.
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
