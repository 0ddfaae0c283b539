/*
 * Gathers static helpers used across the app. Ad settings come from the global config through
 * loadAdCfgs and are filtered per scene by getEnabledAdCfg and isCloseSwitchOn. Precondition
 * checks throw unchecked exceptions, and two helpers read and write little-endian 32-bit values in
 * byte arrays. Offline-signal rows and statistics are read from SQLite, with queryStatistic
 * feeding the two statistic readers. Instance methods implement several callback interfaces with
 * fixed results or by delegating to other helpers, and the class keeps no mutable state, so its
 * static instances behave identically.
 */
package adconfig;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.code.superproxy.R;
import com.code.superproxy.entity.AdCfgs;
import com.code.superproxy.entity.Resp;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import kb.p0_2;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.UndispatchedCoroutine;

import n6.al2;
import n6.b40;
import n6.bi1;
import n6.bl2;
import n6.cz0;
import n6.dy1;
import n6.el;
import n6.fj0;
import n6.il1;
import n6.k60;
import n6.kx1;
import n6.l62;
import n6.oc0;
import n6.q_2;
import n6.s0_2;
import n6.wk2;
import n6.xe2;

import p5.e1;

import app.core.AppState;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import t6.rb_2;

import com.google.gson.stream.JsonWriter;

import z6.k1_2;
import z6.l1_2;
import z6.m1_2;

import ads.AdScene;

import ads.AdvertTracker;

/**
 * Each static instance below is a separate new object of this stateless class, so any of them can
 * be used where one of the implemented interfaces is required.
 */
public final class AdConfigUtils implements bl2, bi1, xe2, o8.a_2, z6.e_2, k1_2 {
    public static final AdConfigUtils INSTANCE = new AdConfigUtils();
    public static final cz0 ZERO_OPTION = new cz0(0);
    public static final fj0 TWO_OPTION = new fj0(2);
    public static final AdConfigUtils DEFAULT = new AdConfigUtils();
    public static final il1 ZERO_ENTRY = new il1(0);
    public static final AdConfigUtils SHARED = new AdConfigUtils();
    /**
     * Array position is each attribute's index, e.g. cardCornerRadius is 3 and contentPaddingTop
     * is 12, so reordering entries shifts every index after the change.
     */
    public static final int[] CARD_VIEW_ATTRS = {android.R.attr.minWidth, android.R.attr.minHeight,
            R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding,
            R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight,
            R.attr.contentPaddingTop};
    public static final AdConfigUtils COMMON = new AdConfigUtils();
    public static final AdConfigUtils SINGLETON = new AdConfigUtils();

    /**
     * Yields the ad settings list from the global config, or null when no global config is set;
     * callers must handle both null and an empty list.
     */
    public static List loadAdCfgs() {
        Resp appState = AppState.AppStateHolder.instance.getGlobalConfig();
        return appState == null ? null : (List) appState.getAdCfgs();
    }

    // Returns the first config of the scene whose switch is on; switched-off ones are logged and skipped.
    public static AdCfgs getEnabledAdCfg(AdScene scene) {
        List loadAdCfgs = loadAdCfgs();
        if (loadAdCfgs != null && loadAdCfgs.size() > 0) {
            for (AdCfgs cfg : (List<AdCfgs>) loadAdCfgs) {
                // Entries are matched by exact string equality between the scene label and the
                // location, and list order decides which of several matching entries is seen
                // first.
                if (!scene.label.equals(cfg.getAdvLocation())) {
                    continue;
                }
                // Only an entry whose close switch reads true is returned; a false one is logged
                // with its location in angle brackets, and the search goes on to later entries for
                // the same location.
                if (!cfg.getCloseSwitch()) {
                    AdvertTracker.log(new StringBuilder("<").append(cfg.getAdvLocation())
                            .append(">\u5e7f\u544a\u5173\u95ed").toString());
                    continue;
                }
                return cfg;
            }
        }
        return null;
    }

