/*
 * Holds two integer resource ids, assigned once in a static initializer.
 */
package com.prisario.file;

public final class AttrResIds {
  public static final int attrPrimary;
  public static final int attrSecondary;

  static {
    attrPrimary = 2130771986;
    attrSecondary = 2130771988;
  }
}
