// Stand-in for DataFixerUpper's Codec: reads a value from JSON.
package com.mojang.serialization;

import java.util.Optional;

import com.google.gson.JsonElement;

public interface Codec<A> {
    /**
     * Gives the value itself, where DataFixerUpper's parse gives a DataResult.
     */
    A parse(JsonElement json);

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return json -> json.has(name) ? Optional.of(parse(json.get(name))) : Optional.empty();
    }
}
