package com.prisario.file.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.prisario.file.entity.PathEntity;
import com.prisario.file.storage.FileAccessChecker;
import com.prisario.file.storage.FileUtils;
import com.prisario.file.storage.PathChecker;
import com.prisario.file.storage.PermissionPrefs;

import java.util.List;

/**
 * Deletes one path. Returns 0 when deleted, 1 on failure and 2 when permission has to be
 * requested.
 */
public class FileCheckTask implements TaskItem {
    private static final String logTag = "quinn_" + FileCheckTask.class.getSimpleName();
    private Context context;
    private PathEntity entity;

    FileCheckTask(Context context, PathEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public final int checkStatus(boolean noPermission) {
        if (null == entity || TextUtils.isEmpty(entity.path)) {
            FileUtils.logDebug(logTag, "参数异常");
            return 1; // 参数异常
        }
        // A path deleted directly skips the whole secondary-storage step.
        if (PathChecker.delete(entity.path)) return 0;
        List<String> volumes = FileUtils.getVolumes(context);
        // At least two storage roots are needed because only paths on the second one can be
        // granted access.
        if (volumes.isEmpty() || volumes.size() < 2) return 1;
        if (!entity.path.startsWith(volumes.get(1))) return 1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return 1; // 不是5.0及以上版本
        String uriString = PermissionPrefs.getInstance().getDocumentUri();
        // No stored tree URI means the grant has never been given, so the runner has to ask for
        // it.
        if (TextUtils.isEmpty(uriString)) return 2;
        boolean accessible = FileAccessChecker.delete(context, entity.path);
        // Returns 2 only while the runner can still ask; once it has asked, a failed delete becomes
        // 1.
        if (!accessible && noPermission) return 2;
        return accessible ? 0 : 1;
    }

    @Override
    public final String getPath() {
        return null != entity ? entity.path : null;
    }

    @Override
    public final PathEntity getEntity() {
        return entity;
    }
}
