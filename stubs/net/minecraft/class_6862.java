// Stand-in for the game's TagKey (class_6862): a tag whose values come from data/<namespace>/tags/<registry>/<path>.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<class_2960>> VALUES = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public boolean contains(class_2960 value) {
        return VALUES.computeIfAbsent(this, tag -> {
            Set<class_2960> values = new HashSet<>();
            InputStream in = class_6862.class.getResourceAsStream("/data/" + id.namespace() + "/tags/" + registry.method_29177().path() + "/" + id.path() + ".json");
            if (in != null) {
                // Entries are read as plain ids from one classpath file, so nested tag references
                // and other files for the same tag are not merged as the game's tag loader does.
                for (JsonElement element : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                    values.add(class_2960.method_60654(element.getAsString()));
                }
            }
            return values;
        }).contains(value);
    }
}
