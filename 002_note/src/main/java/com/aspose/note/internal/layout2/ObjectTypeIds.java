/*
 * Integer identifiers for object types, registered by name with EnumParser in a static initializer
 * so they can be resolved from names. This numbering is separate from ElementTypes: objectDataBlob
 * is 0x02 here but 0x0A there, and dataElementFragment is 0x6A here but 0x06 there, so values from
 * the two classes must not be mixed.
 */
package com.aspose.note.internal.layout2;

public final class ObjectTypeIds extends com.aspose.note.internal.core.EnumParser
{
    /**
     * Values are int, unlike the long values in ElementTypes. The sequence has gaps (no 0x08,
     * 0x09, 0x12, 0x13 or 0x1B) and is not in numeric order further down.
     */
    public static final int dataElement = 0x01;
    public static final int objectDataBlob = 0x02;
    public static final int objectGroupObjectExcludedData = 0x03;
    public static final int waterlineKnowledgeEntry = 0x04;
    public static final int objectGroupObjectDataBlobDeclaration = 0x05;
    public static final int dataElementHash = 0x06;
    public static final int storageManifestRootDeclare = 0x07;
    public static final int revisionManifestRootDeclare = 0x0A;
    public static final int cellManifestCurrentRevision = 0x0B;
    public static final int storageManifestSchemaGuid = 0x0C;
    public static final int storageIndexRevisionMapping = 0x0D;
    public static final int storageIndexCellMapping = 0x0E;
    public static final int cellKnowledgeRange = 0x0F;
    public static final int knowledge = 0x10;
    public static final int storageIndexManifestMapping = 0x11;
    public static final int cellKnowledge = 0x14;
    public static final int dataElementPackage = 0x15;
    public static final int objectGroupObjectData = 0x16;
    public static final int cellKnowledgeEntry = 0x17;
    public static final int objectGroupObjectDeclare = 0x18;
    public static final int revisionManifestObjectGroupReferences = 0x19;
    public static final int revisionManifest = 0x1A;
    public static final int objectGroupObjectDataBlobReference = 0x1C;
    public static final int objectGroupDeclarations = 0x1D;
    public static final int objectGroupData = 0x1E;
    public static final int waterlineKnowledge = 0x29;
    public static final int contentTagKnowledge = 0x2D;
    public static final int contentTagKnowledgeEntry = 0x2E;
    public static final int queryChangesVersioning = 0x30;
    /**
     * The last three defined values run downward from 0x7A to 0x78 and are followed by 0x6A, so
     * field order does not follow numeric order.
     */
    public static final int revisionStoreFilePackaging = 0x7A;
    public static final int objectGroupMetadataDeclarations = 0x79;
    public static final int objectGroupMetadata = 0x78;
    public static final int dataElementFragment = 0x6A;
    /**
     * Sentinel for an unrecognised type; the registered name is InvalidObjectType.
     */
    public static final int invalidObjectType = -1;
    
    /**
     * The registered names keep their own spelling, such as "ObjectDataBLOB" and
     * "StorageManifestSchemaGUID", which differs in case from the Java field names. A lookup by
     * name must use these strings.
     */
    static 
    {
        com.aspose.note.internal.core.EnumParser.register(new ValueMap(ObjectTypeIds.class, Integer.class)
        {
            {
                addValue("DataElement", dataElement);
                addValue("ObjectDataBLOB", objectDataBlob);
                addValue("ObjectGroupObjectExcludedData", objectGroupObjectExcludedData);
                addValue("WaterlineKnowledgeEntry", waterlineKnowledgeEntry);
                addValue("ObjectGroupObjectDataBLOBDeclaration", objectGroupObjectDataBlobDeclaration);
                addValue("DataElementHash", dataElementHash);
                addValue("StorageManifestRootDeclare", storageManifestRootDeclare);
                addValue("RevisionManifestRootDeclare", revisionManifestRootDeclare);
                addValue("CellManifestCurrentRevision", cellManifestCurrentRevision);
                addValue("StorageManifestSchemaGUID", storageManifestSchemaGuid);
                addValue("StorageIndexRevisionMapping", storageIndexRevisionMapping);
                addValue("StorageIndexCellMapping", storageIndexCellMapping);
                addValue("CellKnowledgeRange", cellKnowledgeRange);
                addValue("Knowledge", knowledge);
                addValue("StorageIndexManifestMapping", storageIndexManifestMapping);
                addValue("CellKnowledge", cellKnowledge);
                addValue("DataElementPackage", dataElementPackage);
                addValue("ObjectGroupObjectData", objectGroupObjectData);
                addValue("CellKnowledgeEntry", cellKnowledgeEntry);
                addValue("ObjectGroupObjectDeclare", objectGroupObjectDeclare);
                addValue("RevisionManifestObjectGroupReferences", revisionManifestObjectGroupReferences);
                addValue("RevisionManifest", revisionManifest);
                addValue("ObjectGroupObjectDataBLOBReference", objectGroupObjectDataBlobReference);
                addValue("ObjectGroupDeclarations", objectGroupDeclarations);
                addValue("ObjectGroupData", objectGroupData);
                addValue("WaterlineKnowledge", waterlineKnowledge);
                addValue("ContentTagKnowledge", contentTagKnowledge);
                addValue("ContentTagKnowledgeEntry", contentTagKnowledgeEntry);
                addValue("QueryChangesVersioning", queryChangesVersioning);
                addValue("RevisionStoreFilePackaging", revisionStoreFilePackaging);
                addValue("ObjectGroupMetadataDeclarations", objectGroupMetadataDeclarations);
                addValue("ObjectGroupMetadata", objectGroupMetadata);
                addValue("DataElementFragment", dataElementFragment);
                addValue("InvalidObjectType", invalidObjectType);
            }
        });
    }
    
    private ObjectTypeIds()
    {
    }
}
