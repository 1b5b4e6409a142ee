/*
 * Base for parsers that build an element T from a stream-object structure, given an argument A
 * derived from HeaderMarker. Each parser holds a HeaderReader, whose position advances as it
 * reads, and a ParserFactory through which it can reach the other parsers. The protected read
 * helpers fetch one header from the reader and pass it to checkHeader. checkHeader throws a
 * file-corrupted exception when an expected type is given and the header's kind or class
 * disagrees.
 */
package com.aspose.note.internal.streamobject;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderPrimary;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.ObjectSpaceLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceLongLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceShortLengthHeader;
import com.aspose.note.internal.layout2.ObjectTypeIds;
import com.aspose.note.internal.lang.EnumHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.text.TextBuilder;

public abstract class HeaderParser<T extends ObjectSpaceElement, A extends HeaderMarker> {

    private final HeaderReader reader;

    private final ParserFactory factory;

    public HeaderParser(HeaderReader reader, ParserFactory factory) {
        this.reader = reader;
        this.factory = factory;
    }

    public final HeaderReader getReader() {
        return reader;
    }

    public final ParserFactory getFactory() {
        return factory;
    }

    /**
     * Reads one element from the reader's current position. A carries whatever context the
     * concrete parser needs, from the bare HeaderMarker.INSTANCE to an ObjectContext or a
     * FlagHeader.
     */
    public abstract T parse(A arg);

    private <T extends ObjectSpaceHeaderBase> String describeMismatch(ObjectSpaceHeaderBase header, int expected) {
        // Drops as many leading characters as ObjectSpaceHeaderBase's fully qualified name has,
        // then splits the rest into an optional Start or End variant and the text that follows it.
        // For example, a remainder of Start16 gives "16-bit Stream Object Header Start with Type
        // 'X' is expected", where X is the ObjectTypeIds name of expected.
        String headerName = StringFormatter.substring(ReflectionHelper.getType(header).getName(), Casts.typeOf(ObjectSpaceHeaderBase.class).getName().length());
        String headerVariant = StringFormatter.EMPTY;
        if (StringFormatter.startsWith(headerName, "Start")) {
            headerVariant = "Start";
        } else if (StringFormatter.startsWith(headerName, "End")) {
            headerVariant = "End";
        }

        String headerLength = StringFormatter.substring(headerName, headerVariant.length());
        TextBuilder text = new TextBuilder();
        if (!StringFormatter.isNullOrEmpty(headerLength)) {
            text.appendFormat("{0}-bit ", new Object[]{headerLength});
        }
        text.append("Stream Object Header ");
        if (!StringFormatter.isNullOrEmpty(headerVariant)) {
            text.append(headerVariant);
            text.append(' ');
        }
        text.appendFormat("with Type '{0}' is expected", new Object[]{EnumHelper.nameOf(ObjectTypeIds.class, expected)});
        return text.toString();
    }

    public final <T extends ObjectSpaceHeaderBase> void checkHeader(Class<T> typeOfHeader, ObjectSpaceHeaderBase header, Integer expected) {
        // A null expected skips both checks, so a header of any kind and class passes. Otherwise
        // the kind must equal expected and the header must be an instance of typeOfHeader.
        if (null != expected && (header.getKind() != expected || !Casts.isInstance(header, typeOfHeader))) {
            throw ExceptionFactory.newFileCorrupted(describeMismatch(header, expected));
        }
    }

    /**
     * Never throws, because expected is passed as null.
     */
    public final <T extends ObjectSpaceHeaderBase> void checkHeader(Class<T> typeOfHeader, ObjectSpaceHeaderBase header) {
        checkHeader(typeOfHeader, header, null);
    }

    /**
     * Each read helper consumes its header before checking it, so after an exception the reader
     * has already moved past that header.
     */
    protected final ObjectSpaceShortLengthHeader readStart16(Integer expected) {
        ObjectSpaceShortLengthHeader result = getReader().readStart16();
        checkHeader(ObjectSpaceShortLengthHeader.class, result, expected);
        return result;
    }

    protected final ObjectSpaceShortLengthHeader readStart16Default() {
        return readStart16(null);
    }

    protected final ObjectSpaceLongLengthHeader readStart32(Integer expected) {
        ObjectSpaceLongLengthHeader result = getReader().readStart32();
        checkHeader(ObjectSpaceLongLengthHeader.class, result, expected);
        return result;
    }

    protected final ObjectSpaceLengthHeader readStart(Integer expected) {
        ObjectSpaceLengthHeader result = getReader().readStart();
        checkHeader(ObjectSpaceLengthHeader.class, result, expected);
        return result;
    }

    protected final ObjectSpaceHeaderSecondary readEnd8(Integer expected) {
        ObjectSpaceHeaderSecondary result = getReader().readEnd8();
        checkHeader(ObjectSpaceHeaderSecondary.class, result, expected);
        return result;
    }

    protected final ObjectSpaceHeaderPrimary readEnd16(Integer expected) {
        ObjectSpaceHeaderPrimary result = getReader().readEnd16();
        checkHeader(ObjectSpaceHeaderPrimary.class, result, expected);
        return result;
    }

    protected final ObjectSpaceHeaderBase readObjectHeader(Integer expected) {
        ObjectSpaceHeaderBase result = getReader().readObjectHeader();
        checkHeader(ObjectSpaceHeaderBase.class, result, expected);
        return result;
    }

    protected final ObjectSpaceHeaderBase readObjectHeaderDefault() {
        return readObjectHeader(null);
    }
}
