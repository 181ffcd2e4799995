/*
 * Shows a text toast and then a resource toast through ToastUtil. It checks that the latest text
 * is the resource string, that two toasts were shown in all, and that currentToast now holds a
 * different object from the first.
 */
package com.alterel.main.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Toast;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showToastReplacesTheShownToast() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.showToast(app, "first");
        Toast first = ToastUtil.currentToast;
        ToastUtil.showToast(app, R.string.app_name);
        assertEquals(app.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(true, first != ToastUtil.currentToast);
    }
}
