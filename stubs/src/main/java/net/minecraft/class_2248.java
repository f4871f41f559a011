// Stand-in for Minecraft's Block.
package net.minecraft;

import java.util.Map;

public class class_2248 {
    private final String name;

    public class_2248(String name) {
        this.name = name;
    }

    public class_2680 method_9564() {
        return new class_2680(this, Map.of());
    }

    @Override
    public String toString() {
        return name;
    }
}
