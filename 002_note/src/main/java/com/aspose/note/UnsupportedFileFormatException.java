/*
 * An exception that carries a file format code. The code is 0 unless the two-argument message
 * constructor sets it.
 */
package com.aspose.note;

import com.aspose.note.system.exceptions.Exception;

public class UnsupportedFileFormatException extends Exception {
    private int fileFormat;

    UnsupportedFileFormatException(String message, int fileFormat){
        super(message);
        this.fileFormat = fileFormat;
    }

    UnsupportedFileFormatException(String message){
        this(message, 0);
    }

    UnsupportedFileFormatException(String message, Exception inner){
        super(message, inner);
    }

    UnsupportedFileFormatException(){

    }

    public final int getFileFormat(){
        return fileFormat;
    }
}
