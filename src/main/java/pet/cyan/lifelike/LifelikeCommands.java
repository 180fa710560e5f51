/*
 * Registers the /lifelike lock command, which toggles one lock flag on the CA simulator block
 * entity at a given block position. Each literal under the position argument passes its setting
 * name to doLocking. doLocking reads the current flag through isLocked, builds a copy of the lock
 * record with that one flag flipped through lock, stores it on the entity and reports the result
 * to the sender. The names matched in isLocked and lock must equal the literals registered here,
 * or a toggle silently does nothing.
 */
package pet.cyan.lifelike;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Optional;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.networking.CALockedSettings;

public class LifelikeCommands {
    public static void initialize() {
        // The tree is lifelike, then lock, then a block position, then a setting name; the
        // requires predicate on lock gates every setting below it.
        CommandRegistrationCallback.EVENT.register(
                (dispatch, registryAccess, environment)
                -> dispatch.register(class_2170.method_9247("lifelike")
                .then(class_2170.method_9247("lock").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("block", class_2262.method_9698())
                                .then(class_2170.method_9247("setup").executes(context -> doLocking(context, "setup")))
                                .then(class_2170.method_9247("movement").executes(context -> doLocking(context, "movement")))
                                .then(class_2170.method_9247("area").executes(context -> doLocking(context, "area")))
                                .then(class_2170.method_9247("states").executes(context -> doLocking(context, "states")))
                                .then(class_2170.method_9247("rules").executes(context -> doLocking(context, "rules")))
                                .then(class_2170.method_9247("outerBehavior").executes(context -> doLocking(context, "outerBehavior")))
                                .then(class_2170.method_9247("range").executes(context -> doLocking(context, "range")))
                                .then(class_2170.method_9247("neighborhood").executes(context -> doLocking(context, "neighborhood")))
                        )
                )));
    }

    /**
     * Always returns 1, even when no simulator is found, so the command counts as run either way
     * and the failure only shows in the message.
     */
    private static int doLocking(CommandContext<class_2168> context, String toLock)
            throws CommandSyntaxException {
        class_2338 pos = class_2262.method_9696(context, "block");
        // Yields a block entity only if the one at the position has the simulator type; any other
        // block gives an empty Optional.
        Optional<CASimulatorBlockEntity> ca = context.getSource().method_9225()
                .method_35230(pos, LifelikeBlockEntities.CA_SIMULATOR_BLOCK_ENTITY);
        if (ca.isPresent()) {
            // Read before the toggle so the message names the new state: a flag that was true
            // prints Unlocked, a false one prints Locked.
            boolean wasLocked = isLocked(toLock, ca.get().getData().locked());
            // Stores the new lock record through the entity's lock method, which keeps every other
            // field of its data.
            ca.get().lock(lock(toLock, ca.get().getData().locked()));
            context.getSource().method_9226(() -> class_2561.method_43470((wasLocked ? "Unlocked " : "Locked ") + toLock), false);
        } else {
            context.getSource().method_9226(() -> class_2561.method_43470("No CA Block Entity exists at that location"), false);
        }
        return 1;
    }

    /**
     * Unknown names give false, but only the registered literals reach this method.
     */
    private static boolean isLocked(String toLock, CALockedSettings current) {
        return switch (toLock) {
            case "setup" -> current.setup();
            case "movement" -> current.movement();
            case "area" -> current.area();
            case "states" -> current.states();
            case "rules" -> current.rules();
            case "outerBehavior" -> current.outerBehavior();
            case "range" -> current.range();
            case "neighborhood" -> current.neighborhood();
            default -> false;
        };
    }

    /**
     * Returns a new record with exactly one flag negated; for example, toggling range on a record
     * where only setup is true gives setup and range true and the other six false. Unknown names
     * return the input unchanged.
     */
    private static CALockedSettings lock(String toLock, CALockedSettings current) {
        return switch (toLock) {
            case "setup" -> new CALockedSettings(!current.setup(), current.movement(), current.area(), current.states(),
                    current.rules(), current.outerBehavior(), current.range(), current.neighborhood());
            case "movement" -> new CALockedSettings(current.setup(), !current.movement(), current.area(),
                    current.states(), current.rules(), current.outerBehavior(), current.range(), current.neighborhood());
            case "area" -> new CALockedSettings(current.setup(), current.movement(), !current.area(), current.states(),
                    current.rules(), current.outerBehavior(), current.range(), current.neighborhood());
            case "states" -> new CALockedSettings(current.setup(), current.movement(), current.area(), !current.states(),
                    current.rules(), current.outerBehavior(), current.range(), current.neighborhood());
            case "rules" -> new CALockedSettings(current.setup(), current.movement(), current.area(), current.states(),
                    !current.rules(), current.outerBehavior(), current.range(), current.neighborhood());
            case "outerBehavior" -> new CALockedSettings(current.setup(), current.movement(), current.area(),
                    current.states(), current.rules(), !current.outerBehavior(), current.range(), current.neighborhood());
            case "range" -> new CALockedSettings(current.setup(), current.movement(), current.area(), current.states(),
                    current.rules(), current.outerBehavior(), !current.range(), current.neighborhood());
            case "neighborhood" -> new CALockedSettings(current.setup(), current.movement(), current.area(),
                    current.states(), current.rules(), current.outerBehavior(), current.range(), !current.neighborhood());
            default -> current;
        };
    }
}
