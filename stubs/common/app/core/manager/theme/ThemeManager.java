// Stand-in for the outside theme manager (common.app.core.manager.theme.ThemeManager): the app uses one light theme.
package common.app.core.manager.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ThemeManager {

    private static final ThemeManager instance = new ThemeManager();

    private final Theme currentTheme = new Theme(true);

    public static ThemeManager getInstance() {
        return instance;
    }

    public Theme getCurrentTheme() {
        return currentTheme;
    }

    /**
     * Layouts are drawn for the light theme; a dark theme turns their texts to its text colour.
     * tag is unused.
     */
    public void applyTheme(View view, Theme theme, Object tag) {
        if (theme.isLight()) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(theme.getTextColor());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyTheme(((ViewGroup) view).getChildAt(i), theme, tag);
            }
        }
    }

    public void applyThemeToView(View view) {
        applyTheme(view, currentTheme, null);
    }
}
