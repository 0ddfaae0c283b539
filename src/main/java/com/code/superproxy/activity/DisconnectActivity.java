/*
 * Shows the disconnected screen with an ad slot: it binds the layout, reports a tracking event,
 * pulses two call-to-action buttons and fills country and city from the shared AppState location.
 * The two buttons open the network and location screens, while both the back button and the back
 * key leave through ActivityNavigator.finishWithAd.
 */
package com.code.superproxy.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.code.superproxy.R;
import com.code.superproxy.entity.LocationInfo;
import com.code.superproxy.entity.ServerArrays;

import ads.AdScene;
import ads.InsetAdActivity;
import app.core.ActivityNavigator;
import app.core.AppState;
import databinding.ActivityDisconnectBinding;

public class DisconnectActivity extends InsetAdActivity implements View.OnClickListener {

    public ActivityDisconnectBinding binding;

    @Override
    public final void bindViews() {
        binding = ActivityDisconnectBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        ActivityNavigator.trackAdjustEvent("61pqed", true);

        ServerArrays serverArrays = (ServerArrays) getIntent().getSerializableExtra("node");

        binding.imgBack.setOnClickListener(this);
        binding.tvGetNow.setOnClickListener(this);
        binding.tvGetNowLocation.setOnClickListener(this);
        startScaleAnimation(binding.tvGetNow);
        startScaleAnimation(binding.tvGetNowLocation);

        binding.imgIcon.setVisibility(View.GONE);

        // The location may not be known yet; when it is null, the country and city views keep
        // their layout text.
        AppState appState = AppState.AppStateHolder.instance;
        LocationInfo locationInfo = appState.locationInfo;
        if (locationInfo != null) {
            binding.tvCountry.setText(locationInfo.getCountry());
            binding.tvCity.setText(appState.locationInfo.getCity());
        }
        binding.tvTime.setText("00:00:00");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pulse repeats forever, so it is cleared here as part of the activity's teardown.
        binding.tvGetNow.clearAnimation();
        binding.tvGetNowLocation.clearAnimation();
    }

    /**
     * Shrinks the view to 80% and back around its center, each half taking 1000 ms, so one full
     * pulse lasts 2000 ms; fillAfter keeps the last frame if the animation ends.
     */
    public final void startScaleAnimation(View imageView) {
        float fromX = 1.0f;
        float toX = 0.8f;
        float fromY = 1.0f;
        float toY = 0.8f;
        long duration = 1000;

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                fromX, toX,
                fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );

        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        imageView.startAnimation(animationSet);
    }

    @Override
    public final void onBackPressed() {
        ActivityNavigator.finishWithAd(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_get_now:
                intent = new Intent(this, NetworkActivity.class);
                break;

            case R.id.tv_get_now_location:
                intent = new Intent(this, LocationActivity.class);
                break;

            case R.id.img_back:
                ActivityNavigator.finishWithAd(this);
                return;
        }

        // Ids without a case leave intent null, and the click does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a screen opened here asks for the inset ad
        // again.
        postShowInsetAd(AdScene.REPORT, binding.adContainer, 1);
    }
}
