/*
 * A Runnable that does nothing, used as AdHelper's exit-ad callback.
 */
package com.alterel.main.util;

final class EmptyRunnable implements Runnable {

    @Override
    public void run() {
    }
}
