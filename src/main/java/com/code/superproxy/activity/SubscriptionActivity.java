/*
 * Shows the subscription page and starts a purchase of the first loaded product when its button is
 * tapped. bindViews inflates the layout, checks that the required views exist, wires clicks and
 * makes part of the footer text clickable. The purchase path reads the shared BillingState, builds
 * and checks the flow params, tests the client's feature flags and puts together a request Bundle.
 * It then runs the request on the billing client with a 5000 ms wait and starts
 * ProxyBillingActivity with the returned BUY_INTENT, or reports a result back through
 * billingClient.c. Leaving the page by back or the back icon opens SuccessActivity when a server
 * was passed in, and otherwise just finishes.
 */
package com.code.superproxy.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;

import base.BaseAppActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.code.superproxy.R;
import com.code.superproxy.entity.ServerArrays;

import views.ViewFinder;

import d3.d_2;
import d3.f_2;
import d3.g_2;
import d3.h_2;
import d3.o;
import d3.p_2;
import d3.y;

import databinding.ActivitySubscriptionBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import logging.LogUtil;

import n6.o20;

import u6.i_2;
import u6.q_2;
import u6.s_2;

import ui.PolicyClickListener;

import app.core.ActivityNavigator;
import app.core.BillingState;

/**
 * 订阅页.
 */
