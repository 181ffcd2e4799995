package com.alterel.main.mode.scan.media;

public final class HammingUtil {
    // Number of differing bits between the two values.
    public static int hammingDistance(long first, long second) {
        int count = 0;
        // Each pass clears the lowest set bit, so the loop runs once per differing bit. For
        // example, 0b1011 ^ 0b0001 = 0b1010 gives 2.
        long diff = first ^ second;
        while (diff != 0) {
            count++;
            diff &= diff - 1;
        }
        return count;
    }
}
