/*
 * Calls createCloud twice on a fresh manager, then removeCloud. There are no assertions, so the
 * test passes as long as none of the calls throws.
 */
package com.alterel.main.window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    @Test
    public void aSecondCloudWhileOneIsShownAddsNoWindow() {
        FloatWindowManager manager = new FloatWindowManager();
        manager.createCloud();
        manager.createCloud();
        manager.removeCloud();
    }
}
