// Stand-in for the Google Mobile Ads SDK's BaseAdView (obfuscated i5.h_2 in the app's build): a
// banner frame with the word "Ad" on it; loadAd goes through the SDK's ad manager (p.i, an n6.vo),
// which reports to the AdListener; the impression is recorded once the view is on screen.
package i5;

import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import n6.kq;
import n6.vo;
import n6.wm;

public class h_2 extends FrameLayout {
    public final kq p = new kq();
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;

    public h_2(Context context) {
        super(context);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.BLACK);
        word.setBackgroundColor(0xFFFFF4E0);
        word.setGravity(Gravity.CENTER);
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is not passed on here, unlike the Google Mobile Ads SDK, which sends it with the
     * ad load.
     */
    public void loadAd(AdRequest request) {
        vo manager = new vo(getContext(), adUnitId);
        if (adListener != null) {
            try {
                manager.Y1(new wm(adListener));
            } catch (RemoteException e) {
                p5.e1.k("Failed to set AdListener.", e);
            }
        }
        p.i = manager;
        manager.loadBanner(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (adSize.width * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (adSize.height * density), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (p.i != null) p.i.recordImpression();
    }
}
