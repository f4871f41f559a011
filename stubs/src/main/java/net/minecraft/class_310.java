// Stand-in for Minecraft's MinecraftClient, which the dedicated server stand-in never runs.
package net.minecraft;

public class class_310 {
    public void method_1514() {}
}
