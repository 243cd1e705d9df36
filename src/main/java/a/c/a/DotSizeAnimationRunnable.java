/*
 * Runnable that, when run, has the view animate one dot's size from its selected size back to its
 * normal size, using the view's duration and interpolator.
 */
package a.c.a;

import com.andrognito.patternlockview.PatternLockView;

public class DotSizeAnimationRunnable implements Runnable {
    public final PatternLockView view;
    public final PatternLockView.DotState dot;

    public DotSizeAnimationRunnable(PatternLockView view, PatternLockView.DotState dot) {
        this.view = view;
        this.dot = dot;
    }

    @Override
    public void run() {
        view.startSizeAnimation(view.dotSelectedSize, view.dotNormalSize, view.dotAnimationDuration,
                view.dotAnimationInterpolator, dot, null);
    }
}
