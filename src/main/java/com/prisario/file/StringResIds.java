/*
 * Holds one integer string resource id, set in a static initializer.
 */
package com.prisario.file;

public final class StringResIds {
  public static final int stringResId;

  static {
    stringResId = 2131624336;
  }
}
