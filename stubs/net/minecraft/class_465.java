// Stand-in for the game's HandledScreen (class_465): a screen for a screen handler, closed by the inventory key.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2779 = 166;

    /**
     * The handler and inventory are dropped here; the game keeps them on the screen.
     */
    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
    }

    protected abstract void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY);

    protected abstract void method_2388(class_332 context, int mouseX, int mouseY);

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        method_2389(context, deltaTicks, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        method_2388(context, mouseX, mouseY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }
}
