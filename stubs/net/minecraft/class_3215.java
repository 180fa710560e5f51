// Stand-in for the game's ServerChunkManager (class_3215): sends block entity updates to the client world.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;

    class_3215(class_3218 world) {
        this.world = world;
    }

    public void method_14128(class_2338 pos) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null && blockEntity.method_38235() instanceof class_2622 packet) {
            packet.apply(class_310.method_1551().field_1687);
        }
    }
}
