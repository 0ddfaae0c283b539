/*
 * Checked exception for a failed IPC request; the cause may be null.
 */
package app.messaging;

public final class RequestException extends Exception {

     public RequestException(String message, Throwable cause) {
         super(message, cause);
     }
 }
