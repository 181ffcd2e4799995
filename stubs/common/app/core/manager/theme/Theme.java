// Stand-in for the outside UI library's theme (common.app.core.manager.theme): a light or dark theme.
package common.app.core.manager.theme;

public class Theme {

    private final boolean light;

    public Theme(boolean light) {
        this.light = light;
    }

    public boolean isLight() {
        return light;
    }

    /**
     * The main text colour: dark grey on the light theme, white on the dark one.
     */
    public int getTextColor() {
        return light ? 0xFF212121 : 0xFFFFFFFF;
    }
}
