/*
 * Shows a five-star rating dialog that first sweeps the stars as a hint, then sends a user's
 * rating onward. A rating of 5 opens the app's store page; lower ratings open an email composer
 * using addresses and names passed as extras on the host RateStartsActivity. Any submitted rating
 * stores a never-show flag in the shared preferences from LaunchConfig. The animating flag is
 * shared between the hint animation and the primary button so that a star value set by the
 * animation cannot be submitted. Subclasses can react to the cancel button through
 * onRateDismissed.
 */
package app.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.config.AppVersion;
import app.config.LaunchConfig;
import app.res.common.R;
import app.util.helper.AppUtils;

import com.thcommon.ui.RateStartsActivity;

public abstract class RateStarsDialog extends DialogFragment {

  /**
   * True from the start of a hint sweep until one second after it ends and the stars are cleared;
   * the submit button does nothing meanwhile.
   */
  public boolean animating = false;

  public RatingBar ratingBar;

  /**
   * Hook for subclasses, called before the cancel button dismisses the dialog.
   */
  public void onRateDismissed() {
  }

  // Plays the star hint animation once.
  @Override
  public void onStart() {
    super.onStart();

    // A repeat count of 1 makes the 1-to-5 sweep run twice before the stars are reset.
    animateStars(1);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
  }

  /**
   * Ratings of 5 or more go to the store page and all lower ones go to email; either way the
   * dialog is marked as never to be shown again.
   */
  public void submitRating(int rating) {
    if (rating >= 5) {
      startPlayStoreRating(getContext());
    } else {
      startEmailRating(getActivity());
    }

    // commit writes synchronously; if no editor is available the flag is simply not stored.
    SharedPreferences.Editor editor = LaunchConfig.prefsHolder.getEditor(getContext());
    if (editor != null) {
      editor.putBoolean("rate_never_show", true);
      editor.commit();
    }
  }

