// Stand-in for the game's RegistryEntry (class_6880): a registered value's key.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(Optional<class_5321<T>> method_40230) {
}
