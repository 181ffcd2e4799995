/*
 * Event payload holding one int status, set only by the constructor.
 */
package com.alterel.main.mode.eventbus;

public final class StatusHolder {

    private int status;

    public StatusHolder(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }

}
