/*
 * Event payload wrapping a raw List, returned as the same reference given to the constructor.
 */
package com.alterel.main.mode.eventbus;

import java.util.List;

public final class ItemList {

    private List items;

    public ItemList(List items) {
        this.items = items;
    }

    public final List getItems() {
        return items;
    }

}
