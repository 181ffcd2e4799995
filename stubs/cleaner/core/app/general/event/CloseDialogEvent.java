// Stand-in for cleaner.core's CloseDialogEvent (auto-clean library, not public): asks an open guide to close.
package cleaner.core.app.general.event;

/**
 * Posted when the user leaves the guided page (home key, screen off).
 */
public final class CloseDialogEvent {
}
