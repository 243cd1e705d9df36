package a.c.a;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Runnable that replays the stored dot through the view's own handler, reading the view's current
 * fields at run time rather than at construction.
 */
public class a_2 implements Runnable {
    public final PatternLockView b;
    public final PatternLockView.d a;

    public a_2(PatternLockView patternLockView, PatternLockView.d dot) {
        this.b = patternLockView;
        this.a = dot;
    }

    @Override
    public void run() {
        PatternLockView patternLockView = this.b;
        patternLockView.a(patternLockView.l, patternLockView.k_2, patternLockView.m, patternLockView.F, this.a, null);
    }
}
