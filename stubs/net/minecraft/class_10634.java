// Stand-in for the game's StructureBoxRendering (class_10634): whether and which box a block entity shows.
package net.minecraft;

public interface class_10634 {
    class_10635 method_66713();

    class_10636 method_66714();

    enum class_10635 {
        field_55994, field_55995
    }

    record class_10636(class_2338 comp_3524, class_2382 comp_3525) {
        public static class_10636 method_66716(int x1, int y1, int z1, int x2, int y2, int z2) {
            return new class_10636(new class_2338(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)),
                    new class_2382(Math.abs(x2 - x1), Math.abs(y2 - y1), Math.abs(z2 - z1)));
        }
    }
}
