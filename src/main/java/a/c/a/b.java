package a.c.a;

import android.animation.ValueAnimator;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Animation listener that slides one dot's drawn position from a start point to an end point.
 */
public class b implements ValueAnimator.AnimatorUpdateListener{
    public final PatternLockView f;
    public final PatternLockView.d a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;

    public b(PatternLockView patternView, PatternLockView.d mDot, float startX, float endX, float startY, float endY) {
        this.f = patternView;
        this.a = mDot;
        this.b = startX;
        this.c = endX;
        this.d = startY;
        this.e = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Linear interpolation on each axis: at 0.25 with start 0 and end 100 the position is 75 *
        // 0 + 25 = 25.
        float animatedValue = (Float) animation.getAnimatedValue();
        float partOne = 1.0F - animatedValue;
        this.a.e = (this.b * partOne) + (this.c * animatedValue);
        this.a.f = (partOne * this.d) + (animatedValue * this.e);
        // Redraw on every frame so the moved dot shows at its new position.
        this.f.invalidate();
    }
}
