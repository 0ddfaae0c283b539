// Stand-in for Play services' RemoteCall (obfuscated d6.j_2 in the app's build; the library's
// internals are not public API): i(client, taskSource) runs the call.
package d6;

public interface j_2 {
    void i(Object client, Object taskSource);
}
