// Stand-in for the Google Mobile Ads SDK's internal mediation adapter creator (n6.u00 in the app's
// build).
package n6;

public final class u00 {
}
