package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInAnimator implements AnimatorProvider {
    public final float startAlpha;

    public FadeInAnimator() {
        this(0f);
    }

    public FadeInAnimator(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[] {
                ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        startAlpha,
                        1f
                )
        };
    }
}
