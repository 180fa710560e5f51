// Stand-in for the game's ClientWorld (class_638): the client's mirror of the server world.
package net.minecraft;

public class class_638 extends class_1937 {
}
