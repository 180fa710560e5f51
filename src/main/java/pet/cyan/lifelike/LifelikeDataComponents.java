/*
 * Registers the ca data component type, which carries a simulator's whole data record with a codec
 * for saving and a packet codec for syncing.
 */
package pet.cyan.lifelike;

import java.util.function.UnaryOperator;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

import pet.cyan.lifelike.networking.CASimulatorData;

public class LifelikeDataComponents {
    public static final class_9331<CASimulatorData> CA_DATA_COMPONENT = register("ca",
            builder -> builder.method_57881(CASimulatorData.CODEC).method_57882(CASimulatorData.PACKET_CODEC));

    /**
     * Applies the caller's operator to a fresh builder, builds the type and registers it
     * namespaced.
     */
    public static <T> class_9331<T> register(String path, UnaryOperator<class_9331.class_9332<T>> builderOperator) {
        return class_2378.method_10230(class_7923.field_49658, Lifelike.id(path), builderOperator.apply(class_9331.method_57873()).method_57880());
    }

    public static void initialize() {}
}
