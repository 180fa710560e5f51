// Stand-in for the game's ScreenHandlerContext (class_3914): the world and position a screen belongs to.
package net.minecraft;

public record class_3914(class_1937 world, class_2338 pos) {
    public static final class_3914 field_17304 = new class_3914(null, null);

    public static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return new class_3914(world, pos);
    }
}
