// Stand-in for the game's BlockPosArgumentType (class_2262): reads "x y z" with ints and ~.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2262 implements ArgumentType<class_2267> {
    public static class_2262 method_9698() {
        return new class_2262();
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        int[] coordinates = new int[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
                }
                reader.skip();
            }
            // A leading ^ is not read here and fails in readInt, unlike the game, which accepts
            // local ^ coordinates.
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) {
                reader.skip();
            }
            coordinates[i] = relative[i] && (!reader.canRead() || reader.peek() == ' ') ? 0 : reader.readInt();
        }
        return new class_2267(coordinates, relative);
    }

    public static class_2338 method_9696(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2338 pos = context.getArgument(name, class_2267.class).toAbsoluteBlockPos(context.getSource());
        // Only the loaded check is made; the game also rejects a position outside the build
        // height.
        if (!context.getSource().method_9225().method_8477(pos)) {
            throw new CommandSyntaxException("That position is not loaded");
        }
        return pos;
    }
}