  /**
   * Animates the rating bar from 1 to 5 stars over one second per run, plus repeatCount extra
   * runs; ratingBar must already be inflated by onCreateDialog.
   */
  public final void animateStars(int repeatCount) {
    ValueAnimator animator = ValueAnimator.ofInt(1, 5);
    animator.setDuration(1000);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        ratingBar.setRating((int) (animation.getAnimatedValue()));
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // After the last run the stars stay visible for one more second, then go back to 0 and the
        // submit button is enabled again.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            ratingBar.setRating(0);
            animating = false;
          }
        }, 1000);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        animating = true;
      }
    });
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(repeatCount);
    animator.start();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    @SuppressLint("InflateParams")
    View view = View.inflate(getContext(), R.layout.dialog_rate_stars, null);
    final ImageView ivExpression = view.findViewById(R.id.iv_expression);
    TextView btnPrimary = view.findViewById(R.id.btn_primary);
    TextView tvTitle = view.findViewById(R.id.tv_title);
    final TextView tvContent = view.findViewById(R.id.tv_content);
    ratingBar = view.findViewById(R.id.ratingBar);

    // The host activity supplies the app name used to format the title.
    RateStartsActivity activity = (RateStartsActivity) getActivity();
    tvTitle.setText(getResources().getString(R.string.th_dialog_title_rate_stars, activity == null ?
        null : activity.getIntent().getStringExtra("app_name")));
    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Rounds the rating, so 4.5 counts as 5; updates from the hint animation change only the
        // face image because fromUser is false for them.
        switch (Math.round(rating)) {
          case 1:
            ivExpression.setImageResource(R.drawable.th_img_vector_star1);
            if (fromUser) {
              tvContent.setText(R.string.th_dialog_msg_rate_stars);
            }
            break;

          case 2:
            ivExpression.setImageResource(R.drawable.th_img_vector_star2);
            if (fromUser) {
              tvContent.setText(R.string.th_dialog_msg_rate_stars);
            }
            break;

          case 3:
            ivExpression.setImageResource(R.drawable.th_img_vector_star3);
            if (fromUser) {
              tvContent.setText(R.string.th_dialog_msg_rate_stars);
            }
            break;

          case 4:
            ivExpression.setImageResource(R.drawable.th_img_vector_star4);
            if (fromUser) {
              tvContent.setText(R.string.th_dialog_msg_rate_stars);
            }
            break;

          case 5:
            ivExpression.setImageResource(R.drawable.th_img_vector_star5);
            if (fromUser) {
              tvContent.setText(R.string.th_dialog_msg_rate_stars_5_stars);
            }
            break;

          // Rating 0, as when the hint animation resets the bar, shows the five-star face with the
          // default message.
          default:
            ivExpression.setImageResource(R.drawable.th_img_vector_star5);
            tvContent.setText(R.string.th_dialog_msg_rate_stars);
            break;
        }
      }
    });
    btnPrimary.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // Clicks during the hint are ignored, since the bar then shows an animated value rather
        // than the user's choice.
        if (animating) {
          return;
        }

        int rating = Math.round(ratingBar.getRating());
        // With no stars chosen, a single sweep replays as a hint and a toast asks for a rating;
        // the dialog stays open.
        if (rating <= 0) {
          animateStars(0);
          Toast toast = Toast.makeText(activity, R.string.th_toast_rate_stars_not_rated, Toast.LENGTH_LONG);
          toast.show();
          return;
        }

        submitRating(rating);
        dismiss();
      }
    });
    view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The hook runs even when the fragment is detached; dismiss is called only while an
        // activity is attached.
        onRateDismissed();
        if (getActivity() != null) {
          dismiss();
        }
      }
    });
    return new AlertDialog.Builder(getContext())
        .setView(view)
        .create();
  }

  private void startPlayStoreRating(@Nullable Context context) {
    if (context == null) return;

    String packageName = context.getPackageName();
    String sUrl = AppUtils.concatStrings("https://play.google.com/store/apps/details?id=", packageName);
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
    // Starting an activity from a non-Activity context needs a new task flag.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    boolean hasPlayStore = false;
    PackageManager pm = context.getApplicationContext().getPackageManager();
    if (pm != null) {
      try {
        // Throws NameNotFoundException when the store app is not installed, leaving hasPlayStore
        // false.
        pm.getPackageInfo("com.android.vending", 0);
        hasPlayStore = true;
      } catch (PackageManager.NameNotFoundException e) {
        /* Ignore */
      }
    }

    // With the store app present the intent is pinned to it; otherwise any app that handles the
    // URL may open it.
    String playStorePackage = hasPlayStore ? "com.android.vending" : null;
    if (playStorePackage != null) {
      intent.setPackage(playStorePackage);
      try {
        context.startActivity(intent);
      } catch (ActivityNotFoundException ex) {
        Log.e("Utils", "Exception when open url with PlayStore", ex);
        try {
          // If the store app cannot take the intent, the same URL is retried without a package so
          // another handler can open it.
          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
          if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Log.e("Utils", "Exception when open url", e);
        }
      }
    } else {
      try {
        context.startActivity(intent);
      } catch (ActivityNotFoundException ignored) {
        /* Ignore */
      }
    }
  }

  /**
   * @param activityContext to start email send task
   */
  private void startEmailRating(@Nullable Context activityContext) {
    // The recipient address and internal app name come from the host activity's intent extras.
    RateStartsActivity activity = (RateStartsActivity) getActivity();
    String emailAddress = activity == null ? null : activity.getIntent().getStringExtra("target_email_address");
    String appInternalName = activity == null ? null : activity.getIntent().getStringExtra("app_internal_name");

    // If either extra is missing or there is no context, no email is started.
    if (activityContext == null || TextUtils.isEmpty(emailAddress) || TextUtils.isEmpty(appInternalName)) {
      return;
    }

    String intentTitle = activityContext.getString(R.string.feedback);
    String packageName = activityContext.getPackageName();
    AppVersion appVersion = null;
    try {
      PackageInfo packageInfo = activityContext.getPackageManager().getPackageInfo(packageName, 0);
      appVersion = new AppVersion();
      appVersion.versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Example subject: name "demo", version "1.2" on API 30 gives "demo_1.2[30]"; a failed package
    // lookup puts "null" in place of the version.
    String subject = appInternalName + "_" + (appVersion == null ? "null" : appVersion.versionName)
        + "[" + Build.VERSION.SDK_INT + "]";
    final String text = null;
    // SENDTO with a mailto: Uri limits the chooser to apps that handle email.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    activityContext.startActivity(Intent.createChooser(intent, intentTitle));
  }
}
