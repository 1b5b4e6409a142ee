/*
 * Byte constants for none, a data reference and a file node list reference. The static block
 * registers each value with a display name on EnumBase, and the private constructor prevents
 * instances.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.EnumBase;

/**
 * The type of pointer to an object in file.
 */
public final class ReferenceType extends EnumBase {
    private ReferenceType() {}

    public static final byte NO_REFERENCE = 0;

    public static final byte DATA_REFERENCE = 1;

    public static final byte FILE_NODE_LIST_REFERENCE = 2;

    static{
        register(new SingleValueEnumInfo(ReferenceType.class, Byte.class){{
            this.define("NoReference", 0L);
            this.define("DataReference", 1L);
            this.define("FileNodeListReference", 2L);
        }});
    }
}
