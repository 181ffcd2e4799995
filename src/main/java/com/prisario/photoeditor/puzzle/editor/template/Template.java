package com.prisario.photoeditor.puzzle.editor.template;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of columns x rows and, for each image, its cell as {column, row, columnSpan, rowSpan}.
 */
class Template {
    final int columns;
    final int rows;
    final int[][] cells;

    private Template(int columns, int rows, int[][] cells) {
        this.columns = columns;
        this.rows = rows;
        this.cells = cells;
    }

    /**
     * The templates for count images: a grid whose last image fills its row, one row, one column,
     * and from three images up one wide image over the others.
     */
    static List<Template> create(int count) {
        List<Template> templates = new ArrayList<Template>();
        if (count <= 0) {
            return templates;
        }
        // Square-ish grid: 5 images give ceil(sqrt(5)) = 3 columns.
        int columns = (int) Math.ceil(Math.sqrt(count));
        int[][] grid = new int[count][];
        for (int i = 0; i < count; i++) {
            // The last image stretches to the row's end: with 5 images, image 4 sits in column 4 %
            // 3 = 1 and spans 3 - 1 = 2.
            int span = i == count - 1 ? columns - i % columns : 1;
            grid[i] = new int[]{i % columns, i / columns, span, 1};
        }
        // Rows rounded up: (5 + 3 - 1) / 3 = 2.
        templates.add(new Template(columns, (count + columns - 1) / columns, grid));
        // With one image the row and column layouts would repeat the grid.
        if (count == 1) {
            return templates;
        }
        int[][] row = new int[count][];
        int[][] column = new int[count][];
        for (int i = 0; i < count; i++) {
            row[i] = new int[]{i, 0, 1, 1};
            column[i] = new int[]{0, i, 1, 1};
        }
        templates.add(new Template(count, 1, row));
        templates.add(new Template(1, count, column));
        if (count >= 3) {
            int[][] wide = new int[count][];
            // The first image spans all count - 1 columns of row 0; the rest share row 1.
            wide[0] = new int[]{0, 0, count - 1, 1};
            for (int i = 1; i < count; i++) {
                wide[i] = new int[]{i - 1, 1, 1, 1};
            }
            templates.add(new Template(count - 1, 2, wide));
        }
        return templates;
    }
}
