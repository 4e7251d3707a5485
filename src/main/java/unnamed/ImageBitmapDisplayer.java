/*
 * Shows a loaded bitmap by handing it straight to the target; the load source is ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * 显示图片策略
 */
public final class ImageBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, BitmapTarget target, LoadedFrom from) {
        target.setImageBitmap(bitmap);
    }

}
