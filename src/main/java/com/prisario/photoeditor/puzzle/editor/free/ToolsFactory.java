package com.prisario.photoeditor.puzzle.editor.free;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Labels of the collage tools menu. Menu 0 holds the editor modes, template first; no other menu
 * is defined.
 */
public class ToolsFactory {

    /**
     * The index of each label is the mode handed to setEditorMode. Any other menu gives no tabs.
     */
    public static int[] create(int menu) {
        if (menu == 0) {
            return new int[]{R.string.puzzle_template, R.string.puzzle_free};
        }
        return new int[0];
    }
}
