// Stand-in for the game's Blocks (class_2246): the few vanilla blocks this stand-in has.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10002 = register("redstone_block");

    static {
        // Registered only by id here; the game also keeps each as a field.
        for (String name : new String[]{"dirt", "white_wool", "red_wool", "lime_wool", "blue_wool"}) {
            register(name);
        }
    }

    private static class_2248 register(String name) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", name));
        return class_2378.method_10230(class_7923.field_41175, key.method_29177(), new class_2248(class_4970.class_2251.method_9637().method_63500(key)));
    }
}
