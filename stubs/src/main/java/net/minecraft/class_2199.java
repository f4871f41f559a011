// Stand-in for Minecraft's AnvilBlock: its states face a direction, north by default.
package net.minecraft;

import java.util.Map;

public class class_2199 extends class_2248 {
    public static final class_2769<class_2350> field_9883 = new class_2769<>();

    public class_2199(String name) {
        super(name);
    }

    @Override
    public class_2680 method_9564() {
        return new class_2680(this, Map.of(field_9883, class_2350.NORTH));
    }
}
