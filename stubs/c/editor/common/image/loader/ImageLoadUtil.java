// Stands in for c.editor.common.image.loader.ImageLoadUtil (the photo editor library's image loader, not in the tree).
package c.editor.common.image.loader;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads into the editor's image views.
 */
public class ImageLoadUtil {

    public static void loadBytes(ImageView view, byte[] data) {
        Glide.with(view).load(data).into(view);
    }

    public static void loadUri(ImageView view, Uri uri) {
        Glide.with(view).load(uri).into(view);
    }
}
