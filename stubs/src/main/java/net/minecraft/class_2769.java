// Stand-in for Minecraft's Property, a key of block state values.
package net.minecraft;

public class class_2769<T> {}
