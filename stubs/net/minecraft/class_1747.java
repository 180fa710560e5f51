// Stand-in for the game's BlockItem (class_1747): places its block, handing the stack's data components to the new block entity.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public void place(class_1937 world, class_2338 pos, class_1799 stack) {
        world.method_8652(pos, block.method_9564(), 3);
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null && !stack.components().isEmpty()) {
            blockEntity.method_57568(stack.components());
            if (world instanceof class_3218 server) {
                server.method_14178().method_14128(pos);
            }
        }
    }
}
