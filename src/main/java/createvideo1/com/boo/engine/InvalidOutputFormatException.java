/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package createvideo1.com.boo.engine;

public class InvalidOutputFormatException extends RuntimeException {
    public InvalidOutputFormatException(final String message) {
        super(message);
    }
}
