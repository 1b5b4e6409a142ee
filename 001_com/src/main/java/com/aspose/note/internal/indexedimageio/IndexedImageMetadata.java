/*
 * Read-only image metadata with no metadata tree: it exposes the parsed GIF document, its logical
 * screen descriptor, one image block and that image's transparent palette index through plain
 * getters. The reader below builds one for each requested image, and the tree methods return null
 * or do nothing.
 */
package com.aspose.note.internal.indexedimageio;

import com.aspose.note.internal.gif.GifImage;
import com.aspose.note.internal.gif.LogicalScreenDescriptor;
import com.aspose.note.internal.gif.blocks.ImageBlock;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class IndexedImageMetadata extends IIOMetadata {
    /**
     * Minus one means the image has no transparent palette entry.
     */
    private int transparentIndex = -1;
    private ImageBlock image = null;
    private LogicalScreenDescriptor info = null;
    private GifImage document;

    public IndexedImageMetadata() {
    }

    public IndexedImageMetadata(Integer transparentIndex, ImageBlock image, LogicalScreenDescriptor descriptor, GifImage document) {
        // The reader passes null when no graphics control block marked the image transparent, and
        // that is stored as -1.
        this.transparentIndex = transparentIndex != null ? transparentIndex : -1;
        this.image = image;
        this.info = descriptor;
        this.document = document;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String s) {
        // No tree is produced for any format name.
        return null;
    }

    @Override
    public void mergeTree(String s, Node node) throws IIOInvalidTreeException {

    }

    @Override
    public void reset() {

    }

    public ImageBlock getImage() {
        return this.image;
    }

    public int getTransparentIndex() {
        return this.transparentIndex;
    }

    public LogicalScreenDescriptor getInfo() {
        return this.info;
    }

    public GifImage getDocument() {
        return this.document;
    }
}
