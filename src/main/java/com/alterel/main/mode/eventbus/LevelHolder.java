/*
 * Event payload holding one int level, set only by the constructor.
 */
package com.alterel.main.mode.eventbus;

public final class LevelHolder {

    private int level;

    public LevelHolder(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return level;
    }

}
