/*
 * Gives each of the three outer-block options an int id from 0 to 2 for BY_ID and PACKET_CODEC.
 * Each option also has a short name returned by method_15434 and used by CODEC, and a translation
 * key built from that name.
 */
package pet.cyan.lifelike.enums;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.class_3542;
import net.minecraft.class_7995;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public enum OuterBlockBehaviour implements class_3542 {
    STATE_ZERO(0, "zero"),
    READ_BLOCK(1, "read"),
    WRAP(2, "wrap");

    private final String name;
    private final String text;
    private final int id;

    OuterBlockBehaviour(final int id, final String name) {
        this.name = name;
        // For example, WRAP gets "gui.lifelike.outerbehaviour.wrap".
        this.text = "gui.lifelike.outerbehaviour." + name;
        this.id = id;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    /**
     * These statics come after the instance fields, but the enum constants are still built first,
     * so values() is complete when BY_ID is created.
     */
    public static final IntFunction<OuterBlockBehaviour> BY_ID = class_7995.method_47914(OuterBlockBehaviour::getId, values(), class_7995.class_7996.field_41664);
    public static final class_3542.class_7292<OuterBlockBehaviour> CODEC = class_3542.method_28140(OuterBlockBehaviour::values);
    public static final class_9139<ByteBuf, OuterBlockBehaviour> PACKET_CODEC = class_9135.method_56375(BY_ID, OuterBlockBehaviour::getId);

    public String asTranslation() {
        return this.text;
    }
}
