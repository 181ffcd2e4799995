// Stand-in for the app wall SDK (com.prisario.appwall): it never has wall data.
package com.prisario.appwall;

/**
 * One promoted app of the wall. The stand-in's loader never makes any.
 */
public class GiftEntity {

    private String title;
    private int index;
    private boolean installed;

    public String getTitle() {
        return title;
    }

    /**
     * Position in the wall's list; the game screen puts 0 to 5 in its first grid.
     */
    public int getIndex() {
        return index;
    }

    public boolean isInstalled() {
        return installed;
    }
}
