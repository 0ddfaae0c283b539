/*
 * Appends each product details entry to BillingState.productDetails when the result's a field is
 * 0, and ignores other results. Nothing here clears the list, so repeated responses accumulate
 * entries.
 */
package app.core;

import logging.LogUtil;

import java.util.Iterator;
import java.util.List;

public final class ProductDetailsListener implements d3.i_2 {
  public final BillingState state;

  public ProductDetailsListener(BillingState state) {
    this.state = state;
  }

  @Override public final void a(d3.g_2 result, List<d3.h_2> list) {
    LogUtil.log("onProductDetailsResponse");
    if (result.a == 0) {
      Iterator<d3.h_2> iterator = list.iterator();

      while(iterator.hasNext()) {
        d3.h_2 details = iterator.next();
        state.productDetails.add(details);
      }
    }
  }
}
