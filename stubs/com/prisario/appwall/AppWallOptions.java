// Stand-in for the app wall SDK's options (com.prisario.appwall).
package com.prisario.appwall;

public class AppWallOptions {

    private boolean debug;

    public AppWallOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AppWallOptions build() {
        return this;
    }
}
