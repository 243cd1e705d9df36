package a.c.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Clears the dot's running animator when it finishes; the view argument is not kept.
 */
public class c extends AnimatorListenerAdapter {
    public final PatternLockView.d a;

    public c(PatternLockView patternLockView, PatternLockView.d dot) {
        this.a = dot;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Dropping the reference marks the dot as no longer animating.
        this.a.g = null;
    }
}
