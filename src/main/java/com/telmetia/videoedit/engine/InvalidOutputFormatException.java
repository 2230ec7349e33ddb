/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.telmetia.videoedit.engine;

public class InvalidOutputFormatException extends RuntimeException {
    public InvalidOutputFormatException(String msg) {
        super(msg);
    }
}
