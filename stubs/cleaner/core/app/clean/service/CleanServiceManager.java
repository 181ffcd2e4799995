// Stand-in for cleaner.core's CleanServiceManager (auto-clean library, not public): keeps the interrupted state.
package cleaner.core.app.clean.service;

/**
 * State of the accessibility auto-clean. A clean that the user interrupted (home key, the system
 * interrupting the service) counts as finished, so CleanService stops forwarding events.
 */
public final class CleanServiceManager {

    private static final CleanServiceManager instance = new CleanServiceManager();

    private volatile boolean interrupted;

    private CleanServiceManager() {
    }

    public static CleanServiceManager getInstance() {
        return instance;
    }

    public boolean isClearFinished() {
        return interrupted;
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
