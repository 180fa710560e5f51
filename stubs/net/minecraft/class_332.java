// Stand-in for the game's DrawContext (class_332): what rendering draws into; nothing is drawn here.
package net.minecraft;

public class class_332 {
}
