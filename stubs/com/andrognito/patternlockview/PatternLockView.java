// Stand-in for the pattern-lock library's view, which no registry serves: the dot state and the
// dot-size animation that the app's animation pieces call, under readable names.
package com.andrognito.patternlockview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

public class PatternLockView extends View {
    /** Selected dot size. */
    public float dotSelectedSize;
    /** Normal dot size. */
    public float dotNormalSize;
    /** Duration of the dot-size animation, in ms. */
    public int dotAnimationDuration;
    /** Interpolator of the dot-size animation. */
    public Interpolator dotAnimationInterpolator;

    public PatternLockView(Context context) {
        super(context);
    }

    /** Animates the dot's size from start to end, then runs endRunnable when there is one. */
    public void startSizeAnimation(float start, float end, long duration, Interpolator interpolator, final DotState dot, final Runnable endRunnable) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(animation -> {
            dot.size = (Float) animation.getAnimatedValue();
            invalidate();
        });
        if (endRunnable != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endRunnable.run();
                }
            });
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    /** A dot's drawn state. */
    public static class DotState {
        /** Size of the dot. */
        public float size;
        /** Line end x and y. */
        public float lineEndX;
        public float lineEndY;
        /** Running line animator, or null. */
        public ValueAnimator lineAnimator;
    }
}
