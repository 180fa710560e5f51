// Stand-in for the game's AbstractBlock (class_4970) with its Settings (class_2251): the block behaviour the mod overrides.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public abstract class class_4970 {
    private final String translationKey;

    protected class_4970(class_2251 settings) {
        class_2960 id = Objects.requireNonNull(settings.key, "Block id not set").method_29177();
        this.translationKey = "block." + id.namespace() + "." + id.path();
    }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        // Decoding ignores the map and encoding writes nothing, while the game's codec reads and
        // writes the block's settings.
        return new MapCodec<>() {
            public B decode(Map<String, Object> map) {
                return factory.apply(class_2251.method_9637());
            }

            public void encode(B value, Map<String, Object> map) {
            }
        };
    }

    public String method_63499() {
        return translationKey;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public static class class_2251 {
        private class_5321<class_2248> key;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.key = key;
            return this;
        }
    }
}
