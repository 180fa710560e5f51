// Stand-in for the game's BlockEntityRendererFactory (class_5614): makes a block entity renderer from a context.
package net.minecraft;

public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    class class_5615 {
    }
}
