// Stand-in for the Google Mobile Ads SDK's internal native ad options parcel (n6.yt in the app's
// build).
package n6;

public final class yt {
    public yt(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, br videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
