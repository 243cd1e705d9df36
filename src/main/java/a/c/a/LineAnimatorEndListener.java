/*
 * Clears the dot state's lineAnimator reference once its animation ends, so the dot stops holding
 * a finished animator and a new one can be assigned.
 */
package a.c.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.andrognito.patternlockview.PatternLockView;

public class LineAnimatorEndListener extends AnimatorListenerAdapter {
    public final PatternLockView.DotState dot;

    public LineAnimatorEndListener(PatternLockView view, PatternLockView.DotState dot) {
        this.dot = dot;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.dot.lineAnimator = null;
    }
}
