/*
 * Drives RateStartsActivity and its RateStarsDialog under Robolectric, stepping the main looper by
 * fixed amounts of time. On opening, the stars sweep with a matching image and are back at 0 by
 * 4600 ms. Pressing the primary button with no rating shows a toast and the stars move again. Five
 * stars open the store page, and fewer stars send feedback mail only when an address was given;
 * both set rate_never_show in th_config. Cancel dismisses without the flag, and every dismissal
 * shown finishes the activity.
 */
package app.rate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.config.LaunchConfig;
import app.res.common.R;

import com.thcommon.ui.RateStartsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateStarsDialogTest {
    private RateStartsActivity activity;
    private Dialog dialog;

    /**
     * The app_name and app_internal_name extras are always sent, and the address only when given,
     * so passing null exercises the path with no mail target.
     */
    private void start(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateStartsActivity.class)
                .putExtra("app_name", "Pics").putExtra("app_internal_name", "pics");
        if (email != null) {
            intent.putExtra("target_email_address", email);
        }
        activity = Robolectric.buildActivity(RateStartsActivity.class, intent).setup().get();
        // Runs pending main-thread work so the dialog shown in onCreate is up before
        // getLatestDialog fetches it.
        ShadowLooper.idleMainLooper();
        dialog = ShadowDialog.getLatestDialog();
    }

    private void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private RatingBar stars() {
        return dialog.findViewById(R.id.ratingBar);
    }

    /**
     * Reads the flag the dialog writes after a rated press, with false when it is absent.
     */
    private boolean neverShow() {
        return activity.getSharedPreferences("th_config", Context.MODE_PRIVATE).getBoolean("rate_never_show", false);
    }

    private void rateAndPress(int rating) {
        // Waiting 4000 ms lets the opening sweep finish and return to 0, as the first test shows,
        // before the rating is set by hand.
        idle(4000);
        stars().setRating(rating);
        dialog.findViewById(R.id.btn_primary).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTitleAndSweepsStarsWithImage() {
        start("dev@example.com");
        assertTrue(dialog.isShowing());
        // The title embeds the app_name extra.
        assertEquals("Do you like Pics?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        idle(600);
        int rating = Math.round(stars().getRating());
        assertTrue(rating >= 1 && rating <= 5);
        ImageView image = dialog.findViewById(R.id.iv_expression);
        // Image i belongs to rating i, so the rounded rating picks the expected drawable; for
        // example, a rating of 3 uses star3.
        int[] images = {R.drawable.th_img_vector_star1, R.drawable.th_img_vector_star2, R.drawable.th_img_vector_star3,
                R.drawable.th_img_vector_star4, R.drawable.th_img_vector_star5};
        assertEquals(images[rating - 1], shadowOf(image.getDrawable()).getCreatedFromResId());
        idle(4000);
        assertEquals(0f, stars().getRating(), 0f);

        // With the rating back at 0, pressing shows the not-rated toast. Within 300 ms the stars
        // move again, the dialog stays open, and no flag is written.
        dialog.findViewById(R.id.btn_primary).performClick();
        assertEquals(activity.getString(R.string.th_toast_rate_stars_not_rated), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertTrue(stars().getRating() > 0);
        assertTrue(dialog.isShowing());
        assertFalse(neverShow());
    }

    @Test
    public void fiveStarsOpenStorePage() {
        start("dev@example.com");
        rateAndPress(5);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
        // A five-star press dismisses the dialog and sets the flag, and onDismiss then finishes
        // the activity.
        assertFalse(dialog.isShowing());
        assertTrue(neverShow());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerStarsSendMailOnlyWithAddress() {
        start("dev@example.com");
        rateAndPress(3);
        // Feedback goes through a chooser titled Feedback that wraps a mailto SENDTO carrying the
        // address and a subject starting with app_internal_name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"dev@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("pics_1.0[35]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(dialog.isShowing());
        assertTrue(neverShow());

        start(null);
        // Clears the flag left by the first run, so the next assert shows that this one-star press
        // set it again.
        activity.getSharedPreferences("th_config", Context.MODE_PRIVATE).edit().clear().commit();
        rateAndPress(1);
        // With no address no activity is started, yet the flag is still set.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(neverShow());
    }

    @Test
    public void cancelSetsNoFlag() {
        start("dev@example.com");
        // Cancel dismisses the dialog and finishes the activity without setting the flag.
        dialog.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(neverShow());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchCountIsZeroUntilStored() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch count comes from the same th_config preferences, under launch_count, and
        // defaults to 0.
        assertEquals(0, LaunchConfig.getLaunchCount(context));
        context.getSharedPreferences("th_config", Context.MODE_PRIVATE).edit().putInt("launch_count", 4).commit();
        assertEquals(4, LaunchConfig.getLaunchCount(context));
    }
}
