// Stand-in for the game's DynamicRegistryManager (class_5455): finds a registry by its key.
package net.minecraft;

public class class_5455 implements class_7225.class_7874 {
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        for (class_2378<?> registry : class_7923.ALL) {
            if (registry.key.equals(key)) {
                return (class_2378<E>) registry;
            }
        }
        throw new IllegalStateException("Missing registry: " + key.method_29177());
    }
}
