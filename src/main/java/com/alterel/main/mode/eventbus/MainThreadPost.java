package com.alterel.main.mode.eventbus;

/**
 * Carries one event to the main thread; run() posts through the singleton, not through the stored
 * bus field.
 */
final class MainThreadPost implements Runnable {

    final Object event;

    final MainThreadBus bus;

    MainThreadPost(MainThreadBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public final void run() {
        // Runs on the main thread, so this post() call dispatches directly instead of reposting.
        MainThreadBus.getInstance().post(event);
    }

}
