// Stand-in for the game's IconWidget (class_8208): a widget showing a texture, warning when the texture is missing.
package net.minecraft;

public class class_8208 extends class_339 {
    class_8208(int width, int height) {
        super(0, 0, width, height, class_2561.method_43473());
    }

    public static class_8208 method_52721(int width, int height, class_2960 texture, int textureWidth, int textureHeight) {
        if (class_8208.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            org.slf4j.LoggerFactory.getLogger("TextureManager").warn("Missing texture: {}", texture);
        }
        return new class_8208(width, height);
    }
}
