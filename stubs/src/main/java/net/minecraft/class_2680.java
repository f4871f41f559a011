// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        // An absent property gives null here, while Minecraft throws.
        return (T) values.get(property);
    }

    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Object> changed = new HashMap<>(values);
        // Adds even a property the block lacks, where Minecraft throws.
        changed.put(property, value);
        return new class_2680(block, changed);
    }
}
