// Stand-in for Fabric Loader: sets up the game's content, reads each fabric.mod.json on the classpath and runs its main, then client, entrypoints; once per JVM.
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;
import net.minecraft.class_2561;

public final class StandInLoader {
    private static boolean booted;

    public static synchronized void boot() {
        if (booted) {
            return;
        }
        booted = true;
        try {
            Class.forName(class_2246.class.getName());
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(StandInLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    class_2561.loadLanguage(mod.get("id").getAsString());
                    mods.add(mod);
                }
            }
            for (JsonObject mod : mods) {
                for (Object entrypoint : entrypoints(mod, "main")) {
                    ((ModInitializer) entrypoint).onInitialize();
                }
            }
            for (JsonObject mod : mods) {
                for (Object entrypoint : entrypoints(mod, "client")) {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("Could not load mods", e);
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String name) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        JsonArray list = all == null || !all.has(name) ? new JsonArray() : all.getAsJsonArray(name);
        for (JsonElement element : list) {
            // Fabric Loader also accepts object entries with an adapter, and field or method
            // references; here each entry must be a class name with a public no-argument
            // constructor.
            entrypoints.add(Class.forName(element.getAsString()).getConstructor().newInstance());
        }
        return entrypoints;
    }
}
