// Stand-in for Minecraft's Criteria: criteria by id, and the conditions that the advancements on the class path give each.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_174 {
    public static final Map<String, class_4558<?>> CRITERIA = new HashMap<>();
    private static final Map<String, List<JsonObject>> CONDITIONS = new HashMap<>();

    static {
        try {
            // Advancements are read here from every data folder on the class path when this class
            // loads, whereas Minecraft loads them from data packs on the server.
            for (URL url : Collections.list(class_174.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    FileSystems.newFileSystem(uri, Map.of());
                }
                try (Stream<Path> files = Files.walk(Path.of(uri))) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.getParent().endsWith("advancement"))::iterator) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonObject criteria = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("criteria");
                            for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
                                JsonObject criterion = entry.getValue().getAsJsonObject();
                                CONDITIONS.computeIfAbsent(criterion.get("trigger").getAsString(), id -> new ArrayList<>())
                                        .add(criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject());
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends class_4558<?>> T method_767(String id, T criterion) {
        criterion.id = id;
        // A repeated id replaces the earlier criterion here, whereas Minecraft's registry rejects
        // it.
        CRITERIA.put(id, criterion);
        return criterion;
    }

    static List<JsonObject> conditions(String id) {
        return CONDITIONS.getOrDefault(id, List.of());
    }
}
