// Stand-in for the game's Vec3d (class_243): a point in the world.
package net.minecraft;

public record class_243(double x, double y, double z) {
}
