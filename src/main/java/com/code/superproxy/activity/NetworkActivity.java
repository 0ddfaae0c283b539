/*
 * Builds the network test screen and runs speed tests on plain background threads. bindViews looks
 * up and binds every required view, creates a NetworkHandler on the main looper, shows the
 * googleProgress bar and starts the first test with NetworkPingRunnable. Two static helpers show
 * the youtubeProgress or facebookProgress bar and start TaskRunnable or PingFacebookRunnable on
 * new threads. The handler is assigned before any test thread starts, and every test runnable
 * receives this activity. Back navigation goes through ActivityNavigator.finishWithAd.
 */
package com.code.superproxy.activity;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.code.superproxy.R;

import ads.AdScene;
import ads.InsetAdActivity;

import views.ViewFinder;

import ui.listener.NetworkHandler;
import ui.listener.NetworkPingRunnable;
import ui.listener.PingFacebookRunnable;
import ui.listener.TaskRunnable;

import bindings.NetworkBinding;

import app.core.ActivityNavigator;

public class NetworkActivity extends InsetAdActivity implements View.OnClickListener {

    public static final int defaultIndex = 0;

    /**
     * Assigned only when every view is found; the static test helpers dereference it through the
     * activity they are given.
     */
    public NetworkBinding binding;

    /**
     * Bound to the main looper, so messages sent to it are handled on the UI thread even when they
     * come from a test thread.
     */
    public NetworkHandler handler;

    @Override
    public final void bindViews() {
        // Inflated without a parent; the root is attached by setContentView below.
        View root = getLayoutInflater().inflate(R.layout.activity_network_test, null, false);
        // Id of the first view that could not be found, reported if a lookup fails
        int missingId = R.id.fl_ad;
        // missingId always names the view being looked up, so when a lookup returns null the throw
        // below reports that view's id.
        FrameLayout flAd = (FrameLayout) ViewFinder.findView(root, R.id.fl_ad);
        if (flAd != null) {
            missingId = R.id.img_back;
            ImageView imgBack = (ImageView) ViewFinder.findView(root, R.id.img_back);
            if (imgBack != null) {
                missingId = R.id.pb_game;
                ProgressBar barGame = (ProgressBar) ViewFinder.findView(root, R.id.pb_game);
                if (barGame != null) {
                    missingId = R.id.pb_social;
                    ProgressBar barSocial = (ProgressBar) ViewFinder.findView(root, R.id.pb_social);
                    if (barSocial != null) {
                        missingId = R.id.pb_video;
                        ProgressBar barVideo = (ProgressBar) ViewFinder.findView(root, R.id.pb_video);
                        if (barVideo != null) {
                            missingId = R.id.tv_game_speed;
                            TextView tvGameSpeed = (TextView) ViewFinder.findView(root, R.id.tv_game_speed);
                            if (tvGameSpeed != null) {
                                missingId = R.id.tv_social_media;
                                TextView tvSocialMedia = (TextView) ViewFinder.findView(root, R.id.tv_social_media);
                                if (tvSocialMedia != null) {
                                    missingId = R.id.tv_video_speed;
                                    TextView tvVideoSpeed = (TextView) ViewFinder.findView(root, R.id.tv_video_speed);
                                    if (tvVideoSpeed != null) {
                                        // The cast requires the layout's root element to be a
                                        // LinearLayout.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        binding = new NetworkBinding(rootLayout, flAd, imgBack, barGame, barSocial,
                                                barVideo, tvGameSpeed, tvSocialMedia, tvVideoSpeed);
                                        setContentView(rootLayout);

                                        binding.imgBack.setOnClickListener(this);

                                        Looper mainLooper = getMainLooper();
                                        // Created before the thread below starts. Thread.start
                                        // guarantees that the new thread sees this assignment when
                                        // it reads the field through the activity.
                                        handler = new NetworkHandler(this, mainLooper);

                                        // Only this progress bar is shown here; the other two are
                                        // shown by startVideoTest and startSocialTest.
                                        binding.googleProgress.setVisibility(View.VISIBLE);
                                        // The first test runs on its own thread, given this
                                        // activity and the argument 0.
                                        new Thread(new NetworkPingRunnable(this, 0)).start();

                                        postShowInsetAd(AdScene.REPORT, binding.flAd, 1);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static and takes the activity explicitly. It makes a view visible, so it must run on the
     * main thread; the test itself then runs on a new thread.
     */
    public static void startVideoTest(NetworkActivity activity) {
        activity.binding.youtubeProgress.setVisibility(View.VISIBLE);
        new Thread(new TaskRunnable(activity, 0)).start();
    }

    /**
     * Same pattern as startVideoTest, using facebookProgress and PingFacebookRunnable.
     */
    public static void startSocialTest(NetworkActivity activity) {
        activity.binding.facebookProgress.setVisibility(View.VISIBLE);
        new Thread(new PingFacebookRunnable(activity)).start();
    }

    @Override public final void onBackPressed() {
        // System back takes the same exit as the back image.
        ActivityNavigator.finishWithAd(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            ActivityNavigator.finishWithAd(this);
        }
    }
}
