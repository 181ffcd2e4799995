// Stand-in for the app wall SDK (com.prisario.appwall): it never has wall data.
package com.prisario.appwall.loader;

public interface GiftLoadListener {

    /**
     * A refresh ended: screens read the gift list again.
     */
    void onRefreshRequested();

    /**
     * A failed load is to be tried again: screens read the gift list again.
     */
    void onRetryRequested();
}
