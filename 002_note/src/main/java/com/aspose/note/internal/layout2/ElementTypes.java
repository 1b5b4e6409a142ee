/*
 * Numeric type tags for storage elements, registered by name with EnumParser so the values can be
 * looked up by name. StorageElement subclasses pass one of these as their typeId, for example
 * ObjectGroup passes objectGroup.
 */
package com.aspose.note.internal.layout2;

public final class ElementTypes extends com.aspose.note.internal.core.EnumParser
{
    public static final long storageIndex = 0x01L;
    public static final long storageManifest = 0x02L;
    public static final long cellManifest = 0x03L;
    public static final long revisionManifest = 0x04L;
    public static final long objectGroup = 0x05L;
    public static final long dataElementFragment = 0x06L;
    public static final long objectDataBlob = 0x0AL;
    /**
     * Sentinel outside the defined tag range; the defined tags are 0x01 to 0x06 and 0x0A.
     */
    public static final long invalidDataElement = -1L;

    /**
     * Runs once when the class is first used, mapping each registered name to its constant; the
     * names here are what EnumParser sees, not the Java field names.
     */
    static
    {
        com.aspose.note.internal.core.EnumParser.register(new ValueMap(ElementTypes.class, Long.class)
        {
            {
                addValue("StorageIndex", storageIndex);
                addValue("StorageManifest", storageManifest);
                addValue("CellManifest", cellManifest);
                addValue("RevisionManifest", revisionManifest);
                addValue("ObjectGroup", objectGroup);
                addValue("DataElementFragment", dataElementFragment);
                addValue("ObjectDataBlob", objectDataBlob);
                addValue("InvalidDataElement", invalidDataElement);
            }
        });
    }

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private ElementTypes()
    {
    }
}
