/*
 * Reads TrueType font data from a file, a stream, a resource's byte content or a byte array, turns
 * it into an AWT Font and stores it in the inherited family map under its family name. Every
 * byte-array path, including load, ends in loadFromBytes(byte[], int), and load also wraps the
 * same bytes in a FontSource. The stream, resource and array loaders reject null with
 * ArgumentException, and failures while building the font surface as FileNotFoundException.
 */
package com.aspose.note.internal.fonts;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.internal.convert.ResourceData;
import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.internal.fonts2.TableKey;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;

import java.awt.Font;
import java.io.ByteArrayInputStream;

public final class FontLoader extends FontMapBase
{
    public void loadFromFile(final String path) throws FileNotFoundException {
        // The handle is closed in the finally block whether or not font creation succeeds.
        final StreamHandle handle = new StreamHandle(path, 3, 1);
        try {
            this.addFont(Font.createFont(Font.TRUETYPE_FONT, handle.toInputStream()));
        }
        catch (Exception ex) {
            // Any failure, including unreadable font data, is rethrown carrying only the message,
            // not the cause.
            throw new FileNotFoundException(ex.getMessage());
        }
        finally {
            if (handle != null) {
                handle.close();
            }
        }
    }

    public void loadFromStream(final ByteStream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of parameter is incorrect");
        }
        try {
            // This method does not close the stream; that stays with the caller.
            this.addFont(Font.createFont(Font.TRUETYPE_FONT, stream.toInputStream()));
        }
        catch (Exception e) {
            // The failure is reported with neither message nor cause.
            throw new FileNotFoundException();
        }
    }

    public void loadFromResource(final ResourceData resource, final int length) {
        if (resource == null) {
            throw new ArgumentException("Value of parameter is incorrect");
        }
        // The content value is cast to byte[], so any other content type throws
        // ClassCastException.
        this.loadFromBytes((byte[])resource.getContent().getValue(), length);
    }

    public void loadFromResource(final ResourceData resource) {
        if (resource == null) {
            throw new ArgumentException("Value of parameter is incorrect");
        }
        this.loadFromBytes((byte[])resource.getContent().getValue());
    }

    public void loadFromBytes(final byte[] array) {
        if (array == null) {
            throw new ArgumentException("Value of parameter is incorrect");
        }
        this.loadFromBytes(array, array.length);
    }

    public void loadFromBytes(final byte[] array, final int length) {
        if (array == null) {
            throw new ArgumentException("Value of parameter is incorrect");
        }
        // A length past the end of the array is clamped to the array size by ByteArrayInputStream.
        final ByteArrayInputStream bais = new ByteArrayInputStream(array, 0, length);
        try {
            this.addFont(Font.createFont(Font.TRUETYPE_FONT, bais));
        }
        catch (Exception e) {
            throw new FileNotFoundException("Unable to create java.awt.Font.TRUETYPE_FONT", e);
        }
    }

    /**
     * Loads the font file held by the stream (as loadFromBytes does) and returns its faces for
     * drawing text with; name is the family the file was stored for, empty when unknown.
     */
    public FontSource load(final FontDataStream stream, final String name) {
        final byte[] data = stream.toArray();
        // The same bytes feed both the font map and the TableKey of the returned source.
        this.loadFromBytes(data);
        return new FontSource(new TableKey(data), name);
    }

    public FontFamily[] getFamilies() {
        return this.getFontEntries();
    }

    @Override
    public void dispose() {
        // Once the map is null, getFamilies throws ArgumentException instead of returning an empty
        // array.
        this.fontsByFamily = null;
    }
}
