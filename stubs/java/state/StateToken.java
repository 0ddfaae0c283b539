/*
 * Stand-in for kotlinx-coroutines' internal Symbol (JobSupport's state markers) under the name
 * that the merged fragments call; the real library has no class of that name: a named marker
 * compared by identity.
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
