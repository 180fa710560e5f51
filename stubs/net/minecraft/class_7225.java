// Stand-in for the game's RegistryWrapper (class_7225) and its WrapperLookup (class_7874).
package net.minecraft;

public interface class_7225<T> {
    T get(class_2960 id);

    interface class_7874 {
    }
}
