package com.alterel.main.view;

/**
 * Told when a SelectBox changes; fromUser is true only for a tap on the box.
 */
public interface SelectChangeListener {

    /**
     * selected is the box's state after the change.
     */
    void onSelectChanged(boolean fromUser, boolean selected);
}
