// Stand-in for the game's Text (class_2561): a literal or a translation key with arguments, resolved against the loaded en_us.json files.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private final String key;
    private final Object[] args;

    class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_30163(String string) {
        return method_43470(string);
    }

    public static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    public static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    public static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    public static class_5250 method_43473() {
        return method_43470("");
    }

    public class_5481 method_30937() {
        return new class_5481(getString());
    }

    public String getString() {
        if (args == null) {
            return key;
        }
        String format = TRANSLATIONS.get(key);
        // A Text argument is formatted by its toString, which this class does not override, unlike
        // the game, which inserts the argument's own text.
        return format == null ? key : String.format(format, args);
    }

    public static void loadLanguage(String namespace) {
        InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            TRANSLATIONS.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
        }
    }
}
