/*
 * Exception type for malformed document structure; all three constructors are package-private, so
 * only code in this package can create one.
 */
package com.aspose.note;

/**
 * Incorrect document structure error.
 */
public class IncorrectDocumentStructureException extends com.aspose.note.system.exceptions.Exception {
    IncorrectDocumentStructureException(String text) {
        super(text);
    }

    IncorrectDocumentStructureException(String text, com.aspose.note.system.exceptions.Exception cause) {
        super(text, cause);
    }

    IncorrectDocumentStructureException() {
    }
}