public class SubscriptionActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Built in bindViews only after every required view is found, so the click handler can rely on
     * it being set.
     */
    public ActivitySubscriptionBinding binding;
    /**
     * Server passed in under the "node" extra, or null when the caller passed none;
     * openSuccessOrFinish uses it to choose where to go.
     */
    public ServerArrays server;

    @Override
    public final void bindViews() {
        // Inflated with no parent, so the root view itself becomes the content view below.
        View root = getLayoutInflater().inflate(R.layout.activity_subscription, null, false);
        // Tracks the id of the view being looked up, for the error message below.
        int missingId = R.id.img_back;
        // Each lookup is nested inside the one before, so missingId always names the first view
        // that was not found.
        ImageView imgBack = (ImageView) ViewFinder.findView(root, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.ll_get;
            LinearLayout llGet = (LinearLayout) ViewFinder.findView(root, R.id.ll_get);
            if (llGet != null) {
                missingId = R.id.tv_center;
                TextView tvCenter = (TextView) ViewFinder.findView(root, R.id.tv_center);
                if (tvCenter != null) {
                    missingId = R.id.tv_connect;
                    // tv_connect must exist for the layout to be accepted, but it is not kept in
                    // the binding.
                    if ((TextView) ViewFinder.findView(root, R.id.tv_connect) != null) {
                        // The layout root must be a ScrollView; any other root type would make
                        // this cast throw.
                        ScrollView scrollView = (ScrollView) root;
                        binding = new ActivitySubscriptionBinding(scrollView, imgBack, llGet, tvCenter);
                        setContentView(scrollView);
                        binding.imgBack.setOnClickListener(this);
                        binding.llGet.setOnClickListener(this);
                        // No null check here; openSuccessOrFinish handles a missing server.
                        server = (ServerArrays) getIntent().getSerializableExtra("node");

                        SpannableString s = new SpannableString("Manage your Subscription on Google Play subscription center");
                        // Index 28 is where "Google" starts and 59 is the string length, so the
                        // span covers exactly "Google Play subscription center" and leaves "Manage
                        // your Subscription on " as plain text.
                        s.setSpan(new PolicyClickListener(this), 28, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A transparent highlight stops a colored background from flashing on the
                        // tapped span.
                        binding.tvCenter.setHighlightColor(Color.TRANSPARENT);
                        binding.tvCenter.setText(s);
                        // LinkMovementMethod passes taps on the text to its spans; without it a
                        // clickable span in this text would not react.
                        binding.tvCenter.setMovementMethod(LinkMovementMethod.getInstance());
                        // Sent only after every view was found, so a layout that throws below
                        // never records this event.
                        ActivityNavigator.trackAdjustEvent("1y3640", false);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message names that view's
        // resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // The superclass handling runs first; openSuccessOrFinish then still opens SuccessActivity
        // when a server was passed in.
        super.onBackPressed();
        openSuccessOrFinish();
    }

    /**
     * Both branches finish this activity, so the subscription page never stays on the back stack.
     */
    public final void openSuccessOrFinish() {
        if (server != null) {
            Intent intent = new Intent(this, SuccessActivity.class);
            // Forwards the same server object and sets showConnAd to false for SuccessActivity.
            intent.putExtra("node", server);
            intent.putExtra("showConnAd", false);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                openSuccessOrFinish();
                break;

            case R.id.ll_get: {
                // Reads the shared billing state; a purchase needs both a client and at least one
                // loaded product.
                BillingState appState = BillingState.InstanceHolder.instance;
                if (appState.billingClient != null && appState.productDetails.size() != 0) {
                    // The offer token comes from the first entry of the first product's h list, so
                    // that list must not be empty.
                    String offerToken = ((h_2.c_2) ((h_2) appState.productDetails.get(0)).h.get(0)).a;
                    f_2.a_2.a_3 paramsBuilder = new f_2.a_2.a_3();
                    h_2 productDetails = (h_2) appState.productDetails.get(0);
                    paramsBuilder.a = productDetails;
                    if (productDetails.a() != null) {
                        Objects.requireNonNull(productDetails.a());
                        paramsBuilder.b = productDetails.a().a;
                    }
                    paramsBuilder.b = offerToken;
                    o20.G(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    o20.G(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                    f_2.a_2 productDetailsParamsList = new f_2.a_2(paramsBuilder);
                    // The list holds exactly one entry here, so hasParams is true and the checks
                    // below each run once.
                    ImmutableList paramsImmutable = ImmutableList.of(productDetailsParamsList);
                    ArrayList paramsList = new ArrayList<>(paramsImmutable);
                    boolean hasParams = !paramsList.isEmpty();
                    if (!hasParams) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    f_2.a_2 firstParams = (f_2.a_2) paramsList.get(0);
                    for (int i = 0; i < paramsList.size(); i++) {
                        f_2.a_2 params = (f_2.a_2) paramsList.get(i);
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        // Entry 0 is the reference; each later entry must share its type unless it
                        // is "play_pass_subs".
                        if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                    String packageName = firstParams.a.b();
                    // The package check is skipped whenever the first or current entry has type
                    // "play_pass_subs".
                    for (f_2.a_2 params : (ArrayList<f_2.a_2>) paramsList) {
                        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                && !packageName.equals(params.a.b())) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    f_2 flowParams = new f_2();
                    // Set only when the first product's b() string, also used as the package name,
                    // is non-empty.
                    flowParams.a = hasParams && !((f_2.a_2) paramsList.get(0)).a.b().isEmpty();
                    flowParams.b = null;
                    flowParams.c = null;
                    // TextUtils.isEmpty(null) is true, so hasOldPurchase is 0 and the check below
                    // never throws.
                    int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // Defaults for the flow: b and c stay null, the update params hold null and 0,
                    // no SkuDetails list, and g is false.
                    f_2.b_2 updateParams = new f_2.b_2();
                    updateParams.a = null;
                    updateParams.b = 0;
                    flowParams.d = updateParams;
                    flowParams.f = new ArrayList<>();
                    flowParams.g = false;
                    flowParams.e = s_2.o(paramsList);
                    d_2 billingClient = appState.billingClient;
                    g_2 result;
                    withResult: {
                        fallback: {
                            // When billingClient.a() is false the fallback block ends at once and
                            // y.j is reported below.
                            if (billingClient.a()) {
                                ArrayList skuDetailsList = new ArrayList<>();
                                // flowParams.f was set to an empty list above, so skuDetails is
                                // null and the ProductDetails path is taken.
                                skuDetailsList.addAll(flowParams.f);
                                s_2 productParamsList = flowParams.e;
                                Iterator skuIterator = skuDetailsList.iterator();
                                SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                                q_2 productIterator = (q_2) productParamsList.listIterator(0);
                                f_2.a_2 firstProduct = (f_2.a_2) (productIterator.hasNext() ? productIterator.next() : null);
                                if (skuDetails != null) {
                                    throw null;
                                }
                                h_2 product = firstProduct.a;
                                String productId = product.c;
                                String productType = product.d;
                                // A "subs" product needs billingClient.h; otherwise y.l is
                                // reported and nothing is launched.
                                if (productType.equals("subs") && !billingClient.h) {
                                    i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                    result = y.l;
                                    break withResult;
                                }
                                // With the defaults above, only a non-empty package name
                                // (flowParams.a) makes this 1, and then billingClient.j must be
                                // set or y.f is reported.
                                if ((flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g ? 0 : 1) != 0
                                        && !billingClient.j) {
                                    i_2.f("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    result = y.f;
                                    break withResult;
                                }
                                // Cannot trigger here, since the SkuDetails list is empty.
                                if (skuDetailsList.size() > 1 && !billingClient.n) {
                                    i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = y.m;
                                    break withResult;
                                }
                                // This path always has one product entry, so billingClient.o must
                                // be set or y.o is reported.
                                if (!productParamsList.isEmpty() && !billingClient.o) {
                                    i_2.f("BillingClient",
                                            "Current client doesn't support purchases with ProductDetails.");
                                    result = y.o;
                                    break withResult;
                                }
                                Callable callable;
                                // When billingClient.j is set, a request Bundle is built for the o
                                // callable; otherwise the p_2 callable is given only the product
                                // id and type.
                                if (billingClient.j) {
                                    boolean supportsApi9 = billingClient.k;
                                    boolean pendingPurchasesEnabled = billingClient.p;
                                    boolean alternativeBillingEnabled = billingClient.q;
                                    String libraryVersion = billingClient.b;
                                    int ignored = i_2.a;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    // The proration value is written only when non-zero; it is 0
                                    // here, so the key is left out.
                                    int prorationMode = flowParams.d.b;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("originalExternalTransactionId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // Pending purchases are marked only when both billingClient.k
                                    // and billingClient.p are set.
                                    if (supportsApi9 && pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // Empty on this path, so the else branch below builds the
                                    // product lists.
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuDetailsIterator = skuDetailsList.iterator();
                                        if (skuDetailsIterator.hasNext()) {
                                            Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            if (1 < skuDetailsList.size()) {
                                                Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // Capacity is size minus 1, since entry 0 is the main
                                        // item; with one product this is 0, which ArrayList
                                        // accepts.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        // For the single product here, offerTokens becomes
                                        // [offerToken]; additionalSkus stays empty because index 0
                                        // is skipped.
                                        for (int index = 0; index < productParamsList.size(); index++) {
                                            f_2.a_2 params = (f_2.a_2) productParamsList.get(index);
                                            h_2 details = params.a;
                                            // details.f is added only when it is non-empty, and
                                            // details.g only when it is non-empty.
                                            if (!details.f.isEmpty()) {
                                                skuDetailsTokens.add(details.f);
                                            }
                                            // Every entry adds its offer token, so this list lines
                                            // up one-to-one with the products.
                                            offerTokens.add(params.b);
                                            if (!TextUtils.isEmpty(details.g)) {
                                                serializedDocIds.add(details.g);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((f_2.a_2) productParamsList.get(index)).a.c);
                                                additionalSkuTypes.add(((f_2.a_2) productParamsList.get(index)).a.d);
                                            }
                                        }
                                        // Always written on this path, so the check below requires
                                        // billingClient.l for every ProductDetails purchase.
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        // Both extra lists are written together, so they keep
                                        // matching lengths.
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Without billingClient.l the request is dropped and y.n is
                                    // reported.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.l) {
                                        result = y.n;
                                        break withResult;
                                    }
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    int hasPackageName;
                                    // hasPackageName feeds the API version choice below.
                                    if (!TextUtils.isEmpty(firstProduct.a.b())) {
                                        bundle.putString("skuPackageName", firstProduct.a.b());
                                        hasPackageName = 1;
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // Reads this activity's own intent; the proxy keys are added
                                    // only when a PROXY_PACKAGE extra is present.
                                    Intent activityIntent = getIntent();
                                    if (activityIntent == null) {
                                        i_2.f("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            // The version is looked up through the package manager
                                            // of billingClient.e; an unknown package stores
                                            // "package not found" instead of failing.
                                            bundle.putString("proxyPackageVersion",
                                                    billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks 17 when billingClient.o is set and products exist,
                                    // else 15 when billingClient.m is set and there is a package
                                    // name, else 9 when billingClient.k is set, else 6. Reaching
                                    // this line needs o set and one product, so on this path the
                                    // value is 17.
                                    int apiVersion = billingClient.o && !productParamsList.isEmpty() ? 17
                                            : billingClient.m && hasPackageName != 0 ? 15 : billingClient.k ? 9 : 6;
                                    callable = new o(billingClient, apiVersion, productId, productType, flowParams, bundle);
                                } else {
                                    callable = new p_2(billingClient, productId, productType, 0);
                                }
                                // The callable goes to billingClient.f with a 5000 ms limit, and
                                // the result is awaited for the same time below.
                                Future future = billingClient.f(callable, 5000L, null, billingClient.c);
                                try {
                                    // Blocks the calling thread until the response arrives or 5000
                                    // ms pass.
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = i_2.a(response, "BillingClient");
                                    String debugMessage = i_2.d(response, "BillingClient");
                                    // Any non-zero code is reported right away with its debug
                                    // message, and the return skips the report at the end.
                                    if (responseCode != 0) {
                                        i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        g_2 errorResult = new g_2();
                                        errorResult.a = responseCode;
                                        errorResult.b = debugMessage;
                                        billingClient.c(errorResult);
                                        return;
                                    }
                                    // The returned BUY_INTENT is handed to ProxyBillingActivity,
                                    // which is started to show the purchase screen.
                                    Intent intent = new Intent(this, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                            e);
                                    result = y.k;
                                    break withResult;
                                } catch (Exception e) {
                                    i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                            e);
                                    break fallback;
                                }
                                g_2 successResult = y.i;
                                // After a successful launch nothing is reported through
                                // billingClient.c.
                                return;
                            }
                        }
                        result = y.j;
                    }
                    // Reached from every break withResult and from the fallback, so each failure
                    // reports exactly one result.
                    billingClient.c(result);
                } else {
                    // With no client or no loaded products the tap only logs and does nothing
                    // else.
                    LogUtil.log("billingClient == null || productDetailsList.size() == 0");
                }
                break;
            }
        }
    }
}
