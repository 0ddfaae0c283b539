/*
 * Enumerates the cache file kinds, each carrying the file-name suffix that toString returns.
 */
package app.network.cache;

import androidx.annotation.NonNull;

public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFileType(@NonNull String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
