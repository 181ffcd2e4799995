/*
 * Handles a pick in the question popup: it closes the popup, records the position, and fills the
 * question field with the picked text, or clears it for the custom entry.
 */
package com.alterel.main.activity.applock;

import android.view.View;
import android.widget.AdapterView;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    QuestionItemClickListener(SecrecyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.questionPopup.dismiss();
        // SecrecyFragment.onClick later uses this index to decide whether the question text must
        // be checked for blank input.
        this.owner.selectedQuestion = position;
        // The last entry lets the user type a custom question
        if (position != this.owner.questionAdapter.getCount() - 1) {
            this.owner.questionEdit.setText((CharSequence) this.owner.questionAdapter.getItem(position));
        } else {
            this.owner.questionEdit.setText("");
        }
    }

    final SecrecyFragment owner;
}
