package com.alterel.main.callback;

/**
 * Told by the file dialogs that their action on the edit list is done, so the host leaves edit
 * mode. refresh is true when nothing else reloads the list afterwards (share), false when the
 * dialog reloads the directory itself (rename).
 */
public interface FileActionCallback {
    /**
     * The host leaves edit mode whatever refresh is; refresh only decides the reload.
     */
    void onActionDone(boolean refresh);
}
