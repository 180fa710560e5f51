/*
 * Registers the simulator update payload for both directions, plus a server handler that applies a
 * client's edited settings to the simulator at the payload's position.
 */
package pet.cyan.lifelike;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_2586;

import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;

public class LifelikeNetworking {
    public static void initialize() {
        PayloadTypeRegistry.playC2S().register(CASimulatorUpdateC2SPayload.ID, CASimulatorUpdateC2SPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(CASimulatorUpdateC2SPayload.ID, (payload, context) -> {
            // Stops before any block entity lookup when the world check on the payload's position
            // fails.
            if (!context.player().method_51469().method_8477(payload.pos())) {
                return;
            }
            class_2586 be = context.player().method_51469().method_8321(payload.pos());
            // The block entity must be a simulator and the use check must accept this player.
            // setData then runs with bypassLock false, so the entity's stored locks still decide
            // which fields the client may change.
            if (be != null && be instanceof CASimulatorBlockEntity caSim
                    && class_1263.method_49105(caSim, context.player())) {
                caSim.setData(payload.data(), false);
            }
        });
        // Uses the same ID and codec for server-to-client traffic; the screen handler type also
        // decodes its opening data with this codec.
        PayloadTypeRegistry.playS2C().register(CASimulatorUpdateC2SPayload.ID, CASimulatorUpdateC2SPayload.CODEC);
    }
}
