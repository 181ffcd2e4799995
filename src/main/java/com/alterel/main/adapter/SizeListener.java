/*
 * Receives the total that an adapter recomputes after each selection change.
 */
package com.alterel.main.adapter;

public interface SizeListener
{

    void onSizeChanged(long size);

}
