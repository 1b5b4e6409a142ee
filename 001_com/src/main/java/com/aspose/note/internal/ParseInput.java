package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

/**
 * Pairs the object blocks with the map from blob keys to blob data.
 */
public class ParseInput {
    /**
     * List of the object blocks.
     */
    private List<ObjectEntry> blocks;
    /**
     * Map of the binary blob keys to binary blob data.
     */
    private IGenericDictionary<ByteArrayWrapper2, BinaryBlob> fontMap;

    /**
     * Initializes instance.
     *
     * @param blocks  List of the object data.
     * @param fontMap Map of the binary blob keys to binary blob data.
     */
    public ParseInput(List<ObjectEntry> blocks, IGenericDictionary<ByteArrayWrapper2, BinaryBlob> fontMap) {
        // The setters are private, so neither reference can be reassigned after construction. The
        // collections are stored as given, not copied.
        setBlocks(blocks);
        setFontMap(fontMap);
    }

    /**
     * Gets list of the object blocks.
     */
    public List<ObjectEntry> getBlocks() {
        return blocks;
    }

    private void setBlocks(List<ObjectEntry> value) {
        blocks = value;
    }

    /**
     * Gets a map of the binary blob keys to the binary blob data.
     */
    public IGenericDictionary<ByteArrayWrapper2, BinaryBlob> getFontMap() {
        return fontMap;
    }

    private void setFontMap(IGenericDictionary<ByteArrayWrapper2, BinaryBlob> value) {
        fontMap = value;
    }
}