    /**
     * Throws IllegalStateException carrying the message when the condition is false; otherwise
     * does nothing.
     */
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The message object is turned into text with String.valueOf, so a null message yields the
     * text null rather than a second exception.
     */
    public static void checkArgument(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    /**
     * Returns the reference itself so the check can wrap an expression inline.
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Returns null when the continuation is not a stack frame or when the parent context has no
     * element for the key p0_2.p; only after both checks pass is the caller-frame chain searched.
     */
    public static final UndispatchedCoroutine findScopeElement(kotlin.coroutines.Continuation scopeElement, kotlin.coroutines.CoroutineContext parent) {
        if (!(scopeElement instanceof kotlin.coroutines.jvm.internal.CoroutineStackFrame)) {
            return null;
        }
        if (parent.get(p0_2.p) == null) {
            return null;
        }
        kotlin.coroutines.jvm.internal.CoroutineStackFrame chainedElement = (kotlin.coroutines.jvm.internal.CoroutineStackFrame) scopeElement;
        UndispatchedCoroutine found;
        while (true) {
            // Walks up the chain of caller frames until it finds an UndispatchedCoroutine. It stops
            // with null on reaching a DispatchedCoroutine or the end of the chain.
            if (!(chainedElement instanceof DispatchedCoroutine)) {
                // The step to the caller happens before the type test, so the starting frame is
                // only checked for being a DispatchedCoroutine, never for being an
                // UndispatchedCoroutine.
                chainedElement = chainedElement.getCallerFrame();
                if (chainedElement != null) {
                    if (chainedElement instanceof UndispatchedCoroutine) {
                        found = (UndispatchedCoroutine) chainedElement;
                        break;
                    }
                    continue;
                }
            }
            found = null;
            break;
        }
        if (found != null) {
            throw null;
        }
        return found;
    }

    @Override
    public wk2[] a(Uri authority, Map map) {
        int flags = al2.a;
        return createProviders();
    }

    @Override
    public String f(String name, String defaultValue) {
        return null;
    }

    /**
     * The argument must be a k60; any other type fails the cast with ClassCastException before b()
     * is called.
     */
    @Override
    public void h_4(Object resourceObject) {
        ((k60) resourceObject).b();
    }

    /**
     * Every call builds three new provider objects in a fixed order: s0_2, q_2, then n6.p0_2.
     */
    public wk2[] createProviders() {
        int flags = oc0.K;
        return new wk2[]{new s0_2(), new q_2(), new n6.p0_2()};
    }

    /**
     * Null counts as not alive and any non-Activity context as alive; an Activity is alive only
     * while it is neither destroyed nor finishing.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Zero passes; only negative values throw, and the exception has no message.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * Non-primitive classes come back unchanged, and a primitive maps to its wrapper, e.g. the
     * KClass of int gives Integer.class and void gives Void.class.
     */
    public static final Class primitiveToBoxed(kotlin.reflect.KClass type) {
        b40.f(type, "<this>");
        Class javaClass = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) type).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        Class clas = javaClass;
        // Class.getName returns the keyword for a primitive, which is what these cases match; the
        // default keeps the primitive class as it is.
        switch (javaClass.getName()) {
            case "double":
                clas = Double.class;
                break;
            case "int":
                clas = Integer.class;
                break;
            case "byte":
                clas = Byte.class;
                break;
            case "char":
                clas = Character.class;
                break;
            case "long":
                clas = Long.class;
                break;
            case "void":
                clas = Void.class;
                break;
            case "boolean":
                clas = Boolean.class;
                break;
            case "float":
                clas = Float.class;
                break;
            case "short":
                clas = Short.class;
                break;
            default:
                break;
        }
        return clas;
    }

    /**
     * Scans only the toolbar's direct children and returns the first TextView whose text matches
     * by content, or null; nested views are not searched.
     */
    public static TextView findTitleView(Toolbar toolbar, CharSequence title) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView2 = (TextView) childAt;
                if (TextUtils.equals(textView2.getText(), title)) {
                    return textView2;
                }
            }
        }
        return null;
    }

    /**
     * Drops the event bundle; the only effect is a debug log line when that tag's debug level is
     * loggable.
     */
    @Override
    public void b(Bundle event) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Reads a value through rb_2.q.zza().a(), casts it to int and returns it boxed as an Integer.
     */
    @Override
    public Object zza_3() {
        l1_2 flagHolder = m1_2.b;
        return (int) rb_2.q.zza().a();
    }

    /**
     * Unlike getEnabledAdCfg, this stops at the first entry for the scene and returns its switch
     * whatever its value, so a later entry with the switch on is never seen; no config, an empty
     * list or no match gives false.
     */
    public static boolean isCloseSwitchOn(AdScene scene) {
        List loadAdCfgs = loadAdCfgs();
        if (loadAdCfgs != null && loadAdCfgs.size() > 0) {
            for (AdCfgs cfg : (List<AdCfgs>) loadAdCfgs) {
                if (scene.label.equals(cfg.getAdvLocation())) {
                    return cfg.getCloseSwitch();
                }
            }
        }
        return false;
    }

    /**
     * Looks up a key template by name in the shared registry map, reading the map only while
     * holding the registry class lock.
     */
    public static kx1 getKeyTemplate(String str) {
        try {
            Class<dy1> registryClass = dy1.class;
            Logger logger = dy1.a;
            ConcurrentHashMap templates;
            Map unmodifiableMap;
            synchronized (registryClass) {
                templates = dy1.g;
                unmodifiableMap = Collections.unmodifiableMap(templates);
            }
            // An unknown name raises GeneralSecurityException naming it, and the catch below
            // passes that checked exception on, unwrapped and undeclared, through sneakyThrow.
            if (!unmodifiableMap.containsKey(str)) {
                throw new GeneralSecurityException(str.length() != 0 ? "cannot find key template: ".concat(str)
                        : new String("cannot find key template: "));
            }
            synchronized (registryClass) {
                unmodifiableMap = Collections.unmodifiableMap(templates);
            }
            return (kx1) unmodifiableMap.get(str);
        } catch (Throwable nTempValue) {
            throw sneakyThrow(nTempValue);
        }
    }

    /**
     * Parses every stored row's blob; a row that fails with l62 is logged and skipped, so the
     * result may hold fewer entries than the table has rows.
     */
    public static ArrayList loadOfflineSignals(SQLiteDatabase database) {
        ArrayList offlineSignals = new ArrayList();
        Cursor cursor = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            byte[] offlineSignalByteArray = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                offlineSignals.add(el.E(offlineSignalByteArray));
            } catch (l62 invalidProtoException) {
                e1.g("Unable to deserialize proto from offline signals database:");
                e1.g(invalidProtoException.getMessage());
            }
        }
        cursor.close();
        return offlineSignals;
    }

    /**
     * Each byte is masked with 255 before shifting to stop sign extension, giving a value from 0
     * to 4294967295; e.g. bytes 0x01 0x02 0x00 0x00 give 1 + 2*256 = 513. Four bytes from
     * sourceIndex must exist.
     */
    public static long readUnsignedInt32LE(byte[] source, int sourceIndex) {
        return (((long) (source[sourceIndex] & 255)) | (((long) (source[sourceIndex + 1] & 255)) << 8) | (((long) (source[sourceIndex + 2] & 255)) << 16) | (((long) (source[sourceIndex + 3] & 255)) << 24)) & 4294967295L;
    }

    /**
     * Writes only the low four bytes of value, least significant first, e.g. 513 becomes 0x01 0x02
     * 0x00 0x00, and higher bytes are dropped; the argument order is (array, value, offset),
     * unlike the reader's (array, index).
     */
    public static void writeLongLE(byte[] dest, long value, int offset) {
        for (int index = 0; index < 4; index++) {
            dest[offset + index] = (byte) ((int) (255 & value));
            value >>= 8;
        }
    }

    /**
     * Reads the first matching row's value as an int, or 0 when the statistic has no row; the
     * cursor is closed in both cases.
     */
    public static int readStatisticInt(SQLiteDatabase database, int statType) {
        int i;
        Cursor statisticCursor = queryStatistic(database, statType);
        if (statisticCursor.getCount() > 0) {
            statisticCursor.moveToNext();
            i = statisticCursor.getInt(statisticCursor.getColumnIndexOrThrow("value"));
        } else {
            i = 0;
        }
        statisticCursor.close();
        return i;
    }

    /**
     * Type 2 selects the last-successful-request-time row, whose value is read as a long, with 0
     * when the row is absent.
     */
    public static long readLastSuccessTime(SQLiteDatabase database) {
        long j;
        Cursor statisticCursor = queryStatistic(database, 2);
        if (statisticCursor.getCount() > 0) {
            statisticCursor.moveToNext();
            j = statisticCursor.getLong(statisticCursor.getColumnIndexOrThrow("value"));
        } else {
            j = 0;
        }
        statisticCursor.close();
        return j;
    }

    public static Cursor queryStatistic(SQLiteDatabase database, int statisticType) {
        String[] projection = {"value"};
        String selection = "statistic_name = ?";
        String[] selectionArgs = new String[1];
        // Type 0 selects failed_requests, 1 selects total_requests, and any other value, including
        // 2, selects last_successful_request_time.
        selectionArgs[0] = statisticType != 0 ? statisticType != 1 ? "last_successful_request_time" : "total_requests" : "failed_requests";
        return database.query("offline_signal_statistics", projection, selection, selectionArgs, null, null, null);
    }

    /**
     * Maps 0 through 8 to the next number, and 9 or any other value, negatives included, to 0, so
     * repeated calls cycle 0, 1, ..., 9, 0.
     */
    public static int incrementCode(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Writes the JSON element into the given writer with a default Gson instance created on each
     * call; nothing is registered.
     */
    public static void registerListener(JsonElement format, JsonWriter listener) {
        new Gson().toJson(format, listener);
    }

    /**
     * Applies the same rule as checkNonNegative, but the exception carries the message.
     */
    public static int checkNonNegativeMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
