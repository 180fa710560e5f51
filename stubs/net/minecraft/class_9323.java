// Stand-in for the game's ComponentMap (class_9323) with its Builder (class_9324): data components by type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9323 implements class_9473 {
    private final Map<class_9331<?>, Object> components;

    private class_9323(Map<class_9331<?>, Object> components) {
        this.components = components;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    public boolean isEmpty() {
        return components.isEmpty();
    }

    public static class class_9324 {
        private final Map<class_9331<?>, Object> components = new HashMap<>();

        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            // A null value makes build throw through Map.copyOf here; the game's builder removes
            // the type instead.
            components.put(type, value);
            return this;
        }

        public class_9323 build() {
            return new class_9323(Map.copyOf(components));
        }
    }
}
