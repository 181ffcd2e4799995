/*
 * Event payload holding one int code, set only by the constructor.
 */
package com.alterel.main.mode.eventbus;

public final class CodeHolder {

    private int code;

    public CodeHolder(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

}
