/*
 * Work unit for TaskRunner: checkStatus gives 0 for success, 2 to request permission, and any
 * other value for failure.
 */
package com.prisario.file.task;

import com.prisario.file.entity.PathEntity;

public interface TaskItem {
  int checkStatus(boolean noPermission);

  String getPath();

  PathEntity getEntity();
}
