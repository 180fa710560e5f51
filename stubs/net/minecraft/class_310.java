// Stand-in for the game's MinecraftClient (class_310): the one client, with its world, player, options, open screen and render pass.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_3218 server;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void render(class_4597 vertexConsumers) {
        if (field_1755 != null) {
            field_1755.method_25394(new class_332(), 0, 0, 0.0f);
        }
        class_5616.render(field_1687, vertexConsumers);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }
}
