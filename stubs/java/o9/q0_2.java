// Stand-in for Firebase Messaging's WithinAppServiceConnection (obfuscated o9.q0_2 in the app's
// build); a_2 is its BindRequest: a the intent, a() finishes it.
package o9;

import android.content.Intent;

public class q0_2 {

    public static class a_2 {
        public final Intent a;
        private boolean finished;

        public a_2(Intent intent) {
            a = intent;
        }

        public void a() {
            finished = true;
        }
    }
}
