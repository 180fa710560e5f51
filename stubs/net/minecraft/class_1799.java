// Stand-in for the game's ItemStack (class_1799): an item with its data components.
package net.minecraft;

public record class_1799(class_1792 method_7909, class_9323 components) {
    public static final class_1799 field_8037 = new class_1799(null);

    public class_1799(class_1792 item) {
        this(item, new class_9323.class_9324().build());
    }
}
