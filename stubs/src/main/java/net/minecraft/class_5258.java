// Stand-in for Minecraft's LootContextPredicate; the stand-in tests no loot conditions.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_5258 {
    public static final Codec<class_5258> field_47234 = json -> new class_5258();
}
