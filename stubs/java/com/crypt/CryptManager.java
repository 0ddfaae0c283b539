/*
 * Stand-in for com.crypt.CryptManager, the app maker's key holder (not served by any registry;
 * most likely a native library). It gives the request sign and the two AES keys under the names
 * the app calls. This file is the one place the keys live: standin.BackendServer reads them from
 * here, so the app and the backend stand-in always agree.
 */
package com.crypt;

import android.content.Context;

public final class CryptManager {

    /** Put in front of every request's JSON; the backend checks it. */
    public static final String SIGN = "standin-sign";

    /** Encrypts requests (client to server). */
    public static final String CLIENT_KEY = "c1ient-key-0001!";

    /** Encrypts responses (server to client). */
    public static final String SERVER_KEY = "server-key-0002#";

    private CryptManager() {
    }

    public static String getSign(Context context) {
        return SIGN;
    }

    public static String getClientKey(Context context) {
        return CLIENT_KEY;
    }

    public static String getServerKey(Context context) {
        return SERVER_KEY;
    }
}
