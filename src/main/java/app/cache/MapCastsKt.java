package app.cache;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapCastsKt {
    /**
     * A null argument comes back as null, because casting null to Map always succeeds.
     */
    public static Map asMutableMap(Object $this$asMutableMap) {
        // read-only maps carry the marker and must not be handed out as mutable
        if ($this$asMutableMap instanceof KMappedMarker) {
            String message = $this$asMutableMap.getClass().getName() + " cannot be cast to " + "kotlin.collections.MutableMap";
            ClassCastException exception = new ClassCastException(message);
            // Passes this class's name so that its frames can be trimmed from the trace. The same
            // is done in both failure paths.
            sanitizeStackTrace(exception, MapCastsKt.class.getName());
            throw exception;
        }
        try {
            return (Map) $this$asMutableMap;
        } catch (ClassCastException exception) {
            sanitizeStackTrace(exception, MapCastsKt.class.getName());
            throw exception;
        }
    }

    /**
     * Drops the frames up to the last one of the named class (kotlin.jvm.internal.Intrinsics'
     * own sanitizeStackTrace is package-private).
     */
    private static void sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastDropped = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastDropped = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastDropped + 1, stackTrace.length));
    }
}
