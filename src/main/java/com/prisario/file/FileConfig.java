package com.prisario.file;

/**
 * Build switches of the file module; debug turns on its log output.
 */
public final class FileConfig {
  public static boolean debug = false;
}
