// Stand-in for the game's MatrixStack (class_4587): the transform stack passed to renderers.
package net.minecraft;

public class class_4587 {
}
