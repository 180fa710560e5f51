/*
 * Lists the simulator GUI's tabs. Each tab keeps a short name and a text built once from the key
 * "gui.lifelike.tabs." plus that name.
 */
package pet.cyan.lifelike.enums;

import com.google.common.collect.ImmutableList;

import net.minecraft.class_2561;

public enum CASimulatorTabs {
    INVENTORY("inventory"),
    CONFIG("config"),
    RULES("rules"),
    BLOCKS("blocks");

    private final String name;
    private final class_2561 text;
    public static final ImmutableList<CASimulatorTabs> MODES = ImmutableList.copyOf(values());
    /**
     * Keeps MODES order without INVENTORY, giving CONFIG, RULES, BLOCKS.
     */
    public static final ImmutableList<CASimulatorTabs> CREATIVE_MODES = MODES.stream().filter(mode -> mode != INVENTORY).collect(ImmutableList.toImmutableList());

    CASimulatorTabs(final String name) {
        this.name = name;
        text = class_2561.method_43471("gui.lifelike.tabs." + name);
    }

    public String asString() {
        return this.name;
    }

    public class_2561 asText() {
        return text;
    }
}
