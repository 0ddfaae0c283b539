// Stand-in for Firebase's Provider (obfuscated i9.b_2 in the app's build; Firebase is not served):
// get() gives the value.
package i9;

public interface b_2<T> {
    T get();
}
