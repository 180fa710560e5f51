// Stand-in for the game's WireOrientation (class_9904).
package net.minecraft;

public class class_9904 {
}
