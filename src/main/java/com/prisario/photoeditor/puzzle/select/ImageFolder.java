package com.prisario.photoeditor.puzzle.select;

import java.util.ArrayList;

/**
 * A named list of photos: one MediaStore bucket, or all photos.
 */
public class ImageFolder {
    /**
     * Must be non-null: ImageGrid matches folders with name.equals.
     */
    public String name;
    public final ArrayList<SelectImage> images = new ArrayList<SelectImage>();
}
