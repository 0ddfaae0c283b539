/*
 * Stand-in for Play Billing's BillingClient (not served by any registry), under the obfuscated
 * names the app calls, together with the plain billing service it talks to. The service sells
 * one subscription, "up_basic_sub", with one offer; nobody owns anything; a started purchase flow
 * ends unpaid (ProxyBillingActivity reports "user cancelled") unless a test's own call to
 * ProxyBillingActivity.payNextFlowForTest says otherwise.
 *
 * Members the app calls: a() ready, b() handler for timeouts, c main handler, c(result) reports a
 * failed flow, d() the error for a failed hand-off, e context, f(...) runs a request off the main
 * thread, h/j/k/l/m/n/o/p/q the service's capabilities, b the library version.
 */
package d3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import u6.i_2;

public final class d_2 {

    /** Sent by ProxyBillingActivity when a purchase flow ends. */
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    static final String PRODUCT_ID = "up_basic_sub";
    static final String OFFER_TOKEN = "up_basic_sub-monthly-offer";

    public final String b = "6.0.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;

    /** What the last purchase flow asked the service for (for tests to check). */
    public volatile String lastFlowProductId;
    public volatile String lastFlowOfferToken;

    /** Purchase tokens the service has acknowledged (for tests to check). */
    public final List<String> acknowledgedTokens = new CopyOnWriteArrayList<>();

    private final k_2 purchasesUpdatedListener;
    private final List<Purchase> owned = new CopyOnWriteArrayList<>();
    private ExecutorService executor;
    private boolean connected;

    public d_2(Context context, k_2 purchasesUpdatedListener) {
        this.e = context.getApplicationContext();
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Connects to the service: listens for the end of purchase flows, takes the service's
     * capabilities, then tells the listener on the main thread that setup has finished.
     */
    public void startConnection(e_2 listener) {
        if (!connected) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    purchasesUpdated(intent);
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_PURCHASES_UPDATED);
            if (Build.VERSION.SDK_INT >= 33) {
                e.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                e.registerReceiver(receiver, filter);
            }
            h = j = k = l = m = n = o = p = true;
            q = false;
            connected = true;
        }
        c.post(listener::a);
    }

    public boolean a() {
        return connected;
    }

    public Handler b() {
        Looper looper = Looper.myLooper();
        return looper == null ? c : new Handler(looper);
    }

    /** A purchase flow that failed before it opened: the purchases listener hears why. */
    public void c(g_2 result) {
        c.post(() -> purchasesUpdatedListener.a(result, null));
    }

    public g_2 d() {
        return connected ? y.h : y.j;
    }

    /**
     * Runs the request on a worker thread; when onTimeout is given and the request is still
     * running near the timeout, cancels it and runs onTimeout on the handler. Null when the
     * request could not be scheduled.
     */
    public synchronized Future<?> f(Callable<?> callable, long timeout, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "billing-standin");
                thread.setDaemon(true);
                return thread;
            });
        }
        try {
            Future<?> future = executor.submit(callable);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    try {
                        // A short grace period, so a clock that jumps ahead (as in tests) does
                        // not time out a request that is just finishing.
                        future.get(100L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException ex) {
                        future.cancel(true);
                        onTimeout.run();
                    } catch (Exception ex) {
                        // Finished with an error or cancelled: nothing to time out.
                    }
                }, (long) (timeout * 0.95));
            }
            return future;
        } catch (Exception ex) {
            i_2.g("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    /** The service's catalogue: one subscription with one offer. */
    h_2 findProduct(String productId, String productType) {
        if (PRODUCT_ID.equals(productId) && "subs".equals(productType)) {
            return new h_2(productId, productType, e.getPackageName(),
                    Collections.singletonList(new h_2.c_2(OFFER_TOKEN)));
        }
        return null;
    }

    /**
     * The service's answer to a purchase request: 0 (the flow may open) for the catalogue's
     * product with its offer, 4 for an unknown product, 5 for a wrong or missing offer.
     */
    Bundle buyIntent(String productId, String productType, List<String> offerTokens) {
        String offerToken = offerTokens == null || offerTokens.isEmpty() ? null : offerTokens.get(0);
        lastFlowProductId = productId;
        lastFlowOfferToken = offerToken;
        Bundle response = new Bundle();
        if (findProduct(productId, productType) == null) {
            response.putInt("RESPONSE_CODE", 4);
            response.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
        } else if (!OFFER_TOKEN.equals(offerToken)) {
            response.putInt("RESPONSE_CODE", 5);
            response.putString("DEBUG_MESSAGE", "Invalid offer token.");
        } else {
            response.putInt("RESPONSE_CODE", 0);
        }
        return response;
    }

    /** The purchases the service has sold to this app. */
    List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned);
    }

    /** Acknowledges a purchase the service sold; any other token is not owned (8). */
    g_2 acknowledge(String token) {
        for (Purchase purchase : owned) {
            if (token.equals(purchase.c.optString("purchaseToken", purchase.c.optString("token")))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException ex) {
                    return y.h;
                }
                acknowledgedTokens.add(token);
                return y.i;
            }
        }
        return y.result(8, "Item not owned.");
    }

    /** The end of a purchase flow, as ProxyBillingActivity broadcast it. */
    void purchasesUpdated(Intent intent) {
        g_2 result = y.result(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringExtra("DEBUG_MESSAGE"));
        List<Purchase> purchases = null;
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            purchases = new ArrayList<>();
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json));
                } catch (JSONException ex) {
                    i_2.g("BillingClient", "Got an exception trying to decode the purchase!", ex);
                }
            }
            owned.addAll(purchases);
        }
        purchasesUpdatedListener.a(result, purchases);
    }
}
