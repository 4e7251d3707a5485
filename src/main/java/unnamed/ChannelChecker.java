/*
 * Each subclass decides, per context and channel name, whether its feature runs.
 */
package unnamed;

import android.content.Context;

/** Tells whether a feature may run in a channel. */
public abstract class ChannelChecker {
    public abstract boolean isAllowed(Context context, String channel);
}
