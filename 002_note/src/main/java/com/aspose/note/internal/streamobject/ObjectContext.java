/*
 * Parser argument pairing a data ID with an ObjectSpaceVersion. getSerial returns
 * serialInfo.copy() rather than the field itself, and EMPTY holds the empty ID with a copy of
 * ObjectSpaceVersion.empty.
 */
package com.aspose.note.internal.streamobject;

import com.aspose.note.internal.layout2.ObjectSpaceVersion;
import com.aspose.note.internal.store.ObjectId;

public class ObjectContext extends HeaderMarker {

    private final ObjectId dataId;
    private final ObjectSpaceVersion serialInfo;

    public ObjectContext(ObjectId dataId, ObjectSpaceVersion serialInfo) {
        this.dataId = dataId;
        this.serialInfo = serialInfo;
    }

    public static final ObjectContext EMPTY = new ObjectContext(ObjectId.EMPTY, com.aspose.note.internal.layout2.ObjectSpaceVersion.empty.copy());

    public final ObjectId getDataId() {
        return dataId;
    }

    public final ObjectSpaceVersion getSerial() {
        return serialInfo.copy();
    }
}
