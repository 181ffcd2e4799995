// Stand-in for the outside popup callback (common.app.core.dialog.ClickListener): a row of an ItemPopupDialog was tapped.
package common.app.core.dialog;

import android.view.View;

public interface ClickListener {

    void OnCenterItemClick(View view);
}
