/*
 * Checks two dot animations of PatternLockView against a view whose invalidate only counts calls.
 * A linear 0→1 animator moves a dot's line end with x from 0 to 100 and y from 40 to 80, and its
 * end listener clears dot.lineAnimator. DotSizeAnimationRunnable sets the selected size at once,
 * and the normal size once 500 ms of looper time have passed.
 */
package a.c.a;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class PatternDotAnimationTest {

    @Test
    public void lineEndSlidesAnimatorClearsAndSizeReplays() {
        int[] invalidated = {0};
        // Overriding invalidate lets the test count redraw requests without attaching the view to
        // a window.
        PatternLockView view = new PatternLockView(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                invalidated[0]++;
            }
        };
        PatternLockView.DotState dot = new PatternLockView.DotState();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new LineEndUpdateListener(view, dot, 0f, 100f, 40f, 80f));
        animator.addListener(new LineAnimatorEndListener(view, dot));
        dot.lineAnimator = animator;
        // At fraction 0.25 with the linear interpolator, x = 0 + 0.25 × 100 = 25 and y = 40 + 0.25
        // × 40 = 50.
        animator.setCurrentFraction(0.25f);
        assertEquals(25f, dot.lineEndX, 1e-4f);
        assertEquals(50f, dot.lineEndY, 1e-4f);
        assertTrue(invalidated[0] > 0);
        animator.start();
        // end jumps to fraction 1 and fires the end listener, which is what sets lineAnimator to
        // null.
        animator.end();
        assertEquals(100f, dot.lineEndX, 1e-4f);
        assertNull(dot.lineAnimator);

        view.dotSelectedSize = 30f;
        view.dotNormalSize = 10f;
        view.dotAnimationDuration = 100;
        view.dotAnimationInterpolator = new LinearInterpolator();
        new DotSizeAnimationRunnable(view, dot).run();
        assertEquals(30f, dot.size, 0f);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(10f, dot.size, 0f);
    }
}
