// Stand-in for the game's NumberRange (class_2096) with its IntRange (class_2100): an int range with optional bounds.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public interface class_2096 {
    record class_2100(Optional<Integer> comp_1805, Optional<Integer> comp_1806) {
        public static final class_2100 field_9708 = new class_2100(Optional.empty(), Optional.empty());
        /**
         * Unlike the game, which also reads a bare number as an exact range, this decode needs a
         * map with min and max keys, and an exact range is written as a map rather than one
         * number.
         */
        public static final Codec<class_2100> field_45763 = Codec.of(range -> {
            Map<String, Object> map = new LinkedHashMap<>();
            range.comp_1805.ifPresent(min -> map.put("min", min));
            range.comp_1806.ifPresent(max -> map.put("max", max));
            return map;
        }, value -> new class_2100(Optional.ofNullable((Integer) ((Map<?, ?>) value).get("min")), Optional.ofNullable((Integer) ((Map<?, ?>) value).get("max"))));
        private static final class_9139<ByteBuf, Optional<Integer>> BOUND_PACKET_CODEC = class_9139.of((buf, bound) -> {
            buf.writeBoolean(bound.isPresent());
            bound.ifPresent(buf::writeInt);
        }, buf -> buf.readBoolean() ? Optional.of(buf.readInt()) : Optional.empty());
        public static final class_9139<ByteBuf, class_2100> field_56294 = class_9139.method_56435(
                BOUND_PACKET_CODEC, class_2100::comp_1805, BOUND_PACKET_CODEC, class_2100::comp_1806, class_2100::new);

        public static class_2100 method_9058(int value) {
            return new class_2100(Optional.of(value), Optional.of(value));
        }

        public boolean method_9054(int value) {
            return comp_1805.map(min -> min <= value).orElse(true) && comp_1806.map(max -> value <= max).orElse(true);
        }

        public static class_2100 method_9060(StringReader reader) throws CommandSyntaxException {
            Optional<Integer> min = readBound(reader);
            Optional<Integer> max = min;
            if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') {
                reader.setCursor(reader.getCursor() + 2);
                max = readBound(reader);
            }
            if (min.isEmpty() && max.isEmpty()) {
                throw new CommandSyntaxException("Expected value or range of values");
            }
            if (min.isPresent() && max.isPresent() && min.get() > max.get()) {
                throw new CommandSyntaxException("Min cannot be bigger than max");
            }
            return new class_2100(min, max);
        }

        private static Optional<Integer> readBound(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            while (reader.canRead(1) && (Character.isDigit(reader.peek()) || reader.peek() == '-')) {
                reader.setCursor(reader.getCursor() + 1);
            }
            String number = reader.getString().substring(start, reader.getCursor());
            try {
                return number.isEmpty() ? Optional.empty() : Optional.of(Integer.parseInt(number));
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid integer '" + number + "'");
            }
        }
    }
}
