/*
 * Exception type for a wrong document password; it is built from a message, from a message and
 * cause, or from neither, and only within this package.
 */
package com.aspose.note;

/**
 * Incorrect password error.
 */
public class IncorrectPasswordException extends com.aspose.note.system.exceptions.Exception {
    IncorrectPasswordException(String text) {
        super(text);
    }

    IncorrectPasswordException(String text, com.aspose.note.system.exceptions.Exception cause) {
        super(text, cause);
    }

    IncorrectPasswordException() {
    }
}
