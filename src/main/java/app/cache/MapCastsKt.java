package app.cache;

import java.util.Map;

import common.Intrinsics;
import markers.KMappedMarker;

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
            Intrinsics.sanitizeStackTrace(exception, MapCastsKt.class.getName());
            throw exception;
        }
        try {
            return (Map) $this$asMutableMap;
        } catch (ClassCastException exception) {
            Intrinsics.sanitizeStackTrace(exception, MapCastsKt.class.getName());
            throw exception;
        }
    }
}
