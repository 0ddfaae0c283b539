/*
 * Builds the location screen: it looks up every required view, binds them, clears idle pooled HTTP
 * connections, then fetches location info off the main thread. A non-empty result is first stored
 * in the process-wide AppState and then read back by showLocationAnalysis, which fills the text
 * fields and loads a map centred on the coordinates into the WebView. The refresh image repeats
 * the fetch. Both the back image and system back leave through ActivityNavigator.finishWithAd.
 * bindViews must complete before any click or fetch result arrives, because those paths
 * dereference binding.
 */
package com.code.superproxy.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.R;
import com.code.superproxy.entity.LocationInfo;

import ads.AdScene;
import ads.InsetAdActivity;

import views.ViewFinder;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import bindings.LocationBinding;

import okhttp3.OkHttpClient;

import app.net.AppContainer;

import app.core.ActivityNavigator;
import app.core.AppState;

import io.reactivex.schedulers.Schedulers;

public class LocationActivity extends InsetAdActivity implements View.OnClickListener {

    public static final int defaultIndex = 0;

    /**
     * Assigned only after bindViews has found every required view; onClick and
     * showLocationAnalysis dereference it without a null check.
     */
    public LocationBinding binding;

    /**
     * Overwritten from AppState each time showLocationAnalysis runs, so it holds the location
     * currently on screen.
     */
    public LocationInfo location;

