// Stand-in for the game's Direction (class_2350) with its Axis and AxisDirection enums.
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033("down", class_2351.field_11052, class_2352.field_11060),
    field_11036("up", class_2351.field_11052, class_2352.field_11056),
    field_11043("north", class_2351.field_11051, class_2352.field_11060),
    field_11035("south", class_2351.field_11051, class_2352.field_11056),
    field_11039("west", class_2351.field_11048, class_2352.field_11060),
    field_11034("east", class_2351.field_11048, class_2352.field_11056);

    /**
     * Keeps only name, axis and sign; the game's Direction also has an opposite and a unit vector.
     */
    private final String name;
    private final class_2351 axis;
    private final class_2352 direction;

    class_2350(String name, class_2351 axis, class_2352 direction) {
        this.name = name;
        this.axis = axis;
        this.direction = direction;
    }

    public class_2351 method_10166() {
        return axis;
    }

    public class_2352 method_10171() {
        return direction;
    }

    @Override
    public String method_15434() {
        return name;
    }

    public enum class_2351 implements class_3542 {
        field_11048, field_11052, field_11051;

        public static final class_2351[] field_23780 = values();

        public class_2350 method_64922() {
            return get(class_2352.field_11056);
        }

        public class_2350 method_64923() {
            return get(class_2352.field_11060);
        }

        private class_2350 get(class_2352 direction) {
            for (class_2350 d : class_2350.values()) {
                if (d.axis == this && d.direction == direction) {
                    return d;
                }
            }
            throw new IllegalStateException();
        }

        @Override
        public String method_15434() {
            return "xyz".substring(ordinal(), ordinal() + 1);
        }
    }

    public enum class_2352 {
        field_11056, field_11060
    }
}
