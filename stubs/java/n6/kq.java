// Stand-in for the Google Mobile Ads SDK's internal banner client (n6.kq in the app's build): i is
// the banner's ad manager.
package n6;

public final class kq {
    public vo i;
}
