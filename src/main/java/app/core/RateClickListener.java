/*
 * Handles the rating dialog's button. It dismisses the dialog and sets is_click_rate to true
 * whichever way it goes, then routes by the button's current text.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.code.superproxy.MyApplication;
import com.code.superproxy.activity.FeedBackActivity;

/**
 * Click listener for the rate dialog's button: opens Google Play or the feedback page
 */
public final class RateClickListener implements View.OnClickListener {
  public final Activity activity;
  public final Dialog dialog;
  public final TextView rateButton;

  public RateClickListener(Dialog dialog, TextView rateButton, Activity activity) {
    this.dialog = dialog;
    this.rateButton = rateButton;
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    Dialog dialog = this.dialog;
    TextView rateButton = this.rateButton;

    Activity activity = this.activity;
    dialog.dismiss();

    LocalStorage.putBoolean("is_click_rate", true);

    // The label must match the text set in ActivityNavigator.showRateDialog exactly after
    // trimming. Any other text opens FeedBackActivity.
    if ("Rate On Google Play".equals(rateButton.getText().toString().trim())) {
      try {
        Uri uri = Uri.parse("market://details?id=" + MyApplication.getContext().getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package to the Play Store app keeps the market link from opening in another
        // app.
        intent.setPackage("com.android.vending");
        // If no app can handle the intent, the exception is only printed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // Unlike the Play branch, a failure to start this activity is not caught.
      Intent intent = new Intent(activity, FeedBackActivity.class);
      activity.startActivity(intent);
    }
  }
}
