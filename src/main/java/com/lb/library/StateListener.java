package com.lb.library;

public interface StateListener {

    void onStateChanged(int state);
}
