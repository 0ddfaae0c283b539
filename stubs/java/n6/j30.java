// Stand-in for the Google Mobile Ads SDK's internal native-ad listener wrapper (n6.j30 in the app's
// build).
package n6;

public final class j30 {
    public final u5.b_2.c_2 a;

    public j30(u5.b_2.c_2 listener) {
        a = listener;
    }
}
