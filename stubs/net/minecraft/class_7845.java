// Stand-in for the game's GridWidget (class_7845): keeps the widgets added to it, with their column spans and positioners; no layout.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_7845 implements class_8021 {
    private final List<Cell> cells = new ArrayList<>();
    private int x;
    private int y;
    private int columnSpacing;
    private int rowSpacing;

    private record Cell(class_8021 widget, int span, class_7847 positioner) {
    }

    public class_7845 method_48635(int columnSpacing) {
        this.columnSpacing = columnSpacing;
        return this;
    }

    public class_7845 method_48636(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        return this;
    }

    public class_7845 method_48637(int spacing) {
        return method_48635(spacing).method_48636(spacing);
    }

    public class_7939 method_47610(int columns) {
        return new class_7939();
    }

    /**
     * Empty here, so cells get no positions, unlike the game's GridWidget, which lays its children
     * out in rows and columns.
     */
    public void method_48222() {
    }

    @Override
    public void method_46421(int x) {
        this.x = x;
    }

    @Override
    public void method_46419(int y) {
        this.y = y;
    }

    @Override
    public class_8030 method_48202() {
        // Size is always zero here, where the game gives the grid's laid-out size.
        return new class_8030(x, y, 0, 0);
    }

    @Override
    public void method_48206(Consumer<class_339> consumer) {
        for (Cell cell : cells) {
            cell.widget.method_48206(consumer);
        }
    }

    public class class_7939 {
        public class_7847 method_47611() {
            return new class_7847();
        }

        public <T extends class_8021> T method_47612(T widget) {
            return method_47614(widget, 1, new class_7847());
        }

        public <T extends class_8021> T method_47613(T widget, int occupiedColumns) {
            return method_47614(widget, occupiedColumns, new class_7847());
        }

        public <T extends class_8021> T method_47615(T widget, class_7847 positioner) {
            return method_47614(widget, 1, positioner);
        }

        public <T extends class_8021> T method_47614(T widget, int occupiedColumns, class_7847 positioner) {
            cells.add(new Cell(widget, occupiedColumns, positioner));
            return widget;
        }
    }
}
