package com.prisario.file;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Holds the drawable the file module shows as its icon: the app's launcher icon.
 */
public final class DrawableResIds {
  public static final int icon = R.drawable.ic_launcher;
}
