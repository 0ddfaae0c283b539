/*
 * Stand-in for Play Billing's AccountIdentifiers (not served by any registry), under the
 * obfuscated name the app calls.
 */
package d3;

public final class a_2 {

    private final String accountId;
    private final String profileId;

    public a_2(String accountId, String profileId) {
        this.accountId = accountId;
        this.profileId = profileId;
    }
}
