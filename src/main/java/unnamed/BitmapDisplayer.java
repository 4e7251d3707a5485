/*
 * Hands a loaded bitmap, its target and its source to one display strategy.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/** How a loaded bitmap is shown. */
public interface BitmapDisplayer {
    void display(Bitmap bitmap, BitmapTarget target, LoadedFrom from);
}
