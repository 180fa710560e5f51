// Stand-in for the game's Inventory (class_1263): whether a player may still use a block entity.
package net.minecraft;

public interface class_1263 {
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_2338 pos = blockEntity.method_11016();
        if (blockEntity.field_11863 == null || blockEntity.field_11863.method_8321(pos) != blockEntity) {
            return false;
        }
        double dx = pos.method_10263() + 0.5 - player.pos.x(), dy = pos.method_10264() + 0.5 - player.pos.y(), dz = pos.method_10260() + 0.5 - player.pos.z();
        double range = 4.5 + 4.0;
        return dx * dx + dy * dy + dz * dz <= range * range;
    }
}
