/*
 * Returns the view's tag exactly as stored, with no cast, or null if none is set.
 */
package unnamed;

import android.view.View;

public final class ViewTagUtils {

    public static Object getTag(View view) {
        return view.getTag();
    }
}
