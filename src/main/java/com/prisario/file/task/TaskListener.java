/*
 * Completion callback whose onFinished receives the success and failure path lists; by default it
 * does nothing.
 */
package com.prisario.file.task;

import java.util.List;

public abstract class TaskListener {
  public void onFinished(List successPaths, List failPaths) {}
}
