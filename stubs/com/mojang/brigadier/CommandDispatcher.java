// Stand-in for brigadier's CommandDispatcher: registered command trees, and running a command line through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    public final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        while (reader.canRead()) {
            if (node != null && reader.peek() == ' ') {
                reader.skip();
            }
            ArgumentBuilder<S, ?> next = null;
            int start = reader.getCursor();
            // Takes the first child that parses and is followed by a space or the end, with no
            // backtracking; brigadier's dispatcher tries every child and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : children) {
                reader.setCursor(start);
                if (child.requirement.test(source) && child.parse(reader, arguments) && (!reader.canRead() || reader.peek() == ' ')) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
            }
            node = next;
            children = node.children;
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
