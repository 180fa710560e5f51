// Stand-in for the game's KeyBinding (class_304): a key code bound to an action.
package net.minecraft;

public class class_304 {
    private final int code;

    public class_304(int code) {
        this.code = code;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }
}
