/*
 * Wires together the readers of this package. It builds one parser per element kind, each sharing
 * the same HeaderReader and using this registry as its factory, and exposes them through the
 * ParserFactory getters. Parsing starts at the root parser and descends as each reader asks the
 * factory for the parser of a nested element, so all readers advance one shared stream position.
 * Getter names do not match the element they return; for example, getPropertyParser returns the
 * storage index reader. A change must therefore keep each getter paired with the type code under
 * which its callers use it.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.StorageElementCollection;
import com.aspose.note.internal.layout2.DataElementFragment;
import com.aspose.note.internal.layout2.KeyedBlob;
import com.aspose.note.internal.layout2.ItemGroup;
import com.aspose.note.internal.layout2.LinkedRange;
import com.aspose.note.internal.layout2.ObjectGroup;
import com.aspose.note.internal.layout2.DataElementPackage;
import com.aspose.note.internal.layout2.ObjectIdPair;
import com.aspose.note.internal.layout2.ObjectDataBlob;
import com.aspose.note.internal.layout2.ObjectSpaceGroup;
import com.aspose.note.internal.layout2.ObjectSpaceManifest;
import com.aspose.note.internal.layout2.ObjectSpaceMapping;
import com.aspose.note.internal.layout2.CellManifest;
import com.aspose.note.internal.layout2.ObjectSpaceRecord;
import com.aspose.note.internal.layout2.ObjectSpaceRevisionMapping;
import com.aspose.note.internal.layout2.ObjectSpaceRevisionRef;
import com.aspose.note.internal.layout2.OffsetRange;
import com.aspose.note.internal.layout2.Section;
import com.aspose.note.internal.layout2.StyleBlock;
import com.aspose.note.internal.streamobject.FlagHeader;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ElementReaderRegistry extends ParserFactory {
    /**
     * Field initializers run after super(reader) returns and before the constructor body, so these
     * readers receive this.reader as the superclass left it, as do the ones assigned in the body.
     */
    private final HeaderParser<StyleBlock, HeaderMarker> documentReader = new DocumentReader(this.reader, this);
    private final HeaderParser<CellManifest, ObjectContext> objectReader = new ObjectReader(this.reader, this);
    /**
     * This and the other fields without an initializer are blank finals; Java requires the
     * constructor to assign each of them exactly once.
     */
    private final HeaderParser<ObjectSpaceGroup, ObjectContext> storageIndexReader;
    private final HeaderParser<Section, ObjectContext> manifestReader;
    private final HeaderParser<ObjectSpaceManifest, ObjectContext> storageManifestReader;
    private final HeaderParser<StorageElementCollection, HeaderMarker> dataElementPackageReader = new DataElementPackageReader(this.reader, this);
    private final HeaderParser<ObjectGroup, ObjectContext> objectGroupReader = new ObjectGroupReader(this.reader, this);
    private final HeaderParser<ObjectDataBlob, ObjectContext> objectReferenceReader = new ObjectReferenceReader(this.reader, this);
    private final HeaderParser<DataElementFragment, ObjectContext> fileDataReader = new FileDataReader(this.reader, this);
    private final HeaderParser<KeyedBlob, HeaderMarker> hashSchemeReader = new HashSchemeReader(this.reader, this);
    private final HeaderParser<DataElementPackage, FlagHeader> revisionListReader = new ObjectRevisionListReader(this.reader, this);
    private final HeaderParser<ItemGroup, HeaderMarker> objectInfoReader = new ObjectInfoReader(this.reader, this);
    private final HeaderParser<OffsetRange, HeaderMarker> dataRangeReader = new DataRangeReader(this.reader, this);
    private final HeaderParser<LinkedRange, HeaderMarker> contentRangeReader = new ContentRangeReader(this.reader, this);
    private final HeaderParser<ObjectIdPair, HeaderMarker> objectPairReader;
    private final HeaderParser<ObjectSpaceRecord, HeaderMarker> mappingReader;
    private final HeaderParser<ObjectSpaceRevisionRef, HeaderMarker> manifestMappingReader;
    private final HeaderParser<ObjectSpaceMapping, HeaderMarker> mappingEntryReader;
    private final HeaderParser<ObjectSpaceRevisionMapping, HeaderMarker> chunkReader;

    public ElementReaderRegistry(HeaderReader reader) {
        super(reader);

        this.manifestReader = new ManifestReader(this.reader, this);
        this.objectPairReader = new ObjectPairReader(this.reader, this);

        this.storageIndexReader = new StorageIndexReader(this.reader, this);
        this.mappingReader = new ObjectMappingReader(this.reader, this);
        this.manifestMappingReader = new ManifestMappingReader(this.reader, this);
        this.mappingEntryReader = new MappingEntryReader(this.reader, this);
        this.storageManifestReader = new ObjectDeclarationBuilder(this.reader, this);
        this.chunkReader = new ObjectNodeBuilder(this.reader, this);
    }

    @Override
    public HeaderParser<StyleBlock, HeaderMarker> getRootParser() {
        return this.documentReader;
    }

    @Override
    public HeaderParser<StorageElementCollection, HeaderMarker> getDataParser() {
        return this.dataElementPackageReader;
    }

    @Override
    public HeaderParser<ObjectSpaceGroup, ObjectContext> getPropertyParser() {
        return this.storageIndexReader;
    }

    @Override
    public HeaderParser<ObjectSpaceManifest, ObjectContext> getTypeParser() {
        return this.storageManifestReader;
    }

    @Override
    public HeaderParser<CellManifest, ObjectContext> getListParser() {
        return this.objectReader;
    }

    @Override
    public HeaderParser<Section, ObjectContext> getNodeParser() {
        return this.manifestReader;
    }

    @Override
    public HeaderParser<ObjectGroup, ObjectContext> getRecordParser() {
        return this.objectGroupReader;
    }

    @Override
    public HeaderParser<ObjectDataBlob, ObjectContext> getValueParser() {
        return this.objectReferenceReader;
    }

    @Override
    public HeaderParser<DataElementFragment, ObjectContext> getAttributeParser() {
        return this.fileDataReader;
    }

    @Override
    public HeaderParser<KeyedBlob, HeaderMarker> getBlockParser() {
        return this.hashSchemeReader;
    }

    @Override
    public HeaderParser<DataElementPackage, FlagHeader> getChunkParser() {
        return this.revisionListReader;
    }

    @Override
    public HeaderParser<ItemGroup, HeaderMarker> getStringParser() {
        return this.objectInfoReader;
    }

    @Override
    public HeaderParser<OffsetRange, HeaderMarker> getIntParser() {
        return this.dataRangeReader;
    }

    @Override
    public HeaderParser<LinkedRange, HeaderMarker> getShortParser() {
        return this.contentRangeReader;
    }

    @Override
    public HeaderParser<ObjectIdPair, HeaderMarker> getEntryParser() {
        return this.objectPairReader;
    }

    @Override
    public HeaderParser<ObjectSpaceRecord, HeaderMarker> getSectionParser() {
        return this.mappingReader;
    }

    @Override
    public HeaderParser<ObjectSpaceRevisionRef, HeaderMarker> getFieldParser() {
        return this.manifestMappingReader;
    }

    @Override
    public HeaderParser<ObjectSpaceMapping, HeaderMarker> getHandleParser() {
        return this.mappingEntryReader;
    }

    @Override
    public HeaderParser<ObjectSpaceRevisionMapping, HeaderMarker> getTokenParser() {
        return this.chunkReader;
    }
}
