// Stand-in for the game's GridWidget (class_7845): widgets in rows and columns, each cell spanning one or more columns.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_7845 implements class_8021 {
    private final List<Cell> cells = new ArrayList<>();
    private final class_7847 positioner = new class_7847();
    private int x;
    private int y;
    private int width;
    private int height;
    private int columnSpacing;
    private int rowSpacing;

    private record Cell(class_8021 widget, int row, int column, int span, class_7847 positioner) {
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
        return new class_7939(columns);
    }

    public void method_48222() {
        int columns = 0;
        int rows = 0;
        for (Cell cell : cells) {
            columns = Math.max(columns, cell.column + cell.span);
            rows = Math.max(rows, cell.row + 1);
        }
        int[] columnX = new int[columns + 1];
        int[] rowY = new int[rows + 1];
        for (Cell cell : cells) {
            class_8030 place = cell.widget.method_48202();
            if (cell.span == 1) {
                columnX[cell.column + 1] = Math.max(columnX[cell.column + 1], place.width() + columnSpacing);
            }
            rowY[cell.row + 1] = Math.max(rowY[cell.row + 1], place.height() + rowSpacing);
        }
        for (int i = 0; i < columns; i++) {
            columnX[i + 1] += columnX[i];
        }
        for (int i = 0; i < rows; i++) {
            rowY[i + 1] += rowY[i];
        }
        for (Cell cell : cells) {
            class_8030 place = cell.widget.method_48202();
            int cellWidth = columnX[cell.column + cell.span] - columnX[cell.column] - columnSpacing;
            int cellHeight = rowY[cell.row + 1] - rowY[cell.row] - rowSpacing;
            cell.widget.method_46421(x + columnX[cell.column] + (int) ((cellWidth - place.width()) * cell.positioner.horizontal));
            cell.widget.method_46419(y + rowY[cell.row] + (int) ((cellHeight - place.height()) * cell.positioner.vertical));
        }
        width = Math.max(0, columnX[columns] - columnSpacing);
        height = Math.max(0, rowY[rows] - rowSpacing);
    }

    @Override
    public void method_46421(int x) {
        this.x = x;
        method_48222();
    }

    @Override
    public void method_46419(int y) {
        this.y = y;
        method_48222();
    }

    @Override
    public class_8030 method_48202() {
        return new class_8030(x, y, width, height);
    }

    @Override
    public void method_48206(Consumer<class_339> consumer) {
        for (Cell cell : cells) {
            cell.widget.method_48206(consumer);
        }
    }

    public class class_7939 {
        private final int columns;
        private int occupied;

        class_7939(int columns) {
            this.columns = columns;
        }

        public class_7847 method_47611() {
            return positioner.copy();
        }

        public <T extends class_8021> T method_47612(T widget) {
            return method_47614(widget, 1, positioner);
        }

        public <T extends class_8021> T method_47613(T widget, int occupiedColumns) {
            return method_47614(widget, occupiedColumns, positioner);
        }

        public <T extends class_8021> T method_47615(T widget, class_7847 positioner) {
            return method_47614(widget, 1, positioner);
        }

        public <T extends class_8021> T method_47614(T widget, int occupiedColumns, class_7847 positioner) {
            if (occupied % columns + occupiedColumns > columns) {
                occupied += columns - occupied % columns;
            }
            cells.add(new Cell(widget, occupied / columns, occupied % columns, occupiedColumns, positioner.copy()));
            occupied += occupiedColumns;
            return widget;
        }
    }
}
