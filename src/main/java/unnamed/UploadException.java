/*
 * A checked exception that holds only a message and carries no cause.
 */
package unnamed;

/** A failed QBotApiClient request. */
public final class UploadException extends Exception {
    public UploadException(String message) {
        super(message);
    }
}
