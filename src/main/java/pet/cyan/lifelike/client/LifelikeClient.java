/*
 * Sets up the client side of the mod when it initializes. It registers a handler for the simulator
 * update payload, which hands the payload's data to the CASimulatorBlockEntity found at the
 * payload's position in the player's world. It then pairs the simulator screen handler type with
 * CASimulatorScreen and the simulator block entity type with CASimulatorBlockEntityRenderer.
 */
package pet.cyan.lifelike.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2586;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

import pet.cyan.lifelike.LifelikeBlockEntities;
import pet.cyan.lifelike.LifelikeScreenHandlers;
import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;
import pet.cyan.lifelike.client.renderers.CASimulatorBlockEntityRenderer;
import pet.cyan.lifelike.client.screens.CASimulatorScreen;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;

@Environment(EnvType.CLIENT)
public class LifelikeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Simulator update packet reader
        ClientPlayNetworking.registerGlobalReceiver(CASimulatorUpdateC2SPayload.ID, (payload, context) -> {
            // Read packet
            class_2586 be = context.player().method_37908().method_8321(payload.pos());
            if (be != null) {
                // If nothing is found at that position, or the object found is not a
                // CASimulatorBlockEntity, the payload is dropped without effect. The second
                // argument to setData is false on this path.
                if (be instanceof CASimulatorBlockEntity caSim) {
                    caSim.setData(payload.data(), false);
                }
            }
        });

        // GUI registry
        class_3929.method_17542(LifelikeScreenHandlers.CA_SIMULATOR_SCREEN_HANDLER_TYPE, CASimulatorScreen::new);

        // BER registry
        class_5616.method_32144(LifelikeBlockEntities.CA_SIMULATOR_BLOCK_ENTITY, CASimulatorBlockEntityRenderer::new);
    }
}
