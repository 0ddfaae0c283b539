package behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import l0.d0_2;
import l0.x_2;

import m0.g_2;

public final class SwipeDismissListener implements g_2 {

  public final SwipeDismissBehavior behavior;

  @Override
  public final boolean a(View view) {
    boolean canDismiss = behavior.s(view);
    int outX;
    if (canDismiss) {
      WeakHashMap<View, d0_2> tagMap = x_2.a;
      boolean rtl = x_2.e_2.d(view) == 1;
      int dir1 = behavior.c;
      // Direction value 0 goes out to the right only in right-to-left layouts, and 1 only in
      // left-to-right layouts. For a 200-pixel-wide view the offset is then -200; otherwise it is
      // 200.
      boolean outRight = ((dir1 == 0) && rtl) || ((dir1 == 1) && !rtl);
      int width = view.getWidth();
      outX = outRight ? -width : width;
      x_2.n(view, outX);
      // The view is moved off by one full width and made fully transparent.
      view.setAlpha(0.0f);
      Objects.requireNonNull(behavior);
    }
    return canDismiss;
  }

  public SwipeDismissListener(SwipeDismissBehavior sb) { this.behavior = sb; }
}
