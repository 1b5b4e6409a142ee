/*
 * Central constructors for the library's document exceptions. Each method only creates and returns
 * the exception, so callers raise it by throwing the returned value, as EncryptionInfoParser does.
 */
package com.aspose.note.internal;

public class ExceptionFactory {
    public static IncorrectDocumentStructureException createIncorrectStructure(String text) {
        return new IncorrectDocumentStructureException(text);

    }

    /**
     * Message-less variant; createCorruptedWithMessage carries a description of the cause.
     */
    public static FileCorruptedException createCorrupted() {
        return new FileCorruptedException();
    }

    public static FileCorruptedException createCorruptedWithMessage(String text) {
        return new FileCorruptedException(text);
    }

    public static IncorrectPasswordException createIncorrectPassword(String text) {
        return new IncorrectPasswordException(text);
    }

    public static UnsupportedFileFormatException createUnsupportedFileFormat(String text) {
        return new UnsupportedFileFormatException(text);
    }

    public static UnsupportedSaveFormatException createUnsupportedSaveFormat(String text) {
        return new UnsupportedSaveFormatException(text);
    }
}
