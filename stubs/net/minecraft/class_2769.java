// Stand-in for the game's Property (class_2769): a named block state property and its values.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String method_11899() {
        return name;
    }

    public String method_11901(T value) {
        return String.valueOf(value);
    }

    public Optional<T> parse(String name) {
        return values.stream().filter(value -> method_11901(value).equals(name)).findFirst();
    }
}
