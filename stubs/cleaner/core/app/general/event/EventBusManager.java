// Stand-in for cleaner.core's EventBusManager (auto-clean library, not public): hands on to greenrobot's default EventBus.
package cleaner.core.app.general.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The bus shared by the guide screen, the home-key and screen-off receivers and the accessibility
 * service.
 */
public final class EventBusManager {

    private EventBusManager() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
