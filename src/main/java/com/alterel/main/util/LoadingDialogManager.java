/*
 * Single shared holder for one blocking progress dialog. showLoading builds a new dialog from
 * loading_progress on every call and stores it over any earlier reference, so each show should be
 * paired with dismissLoading before the next one.
 */
package com.alterel.main.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

/**
 * 加载框管理器.
 *
 */
@SuppressLint("InflateParams")
public final class LoadingDialogManager {
	private static LoadingDialogManager instance = null;
	private Dialog dialog;
	
    /**
     * 获取加载框管理器.
     * 
     * @return 加载框管理器
     */
    public static synchronized LoadingDialogManager getInstance() {
        // getInstance is synchronized, so concurrent first calls still create just one instance.
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }
    
    /**
     * 显示加载框.
     * 
     * @param context 上下文
     */
    public final void showLoading(Context context) {
        dialog = new Dialog(context, R.style.ProgressDialog_Theme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.loading_progress, null);
        dialog.setContentView(view);
        // Neither a back press nor a touch outside the dialog closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    /**
     * 隐藏加载框.
     */
    public final void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared also when the dialog was already closed.
        dialog = null;
    }
}
