package ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import logging.LogUtil;

/**
 * The "Google Play subscription center" link of the subscription screen: opens the store's
 * subscriptions page for this app.
 */
public class PolicyClickListener extends ClickableSpan {

    private final Activity activity;

    public PolicyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The package query names this app, e.g. "...?package=com.code.superproxy" when that is
        // the package name.
        Uri page = Uri.parse("https://play.google.com/store/account/subscriptions?package="
                + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
        } catch (ActivityNotFoundException e) {
            LogUtil.log("no app opens " + page);
        }
    }
}
