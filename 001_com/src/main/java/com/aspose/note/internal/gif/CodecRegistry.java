/*
 * Keeps a process-wide list of ImageOpener instances and uses it to turn a stream into a GifBlock.
 * loadImage asks findOpener to probe each opener against the stream, then wraps the same stream in
 * a fresh StreamContainer and hands it to the chosen opener. The list starts with five base
 * readers added in a static initializer. Because the list is static, addOpener and removeOpener
 * change it for every later caller.
 */
package com.aspose.note.internal.gif;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.gif.readers.ApplicationExtensionReader;
import com.aspose.note.internal.gif.readers.CommentReader;
import com.aspose.note.internal.gif.readers.GraphicsControlReader;
import com.aspose.note.internal.gif.readers.ImageDescriptorReader;
import com.aspose.note.internal.gif.readers.PlainTextReader;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.io.IOException;

public class CodecRegistry {
    /**
     * Search order is last to first, so openers appended by addOpener are probed before the base
     * readers.
     */
    private final static List<ImageOpener> openers;

    static {
        openers = new List<ImageOpener>();

        // Note! Insert more base openers here.
        openers.addItem(new ImageDescriptorReader());
        openers.addItem(new ApplicationExtensionReader());
        openers.addItem(new CommentReader());
        openers.addItem(new GraphicsControlReader());
        openers.addItem(new PlainTextReader());
    }

    public static ImageOpener[] getOpeners() {
        return openers.toArray(new ImageOpener[0]);
    }

    public static ImageOpener findOpenerByName(String name) {
        ImageOpener result = null;
        ImageOpener opener;
        // The loop walks downward and overwrites result on every match, so the match closest to
        // index 0 (the earliest registered) is returned. The result is null if no opener's full
        // type name equals name.
        for (int i = openers.size() - 1; i >= 0; i--) {
            opener = openers.get_Item(i);
            if (StringHelper.areEqual(ObjectUtil.getType(opener).getFullName(), name)) result = opener;
        }

        return result;
    }

    public static ImageOpener findOpener(ByteStream stream) {
        ImageOpener opener;
        ImageOpener result = null;

        StreamContainer wrapper = new StreamContainer(stream);
        try {
            for (int i = openers.size() - 1; i >= 0; i--) {
                opener = openers.get_Item(i);
                // Each probe starts from the beginning because canOpen may move the position. The
                // final rewind after the loop leaves the stream at its start for the later open
                // call.
                wrapper.seekToBegin();

                if (opener.canOpen(wrapper)) {
                    result = opener;
                    break;
                }
            }

            wrapper.seekToBegin();
        } finally {
            if (wrapper != null) wrapper.dispose();
        }

        return result;
    }

    public static GifBlock loadImage(ByteStream stream, ColorPalette palette) throws IOException {
        GifBlock result = null;

        // Returns null without reading any further when no opener accepts the stream.
        ImageOpener opener = CodecRegistry.findOpener(stream);
        if (opener != null) {
            StreamContainer wrapper = new StreamContainer(stream);
            try {
                result = opener.open(wrapper, palette);
            } finally {
                if (wrapper != null) wrapper.dispose();
            }
        }

        return result;
    }

    public static void addOpener(ImageOpener openerDescriptor) {
        if (openerDescriptor == null) throw new ArgumentNullException("openerDescriptor");

        openers.addItem(openerDescriptor);
    }

    public static void removeOpener(ImageOpener openerDescriptor) {
        if (openerDescriptor == null) throw new ArgumentNullException("openerDescriptor");

        openers.removeItem(openerDescriptor);
    }
}
