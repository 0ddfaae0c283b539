// Stand-in for the Google Mobile Ads SDK's internal app-open orientation parcel (n6.mn in the app's
// build); 1 is portrait.
package n6;

public final class mn {
    public mn(int orientation) {
    }
}
