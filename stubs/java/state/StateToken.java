/*
 * Stand-in for kotlinx-coroutines' internal Symbol (JobSupport's state markers; the library is
 * not served for this build): a named marker compared by identity.
 */
package state;

public final class StateToken {

    public final String symbol;

    public final int kind;

    public StateToken(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
