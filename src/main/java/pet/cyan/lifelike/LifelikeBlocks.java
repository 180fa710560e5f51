/*
 * Registers the mod's one simulator block together with a block item under the same id, and
 * defines a block tag in the mod's namespace. Registration happens when the class is initialized,
 * so calling the empty initialize() is enough to trigger it.
 */
package pet.cyan.lifelike;

import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import pet.cyan.lifelike.blocks.CASimulatorBlock;

public class LifelikeBlocks {
    public static final class_2248 CA_SIMULATOR_BLOCK = register("ca_simulator", CASimulatorBlock::new);
    /**
     * Blocks the simulator never overwrites and never places.
     */
    public static final class_6862<class_2248> IRREPLACEABLE_BLOCKS = class_6862.method_40092(class_7924.field_41254, Lifelike.id("irreplaceable"));

    private static class_2248 register(String name, Function<class_4970.class_2251, class_2248> blockFactory) {
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, Lifelike.id(name));
        // The settings handed to the factory carry blockKey through method_63500, so the key is
        // built first. The item then gets its own key in the item registry but the same id, which
        // is how Lifelike.id(name) finds both.
        class_2248 block = class_2378.method_10230(class_7923.field_41175, blockKey.method_29177(),
                blockFactory.apply(class_4970.class_2251.method_9637().method_63500(blockKey)));
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, Lifelike.id(name));
        class_2378.method_10230(class_7923.field_41178, itemKey.method_29177(),
                new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685()));
        return block;
    }

    public static void initialize() {}
}
