// Stand-in for the game's ValueLists (class_7995): id to value lookup with out-of-range handling.
package net.minecraft;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class class_7995 {
    public static <T> IntFunction<T> method_47914(ToIntFunction<T> idGetter, T[] values, class_7996 outOfBounds) {
        return id -> {
            for (T value : values) {
                if (idGetter.applyAsInt(value) == id) {
                    return value;
                }
            }
            return values[0];
        };
    }

    public enum class_7996 {
        field_41664
    }
}
