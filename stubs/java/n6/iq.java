// Stand-in for the Google Mobile Ads SDK's internal ad request (n6.iq in the app's build).
package n6;

public final class iq {

    public iq(hq builder) {
    }
}
