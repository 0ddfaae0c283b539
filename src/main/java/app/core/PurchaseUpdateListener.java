/*
 * Handles purchase updates only when the result's a field is 0. Each purchase whose purchaseState
 * is not 4 and whose JSON reports acknowledged as false gets a request carrying its token,
 * submitted through BillingState.billingClient with a w instance as listener. Purchases with state
 * 4, a missing acknowledged flag, or a null client are skipped.
 */
package app.core;

import app.messaging.w;

import android.text.TextUtils;

import logging.LogUtil;

import com.android.billingclient.api.Purchase;

import d3.m;
import d3.n_2;
import d3.y;

import java.util.Iterator;
import java.util.List;

import u6.i_2;

public final class PurchaseUpdateListener implements d3.k_2 {
  public final BillingState state;

  public PurchaseUpdateListener(BillingState state) {
    this.state = state;
  }

  @Override public final void a(d3.g_2 result, List<Purchase> list) {
    LogUtil.log("onPurchasesUpdated");
    if (result.a == 0) {
      if (list != null) {
        if (list.size() > 0) {
          Iterator<Purchase> iterator = list.iterator();

          while (iterator.hasNext()) {
            Purchase purchase = iterator.next();
            // A missing purchaseState reads as 1, so only an explicit 4 maps to code 2 and is
            // skipped.
            int purchaseState = purchase.c.optInt("purchaseState", 1);
            byte stateCode;
            if (purchaseState != 4) {
              stateCode = 1;
            } else {
              stateCode = 2;
            }

            if (stateCode == 1) {
              String accountId = purchase.c.optString("obfuscatedAccountId");
              String profileId = purchase.c.optString("obfuscatedProfileId");
              d3.a_2 identifiers = null;

              // Either id alone is enough to build identifiers. Identifiers are only checked for
              // null and are not used further.
              if (accountId != null || profileId != null) {
                identifiers = new d3.a_2(accountId, profileId);
              }

              if (identifiers != null) {
                BillingState billingState = this.state;
                if (billingState.billingClient != null) {
                  // The token comes from the "token" field, falling back to "purchaseToken" when
                  // that field is absent.
                  String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                  if (!purchase.c.optBoolean("acknowledged", true)) {
                    if (token == null) {
                      throw new IllegalArgumentException("Purchase token must be set");
                    }
                    d3.b_2 params = new d3.b_2();
                    params.a = token;
                    d3.d_2 client = billingState.billingClient;
                    w listener = new w();
                    // An empty token gives y.g and client.k being false gives y.b. Both, like a
                    // null return from f, are passed to listener.e, while a non-null return moves
                    // on to the next purchase.
                    if (client.a()) {
                      if (TextUtils.isEmpty(params.a)) {
                        i_2.f("BillingClient", "Please provide a valid purchase token.");
                        result = y.g;
                      } else if (!client.k) {
                        result = y.b;
                      } else if (client.f(
                              new m(client, params, listener), 30000L, new n_2(listener), client.b()
                      ) == null) {
                        result = client.d();
                      } else {
                        continue;
                      }
                    } else {
                      result = y.j;
                    }
                    listener.e(result);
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
