// Stand-in for the game's VertexConsumerProvider (class_4597): gives the vertex consumer for each render layer.
package net.minecraft;

import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4597 collecting(Map<class_1921, class_4588> buffers) {
        return layer -> buffers.computeIfAbsent(layer, key -> new class_4588());
    }
}
