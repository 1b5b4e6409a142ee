/*
 * Supplies the parser for each stream-object element, typed by the element it builds and the
 * argument it takes. The argument is HeaderMarker when no context is needed, ObjectContext for a
 * data ID and serial version, and FlagHeader for a boolean. Concrete factories create the parsers.
 * HeaderParser exposes its factory through getFactory(), so a parser can obtain the others, and
 * HeaderAccessor starts from getRootParser().
 */
package com.aspose.note.internal.streamobject;

import com.aspose.note.internal.layout2.ItemGroup;
import com.aspose.note.internal.layout2.LinkedRange;
import com.aspose.note.internal.layout2.ObjectIdPair;
import com.aspose.note.internal.layout2.StorageElementCollection;
import com.aspose.note.internal.layout2.CellManifest;
import com.aspose.note.internal.layout2.KeyedBlob;
import com.aspose.note.internal.layout2.DataElementPackage;
import com.aspose.note.internal.layout2.ObjectSpaceGroup;
import com.aspose.note.internal.layout2.ObjectGroup;
import com.aspose.note.internal.layout2.ObjectSpaceManifest;
import com.aspose.note.internal.layout2.ObjectSpaceMapping;
import com.aspose.note.internal.layout2.DataElementFragment;
import com.aspose.note.internal.layout2.ObjectSpaceRecord;
import com.aspose.note.internal.layout2.ObjectSpaceRevisionMapping;
import com.aspose.note.internal.layout2.ObjectSpaceRevisionRef;
import com.aspose.note.internal.layout2.ObjectDataBlob;
import com.aspose.note.internal.layout2.OffsetRange;
import com.aspose.note.internal.layout2.Section;
import com.aspose.note.internal.layout2.StyleBlock;

public abstract class ParserFactory {

    /**
     * Held for subclasses, which can pass it along with this factory to HeaderParser's constructor
     * when building parsers.
     */
    protected final HeaderReader reader;

    public ParserFactory(HeaderReader reader) {
        this.reader = reader;
    }

    /**
     * Entry point used by HeaderAccessor.getDefinition, which calls it with HeaderMarker.INSTANCE.
     */
    public abstract HeaderParser<StyleBlock, HeaderMarker> getRootParser();

    public abstract HeaderParser<StorageElementCollection, HeaderMarker> getDataParser();

    /**
     * The parsers from here to getAttributeParser take an ObjectContext, that is a data ID and a
     * serial version, as their argument.
     */
    public abstract HeaderParser<ObjectSpaceGroup, ObjectContext> getPropertyParser();

    public abstract HeaderParser<ObjectSpaceManifest, ObjectContext> getTypeParser();

    public abstract HeaderParser<CellManifest, ObjectContext> getListParser();

    public abstract HeaderParser<Section, ObjectContext> getNodeParser();

    public abstract HeaderParser<ObjectGroup, ObjectContext> getRecordParser();

    public abstract HeaderParser<ObjectDataBlob, ObjectContext> getValueParser();

    public abstract HeaderParser<DataElementFragment, ObjectContext> getAttributeParser();

    public abstract HeaderParser<KeyedBlob, HeaderMarker> getBlockParser();

    /**
     * The only parser here whose argument is a FlagHeader.
     */
    public abstract HeaderParser<DataElementPackage, FlagHeader> getChunkParser();

    public abstract HeaderParser<ItemGroup, HeaderMarker> getStringParser();

    public abstract HeaderParser<OffsetRange, HeaderMarker> getIntParser();

    public abstract HeaderParser<LinkedRange, HeaderMarker> getShortParser();

    public abstract HeaderParser<ObjectIdPair, HeaderMarker> getEntryParser();

    public abstract HeaderParser<ObjectSpaceRecord, HeaderMarker> getSectionParser();

    public abstract HeaderParser<ObjectSpaceRevisionRef, HeaderMarker> getFieldParser();

    public abstract HeaderParser<ObjectSpaceMapping, HeaderMarker> getHandleParser();

    public abstract HeaderParser<ObjectSpaceRevisionMapping, HeaderMarker> getTokenParser();
}
