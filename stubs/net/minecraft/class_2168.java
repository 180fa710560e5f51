// Stand-in for the game's ServerCommandSource (class_2168): who runs a command, where, at which permission level; feedback is printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final class_243 position;
    private final int level;
    public final List<String> messages = new ArrayList<>();

    public class_2168(class_3218 world, class_243 position, int level) {
        this.world = world;
        this.position = position;
        this.level = level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 getPosition() {
        return position;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        String message = feedback.get().getString();
        messages.add(message);
        System.out.println(message);
    }
}
