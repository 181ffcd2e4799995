/*
 * Event payload pairing an int type with a name; both are set in the constructor and never
 * changed.
 */
package com.alterel.main.mode.eventbus;

public final class TypedName {
    
    private int type;

    private String name;

    public TypedName(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public final int getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

}
