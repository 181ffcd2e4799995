package com.alterel.main.activity.apps;

import android.content.DialogInterface;

import java.util.List;

/**
 * Handles the confirm button of the APK delete dialog. It dismisses the dialog and passes its
 * stored list (the adapter groups, when built by ApkFilesFragment) to the fragment's
 * scanner.submitResult.
 */
final class ApkDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final ApkFilesFragment fragment;
  final List list;
  
  ApkDeleteConfirmListener(ApkFilesFragment fragment, List list)
  {
    this.fragment = fragment;
    this.list = list;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.fragment.scanner.submitResult(this.list);
  }
}
