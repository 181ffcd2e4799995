// Stand-in for the outside file-list callback (common.app.core.adapter.SelectionCallback): row taps, long presses and row menus.
package common.app.core.adapter;

public interface SelectionCallback {

    void onItemLongPress(int position);

    void onItemClick(int position);

    /**
     * location holds the x and y of the tapped menu button on screen.
     */
    void onItemMenuClick(int position, int[] location);
}
