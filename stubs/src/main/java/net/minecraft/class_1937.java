// Stand-in for Minecraft's World: block states (air where none was set), and what a player would see or hear.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final class_5819 field_9229 = new class_5819();
    public final List<class_2394> particles = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<Integer> events = new ArrayList<>();

    // The stand-in runs only a dedicated server
    public boolean method_8608() {
        return false;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Ignores drop; Minecraft drops the block's items when it is true.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        return blocks.remove(pos) != null;
    }

    public void method_20290(int event, class_2338 pos, int data) {
        events.add(event);
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }
}
