// Stand-in for brigadier's CommandSyntaxException: a command or argument that cannot be read, with its message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
