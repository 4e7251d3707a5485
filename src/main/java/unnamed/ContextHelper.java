/*
 * Swaps any context for its application context, which outlives single activities.
 */
package unnamed;

import android.content.Context;

public final class ContextHelper {

    /** The application context of the given context. */
    public static Context of(Context context) {
        return context.getApplicationContext();
    }
}
