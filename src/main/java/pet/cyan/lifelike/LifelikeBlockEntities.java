/*
 * Registers the CA simulator block entity type under the mod namespace, tied to the simulator
 * block. The registration runs in the static field initializer when the class is first loaded.
 */
package pet.cyan.lifelike;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;

public class LifelikeBlockEntities {
    public static final class_2591<CASimulatorBlockEntity> CA_SIMULATOR_BLOCK_ENTITY
            = register("ca_simulator", CASimulatorBlockEntity::new, LifelikeBlocks.CA_SIMULATOR_BLOCK);

    /**
     * Builds a type whose entities come from the factory for the given blocks, then registers it
     * under the namespaced name.
     */
    private static <T extends class_2586> class_2591<T> register(
            String name, FabricBlockEntityTypeBuilder.Factory<T> entityFactory, class_2248... blocks ) {
        class_2960 id = Lifelike.id(name);
        return class_2378.method_10230(class_7923.field_41181, id, FabricBlockEntityTypeBuilder.<T>create(
                entityFactory, blocks).build());
    }

    /**
     * Its body is empty; calling it loads the class, which runs the static registration above.
     */
    public static void initialize() {}
}
