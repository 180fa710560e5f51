/*
 * Names the three simulator dimension counts and converts them to other forms. Each has an int id
 * from 0 to 2 for BY_ID and PACKET_CODEC, and a string id from "1" to "3" returned by method_15434
 * and used by CODEC. Each also has a translation key for display.
 */
package pet.cyan.lifelike.enums;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.class_3542;
import net.minecraft.class_7995;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

public enum DimCount implements class_3542 {
    D1(0, "gui.lifelike.dimension.1"),
    D2(1, "gui.lifelike.dimension.2"),
    D3(2, "gui.lifelike.dimension.3");

    public static final IntFunction<DimCount> BY_ID = class_7995.method_47914(DimCount::getIntId, values(), class_7995.class_7996.field_41664);
    public static final class_3542.class_7292<DimCount> CODEC = class_3542.method_28140(DimCount::values);
    public static final class_9139<ByteBuf, DimCount> PACKET_CODEC = class_9135.method_56375(BY_ID, DimCount::getIntId);

    private final int intId;
    private final String id;
    private final String translation;

    DimCount(final int intId, final String translation) {
        this.intId = intId;
        // The string id is intId plus one, e.g. D1 has "1" and D3 has "3".
        this.id = Integer.toString(intId + 1);
        this.translation = translation;
    }

    @Override
    public String method_15434() {
        return this.id;
    }

    @Nullable
    public static DimCount fromId(String id) {
        return CODEC.method_42633(id);
    }

    public String getId() {
        return this.id;
    }

    public int getIntId() {
        return this.intId;
    }

    public String getTranslation() {
        return this.translation;
    }

    /**
     * True for D1 and D2; D3 is the only count without a tree option.
     */
    public boolean hasTreeOption() {
        return this != D3;
    }
}
