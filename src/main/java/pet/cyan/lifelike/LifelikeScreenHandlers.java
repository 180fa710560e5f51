/*
 * Registers the simulator's screen handler type, whose opening data is the update payload; the
 * payload is decoded with its codec and handed to the handler constructor.
 */
package pet.cyan.lifelike;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;
import pet.cyan.lifelike.screenhandlers.CASimulatorScreenHandler;

public class LifelikeScreenHandlers {
    public static final ExtendedScreenHandlerType<CASimulatorScreenHandler, CASimulatorUpdateC2SPayload> CA_SIMULATOR_SCREEN_HANDLER_TYPE =
            class_2378.method_10230(class_7923.field_41187, Lifelike.id("ca_simulator"),
                    new ExtendedScreenHandlerType<>((syncId, inventory, payload) -> {
                        // Here the handler gets a fixed context rather than one bound to a world
                        // position; createMenu in the block entity builds the other side with a
                        // real one.
                        return new CASimulatorScreenHandler(syncId, payload, class_3914.field_17304);
                    }, CASimulatorUpdateC2SPayload.CODEC));

    public static void initialize() {}
}
