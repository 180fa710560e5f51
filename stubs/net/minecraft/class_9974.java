// Stand-in for the game's VertexRendering (class_9974): draws a line box into a vertex consumer.
package net.minecraft;

public class class_9974 {
    public static void method_62293(class_4587 matrices, class_4588 vertexConsumer, double x1, double y1, double z1, double x2, double y2, double z2, float red, float green, float blue, float alpha, float xAxisRed, float yAxisGreen, float zAxisBlue) {
        vertexConsumer.boxes.add(new class_4588.Box(x1, y1, z1, x2, y2, z2, red, green, blue, alpha, xAxisRed, yAxisGreen, zAxisBlue));
    }
}
