/*
 * Maps a fraction or a 0 to 100 style score onto display colors, either through an HSV gradient or
 * through three fixed bands.
 */
package com.alterel.main.util;

import android.graphics.Color;

import alterel.phone.memory.booster.cleaner.R;

public class ColorUtils {
	   public static int getGradientColor(float fromPercent) {
	        float[] hsv = new float[3];
	        // Below 0.5 the hue falls from 218 toward 200; at 0.5 it jumps to 60 and falls to 6 at
	        // 1. For 0.25 this gives hue 209, saturation 0.835 and value 0.88. Input outside 0 to
	        // 1 is not clamped.
	        if (fromPercent < 0.5f) {
	            hsv[0] = 218 - 18 * (fromPercent * 2);
	        } else {
	            hsv[0] = 60 - 54 * ((fromPercent-0.5f) * 2);
	        }
	        hsv[1] = 0.78f + 0.22000003f * fromPercent;
	        hsv[2] = 0.84f + 0.16000003f * fromPercent;
	        return Color.HSVToColor(hsv);
	    }
	   
	   public static int getScoreColor(int score) {
	        // Bounds are inclusive: 90 and up is red, 60 to 89 is yellow, and below 60 is green.
	        if (score >= 90) {
	            return 0xFFFF1A00; // red
	        } else if (score >= 60) {
	            return 0xFFFFBB44; // yellow
	        } else {
	            return 0xFF40D9B5; // green
	        }
	    }
	   
	   public static int getLevelColor(int level) {
	        if (level >= 90) {
	            return 0xFFFF1A00; // red
	        } else if (level >= 60) {
	            return 0xFFFFBB44; // yellow
	        } else {
	            return 0xFF40D9B5; // green
	        }
	    }
	   
	   public static int getWarningColor(int level) {
	        // These bands sit lower than the score colors: 60 and up is red, and 40 to 59 is
	        // yellow.
	        if (level >= 60) {
	            return 0xFFFF1A00; // red
	        } else if (level >= 40) {
	            return 0xFFFFBB44; // yellow
	        } else {
	            return 0xFF40D9B5; // green
	        }
	    }
	   
	   public static int getScoreBackground(int score) {
	        if (score >= 90) {
	            return 1727994368; // red
	        } else if (score >= 60) {
	            return 1728035652; // yellow
	        } else {
	            return 1715526069; // green
	        }
	    }
	   
	   public static int getScoreShadow(int score) {
	        if (score >= 90) {
	            // Same RGB as getScoreColor, with alpha 0x88.
	            return 0x88FF1A00; // red
	        } else if (score >= 60) {
	            return 0x88FFBB44; // yellow
	        } else {
	            return 0x8840D9B5; // green
	        }
	    }

	    public static int getScoreDrawable(int score) {
	        // Same thresholds as getScoreColor, but it returns drawable resource ids.
	        if (score >= 90) {
	            return R.drawable.red_bg;
	        } else if (score >= 60) {
	            return R.drawable.yellow_bg;
	        } else {
	            return R.drawable.green_bg;
	        }

	    }
}
