// Stand-in for the game's Random (class_5819).
package net.minecraft;

public class class_5819 extends java.util.Random {
}
