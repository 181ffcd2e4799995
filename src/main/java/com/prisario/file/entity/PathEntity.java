/*
 * Base holder for a single file-system path, which FileCheckTask reads to act on and to report
 * back.
 */
package com.prisario.file.entity;

public class PathEntity {
  public String path;
}
