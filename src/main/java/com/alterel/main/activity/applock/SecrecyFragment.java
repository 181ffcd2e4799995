/*
 * Security-question screen with two uses, chosen by AppLockFragment.settingStage when the view is
 * built. In verification mode (1) it shows the stored question, compares the typed answer with the
 * stored one, and on a match asks the parent to show the lock change screen. Otherwise the user
 * picks a preset question from a popup list or types one; after checking that the text is not
 * blank, the question and answer are saved to AppPrefs and the parent returns to its app list. The
 * popup is built on the first tap of the more button and dims the window while open. It reports
 * picks through QuestionItemClickListener and closing through DismissListener.
 */
package com.alterel.main.activity.applock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.LockAppActivity;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.CountdownManager;
import com.alterel.main.util.StringUtil;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.ToastUtils;

import java.util.regex.Pattern;

public final class SecrecyFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    /**
     * Package-visible, like questionPopup, questionAdapter and selectedQuestion, because
     * QuestionItemClickListener reads and writes them.
     */
    EditText questionEdit;
    private EditText answerEdit;
    private ImageView moreButton;
    private int mode;
    private String[] questions;
    private final String stripPatternNormal = "[ `~!@#$\r%^\n&*()+=|{}':;',\\[\\].<>/~\uff01@#\uffe5%\u2026\u2026\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001]*";
    private final String stripPatternHasQuestion = "[ `~!@#$\r%^\n&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]*";
    PopupWindow questionPopup;
    ArrayAdapter questionAdapter;
    /**
     * -1 means no preset has been picked from the popup; otherwise it holds the list position,
     * where the last position is the custom-question entry.
     */
    int selectedQuestion = -1;

    /**
     * Removes every whitespace character, so " a b \n" becomes "ab", and null yields "". It is
     * used only to test for blank input; the saved texts keep their whitespace.
     */
    private static String stripWhitespace(String input) {
        return input != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(input).replaceAll("") : "";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_applock_secrecy;
    }

    @Override
    protected final void onViewCreated(View rootView, LayoutInflater inflater) {
        ((CustomToolbarLayout) rootView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this.activity, R.string.left_app_lock);
        // The array order is the popup order, and its last item is treated as the custom entry.
        this.questions = this.activity.getResources().getStringArray(R.array.secrecy_question_array);
        rootView.findViewById(R.id.applock_secrecy_button).setOnClickListener(this);
        this.titleView = (TextView) rootView.findViewById(R.id.applock_secrecy_title);
        this.messageView = (TextView) rootView.findViewById(R.id.applock_secrecy_message);
        this.questionEdit = (EditText) rootView.findViewById(R.id.applock_secrecy_edit1);
        this.answerEdit = (EditText) rootView.findViewById(R.id.applock_secrecy_edit2);
        this.moreButton = (ImageView) rootView.findViewById(R.id.applock_secrecy_more);
        this.moreButton.setOnClickListener(this);
        // Mode is read once from AppLockFragment.settingStage when the view is built and kept in
        // this.mode, so onClick acts on the mode the screen was set up for.
        int mode = AppLockFragment.settingStage;
        if (mode == 1) {
            // Verification mode: the stored question is shown read-only
            this.titleView.setText(R.string.secrecy_title_1);
            this.messageView.setText(R.string.secrecy_message_1);
            this.questionEdit.setText(AppPrefs.getInstance().getQuestionValue());
            // Disabling and unfocusing the field stop the stored question from being edited, and
            // hiding the more button stops the popup from replacing it.
            this.questionEdit.setEnabled(false);
            this.questionEdit.setFocusable(false);
            this.moreButton.setVisibility(View.GONE);
            ((LockAppActivity) this.activity).setSecrecyMode(1);
        } else {
            this.titleView.setText(R.string.secrecy_title_0);
            this.messageView.setText(R.string.secrecy_message_0);
            ((LockAppActivity) this.activity).setSecrecyMode(0);
        }
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.applock_secrecy_button:
                String question = this.questionEdit.getText().toString();
                String answer = this.answerEdit.getText().toString();
                if (this.mode == 1) {
                    // The typed answer is compared exactly as typed, with no stripping, so extra
                    // spaces cause a mismatch.
                    String storedAnswer = AppPrefs.getInstance().getQuestionAnswer();
                    if (StringUtil.isEmpty(answer)) {
                        ToastUtil.showToast(this.activity, R.string.secrecy_input_null);
                        return;
                    } else if (answer.equals(storedAnswer)) {
                        // A correct answer cancels the CountdownManager countdown before the
                        // parent switches to the lock change screen.
                        CountdownManager.getInstance().cancel();
                        ((AppLockFragment) getParentFragment()).showLockChange();
                        return;
                    } else {
                        ToastUtil.showToast(this.activity, R.string.secrecy_failed);
                        return;
                    }
                }
                // A custom question (none picked or the last entry) must not be blank
                if (this.selectedQuestion == -1 || this.selectedQuestion == this.questionAdapter.getCount() - 1) {
                    if (TextUtils.isEmpty(stripWhitespace(question))) {
                        ToastUtils.show(this.activity, R.string.secrecy_input_null);
                        return;
                    }
                }
                // In setup mode an answer is always required; an answer of only spaces such as "
                // " strips to "" and is rejected.
                if (TextUtils.isEmpty(stripWhitespace(answer))) {
                    ToastUtils.show(this.activity, R.string.secrecy_input_null);
                    return;
                }
                // The question field is saved as the question and the answer field as the answer.
                ToastUtil.showToast(this.activity, R.string.secrecy_successed);
                // Both texts are stored as typed, not stripped, so a later verification must match
                // the same spaces.
                AppPrefs.getInstance().setQuestionValue(question);
                AppPrefs.getInstance().setQuestionAnswer(answer);
                ((AppLockFragment) getParentFragment()).returnToAppList();
                return;
            case R.id.applock_secrecy_more:
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.questionEdit.getWindowToken(), 0);
                // The popup, list and adapter are created once and reused on later taps, so the
                // popup keeps the width the field had at the first tap.
                if (this.questionPopup == null) {
                    ListView listView = new ListView(this.activity.getApplicationContext());
                    listView.setDividerHeight(0);
                    this.questionAdapter = new ArrayAdapter(this.activity, R.layout.fragment_applock_secrecy_item, this.questions);
                    listView.setAdapter(this.questionAdapter);
                    // The height wraps the content; the width matches the question field,
                    // whose measured width is 0 if it has not been laid out yet.
                    this.questionPopup = new PopupWindow(listView, this.questionEdit.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // Opaque white; a background drawable lets outside touches close the
                    // popup on older platform versions.
                    this.questionPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    this.questionPopup.setTouchable(true);
                    this.questionPopup.setOutsideTouchable(true);
                    // Any dismissal, whether from an item pick or a touch outside, restores full
                    // opacity through DismissListener.
                    this.questionPopup.setOnDismissListener(new DismissListener(this));
                    listView.setOnItemClickListener(new QuestionItemClickListener(this));
                }
                // Dims the whole activity window to 80% opacity while the popup is open.
                setWindowAlpha(0.8f);
                this.questionPopup.showAsDropDown(this.questionEdit);
                return;
            default:
                return;
        }
    }

    /**
     * Sets the activity window's alpha attribute: 1.0 is fully opaque, as DismissListener uses,
     * and 0.8 is the dimmed level used while the popup shows.
     */
    public final void setWindowAlpha(float alpha) {
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }
}
