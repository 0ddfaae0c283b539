/*
 * Shows the feedback menu: six views are looked up and bound, then each of five reason rows opens
 * an email app with a subject naming that reason. The back button closes the screen with finish
 * directly, with no ad step. A missing child view stops setup with an exception naming it.
 */
package com.code.superproxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.code.superproxy.R;

import base.BaseAppActivity;
import databinding.ActivityFeedbackBinding;
import views.ViewFinder;

public class FeedBackActivity extends BaseAppActivity implements View.OnClickListener {

    public ActivityFeedbackBinding binding;

    @Override
    public final void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // id is set before each lookup, so the error below can name the first missing view.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findView(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.rl_crash;
            RelativeLayout rlCrash = (RelativeLayout) ViewFinder.findView(view, R.id.rl_crash);
            if (rlCrash != null) {
                id = R.id.rl_network;
                RelativeLayout rlNetwork = (RelativeLayout) ViewFinder.findView(view, R.id.rl_network);
                if (rlNetwork != null) {
                    id = R.id.rl_other;
                    RelativeLayout rlOther = (RelativeLayout) ViewFinder.findView(view, R.id.rl_other);
                    if (rlOther != null) {
                        id = R.id.rl_too_many_ads;
                        RelativeLayout rlTooManyAds = (RelativeLayout) ViewFinder.findView(view, R.id.rl_too_many_ads);
                        if (rlTooManyAds != null) {
                            id = R.id.rl_web_reports;
                            RelativeLayout rlWebReports = (RelativeLayout) ViewFinder.findView(view, R.id.rl_web_reports);
                            if (rlWebReports != null) {
                                // The cast assumes the layout's root is a LinearLayout.
                                LinearLayout root = (LinearLayout) view;
                                binding = new ActivityFeedbackBinding(root, imgBack, rlCrash, rlNetwork, rlOther,
                                        rlTooManyAds, rlWebReports);
                                setContentView(root);

                                binding.imgBack.setOnClickListener(this);
                                binding.rlNetwork.setOnClickListener(this);
                                binding.rlWebReports.setOnClickListener(this);
                                binding.rlCrash.setOnClickListener(this);
                                binding.rlTooManyAds.setOnClickListener(this);
                                binding.rlOther.setOnClickListener(this);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Reached only when one of the six lookups returned null.
        throw new NullPointerException(message);
    }

    public final void sendEmail(String subject) {
        // A mailto Uri with ACTION_SENDTO limits the choices to apps that handle email.
        Uri uri = Uri.parse("mailto:feedback@support.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, "feedback@support.example");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // Wrapping the intent in a chooser shows the app picker each time, even when a default
        // mail app is set.
        startActivity(Intent.createChooser(intent, "Select Email"));
    }

    @Override
    public void onClick(View v) {
        // subject stays null only on paths that return before sendEmail.
        String subject = null;
        switch (v.getId()) {
            case R.id.rl_other:
                subject = "I have other questions";
                break;

            case R.id.img_back:
                finish();
                return;

            case R.id.rl_crash:
                subject = "I got a crash";
                break;

            case R.id.rl_network:
                subject = "I'm having internet speed issues";
                break;

            case R.id.rl_too_many_ads:
                subject = "I saw too many ads";
                break;

            case R.id.rl_web_reports:
                subject = "I'm having trouble reporting";
                break;

            // Clicks from any other view send no email.
            default:
                return;
        }
        // Each reason row reaches here with a non-null subject, so every email carries one of the
        // five fixed subjects.
        sendEmail(subject);
    }
}
