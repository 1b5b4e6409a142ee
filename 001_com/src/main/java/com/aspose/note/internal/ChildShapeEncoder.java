/*
 * Encodes a list of EncryptionContext items into property records. Each item becomes a nested
 * RecordList of typed properties, and the whole list becomes one object-array property that
 * encodeShapeGroup can wrap under id 13449. Items that carry settings have those settings written
 * as separate objects through EncryptionSettingsWriter. Their node keys are appended to the ids
 * list handed in by the caller, so that list collects references while encoding runs.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class ChildShapeEncoder {
    private final RecordWriter context;
    /**
     * Caller-owned list; encodeContainer appends each settings node key to it.
     */
    private final List<ObjectHandle> ids;


    public ChildShapeEncoder(RecordWriter context, List<ObjectHandle> ids) {
        this.context = context;
        this.ids = ids;
    }

    public Property encodeShapeGroup(IGenericList<EncryptionContext> items) {
        return new Property(new PropertyHeader(13449, (byte) 16), encodeShapes(items));
    }

    public ObjectArrayProperty encodeShapes(IGenericList<EncryptionContext> items) {
        List<Property> properties = (new List<Property>());
        for (EncryptionContext item : items) {
            properties.addItem(new Property(new PropertyHeader(2065, (byte) 17), encodeShape(item)));
        }
        // The count is items.size() cast through Casts.INT32, and every element shares header 2065
        // with type 17.
        return new ObjectArrayProperty(Casts.castToLong(items.size(), Casts.INT32), new PropertyHeader(2065, (byte) 17), properties);
    }

    protected void encodeContainer(List<Property> properties, EncryptionSettings settings) {
        if (settings == null) {
            return;
        }
        // A null settings adds nothing. Otherwise an empty 13448 marker goes into the item record
        // in place of the four inline fields, and the settings object is written separately.
        properties.addItem(RecordFactory2.emptyProperty(13448));
        ids.addItem(settings.getNodeKey());
        new EncryptionSettingsWriter(context).build(settings);
    }

    private RecordList encodeShape(EncryptionContext item) {
        List<Property> nodes = (new List<Property>());
        nodes.addItem(RecordFactory2.dateProperty(13422, item.getHeader().copy()));
        // A missing salt falls back to FileDateConstants.DOS_EPOCH, so 13423 is always present.
        nodes.addItem(item.getSalt() == null
                ? (RecordFactory2.dateProperty(13423, FileDateConstants.DOS_EPOCH.copy()))
                : (RecordFactory2.dateProperty(13423, item.getSalt())));
        nodes.addItem(RecordFactory2.flagsProperty(13424, item.getCipher()));
        if (item.getSettings() == null) {
            nodes.addItem(RecordFactory2.int16Property(13411, item.getKeySize()));
            nodes.addItem(RecordFactory2.fontProperty(13415, item.getFlags()));
            nodes.addItem(RecordFactory2.int16Property(13412, item.getVersion()));
            nodes.addItem(RecordFactory2.dateProperty(13419, item.getData().copy()));
        } else {
            encodeContainer(nodes, item.getSettings());
        }
        return (new RecordList(nodes));
    }
}
