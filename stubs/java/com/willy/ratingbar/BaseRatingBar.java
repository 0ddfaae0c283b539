/*
 * Stand-in for SimpleRatingBar's com.willy.ratingbar.BaseRatingBar (not served by any registry):
 * a row of five stars; tapping a star sets the rating to its position and tells the
 * OnRatingChangeListener. setScrollable(false) turns dragging off; the stand-in rates by taps only.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    /** Told each time the user sets a new rating. */
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * The count is fixed here, unlike the library, which reads it from the layout attributes and
     * defaults to 5.
     */
    private static final int NUM_STARS = 5;

    private float rating;

    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            final int stars = i + 1;
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(stars);
                }
            });
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setScrollable(boolean scrollable) {
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float newRating) {
        rating = newRating;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        if (listener != null) {
            listener.onRatingChange(this, rating, true);
        }
    }
}
