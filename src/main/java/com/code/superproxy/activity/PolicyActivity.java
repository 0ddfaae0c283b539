/*
 * Shows the consent screen with two link texts and an agree button that pulses. A link tap opens
 * the privacy or terms page in an outside viewer. Agreeing stores "agree_flag" in LocalStorage,
 * posts Message 5 on the default EventBus and finishes. Leaving with system back posts Message 6
 * instead, so subscribers can tell the two outcomes apart. bindViews must complete first, because
 * the listeners and the animation use binding.
 */
package com.code.superproxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.R;
import com.code.superproxy.entity.Message;

import org.greenrobot.eventbus.EventBus;

import views.ViewFinder;

import bindings.PolicyBinding;

import base.BaseAppActivity;

import app.core.ActivityNavigator;
import app.core.LocalStorage;

public class PolicyActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Set only after bindViews finds all three text views.
     */
    public PolicyBinding binding;

    @Override
    public final void bindViews() {
        View root = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
        // Id of the first view that could not be found, reported if a lookup fails
        int missingId = R.id.tv_agree_privacy;
        // Same nested lookup as the other screens: missingId names the view being looked up, so
        // the throw reports the first one that is missing.
        TextView tvAgreePrivacy = (TextView) ViewFinder.findView(root, R.id.tv_agree_privacy);
        if (tvAgreePrivacy != null) {
            missingId = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = (TextView) ViewFinder.findView(root, R.id.tv_privacy_policy);
            if (tvPrivacyPolicy != null) {
                missingId = R.id.tv_terms_of_service;
                TextView tvTermsOfService = (TextView) ViewFinder.findView(root, R.id.tv_terms_of_service);
                if (tvTermsOfService != null) {
                    LinearLayout rootLayout = (LinearLayout) root;
                    binding = new PolicyBinding(rootLayout, tvAgreePrivacy, tvPrivacyPolicy, tvTermsOfService);
                    setContentView(rootLayout);

                    // Sent every time bindViews builds the screen, before any listener is
                    // attached.
                    ActivityNavigator.trackAdjustEvent("r3uver", true);
                    // The pulse is started on the agree button once it is bound; it repeats until
                    // the view stops drawing.
                    setTextViewAnimation(binding.tvAgreePrivacy);

                    binding.tvPrivacyPolicy.setOnClickListener(this);
                    binding.tvTermsOfService.setOnClickListener(this);
                    binding.tvAgreePrivacy.setOnClickListener(this);
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * type is a clicked view id. tv_privacy_policy selects the privacy page, and any other id
     * selects the terms page.
     */
    public final void openLink(int type) {
        try {
            String url = type == R.id.tv_privacy_policy
                ? "https://www.policy-host.example/privacy"
                : "https://www.policy-host.example/term";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent starts only when some activity can handle it; otherwise the tap does
            // nothing instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    @Override public final void onBackPressed() {
        // super runs first so the screen finishes, then Message 6 is posted to signal leaving
        // without agreement.
        super.onBackPressed();

        Message message = new Message();
        message.setMessage(6);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Either link opens its page and returns, so the agree branch below is never reached for
        // those ids.
        if (id == R.id.tv_privacy_policy || id == R.id.tv_terms_of_service) {
            openLink(id);
            return;
        }

        if (id == R.id.tv_agree_privacy) {
            // The flag is saved before Message 5 is posted, so a subscriber that reads agree_flag
            // on that event already sees true.
            LocalStorage.putBoolean("agree_flag", true);

            Message message = new Message();
            message.setMessage(5);
            EventBus.getDefault().post(message);

            finish();
        }
    }

    public void setTextViewAnimation(View view) {
        // The view scales from 98% to 110% of its size around its centre (pivot 0.5, 0.5) over
        // 1800 ms. REVERSE with INFINITE repeats then shrinks it back, giving a 3600 ms
        // grow-and-shrink cycle that never ends.
        float startX = 0.98f;
        float endX = 1.1f;
        float startY = 0.98f;
        float endY = 1.1f;

        Animation scaleAnima = new ScaleAnimation(
            startX, endX, startY, endY,
            Animation.RELATIVE_TO_SELF,
            0.5f,Animation.RELATIVE_TO_SELF,
            0.5f);
        scaleAnima.setDuration(1800);
        scaleAnima.setFillAfter(true);
        scaleAnima.setRepeatMode(Animation.REVERSE);
        scaleAnima.setRepeatCount(Animation.INFINITE);

        // The set is created with a shared interpolator, so the child scale uses the set's
        // interpolator rather than its own.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnima);
        view.startAnimation(set);
    }
}
