package unnamed;

import android.content.Context;

public class UnsupportedChecker extends ChannelChecker {
    @Override
    public boolean isAllowed(Context context, String channel) {
        return false;
    }
}
