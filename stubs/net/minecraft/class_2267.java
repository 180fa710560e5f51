// Stand-in for the game's PosArgument (class_2267): three coordinates, each absolute or relative (~) to the source.
package net.minecraft;

public record class_2267(int[] coordinates, boolean[] relative) {
    public class_2338 toAbsoluteBlockPos(class_2168 source) {
        int[] origin = {(int) Math.floor(source.getPosition().x()), (int) Math.floor(source.getPosition().y()), (int) Math.floor(source.getPosition().z())};
        int[] pos = new int[3];
        for (int i = 0; i < 3; i++) {
            pos[i] = coordinates[i] + (relative[i] ? origin[i] : 0);
        }
        return new class_2338(pos[0], pos[1], pos[2]);
    }
}
