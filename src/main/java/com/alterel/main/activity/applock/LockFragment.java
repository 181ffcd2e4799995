/*
 * Runs the pattern lock screen, either verifying the saved pattern or recording a new one that
 * must be drawn twice. At setup, AppLockFragment.lockType and the pattern saved in AppPrefs decide
 * the starting step, and onPatternInput then moves through the steps and counts failed checks.
 * After five failures, a delayed ResetLockRunnable disables input and starts the shared
 * CountdownManager, whose ticks and finish call back here. If a countdown is still running when
 * the page opens, input stays off. Each success hands navigation back to the parent
 * AppLockFragment.
 */
package com.alterel.main.activity.applock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.LockAppActivity;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.CountdownListener;
import com.alterel.main.util.CountdownManager;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.alterel.main.view.LockPattern;
import com.alterel.main.view.LockPatternListener;

public final class LockFragment extends BaseFragment implements CountdownListener, LockPatternListener {

    // 0: verify the saved pattern, 1: enter a new pattern, 2: confirm the new pattern
    int step;
    /**
     * Also read by ResetLockRunnable; only onFinish resets it.
     */
    int errorCount;
    /**
     * Used only to compute the attempts-left text; the lockout threshold elsewhere is the literal
     * 5.
     */
    private int maxErrors = 5;

    TextView messageText;
    LockPattern lockView;

    /**
     * The first drawing of a new pattern, compared with the confirming drawing in step 2.
     */
    private String firstInput;
    private String savedPattern;
    /**
     * A copy of lockType that navigateNext uses to choose where success leads; if a countdown is
     * running at setup, the early return leaves it at 0.
     */
    private int mode;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_applock_lock;
    }

    @Override
    protected final void initViews(View rootView, LayoutInflater inflater) {

        CustomToolbarLayout toolbar = (CustomToolbarLayout) rootView.findViewById(R.id.custom_toolbar_layout);
        toolbar.init(activity, R.string.left_app_lock);

        savedPattern = AppPrefs.getInstance().getAppLockPassword();
        // The listener is registered before isRunning is checked, so a countdown already in
        // progress updates this page's message.
        CountdownManager.getInstance().setListener(this);
        messageText = (TextView) rootView.findViewById(R.id.applock_lock_message);
        lockView = (LockPattern) rootView.findViewById(R.id.applock_lock_lockview);
        lockView.setGestureVisible(AppPrefs.getInstance().isAppLockGesture());
        lockView.setListener(this);

        int type = AppLockFragment.lockType;
        if(CountdownManager.getInstance().isRunning())
        {
            lockView.setInputEnabled(false);
            ((LockAppActivity) activity).setPageState(2);
            return;
        } else {
            if(type == 0) {
                // With no saved question answer, the saved pattern is discarded, which forces a
                // new pattern to be created.
                if(AppPrefs.getInstance().getQuestionAnswer() == null) {
                    savedPattern = null;
                    AppPrefs.getInstance().setAppLockPassword(null);
                }
                if(savedPattern == null) {
                    step = 1;
                    messageText.setText(R.string.lock_message_01);
                    ((LockAppActivity) activity).setPageState(0);
                } else {
                    step = 0;
                    messageText.setText(R.string.lock_message_03);
                    ((LockAppActivity) activity).setPageState(2);
                }
            } else {
                CountdownManager.getInstance().cancel();
                step = 1;
                messageText.setText(R.string.lock_message_01);
                ((LockAppActivity) activity).setPageState(1);
            }
        }
        mode = type;
    }

    @Override
    public final void onPatternInput(String gesture) {
        switch(step) {
            case 0:
                // A match moves on. A miss shows the attempts left (after the second miss, 5 - 2 =
                // 3), switches to another message from the fifth miss on, and queues
                // ResetLockRunnable 800 ms later.
                if(gesture.equals(savedPattern)) {
                    lockView.clearPattern();
                    navigateNext();
                    return;
                } else {
                    lockView.showError();
                    errorCount++;
                    if (errorCount < 5) {
                        messageText.setText(activity.getString(R.string.lock_input_error_03, maxErrors - errorCount));
                    } else {
                        messageText.setText(R.string.lock_input_error_02);
                    }
                    messageText.postDelayed(new ResetLockRunnable(this), 800L);
                }
                break;
            case 1:
                // The first drawing is stored without any check, and the step advances to
                // confirmation.
                firstInput = gesture;
                lockView.clearPattern();
                step = 2;
                messageText.setText(R.string.lock_message_02);
                return;
            case 2:
                // A match saves the pattern and moves on. A mismatch returns to step 1, so both
                // drawings must be made again.
                if(firstInput.equals(gesture)) {
                    lockView.clearPattern();
                    ToastUtil.showToast(activity, R.string.lock_input_success);
                    AppPrefs.getInstance().setAppLockPassword(gesture);
                    navigateNext();
                    return;
                } else {
                    lockView.showError();
                    step = 1;
                    messageText.setText(R.string.lock_input_error_02);
                    messageText.postDelayed(new ResetTitleRunnable(this), 800L);
                }
                break;
        }
    }

    @Override
    public final void onPatternError(int count) {
        // Counts of 4 or more are ignored here. Smaller counts flash the error and queue
        // UpdateTitleRunnable 800 ms later.
        if(count >= 4)
        {
            return;
        } else {
            lockView.showError();
            messageText.setText(R.string.lock_input_error_01);
            messageText.postDelayed(new UpdateTitleRunnable(this), 800L);
            return;
        }
    }

    /**
     * In mode 0, success at step 2 (a pattern just created) goes to the question page through
     * goToSetting. Success when verifying an existing pattern, and any success in change mode,
     * goes to the list.
     */
    private void navigateNext()
    {
        if(mode == 0) {
            if(step == 2) {
                ((AppLockFragment)getParentFragment()).goToSetting();
            } else {
                ((AppLockFragment)getParentFragment()).showAppList();
            }
        } else {
            ((AppLockFragment)getParentFragment()).showAppList();
        }
    }

    public final void setLockEnabled(boolean enabled) {
        lockView.setGestureVisible(enabled);
        AppPrefs.getInstance().setAppLockGesture(enabled);
    }

    /**
     * When the countdown ends, the error count is cleared so five more tries are allowed, input is
     * re-enabled and the verify prompt returns.
     */
    @Override
    public final void onFinish() {
        errorCount = 0;
        lockView.clearPattern();
        lockView.setInputEnabled(true);
        messageText.setText(R.string.lock_message_03);
        CountdownManager.getInstance().cancel();
    }

    @Override
    public final void onTick(long millis) {
        // The remaining millis value is passed unchanged as the format argument.
        messageText.setText(activity.getString(R.string.lock_input_retry, millis));
    }
}