    @Override
    public final void bindViews() {
        // Inflated without a parent; the root is attached only when setContentView receives it
        // below.
        View root = getLayoutInflater().inflate(R.layout.activity_location, null, false);
        // Id of the first view that could not be found, reported if a lookup fails
        int missingId = R.id.fl_ad;
        // Each lookup is nested inside the previous one's success, and missingId is advanced just
        // before each lookup. When any lookup returns null, control falls through to the throw
        // carrying that view's id.
        FrameLayout flAd = (FrameLayout) ViewFinder.findView(root, R.id.fl_ad);
        if (flAd != null) {
            missingId = R.id.fl_ad_small_place_holder;
            FrameLayout flAdSmallPlaceHolder = (FrameLayout) ViewFinder.findView(root, R.id.fl_ad_small_place_holder);
            if (flAdSmallPlaceHolder != null) {
                missingId = R.id.img_back;
                ImageView imgBack = (ImageView) ViewFinder.findView(root, R.id.img_back);
                if (imgBack != null) {
                    missingId = R.id.img_refresh;
                    ImageView imgRefresh = (ImageView) ViewFinder.findView(root, R.id.img_refresh);
                    if (imgRefresh != null) {
                        missingId = R.id.img_small_icon;
                        // img_small_icon here and tv_small_view_title below are only checked for
                        // presence; neither is passed to the binding.
                        if (ViewFinder.findView(root, R.id.img_small_icon) != null) {
                            missingId = R.id.tv_city;
                            TextView tvCity = (TextView) ViewFinder.findView(root, R.id.tv_city);
                            if (tvCity != null) {
                                missingId = R.id.tv_country;
                                TextView tvCountry = (TextView) ViewFinder.findView(root, R.id.tv_country);
                                if (tvCountry != null) {
                                    missingId = R.id.tv_latitude;
                                    TextView tvLatitude = (TextView) ViewFinder.findView(root, R.id.tv_latitude);
                                    if (tvLatitude != null) {
                                        missingId = R.id.tv_longitude;
                                        TextView tvLongitude = (TextView) ViewFinder.findView(root, R.id.tv_longitude);
                                        if (tvLongitude != null) {
                                            missingId = R.id.tv_region;
                                            TextView tvRegion = (TextView) ViewFinder.findView(root, R.id.tv_region);
                                            if (tvRegion != null) {
                                                missingId = R.id.tv_small_view_title;
                                                if (ViewFinder.findView(root, R.id.tv_small_view_title) != null) {
                                                    missingId = R.id.web_view;
                                                    WebView webView = (WebView) ViewFinder.findView(root, R.id.web_view);
                                                    if (webView != null) {
                                                        // The cast requires the layout's root element to be
                                                        // a LinearLayout; any other root type throws
                                                        // ClassCastException here.
                                                        LinearLayout rootLayout = (LinearLayout) root;
                                                        binding = new LocationBinding(rootLayout, flAd, flAdSmallPlaceHolder,
                                                                imgBack, imgRefresh, tvCity, tvCountry, tvLatitude,
                                                                tvLongitude, tvRegion, webView);
                                                        setContentView(rootLayout);

                                                        binding.imgBack.setOnClickListener(this);
                                                        binding.imgRefresh.setOnClickListener(this);

                                                        postShowInsetAd(AdScene.REPORT, binding.flAd, 2);
                                                        AppContainer.getInstance();
                                                        // The result of getInstance is discarded and the
                                                        // client is read from the static field. A null
                                                        // client skips eviction.
                                                        OkHttpClient client = AppContainer.client;
                                                        if (client != null) {
                                                            try {
                                                                // Closing the pool's idle connections makes the
                                                                // fetch below open new connections instead of
                                                                // reusing earlier ones. Any exception is swallowed
                                                                // so that loading still runs.
                                                                client.connectionPool().evictAll();
                                                            } catch (Exception ignored) {
                                                            }
                                                        }

                                                        loadLocation();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so a missing tv_city is reported as
        // "...:id/tv_city".
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs once from bindViews and again on every refresh tap. Each call starts an independent
     * request, and the Disposable is not kept.
     */
    public final void loadLocation() {
        // This try only catches exceptions thrown while the chain is assembled and subscribed;
        // failures of the request itself arrive in onError.
        try {
            AppContainer.getInstance();
            // The request runs on an io scheduler thread and its result is delivered on the main
            // thread, which onNext needs because it ends up touching views.
            AppContainer.api.getValue().fetchLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocationInfo>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override public void onNext(LocationInfo info) {
                        // A null result or an empty country is ignored, leaving whatever the
                        // screen already shows.
                        if (info == null || TextUtils.isEmpty(info.getCountry())) {
                            return;
                        }
                        AppState state = AppState.AppStateHolder.instance;
                        // Stored in shared state first; showLocationAnalysis takes no parameter
                        // and reads the value back from there.
                        state.locationInfo = info;

                        showLocationAnalysis();
                    }

                    @Override public void onError(Throwable e) {
                        // Errors are only logged; the views keep their previous content.
                        e.printStackTrace();
                    }

                    @Override public void onComplete() {
                    }
                });
        } catch (Exception ignored) {
        }
    }

    private void showLocationAnalysis() {
        LocationInfo cache = AppState.AppStateHolder.instance.locationInfo;
        // With nothing stored yet, the method returns without touching any view.
        if (cache == null) {
            return;
        }
        location = cache;

        // loc must hold "latitude,longitude" with a comma, since index 1 is read. For example,
        // "40.71,-74.00" puts 40.71 in the latitude view and -74.00 in the longitude view.
        binding.tvLatitude.setText(location.getLoc().split(",")[0]);
        binding.tvLongitude.setText(location.getLoc().split(",")[1]);
        binding.tvCity.setText(location.getCity());
        binding.tvRegion.setText(location.getRegion());
        binding.tvCountry.setText(location.getCountry());

        // JavaScript is switched on before loadUrl so the map page can run its scripts.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        String url = "https://www.google.com/maps/@"
            + location.getLoc().split(",")[0] + ","
            + location.getLoc().split(",")[1] + ","
            + "12z";
        binding.webView.loadUrl(url);
    }

    @Override public final void onBackPressed() {
        // System back takes the same finishWithAd path as the back image.
        ActivityNavigator.finishWithAd(this);
    }

    @Override
    public void onClick(View v) {
        // The two ids are tested independently, and a click matches at most one of them.
        int id = v.getId();
        if (id == R.id.img_back) {
            ActivityNavigator.finishWithAd(this);
        }

        if (id == R.id.img_refresh) {
            loadLocation();
        }
    }
}
