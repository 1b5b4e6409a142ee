/*
 * Round-trips property records and nodes through their writers and readers, then checks that what
 * comes back equals what went in. The first test serializes typed properties, including a nested
 * list, to bytes and parses them back. The second passes an Anchor through a property. The third
 * builds four node kinds into one shared RecordTables and reads each back from its value map by
 * node key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.internal.drawing.Color2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PropertySetRoundTripTest {

    @Test
    void propertySetWrittenAsBytesReadsBackEqual() {
        List<Property> nested = new List<Property>();
        nested.addItem(RecordFactory2.int16Property(0x1C0A, 12));
        List<Property> props = new List<Property>();
        props.addItem(RecordFactory2.boolProperty(0x1C09, true));
        props.addItem(RecordFactory2.byteProperty(0x1C0B, (byte) 7));
        props.addItem(RecordFactory2.int32Property(0x1C0C, 70000));
        props.addItem(RecordFactory2.unicodeStringProperty(0x1C0D, "Title"));
        props.addItem(RecordFactory2.int64Property(0x1C0E, 3L));
        // Unlike the others, this property's header is built directly, with the nested RecordList
        // as its value, so the round trip also covers a property list inside a property.
        props.addItem(new Property(new PropertyHeader(0x1C0F, (byte) 17), new RecordList(nested)));
        RecordList set = new RecordList(props);

        byte[] bytes = set.toBytes();
        // The written length must equal getSize, so the size computation and the writer have to
        // agree for every property type above.
        assertEquals(set.getSize(), bytes.length);

        // Parsing runs through a FileStreamReader over an in-memory copy of the bytes, and the
        // equality check then compares the whole set, nested list included.
        RecordList read = new PropertyListReader().readProperties(new FileStreamReader(new MemoryStream(bytes)));
        assertEquals(set, read);
        // Properties keep insertion order, so index 3 is the Unicode string and index 0 the bool;
        // the typed getters are checked apart from the equality above.
        assertEquals("Title", PropertyConverter.getUnicodeString(read.getProperties().get_Item(3)));
        assertTrue(PropertyConverter.getBool(read.getProperties().get_Item(0)));
    }

    @Test
    void layoutAlignmentKeepsItsFieldsThroughTheProperty() {
        Anchor anchor = new Anchor();
        anchor.setEdgeAlignment((byte) 5);
        anchor.setLeftCenter((byte) 1);
        anchor.setPageMarginHorizontal((byte) 1);
        anchor.setBodyLeft(true);

        // borderProperty wraps the anchor and getAnchor unwraps it; equality covers the four
        // fields set above, and getByte2, never set, must stay 0.
        Anchor read = PropertyConverter.getAnchor(RecordFactory2.borderProperty(0x1C3E, anchor));
        assertEquals(anchor, read);
        assertEquals(0, read.getByte2());
    }

    @Test
    void writersWriteTheFlagsAndValuesTheirReadersRead() {
        RecordTables tables = new RecordTables();
        // One writer and its tables serve all four builds, and each node is found again in the
        // value map by its own node key.
        RecordWriter writer = new RecordWriter(tables, null);
        // The same PageLocator, built with null arguments, is the walker for every reader below.
        ObjectGraphWalker walker = new PageLocator(null, null, null, false);

        ContentBlock block = new ContentBlock(ObjectHandle.createNew());
        block.setHidden(true);
        block.setLocked(true);
        new ContentBlockWriter(writer).build(block);
        ContentBlock readBlock = new ContentBlockReader(tables.getValueMap().get_Item(block.getNodeKey()), walker, null).readContentBlock();
        assertTrue(readBlock.isHidden());
        assertTrue(readBlock.isLocked());

        ShapeProperties shape = new ShapeProperties(ObjectHandle.createNew());
        shape.setHidden(true);
        shape.setLocked(true);
        // 0.5 is exact in a float, so the comparison below needs no tolerance.
        shape.setOpacity(0.5f);
        new TextShapeWriter(writer).build(shape);
        ShapeProperties readShape = new TextShapeReader(tables.getValueMap().get_Item(shape.getNodeKey()), walker, null).readShape();
        assertTrue(readShape.isHidden());
        assertTrue(readShape.isLocked());
        assertEquals(0.5f, readShape.getOpacity());

        TextStyle style = new TextStyle(ObjectHandle.createNew());
        style.setAlignment(2);
        style.setVisible(true);
        new TextStyleWriter(writer).build(style);
        TextStyle readStyle = new TextStyleReader(tables.getValueMap().get_Item(style.getNodeKey()), walker, null).readTextStyle();
        assertEquals(2, readStyle.getAlignment());
        assertTrue(readStyle.isVisible());

        EncryptionSettings settings = new EncryptionSettings(ObjectHandle.createNew());
        // The name mixes an accented Latin letter with CJK characters, so it checks that
        // characters beyond ASCII survive the writer and builder.
        settings.setName("caf\u00e9 \u91cd\u8981");
        // Flags, hash data and key data get empty values; only the name is read back.
        settings.setFlags(new NoteTagPropertyStatus());
        settings.setHashData(Color2.EMPTY);
        settings.setKeyData(Color2.EMPTY);
        new EncryptionSettingsWriter(writer).build(settings);
        assertEquals("caf\u00e9 \u91cd\u8981", new EncryptionSettingsBuilder(tables.getValueMap().get_Item(settings.getNodeKey()), walker).readSettings().getName());
    }
}
