// Stand-in for Play services' parcel helper (obfuscated q6.c_2 in the app's build).
package q6;

public final class c_2 {
    public static final int a = 0;
}
