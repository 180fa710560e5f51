// Stand-in for the game's HandledScreens (class_3929): screen providers by screen handler type, and opening a handler's screen.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <T extends class_1703, U extends class_437> void method_17542(class_3917<T> type, class_3930<T, U> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static void open(class_1703 handler, class_1661 inventory, class_2561 title) {
        // With no provider for the type this fails on null; the game logs a warning and opens
        // nothing.
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(handler.getType());
        class_310.method_1551().method_1507(provider.create(handler, inventory, title));
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
