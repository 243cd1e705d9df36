/*
 * Animator update listener that moves one dot's line end from (startX, startY) toward (endX, endY)
 * as the animation's fraction goes from 0 to 1, then asks the view to redraw.
 */
package a.c.a;

import android.animation.ValueAnimator;

import com.andrognito.patternlockview.PatternLockView;

public class LineEndUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockView view;
    public final PatternLockView.DotState dot;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    public LineEndUpdateListener(PatternLockView view, PatternLockView.DotState dot, float startX, float endX, float startY, float endY) {
        this.view = view;
        this.dot = dot;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Linear interpolation on each axis between the start and end points.
        float animatedValue = (Float) animation.getAnimatedValue();
        // Example: with startX 0, endX 100 and a fraction of 0.25, remaining is 0.75 and lineEndX
        // becomes 0 × 0.75 + 100 × 0.25 = 25.
        float remaining = 1.0F - animatedValue;
        this.dot.lineEndX = (this.startX * remaining) + (this.endX * animatedValue);
        this.dot.lineEndY = (remaining * this.startY) + (animatedValue * this.endY);
        this.view.invalidate();
    }
}
