/*
 * Mod entry point: on load it calls each registration class's initialize in a fixed order and then
 * logs a line. id() builds identifiers in the mod's namespace, and the registration classes use it
 * for their entries.
 */
package pet.cyan.lifelike;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Lifelike implements ModInitializer {
    public static final String ID = "lifelike";
	public static final Logger LOGGER = LoggerFactory.getLogger(ID);

    @Override
    public void onInitialize() {
        LifelikeDataComponents.initialize();
        LifelikeBlockEntities.initialize();
        LifelikeBlocks.initialize();
        LifelikeScreenHandlers.initialize();
        LifelikeNetworking.initialize();
        LifelikeCommands.initialize();

        LOGGER.info("Lifelike :3");
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(ID, path);
    }
}
