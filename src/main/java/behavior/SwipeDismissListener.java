/*
 * Accessibility command that dismisses a view the way a swipe would. If the behavior allows
 * dismissing the view, the view is shifted one full width sideways and made fully transparent. The
 * return value tells whether that happened.
 */
package behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SwipeDismissListener implements AccessibilityViewCommand {

  public final SwipeDismissBehavior behavior;
  /**
   * The behavior's swipe direction (package-private there, with no getter): its default, any.
   */
  public int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;

  @Override
  public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
    boolean canDismiss = behavior.canSwipeDismissView(view);
    int outX;
    if (canDismiss) {
      boolean rtl = ViewCompat.getLayoutDirection(view) == 1;
      int dir1 = swipeDirection;
      // Direction 0 in a right-to-left layout or 1 in a left-to-right layout moves the view left
      // by its width, and every other case moves it right, e.g. a 300-pixel-wide view goes to -300
      // or +300.
      boolean outRight = ((dir1 == 0) && rtl) || ((dir1 == 1) && !rtl);
      int width = view.getWidth();
      outX = outRight ? -width : width;
      ViewCompat.offsetLeftAndRight(view, outX);
      view.setAlpha(0.0f);
      Objects.requireNonNull(behavior);
    }
    return canDismiss;
  }

  public SwipeDismissListener(SwipeDismissBehavior sb) { this.behavior = sb; }
}
