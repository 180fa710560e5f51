// Stand-in for the game's ScreenHandler (class_1703).
package net.minecraft;

public abstract class class_1703 {
    private final class_3917<?> type;

    /**
     * Unlike the game, syncId is not kept.
     */
    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
    }

    public class_3917<?> getType() {
        return type;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);
}
