/*
 * Runs when billing setup finishes, as its log line states, and issues two requests through the
 * shared BillingState.billingClient. The first is a product details query for the single
 * subscription "up_basic_sub" of type "subs", answered by ProductDetailsListener. The second is a
 * query for "subs" purchases, answered by a u3.c_2 instance. Each request is skipped when
 * billingClient is null, and the two are independent, so the second runs whatever happened with
 * the first.
 */
package app.core;

import android.text.TextUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import logging.LogUtil;

import d3.d0_2;
import d3.e0_2;
import d3.l_2;
import d3.q_2;
import d3.t_2;
import d3.y;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import u6.i_2;
import u6.s_2;

public final class BillingSetupListener implements d3.e_2 {
  public final BillingState state;

  public BillingSetupListener(BillingState state) {
    this.state = state;
  }

  @Override public final void a() {
    LogUtil.log("onBillingSetupFinished");
    BillingState billingState = this.state;
    if (billingState.billingClient != null) {
      l_2.b_2.a_2 productBuilder = new l_2.b_2.a_2();
      productBuilder.a = "up_basic_sub";
      productBuilder.b = "subs";
      l_2.b_2 product = new l_2.b_2(productBuilder);
      UnmodifiableListIterator<Object> emptyIterator = ImmutableList.of().listIterator();
      List productList = ImmutableList.of(product);
      l_2.a_2 paramsBuilder = new l_2.a_2();
      if (productList == null || productList.isEmpty()) {
        throw new IllegalArgumentException("Product list cannot be empty.");
      }
      HashSet productTypes = new HashSet();
      Iterator iterator = productList.iterator();

      // Types equal to "play_pass_subs" are not counted, so only the remaining distinct types must
      // agree.
      while (iterator.hasNext()) {
        l_2.b_2 item = (l_2.b_2) iterator.next();
        if ("play_pass_subs".equals(item.b)) {
          continue;
        }
        productTypes.add(item.b);
      }

      if (productTypes.size() <= 1) {
        paramsBuilder.a = s_2.o(productList);
        l_2 params = new l_2(paramsBuilder);
        d3.d_2 client = billingState.billingClient;
        ProductDetailsListener listener = new ProductDetailsListener(billingState);
        // Every path that does not submit the query still calls the listener with an empty list.
        // ProductDetailsListener adds entries only when the result's a field is 0.
        if (client.a()) {
          if (client.o) {
            if (client.f(
                    new d0_2(client, params, listener, 0), 30000L,
                    new e0_2(listener, 0), client.b()
            ) == null) {
              // A null return from f is answered at once with client.d() and no products.
              listener.a(client.d(), new ArrayList<>());
            }
          } else {
            i_2.f("BillingClient", "Querying product details is not supported.");
            listener.a(y.o, new ArrayList<>());
          }
        } else {
          listener.a(y.j, new ArrayList<>());
        }
      } else {
        throw new IllegalArgumentException("All products should be of the same product type.");
      }
    }

    d3.d_2 client = this.state.billingClient;
    if (client != null) {
      u3.c_2 purchasesListener = new u3.c_2();
      d3.g_2 result;
      if (client.a()) {
        if (TextUtils.isEmpty("subs")) {
          i_2.f("BillingClient", "Please provide a valid product type.");
          result = y.e;
        } else {
          // A non-null return ends the method without calling purchasesListener here. Every other
          // path reports its result together with u6.b_2.t.
          if (client.f(
                  new t_2(client, "subs", purchasesListener),
                  30000L, new q_2(purchasesListener, 0), client.b()
          ) != null) {
            return;
          }
          result = client.d();
        }
      } else {
        result = y.j;
      }
      u6.q_2 emptyListIterator = s_2.q;
      purchasesListener.i(result, u6.b_2.t);
    }
  }
}
