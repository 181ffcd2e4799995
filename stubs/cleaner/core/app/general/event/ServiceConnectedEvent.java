// Stand-in for cleaner.core's ServiceConnectedEvent (auto-clean library, not public): the accessibility service is on.
package cleaner.core.app.general.event;

/**
 * Posted by CleanService once the system has connected it.
 */
public final class ServiceConnectedEvent {
}
