// Stand-in for the game's BlockEntityRenderer (class_827): draws one kind of block entity each frame.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void method_3569(T entity, float tickProgress, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_243 cameraPos);

    default boolean method_3563() {
        return false;
    }

    default int method_33893() {
        return 64;
    }
}
