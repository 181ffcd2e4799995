/*
 * Unlock screen driven by lockState: state 0 checks the stored pattern, states 1 and 2 record a
 * new one. LockPattern reports each drawn pattern to onPatternInput and rejected drawings to
 * onPatternError. CountdownManager reports the lockout through onTick and onFinish. The
 * wrong-attempt count is kept in MyApplication.unlockErrorCount, not in this object, so it carries
 * across separate openings of this screen.
 */
package com.alterel.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.activity.base.MyApplication;
import com.alterel.main.mode.applock.LockReporter;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.CountdownListener;
import com.alterel.main.util.CountdownManager;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.LockPattern;
import com.alterel.main.view.LockPatternListener;

/**
 * Unlock screen that LockMonitor opens over a locked app. The right pattern lets that app through;
 * maxUnlockErrors wrong ones lock input for the 30 s countdown. With no saved pattern it asks for
 * a new one, drawn twice. Back goes to the home screen, not to the locked app.
 */
public final class LockActivity extends BaseActivity implements LockPatternListener, CountdownListener {

    /**
     * Intent extra holding the package name of the app being unlocked; showApp reads it.
     */
    public static final String EXTRA_PACKAGE = "package_name";

    /**
     * Compared with the shared counter: wrong attempts 1 to 4 show 4, 3, 2 and 1 tries left, and
     * the fifth shows the final error text.
     */
    final int maxUnlockErrors = 5;
    LockPattern lockView;
    TextView messageView;

    private ImageView iconView;
    private TextView nameView;
    private String packageName;
    // 0: verify the saved pattern, 1: enter a new pattern, 2: confirm the new pattern
    private int lockState;
    /**
     * The pattern drawn in state 1, kept so state 2 can compare the second drawing with it.
     */
    private String firstInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        iconView = (ImageView) contentView.findViewById(R.id.unlock_app_icon);
        nameView = (TextView) contentView.findViewById(R.id.unlock_app_name);
        messageView = (TextView) contentView.findViewById(R.id.unlock_message);
        lockView = (LockPattern) contentView.findViewById(R.id.unlock_pattern);
        lockView.setGestureVisible(AppPrefs.getInstance().isAppLockGesture());
        lockView.setListener(this);
        showApp();
        CountdownManager.getInstance().setListener(this);
        // Without a stored pattern, setup mode wins even if a countdown is still running.
        if (AppPrefs.getInstance().getAppLockPassword() == null) {
            lockState = 1;
            messageView.setText(R.string.lock_message_01);
        } else if (CountdownManager.getInstance().isRunning()) {
            lockView.setInputEnabled(false);
        } else {
            messageView.setText(R.string.lock_message_03);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes showApp read the new package when this screen is reused for another app.
        setIntent(intent);
        showApp();
    }

    private void showApp() {
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        try {
            PackageManager pm = getPackageManager();
            iconView.setImageDrawable(pm.getApplicationIcon(packageName));
            nameView.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (Exception e) {
            iconView.setImageResource(R.drawable.ic_launcher);
            nameView.setText(packageName);
        }
    }

    public int getLockState() {
        return lockState;
    }

    @Override
    public void onPatternInput(String pattern) {
        if (lockState == 0) {
            if (pattern.equals(AppPrefs.getInstance().getAppLockPassword())) {
                // A correct pattern resets the shared counter, so the next opening starts with the
                // full allowance.
                MyApplication.unlockErrorCount = 0;
                unlock();
                return;
            }
            lockView.showError();
            MyApplication.unlockErrorCount++;
            if (MyApplication.unlockErrorCount < maxUnlockErrors) {
                messageView.setText(getString(R.string.lock_input_error_03, maxUnlockErrors - MyApplication.unlockErrorCount));
            } else {
                messageView.setText(R.string.lock_input_error_02);
            }
            // The error stays on screen for 800 ms before LockRetryRunnable runs.
            messageView.postDelayed(new LockRetryRunnable(this), 800L);
        } else if (lockState == 1) {
            firstInput = pattern;
            lockView.clearPattern();
            lockState = 2;
            messageView.setText(R.string.lock_message_02);
        } else if (firstInput.equals(pattern)) {
            ToastUtil.showToast(this, R.string.lock_input_success);
            AppPrefs.getInstance().setAppLockPassword(pattern);
            unlock();
        } else {
            // A mismatch starts the new pattern over.
            lockView.showError();
            lockState = 1;
            messageView.setText(R.string.lock_input_error_02);
            messageView.postDelayed(new LockShowMessageRunnable(this), 800L);
        }
    }

    @Override
    public void onPatternError(int pointCount) {
        lockView.showError();
        messageView.setText(R.string.lock_input_error_01);
        messageView.postDelayed(new LockStateMessageRunnable(this), 800L);
    }

    private void unlock() {
        // The package goes to LockReporter before the screen closes.
        lockView.clearPattern();
        LockReporter.getInstance().setAllowedPackage(packageName);
        finish();
    }

    @Override
    public void onTick(long remainingSeconds) {
        messageView.setText(getString(R.string.lock_input_retry, remainingSeconds));
    }

    @Override
    public void onFinish() {
        // End of the lockout: the counter resets so all maxUnlockErrors tries are available again,
        // and input reopens.
        MyApplication.unlockErrorCount = 0;
        lockView.clearPattern();
        lockView.setInputEnabled(true);
        messageView.setText(R.string.lock_message_03);
        CountdownManager.getInstance().cancel();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never returns to the previous screen; the
        // home screen starts and this one finishes.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }
}
