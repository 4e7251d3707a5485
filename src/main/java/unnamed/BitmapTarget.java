/*
 * The single sink that a displayer writes a bitmap into.
 */
package unnamed;

import android.graphics.Bitmap;

/** Where a bitmap is shown. */
public interface BitmapTarget {
    void setImageBitmap(Bitmap bitmap);
}
