// Stand-in for the Google Mobile Ads SDK's internal ad size parcel (n6.gn in the app's build);
// r() is the app-open size.
package n6;

public final class gn {

    public static gn r() {
        return new gn();
    }
}
