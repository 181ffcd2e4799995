/*
 * A mutable holder for a total size and an item count; its items list starts empty, and no method
 * here reads or changes it.
 */
package com.alterel.main.mode.scan;

import java.util.ArrayList;
import java.util.List;

public final class ScanSummary {

    private long size;
    private int count;
    private final List items = new ArrayList();

    public final long getSize() {
        return size;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final void setSize(long size) {
        this.size = size;
    }

}
