// Stand-in for a Google Mobile Ads internal listener type (not public); it is the listener that
// LottieFileCache hands on as a kl0.
package n6;

public interface nc extends kl0 {
}
