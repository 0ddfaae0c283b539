// Stand-in for a Play services parcelable request (obfuscated e6.p_2 in the app's build).
package e6;

import android.os.Parcel;

public class p_2 {

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
