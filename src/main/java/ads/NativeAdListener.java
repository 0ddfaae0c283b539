package ads;

/**
 * Holds the ad entry whose native load it listens for.
 */
public final class NativeAdListener implements u5.b_2.c_2 {

    public final AdResource ad;

    public NativeAdListener(AdResource ad) {
        this.ad = ad;
    }
}
