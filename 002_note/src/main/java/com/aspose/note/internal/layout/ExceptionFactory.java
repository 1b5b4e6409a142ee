/*
 * Builds the library's public exception types, mostly through reflection rather than by calling
 * their constructors directly; only the save-format exception is created with plain new.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.FileCorruptedException;
import com.aspose.note.IncorrectDocumentStructureException;
import com.aspose.note.IncorrectPasswordException;
import com.aspose.note.UnsupportedFileFormatException;
import com.aspose.note.UnsupportedSaveFormatException;

import java.lang.reflect.Constructor;

/**
 Factory for exceptions.
 */
public class ExceptionFactory {
    public static IncorrectDocumentStructureException newIncorrectStructure(String message) {
        return (IncorrectDocumentStructureException) Reflection.newInstance(IncorrectDocumentStructureException.class, new Object[]{message});
    }

    public static FileCorruptedException newFileCorrupted() {
        return (FileCorruptedException) Reflection.newInstance(FileCorruptedException.class, new Object[0]);
    }

    public static FileCorruptedException newFileCorrupted(String message) {
        return (FileCorruptedException) Reflection.newInstance(FileCorruptedException.class, new Object[]{message});
    }

    public static IncorrectPasswordException newIncorrectPassword(String message) {
        return (IncorrectPasswordException) Reflection.newInstance(IncorrectPasswordException.class, new Object[]{message});
    }

    public static UnsupportedFileFormatException newUnsupportedFormat(String message, int code) {
        // Looks up the (String, int) constructor explicitly. Any failure from newInstance,
        // including checked reflection exceptions, is rethrown wrapped in a RuntimeException.
        Constructor<?> constructor = Reflection.findConstructor(UnsupportedFileFormatException.class, new Class[]{String.class, int.class});
        try {
            return (UnsupportedFileFormatException) constructor.newInstance(message, code);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static UnsupportedFileFormatException newUnsupportedFormat(String message) {
        // Uses code 0 when the caller gives none.
        return newUnsupportedFormat(message, 0);
    }

    public static UnsupportedSaveFormatException newUnsupportedSaveFormat(String message) {
        return new UnsupportedSaveFormatException(message);
    }
}
