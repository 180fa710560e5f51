// Stand-in for the game's GameOptions (class_315): the key bindings, with the inventory key on E.
package net.minecraft;

public class class_315 {
    public final class_304 field_1822 = new class_304(69);
}
