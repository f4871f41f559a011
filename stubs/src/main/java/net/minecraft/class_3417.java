// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14559 = new class_3414();
    public static final class_6880<class_3414> field_14883 = new class_6880<>(new class_3414());
}
