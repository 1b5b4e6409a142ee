/*
 * Parser argument carrying one fixed boolean; ParserFactory's chunk parser takes this argument
 * type.
 */
package com.aspose.note.internal.streamobject;

public class FlagHeader extends HeaderMarker {

    private final boolean flag;

    public FlagHeader(boolean flag) {
        this.flag = flag;
    }

    public final boolean getFlag() {
        return flag;
    }
}
