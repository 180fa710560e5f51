// Stand-in for the game's TabNavigationWidget (class_8089): the bar of tabs at the top of a screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_8089 implements class_364, class_4068 {
    private final class_8088 tabManager;
    public final List<class_8087> tabs;
    private int width;

    class_8089(class_8088 tabManager, int width, List<class_8087> tabs) {
        this.tabManager = tabManager;
        this.width = width;
        this.tabs = tabs;
    }

    public static class_8090 method_48623(class_8088 tabManager, int width) {
        return new class_8090(tabManager, width);
    }

    public void method_48618(int width) {
        this.width = width;
    }

    public void method_49613() {
    }

    /**
     * clickSound is ignored here; the game's TabNavigationWidget can play a click.
     */
    public void method_48987(int index, boolean clickSound) {
        tabManager.setCurrentTab(tabs.get(index));
    }

    public class_8030 method_48202() {
        return new class_8030(0, 0, width, 24);
    }

    /**
     * Draws nothing, unlike the game's widget, which renders the tab bar.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    }

    public static class class_8090 {
        private final class_8088 tabManager;
        private final int width;
        private final List<class_8087> tabs = new ArrayList<>();

        class_8090(class_8088 tabManager, int width) {
            this.tabManager = tabManager;
            this.width = width;
        }

        public class_8090 method_48631(class_8087... tabs) {
            this.tabs.addAll(List.of(tabs));
            return this;
        }

        public class_8089 method_48627() {
            return new class_8089(tabManager, width, tabs);
        }
    }
}
