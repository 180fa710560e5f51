// Stand-in for the game's TabManager (class_8088): swaps the screen's widgets when the current tab changes.
package net.minecraft;

import java.util.function.Consumer;

public class class_8088 {
    private final Consumer<class_339> tabLoadConsumer;
    private final Consumer<class_339> tabUnloadConsumer;
    private class_8087 currentTab;
    private class_8030 tabArea;

    public class_8088(Consumer<class_339> tabLoadConsumer, Consumer<class_339> tabUnloadConsumer) {
        this.tabLoadConsumer = tabLoadConsumer;
        this.tabUnloadConsumer = tabUnloadConsumer;
    }

    public void method_48616(class_8030 tabArea) {
        this.tabArea = tabArea;
        if (currentTab != null) {
            currentTab.method_48611(tabArea);
        }
    }

    /**
     * Unlike the game's TabManager, this takes no click-sound flag and plays no sound.
     */
    public void setCurrentTab(class_8087 tab) {
        if (currentTab != null) {
            currentTab.method_48612(tabUnloadConsumer);
        }
        currentTab = tab;
        tab.method_48612(tabLoadConsumer);
        if (tabArea != null) {
            tab.method_48611(tabArea);
        }
    }
}
