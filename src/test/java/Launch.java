/*
 * Robolectric harness that picks declared activities by the screen property and starts each one
 * with an Intent built from the data and extras properties. It lets the main looper run for about
 * a second, then paints the window into a 480 × 800 bitmap, with any showing dialog drawn on top.
 * Each picture is saved as a PNG, and every visible non-empty text is printed. start chooses the
 * activities, show runs each one, draw lays out and paints a view tree, and printTexts walks the
 * same tree.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app's screens: mvn test -Dtest=Launch [-Dscreen=ActivityName] [-Ddata=uri]
 * [-Dextras=key=value,...]. Prints the texts that show and saves target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // An empty screen property matches every declared activity, so all of them are launched in
        // turn.
        String screen = System.getProperty("screen", "");
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        boolean found = false;
        for (ActivityInfo info : declared) {
            // A match is either the full class name or the part after its last dot. For example,
            // screen=MainActivity matches com.x.MainActivity, and screen=ui.MainActivity matches
            // it too.
            if (screen.isEmpty() || info.name.equals(screen) || info.name.endsWith("." + screen)) {
                show(Class.forName(info.name).asSubclass(Activity.class));
                found = true;
            }
        }
        // Fails the test with the requested name when no declared activity matched.
        if (!found) {
            throw new IllegalArgumentException("No declared activity named " + screen);
        }
    }

    private void show(Class<? extends Activity> type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        // The split is at the first equals sign. So extras=a=1,b=x=y gives a → "1" and b → "x=y".
        // Pieces with no key, whether empty or starting with '=', are skipped, and every value is
        // put as a String.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // setup takes the activity through create, start, resume and becoming visible before the
        // loop below runs.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets background loads (images) finish and post their results.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            // 50 passes of 20 ms give worker threads roughly a second of wall time, and the main
            // looper is drained after each pass.
            Thread.sleep(20);
        }
        System.out.println("== " + type.getSimpleName());
        // Matches the 480dp × 800dp screen from the @Config qualifiers; at mdpi one dp is one
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Half-transparent black dims the already drawn activity beneath the dialog.
            canvas.drawColor(0x80000000);
            draw(dialog.getWindow().getDecorView(), canvas, true);
        }
        File dir = new File("target/screens");
        // The path is relative to the working directory, and mkdirs does nothing when the folder
        // exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, type.getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.finish();
    }

    private static void draw(View root, Canvas canvas, boolean dialog) {
        // A dialog gets exactly 440 px, leaving 20 px on each side of the 480 px bitmap, and at
        // most 800 px of height. The activity fills exactly 480 × 800.
        int width = dialog ? View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(800, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
        root.measure(width, height);
        int left = dialog ? 20 : 0;
        // Centres the dialog vertically; for example, a 300 px tall dialog gets top = (800 − 300)
        // / 2 = 250.
        int top = dialog ? (800 - root.getMeasuredHeight()) / 2 : 0;
        // The view is laid out at the origin, and its screen offset is applied by translating the
        // canvas instead.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Runs work posted by the first layout, then measures and lays out again so views changed
        // by that work are drawn at their final size.
        ShadowLooper.idleMainLooper();
        root.measure(width, height);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        canvas.save();
        canvas.translate(left, top);
        if (!dialog) {
            // Only the activity gets a white backdrop, so a dialog keeps the dimmed activity
            // visible around it.
            canvas.drawColor(Color.WHITE);
        }
        root.draw(canvas);
        // Undoing the translation means the next draw onto this canvas starts at the origin again.
        canvas.restore();
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so only texts that could be on screen are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
