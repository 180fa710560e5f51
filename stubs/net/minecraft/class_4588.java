// Stand-in for the game's VertexConsumer (class_4588): keeps the line boxes drawn into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
    public final List<Box> boxes = new ArrayList<>();

    public record Box(double x1, double y1, double z1, double x2, double y2, double z2, float red, float green, float blue, float alpha, float xAxisRed, float yAxisGreen, float zAxisBlue) {
    }
}
