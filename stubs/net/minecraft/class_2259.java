// Stand-in for the game's BlockArgumentParser (class_2259): reads "namespace:path[prop=value,...]" against the block registry.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2259 {
    /**
     * allowNbt is ignored, no NBT or tag part is read, and a repeated property quietly overwrites
     * the earlier one; the game reads NBT when it is allowed and rejects a property given twice.
     */
    public static class_7211 method_41957(class_7225<class_2248> registry, String input, boolean allowNbt) throws CommandSyntaxException {
        int bracket = input.indexOf('[');
        class_2960 id = class_2960.method_60654(bracket < 0 ? input : input.substring(0, bracket));
        class_2248 block = registry.get(id);
        if (block == null) {
            throw new CommandSyntaxException("Unknown block type '" + id + "'");
        }
        class_2680 state = block.method_9564();
        if (bracket >= 0) {
            if (!input.endsWith("]")) {
                throw new CommandSyntaxException("Expected closing ] for block state properties");
            }
            String properties = input.substring(bracket + 1, input.length() - 1);
            for (String entry : properties.isEmpty() ? new String[0] : properties.split(",")) {
                String[] pair = entry.split("=", 2);
                state = with(state, id, pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return new class_7211(state);
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2960 id, String name, String value) throws CommandSyntaxException {
        for (class_2769<?> property : state.method_28501()) {
            if (property.method_11899().equals(name)) {
                @SuppressWarnings("unchecked")
                class_2769<T> typed = (class_2769<T>) property;
                T parsed = typed.parse(value).orElseThrow(() -> new CommandSyntaxException("Block " + id + " does not accept '" + value + "' for " + name + " property"));
                return state.method_11657(typed, parsed);
            }
        }
        throw new CommandSyntaxException("Block " + id + " does not have property '" + name + "'");
    }

    public record class_7211(class_2680 comp_622) {
    }
}
