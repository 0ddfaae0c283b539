// Stand-in for the Google Mobile Ads SDK's internal client registry (n6.ao in the app's build):
// f is the instance, b its ad-manager client factory.
package n6;

public final class ao {
    public static final ao f = new ao();

    public final yn b = new yn();
}
