package com.aspose.note.internal.geometry2;

/**
 * The text of a validation finding.
 */
public class ValidationMessage {
    private final String message;

    public ValidationMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Returns the bare message, so a finding prints as its text alone.
        return message;
    }
}
