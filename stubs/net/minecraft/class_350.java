// Stand-in for the game's EntryListWidget (class_350): a scrolling list of equally tall rows, each drawn by its entry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private double scrollAmount;
    private E focused;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.itemHeight = itemHeight;
    }

    public List<E> method_25396() {
        return entries;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected E method_25338(int index) {
        E entry = entries.remove(index);
        if (entry == focused) {
            focused = null;
        }
        return entry;
    }

    protected void method_25339() {
        entries.clear();
        focused = null;
    }

    public int method_25322() {
        return 220;
    }

    public E method_25336() {
        return focused;
    }

    protected void method_65506() {
        int maxScroll = Math.max(0, entries.size() * itemHeight + 4 - method_48202().height());
        scrollAmount = Math.clamp(scrollAmount, 0, maxScroll);
    }

    private int rowTop(int index) {
        return method_48202().y() + 4 + index * itemHeight - (int) scrollAmount;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Unlike the game, which also passes the click on to the entry under it and checks the x
        // position, this stub only records the entry at that y as focused.
        int index = (int) Math.floor((mouseY - rowTop(0)) / itemHeight);
        focused = index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        class_8030 place = method_48202();
        int rowWidth = method_25322();
        int left = place.x() + place.width() / 2 - rowWidth / 2;
        for (int i = 0; i < entries.size(); i++) {
            int top = rowTop(i);
            boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).method_25343(context, i, top, left, rowWidth, itemHeight - 4, mouseX, mouseY, hovered, deltaTicks);
        }
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickProgress);
    }
}
