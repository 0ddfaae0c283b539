// Stand-in for the Google Mobile Ads SDK's internal ad-manager client factory (n6.yn in the app's
// build).
package n6;

public final class yn {
}
