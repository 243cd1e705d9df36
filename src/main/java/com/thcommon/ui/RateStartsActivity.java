package com.thcommon.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.rate.RateStarsDialog;

/**
 * Shows the rate dialog when it starts and finishes once the dialog is gone. Reads the string
 * extras app_name, target_email_address and app_internal_name.
 */
public class RateStartsActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager restores the dialog, so showing it again would stack a
    // second one.
    if (savedInstanceState == null) {
      new RateStarsDialogFragment().show(getSupportFragmentManager(), "RateStarsDialog");
    }
  }

  public static class RateStarsDialogFragment extends RateStarsDialog {
    @Override
    public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // The fragment may already be detached when it is dismissed.
      if (getActivity() != null) {
        getActivity().finish();
      }
    }
  }
}
