/*
 * Turns a failed HTTP response into a readable message holding the URL, the status code and the
 * error body, and disconnects the connection when closed.
 */
package app.network.cache;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(final HttpURLConnection connection) {
        this.connection = connection;
    }

    @Nullable
    public final String getErrorMessage() {
        boolean isOk = false;
        try {
            // Any 2xx status counts as success; if reading the status throws, isOk stays false and
            // the error path below runs.
            isOk = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        }

        if (isOk) {
            return null;
        }

        try {
            StringBuilder error = new StringBuilder();
            // The status is read again here; if that now throws IOException, the catch below
            // returns the exception's message instead.
            error.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ").append(connection.getResponseCode()).append("\n");

            // A response without a body has no error stream; the message then carries no body.
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return error.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder errMsg = new StringBuilder();
            try {
                String line;
                // Each body line is re-terminated with a newline, so a body "a\r\nb" becomes
                // "a\nb\n".
                while((line = reader.readLine()) != null) {
                    errMsg.append(line);
                    errMsg.append('\n');
                }
            } finally {
                // Close failures are swallowed so a body already read is still returned.
                try { reader.close(); } catch(Exception ignored) {}
            }
            return error.append(errMsg.toString()).toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            // This can be null when the exception carries no message.
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
