/*
 * Reads a view's tag through ViewTagUtils and casts it to ViewTag; a tag of any other type makes
 * the cast throw ClassCastException.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * tag 帮助类
 */
public final class ViewTagHelper {

    public static @NonNull ViewTag getViewTag(@NonNull View view) {
        ViewTag viewTag = (ViewTag) ViewTagUtils.getTag(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return viewTag;
    }

}
