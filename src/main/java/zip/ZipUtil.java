package zip;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip between streams. Neither method closes the streams it is given.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * Writes the gzip of everything in in to out, finished, so out holds the whole stream when
     * this returns.
     */
    public static void compress(InputStream in, OutputStream out) throws Exception {
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        copy(in, gzip);
        // finish writes the gzip trailer without closing out; without it the stream would end
        // early.
        gzip.finish();
        gzip.flush();
    }

    /**
     * Writes the inflated content of the gzip stream in to out.
     */
    public static void decompress(InputStream in, OutputStream out) throws Exception {
        // A stream that isn't gzip throws ZipException here. The GZIPInputStream is left open, so
        // in stays open too.
        copy(new GZIPInputStream(in), out);
        out.flush();
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
