/*
 * Unchecked exception that carries a message and its underlying cause.
 */
package com.elnorex.SHMechanics.model.http;

public class CustomizeException extends RuntimeException {
    public CustomizeException(String message, Throwable cause) {
        super(message, cause);
    }
}
