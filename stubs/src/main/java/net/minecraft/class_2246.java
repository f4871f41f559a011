// Stand-in for Minecraft's Blocks.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248("air");
    public static final class_2248 field_10535 = new class_2199("anvil");
    public static final class_2248 field_10105 = new class_2199("chipped_anvil");
    public static final class_2248 field_10414 = new class_2199("damaged_anvil");
}
