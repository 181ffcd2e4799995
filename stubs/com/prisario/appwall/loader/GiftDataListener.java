// Stand-in for the app wall SDK (com.prisario.appwall): it never has wall data.
package com.prisario.appwall.loader;

public interface GiftDataListener {

    /**
     * The loader's gift list changed.
     */
    void onDataUpdated();
}
