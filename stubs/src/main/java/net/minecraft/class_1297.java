// Stand-in for Minecraft's Entity: a thing with an identity and a position in a world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final class_3218 world;
    public double x, y, z;
    public float yaw;
    public boolean sneaking;

    public class_1297(class_3218 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        // Construction alone adds the entity to the world here, whereas Minecraft adds it only
        // when it is spawned.
        world.entities.add(this);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public class_1937 method_73183() {
        return world;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public boolean method_5715() {
        return sneaking;
    }
}
