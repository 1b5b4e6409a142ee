package com.aspose.note;

/**
 * Information about a parsing error.
 */
public class ParsingErrorInfo {
    private String message;


    /**
     * Gets or sets the error message.
     *
     * @return return the parsing error message.
     */
    public String getMessage() {
        // The message may be null until it is set.
        return message;
    }

    public void setMessage(String value) {
        message = value;
    }
}
