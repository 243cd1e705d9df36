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
        PatternLockView view = new PatternLockView(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                invalidated[0]++;
            }
        };
        PatternLockView.d dot = new PatternLockView.d();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new b(view, dot, 0f, 100f, 40f, 80f));
        animator.addListener(new c(view, dot));
        dot.g = animator;
        animator.setCurrentFraction(0.25f);
        assertEquals(25f, dot.e, 1e-4f);
        assertEquals(50f, dot.f, 1e-4f);
        assertTrue(invalidated[0] > 0);
        animator.start();
        animator.end();
        assertEquals(100f, dot.e, 1e-4f);
        assertNull(dot.g);

        view.l = 30f;
        view.k_2 = 10f;
        view.m = 100;
        view.F = new LinearInterpolator();
        new a_2(view, dot).run();
        assertEquals(30f, dot.size, 0f);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(10f, dot.size, 0f);
    }
}
