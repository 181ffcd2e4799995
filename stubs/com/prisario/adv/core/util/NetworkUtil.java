// Stand-in for the ad SDK's network check (com.prisario.adv): ads never load, so it reports no ad network.
package com.prisario.adv.core.util;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        return false;
    }
}
