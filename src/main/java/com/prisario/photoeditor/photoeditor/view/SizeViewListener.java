package com.prisario.photoeditor.photoeditor.view;

/**
 * Told which of SizeView's three pen sizes was picked: 0 (thinnest) to 2.
 */
public interface SizeViewListener {

    /**
     * size is an index from 0 to 2, not a width in pixels.
     */
    void onSizeSelected(int size);
}
