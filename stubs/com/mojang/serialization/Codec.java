// Stand-in for DataFixerUpper's Codec: encodes to and decodes from a plain value tree (maps, lists, numbers, strings, booleans).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Works on plain Java values and throws on failure, where DataFixerUpper's Codec goes through
 * DynamicOps and reports errors as a DataResult.
 */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(value -> value, value -> (Boolean) value);
    Codec<Integer> INT = of(value -> value, value -> ((Number) value).intValue());
    Codec<Long> LONG = of(value -> value, value -> ((Number) value).longValue());

    Object encode(A value);

    A decode(Object value);

    static <A> Codec<A> of(Function<? super A, Object> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object value) {
                return decoder.apply(value);
            }
        };
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return of(value -> value.left().isPresent() ? first.encode(value.left().get()) : second.encode(value.right().get()), value -> {
            try {
                return Either.left(first.decode(value));
            } catch (RuntimeException e) {
                return Either.right(second.decode(value));
            }
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), value -> to.apply(decode(value)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), value -> {
            List<A> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(decode(element));
            }
            return list;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            public A decode(Map<String, Object> map) {
                if (!map.containsKey(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + map);
                }
                return Codec.this.decode(map.get(name));
            }

            public void encode(A value, Map<String, Object> map) {
                map.put(name, Codec.this.encode(value));
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            public A decode(Map<String, Object> map) {
                return map.containsKey(name) ? field.decode(map) : defaultValue;
            }

            // Always writes the field, even when the value equals the default, which
            // DataFixerUpper's optionalFieldOf leaves out.
            public void encode(A value, Map<String, Object> map) {
                field.encode(value, map);
            }
        };
    }
}
