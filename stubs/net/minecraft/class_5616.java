// Stand-in for the game's BlockEntityRendererFactories (class_5616): renderer factories by block entity type, and the client's render pass.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();
    private static final Map<class_2591<?>, class_827<?>> RENDERERS = new HashMap<>();

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static void render(class_1937 world, class_4597 vertexConsumers) {
        class_4587 matrices = new class_4587();
        for (class_2586 blockEntity : world.blockEntities.values()) {
            class_5614<?> factory = FACTORIES.get(blockEntity.getType());
            if (factory != null) {
                class_827<class_2586> renderer = (class_827<class_2586>) RENDERERS.computeIfAbsent(blockEntity.getType(), type -> factory.create(new class_5614.class_5615()));
                // Tick progress, light, overlay and camera position are fixed here; the game
                // passes per-frame, per-block values.
                renderer.method_3569(blockEntity, 0.0f, matrices, vertexConsumers, 15728880, 655360, new class_243(0, 0, 0));
            }
        }
    }
}
