/*
 * Confirms a deletion on the file-clean screen: it dismisses the dialog, then passes the
 * activity's selectedItems to its scanner's deleteItems.
 */
package com.alterel.main.activity;

import android.content.DialogInterface;

final class FileCleanDeleteListener
  implements DialogInterface.OnClickListener
{
  final ActivityFileClean activity;
  
  FileCleanDeleteListener(ActivityFileClean activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.scanner.deleteItems(this.activity.selectedItems);
  }
}
