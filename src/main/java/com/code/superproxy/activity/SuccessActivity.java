/*
 * Shows the server the user is connected to, with its icon, country abbreviation and city, plus
 * two pulsing buttons that open NetworkActivity and LocationActivity. It starts a SuccessTimer
 * whose length comes from the global config and may show a rate dialog at most once per calendar
 * day. It also shows an inset ad on each resume. Back and the back icon leave through
 * ActivityNavigator.finishWithAd. onDestroy cancels the timer and stops the looping animations.
 */
package com.code.superproxy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import ads.AdScene;
import ads.InsetAdActivity;

import com.code.superproxy.R;
import com.code.superproxy.entity.ServerArrays;

import databinding.ActivitySuccessBinding;

import java.text.SimpleDateFormat;

import ui.listener.SuccessTimer;

import app.core.ActivityNavigator;
import app.core.AppState;
import app.core.LocalStorage;

/**
 * 成功页.
 */
public class SuccessActivity extends InsetAdActivity implements View.OnClickListener {

    /**
     * Read from the "node" extra; bindViews needs it to be present.
     */
    public ServerArrays server;
    public SuccessTimer timer;
    public long startTime = 0L;
    public ActivitySuccessBinding binding;

    @Override
    public final void bindViews() {
        binding = ActivitySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ActivityNavigator.trackAdjustEvent("61pqed", true);

        server = (ServerArrays) getIntent().getSerializableExtra("node");
        binding.imgBack.setOnClickListener(this);
        binding.tvGetNow.setOnClickListener(this);
        binding.tvGetNowLocation.setOnClickListener(this);

        startPulse(binding.tvGetNow);
        startPulse(binding.tvGetNowLocation);
        // The icon asset is the server's icon name plus ".png"; a missing "node" extra makes this
        // line throw.
        binding.imgIcon.setImageBitmap(ActivityNavigator.loadBitmapFromAssets(server.getIcon() + ".png"));
        binding.tvCountry.setText(server.getServerCouAbbr());
        binding.tvCity.setText(server.getCityName());
        // The config value is in minutes and is turned into milliseconds, so 5 becomes 5 × 60 ×
        // 1000 = 300000.
        timer = new SuccessTimer(this, AppState.AppStateHolder.instance.getGlobalConfig().getSupremeTime() * 60 * 1000);
        timer.start();

        if (!LocalStorage.getBoolean("is_click_rate")) {

            String lastRateDate = LocalStorage.getString("show_rate_date");

            // Shows the dialog when no date is stored or the stored "MM-dd" differs from today's,
            // so "03-14" stored on 03-15 shows it again.
            if (TextUtils.isEmpty(lastRateDate) ||
                    (!TextUtils.isEmpty(lastRateDate) && !new SimpleDateFormat("MM-dd").format(System.currentTimeMillis()).equals(lastRateDate))) {

                ActivityNavigator.showRateDialog(this);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The pulses repeat forever, so they are stopped here together with the timer.
        binding.tvGetNow.clearAnimation();
        binding.tvGetNowLocation.clearAnimation();
    }

    public final void startPulse(View view) {
        // Scales between 100% and 80% around the view's center; with REVERSE and 1000 ms, each
        // shrink-and-grow cycle takes 2 seconds.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }

    @Override
    public final void onBackPressed() {
        ActivityNavigator.finishWithAd(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityNavigator.finishWithAd(this);
                break;

            case R.id.tv_get_now:
                startActivity(new Intent(this, NetworkActivity.class));
                break;
            case R.id.tv_get_now_location:
                startActivity(new Intent(this, LocationActivity.class));
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asks for the inset ad each time the page resumes, placing it in adContainer.
        postShowInsetAd(AdScene.REPORT, binding.adContainer, 1);
    }
}
