/*
 * Collects one scan result of a given type. Items go into a list created in the constructor, while
 * count and totalSize are set separately and are not derived from the items.
 */
package com.alterel.main.mode.eventbus;

import com.alterel.main.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class ScanResult {
    
    private int type;

    private int count;

    private final List items;

    private long totalSize;

    public ScanResult(int type) {
        this.type = type;
        this.items = new ArrayList();
    }

    public final int getType() {
        return type;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public final void addItem(AppInfo appInfo) {
        items.add(appInfo);
    }

    /**
     * Appends the given list's elements; the given list itself is not kept.
     */
    public final void addItems(List list) {
        items.addAll(list);
    }

    public final int getCount() {
        return count;
    }

    /**
     * Returns the live list, so items added later show through to earlier callers.
     */
    public final List getItems() {
        return items;
    }

    public final long getTotalSize() {
        return totalSize;
    }

}
