/*
 * Shows the features menu: seven views are looked up in order and bound, then each one sends its
 * click to onClick. A tap opens the feedback or about screen, shows a rate dialog, opens the terms
 * or privacy web page, shares a store link for the app, or leaves through
 * ActivityNavigator.finishWithAd, which the back key also uses.
 */
package com.code.superproxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.code.superproxy.MyApplication;
import com.code.superproxy.R;

import app.core.ActivityNavigator;
import base.BaseAppActivity;
import databinding.ActivityFeaturesBinding;
import views.ViewFinder;

public class FeaturesActivity extends BaseAppActivity implements View.OnClickListener {

    public ActivityFeaturesBinding binding;

    @Override
    public final void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.activity_features, null, false);
        // id is updated before each lookup, so the exception at the end names the first view that
        // was missing.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findView(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.rl_about_us;
            RelativeLayout rlAboutUs = (RelativeLayout) ViewFinder.findView(view, R.id.rl_about_us);
            if (rlAboutUs != null) {
                id = R.id.rl_feedback;
                RelativeLayout rlFeedback = (RelativeLayout) ViewFinder.findView(view, R.id.rl_feedback);
                if (rlFeedback != null) {
                    id = R.id.rl_privacy_policy;
                    RelativeLayout rlPrivacyPolicy = (RelativeLayout) ViewFinder.findView(view, R.id.rl_privacy_policy);
                    if (rlPrivacyPolicy != null) {
                        id = R.id.rl_rate;
                        RelativeLayout rlRate = (RelativeLayout) ViewFinder.findView(view, R.id.rl_rate);
                        if (rlRate != null) {
                            id = R.id.rl_tell_your_friends;
                            RelativeLayout rlTellYourFriends = (RelativeLayout) ViewFinder.findView(view, R.id.rl_tell_your_friends);
                            if (rlTellYourFriends != null) {
                                id = R.id.rl_terms_of_service;
                                RelativeLayout rlTermsOfService = (RelativeLayout) ViewFinder.findView(view, R.id.rl_terms_of_service);
                                if (rlTermsOfService != null) {
                                    // The inflated root must be a LinearLayout; any other root
                                    // type would fail this cast.
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new ActivityFeaturesBinding(root, imgBack, rlAboutUs, rlFeedback,
                                            rlPrivacyPolicy, rlRate, rlTellYourFriends, rlTermsOfService);
                                    setContentView(root);

                                    binding.imgBack.setOnClickListener(this);
                                    binding.rlPrivacyPolicy.setOnClickListener(this);
                                    binding.rlTermsOfService.setOnClickListener(this);
                                    binding.rlFeedback.setOnClickListener(this);
                                    binding.rlTellYourFriends.setOnClickListener(this);
                                    binding.rlAboutUs.setOnClickListener(this);
                                    binding.rlRate.setOnClickListener(this);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Reached only when one of the seven lookups returned null; the resource name shows which
        // view failed.
        throw new NullPointerException(message);
    }

    @Override
    public final void onBackPressed() {
        ActivityNavigator.finishWithAd(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_feedback:
                intent = new Intent(this, FeedBackActivity.class);
                break;

            case R.id.rl_about_us:
                intent = new Intent(this, AboutUsActivity.class);
                break;

            case R.id.img_back:
                // The back button goes through finishWithAd, the same path as the back key, rather
                // than calling finish directly.
                ActivityNavigator.finishWithAd(this);
                return;

            case R.id.rl_rate:
                ActivityNavigator.showRateDialog(this);
                return;
            case R.id.rl_terms_of_service:
                // Web pages open through openUrl, which does nothing when no app can handle the
                // link.
                openUrl("https://www.vendor-site.example/term");
                return;
            case R.id.rl_privacy_policy:
                openUrl("https://www.vendor-site.example/privacy");
                return;
            case R.id.rl_tell_your_friends:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the store listing link built from this app's package name, so
                // it follows the package id without any change here.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + MyApplication.getContext().getPackageName());
                // The chooser lets the user pick the target app each time instead of using a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share to："));
                return;
        }

        // Only the feedback and about rows reach this point with an intent; unknown ids fall
        // through with intent null.
        if (intent != null) {
            startActivity(intent);
        }
    }

    public final void openUrl(String url) {
        // Any exception from parsing or starting the activity is swallowed, so a failed link
        // leaves the screen as it was.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity returns null when no installed app handles ACTION_VIEW for this Uri,
            // and then nothing is started.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception unused) {

        }
    }
}
