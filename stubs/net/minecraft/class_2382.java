// Stand-in for the game's Vec3i (class_2382): three int coordinates with the arithmetic the mod uses.
package net.minecraft;

public class class_2382 {
    public static final class_2382 field_11176 = new class_2382(0, 0, 0);
    /**
     * Final here, while the game's Vec3i lets its mutable subclass change them.
     */
    private final int x;
    private final int y;
    private final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /**
     * The game returns the same instance when all offsets are zero; this always makes a new one.
     */
    public class_2382 method_34592(int dx, int dy, int dz) {
        return new class_2382(x + dx, y + dy, z + dz);
    }

    public class_2382 method_35853(class_2382 other) {
        return method_34592(other.x, other.y, other.z);
    }

    public class_2382 method_35850(class_2350.class_2351 axis, int distance) {
        return method_34592(axis == class_2350.class_2351.field_11048 ? distance : 0,
                axis == class_2350.class_2351.field_11052 ? distance : 0, axis == class_2350.class_2351.field_11051 ? distance : 0);
    }

    public int method_30558(class_2350.class_2351 axis) {
        return switch (axis) {
            case field_11048 -> x;
            case field_11052 -> y;
            case field_11051 -> z;
        };
    }

    public int method_19455(class_2382 other) {
        return Math.abs(x - other.x) + Math.abs(y - other.y) + Math.abs(z - other.z);
    }

    public int method_65076(class_2382 other) {
        return Math.max(Math.abs(x - other.x), Math.max(Math.abs(y - other.y), Math.abs(z - other.z)));
    }

    public boolean method_19771(class_2382 other, double distance) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }
}
