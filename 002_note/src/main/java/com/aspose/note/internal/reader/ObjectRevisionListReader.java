/*
 * Reads an object group reference in one of two layouts, chosen by the caller's flag. Both layouts
 * start with a data ID array and a data pair array.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.DataElementPackage;
import com.aspose.note.internal.streamobject.FlagHeader;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ObjectRevisionListReader extends HeaderParser<DataElementPackage, FlagHeader> {
    public ObjectRevisionListReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public DataElementPackage parse(FlagHeader flag) {
        // ObjectGroupReader sets the flag to true for kind 0x03 and to false for kind 0x16.
        if (flag.getFlag()) {
            return readPlainReference();
        } else {
            return readHashedReference();
        }
    }

    /**
     * This layout ends with the bytes of a byte array object.
     */
    private DataElementPackage readHashedReference() {
        return new DataElementPackage(
                getReader().readDataIdArray(),
                getReader().readDataPairArray(),
                getReader().readByteArrayObject().getBytes());
    }

    /**
     * This layout ends with one compact 64-bit integer instead of a byte array.
     */
    private DataElementPackage readPlainReference() {
        return new DataElementPackage(
                getReader().readDataIdArray(),
                getReader().readDataPairArray(),
                getReader().readCompactUInt64());
    }
}
