// Stand-in for the game's Registries (class_7923): the registries the mod registers into.
package net.minecraft;

import java.util.List;

/**
 * The game's Registries holds many more registries; this stub has only these five.
 */
public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_5321.method_29180(class_2960.method_60655("minecraft", "block_entity_type")));
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_5321.method_29180(class_2960.method_60655("minecraft", "menu")));
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_5321.method_29180(class_2960.method_60655("minecraft", "data_component_type")));
    static final List<class_2378<?>> ALL = List.of(field_41175, field_41178, field_41181, field_41187, field_49658);
}
