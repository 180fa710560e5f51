// Stand-in for the game's BlockEntityUpdateS2CPacket (class_2622): a block entity's data sent to the client world.
package net.minecraft;

public record class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) implements class_2596<class_2602> {
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.getType(), blockEntity.method_16887(blockEntity.field_11863.method_30349()));
    }

    public void apply(class_1937 world) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null && blockEntity.getType() == type) {
            blockEntity.read(nbt);
        }
    }
}
