// Stand-in for the game's PlayerEntity (class_1657): a player's world, position and inventory.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 {
    private final class_1937 world;
    private final class_1661 inventory = new class_1661();
    public class_243 pos = new class_243(0.5, 0, 0.5);

    protected class_1657(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
