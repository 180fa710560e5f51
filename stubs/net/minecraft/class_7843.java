// Stand-in for the game's SimplePositioningWidget (class_7843): places a widget inside an area by relative position.
package net.minecraft;

public class class_7843 {
    public static void method_49617(class_8021 widget, class_8030 area, float relativeX, float relativeY) {
        class_8030 place = widget.method_48202();
        widget.method_46421(area.x() + (int) ((area.width() - place.width()) * relativeX));
        widget.method_46419(area.y() + (int) ((area.height() - place.height()) * relativeY));
    }
}
