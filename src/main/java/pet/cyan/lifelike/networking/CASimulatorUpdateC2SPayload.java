/*
 * Carries a position together with a full CASimulatorData snapshot as a custom payload, identified
 * by a namespaced id and encoded by writing the position first and the data second.
 */
package pet.cyan.lifelike.networking;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import pet.cyan.lifelike.Lifelike;

public record CASimulatorUpdateC2SPayload(class_2338 pos, CASimulatorData data) implements class_8710 {
    /**
     * The payload type below is built from this one identifier, so it must be the same on both
     * ends of the connection.
     */
    public static final class_2960 CA_SIMULATOR_PAYLOAD_ID = Lifelike.id("ca_simulator_update");
    public static final class_8710.class_9154<CASimulatorUpdateC2SPayload> ID = new class_8710.class_9154<>(CA_SIMULATOR_PAYLOAD_ID);
    public static final class_9139<class_9129, CASimulatorUpdateC2SPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404,
            CASimulatorUpdateC2SPayload::pos,
            CASimulatorData.PACKET_CODEC,
            CASimulatorUpdateC2SPayload::data,
            CASimulatorUpdateC2SPayload::new
    );

    /**
     * Returns the shared ID constant, so every instance reports the same payload type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
