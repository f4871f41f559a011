// Stand-in for Minecraft's AbstractCriterion: grants its id to a player whose advancement conditions pass the test.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public abstract class class_4558<T extends class_4558.class_8788> {
    String id;

    public abstract Codec<T> method_54937();

    /**
     * Ignores comp_2029; Minecraft also tests the player predicate.
     */
    protected void method_22510(class_3222 player, Predicate<T> predicate) {
        for (JsonObject conditions : class_174.conditions(id)) {
            if (predicate.test(method_54937().parse(conditions))) {
                player.criteria.add(id);
            }
        }
    }

    public interface class_8788 {
        Optional<class_5258> comp_2029();
    }
}
