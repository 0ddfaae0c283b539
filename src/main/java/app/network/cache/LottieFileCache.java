/*
 * Bundles unrelated helpers over one untyped value: a listener passed to fp0 objects, a list of
 * trim paths applied to a Path, a Context locating the on-disk network cache, a j8.a_2 forwarder
 * and a JSONObject media-type lookup. Each method casts data to the type it needs, so only the
 * methods matching the constructor's argument work; the others throw ClassCastException. Cache
 * files are named from a sanitized key and written under one cache subdirectory.
 */
package app.network.cache;

import android.content.Context;
import android.graphics.Path;
import android.os.Bundle;

import shape.TrimPathContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import n6.fp0;
import n6.kl0;
import n6.nc;
import n6.sq0;

import org.json.JSONObject;

import com.airbnb.lottie.utils.Utils;

public final class LottieFileCache implements sq0, o8.a_2 {

    public final Object data;

    public LottieFileCache(nc listener) {
        this.data = listener;
    }

    public LottieFileCache(Object network) {
        this.data = network;
    }

    /**
     * Starts an empty list for addTrimPath and applyTrimPath to share.
     */
    public LottieFileCache() {
        this.data = new ArrayList();
    }

    @Override
    public final void h_4(final Object obj) {
        kl0 listener = (kl0) this.data;
        ((fp0) obj).i(listener);
    }

    public final void addTrimPath(TrimPathContent trimPath) {
        ((List) this.data).add(trimPath);
    }

    // Applies every visible trim path to the given path, last added first.
    public final void applyTrimPath(Path dst) {
        for (int i = ((List) this.data).size() - 1; i >= 0; --i) {
            TrimPathContent trimPath = (TrimPathContent) ((List) this.data).get(i);
            if (trimPath != null && !trimPath.hidden) {
                // Start and end are percentages scaled to 0..1 and offset is degrees scaled to
                // turns, e.g. start 25, end 75, offset 90 become 0.25, 0.75, 0.25.
                Utils.applyTrimPathIfNeeded(dst, trimPath.start.getFloatValue() / 100.0F, trimPath.end.getFloatValue() / 100.0F, trimPath.offset.getFloatValue() / 360.0F);
            }
        }
    }

    public final File getCacheDir() {
        Context network = (Context) this.data;
        File directory = new File(network.getCacheDir(), "lottie_network_cache");
        // A plain file holding the directory's name is deleted so mkdirs can create the directory;
        // neither call's result is checked.
        if (directory.isFile()) {
            directory.delete();
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    public static String buildFileName(String cacheKey, CacheFileType fileType, boolean temporary) {
        // Non-word characters are stripped before the suffix is added, e.g. key "a/b-c" with JSON
        // gives "lottie_cache_abc.json", or "lottie_cache_abc.temp.json" when temporary.
        return "lottie_cache_" + cacheKey
                .replaceAll("\\W+", "")
                .concat(temporary ? ".temp" + Objects.requireNonNull(fileType) : fileType.toString());
    }

    /**
     * Always writes under the temporary name, copying 1024 bytes at a time; both streams are
     * closed even if copying fails, and an existing file of that name is overwritten.
     */
    public final File saveToCache(String cacheKey, InputStream inputStream, CacheFileType fileType) throws IOException {
        String tempFileName = buildFileName(cacheKey, fileType, true);

        File file = new File(getCacheDir(), tempFileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public final void b(Bundle varargs) {
        ((j8.a_2) this.data).c("clx", "_ae", varargs);
    }

    public final int getMediaType()
    {
        // A missing key reads as -1; 0 maps to 2, 1 stays 1, and anything else maps to 3.
        int type = ((JSONObject) this.data).optInt("media_type", -1);
        if (type == 0) {
            return 2;
        } else if (type == 1) {
            return 1;
        } else {
            return 3;
        }
    }

}
