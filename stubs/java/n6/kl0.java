// Stand-in for a Google Mobile Ads internal listener type (not public).
package n6;

public interface kl0 {
}
