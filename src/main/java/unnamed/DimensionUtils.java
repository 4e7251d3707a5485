/*
 * Reads a dimension resource from the app's resources, already scaled to pixels and not rounded.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

public final class DimensionUtils {

    /** A dimension resource in pixels. */
    public static float getDimension(int id) {
        return Utils.getApp().getResources().getDimension(id);
    }
}
