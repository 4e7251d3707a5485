/*
 * Supplies the animators that run on a given view.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/** The animators that show a view. */
public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
