// Stand-in for the game's StringIdentifiable (class_3542) and its enum codec (class_7292), which goes by asString.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public interface class_3542 {
    String method_15434();

    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) {
        return new class_7292<>(values.get());
    }

    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final E[] values;

        class_7292(E[] values) {
            this.values = values;
        }

        public E method_42633(String id) {
            for (E value : values) {
                if (value.method_15434().equals(id)) {
                    return value;
                }
            }
            return null;
        }

        @Override
        public Object encode(E value) {
            return value.method_15434();
        }

        @Override
        public E decode(Object value) {
            // Unknown names throw here, where the game's codec returns an error result instead.
            E result = method_42633((String) value);
            if (result == null) {
                throw new IllegalArgumentException("Unknown element name: " + value);
            }
            return result;
        }
    }
}
