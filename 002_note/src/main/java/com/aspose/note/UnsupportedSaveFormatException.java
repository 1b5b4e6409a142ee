/*
 * An exception for a save format that is not supported. Only the message-only constructor is
 * public.
 */
package com.aspose.note;

import com.aspose.note.system.exceptions.Exception;

public class UnsupportedSaveFormatException extends Exception {
    public UnsupportedSaveFormatException(String message){
        super(message);
    }

    UnsupportedSaveFormatException(String message, Exception inner){
        super(message, inner);
    }

    UnsupportedSaveFormatException(){
    }
}
