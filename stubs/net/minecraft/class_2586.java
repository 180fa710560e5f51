// Stand-in for the game's BlockEntity (class_2586): data kept at a block, saved through views and carried by packets and items.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> getType() {
        return type;
    }

    void setWorld(class_1937 world, class_2680 state) {
        this.field_11863 = world;
        this.cachedState = state;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    /**
     * Empty here; the game's markDirty marks the chunk for saving and updates comparators next to
     * the block.
     */
    public void method_5431() {
    }

    public class_2596<class_2602> method_38235() {
        return null;
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(new class_11372(nbt));
        return nbt;
    }

    public final void read(class_2487 nbt) {
        method_11014(new class_11368(nbt));
    }

    public final class_9323 createComponentMap() {
        class_9323.class_9324 builder = new class_9323.class_9324();
        method_57567(builder);
        return builder.build();
    }

    protected void method_11007(class_11372 view) {
    }

    protected void method_11014(class_11368 view) {
    }

    protected void method_57567(class_9323.class_9324 builder) {
    }

    protected void method_57568(class_9473 components) {
    }
}
