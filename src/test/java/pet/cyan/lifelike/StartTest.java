/*
 * Boots the mod once and checks what it registers: the ca_simulator entry in four registries, the
 * ca data component, the update payload in both directions, receivers on both sides, and a single
 * lifelike command.
 */
package pet.cyan.lifelike;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;

class StartTest {
    @Test
    void bootRegistersTheModAndRunsBothEntrypoints() {
        StandInLoader.boot();
        for (class_2378<?> registry : List.of(class_7923.field_41175, class_7923.field_41178, class_7923.field_41181, class_7923.field_41187)) {
            assertNotNull(registry.get(Lifelike.id("ca_simulator")));
        }
        assertEquals(LifelikeDataComponents.CA_DATA_COMPONENT, class_7923.field_49658.get(Lifelike.id("ca")));
        assertEquals(Set.of(CASimulatorUpdateC2SPayload.ID), PayloadTypeRegistry.playC2S().ids());
        assertEquals(Set.of(CASimulatorUpdateC2SPayload.ID), PayloadTypeRegistry.playS2C().ids());
        // registerGlobalReceiver returns false when a receiver for the id already exists, so these
        // two asserts show that both entrypoints registered one.
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(CASimulatorUpdateC2SPayload.ID, (payload, context) -> { }));
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(CASimulatorUpdateC2SPayload.ID, (payload, context) -> { }));
        // The roots of a new world's dispatcher are listed by literal, so exactly one root,
        // lifelike, must exist.
        assertEquals(List.of("lifelike"), new class_3218().commands.dispatcher.roots.stream().map(root -> root.getLiteral()).toList());
    }
}
