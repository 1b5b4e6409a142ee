package com.aspose.note.internal.localization;

import com.aspose.note.internal.foundation.StreamUtils;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The resources of one culture, read from a stream in the ported runtime's binary resources
 * format (magic 0xBEEFCACE; names in UTF-16, values tagged with type codes: strings, primitive
 * values, byte arrays and streams).
 */
public class ResourceSet {
    private Map<String, Object> table;

    public ResourceSet(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.table = read(StreamUtils.toByteArray(stream));
    }

    protected ResourceSet(Map<String, Object> table) {
        this.table = table;
    }

    private static Map<String, Object> read(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (b.getInt() != 0xBEEFCACE) {
            throw new ArgumentException("Stream is not a valid resource file.");
        }
        b.getInt();
        int skip = b.getInt();
        b.position(b.position() + skip);
        int version = b.getInt();
        int count = b.getInt();
        int typeCount = b.getInt();
        String[] types = new String[typeCount];
        for (int i = 0; i < typeCount; i++) {
            types[i] = readString(b, StandardCharsets.UTF_8);
        }
        while ((b.position() & 7) != 0) {
            b.get();
        }
        b.position(b.position() + 4 * count);
        int[] namePositions = new int[count];
        for (int i = 0; i < count; i++) {
            namePositions[i] = b.getInt();
        }
        int dataStart = b.getInt();
        int nameStart = b.position();
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (int i = 0; i < count; i++) {
            b.position(nameStart + namePositions[i]);
            String name = readString(b, StandardCharsets.UTF_16LE);
            int dataOffset = b.getInt();
            b.position(dataStart + dataOffset);
            result.put(name, readValue(b, version, types));
        }
        return result;
    }

    private static int read7BitInt(ByteBuffer b) {
        int value = 0;
        int shift = 0;
        int x;
        do {
            x = b.get() & 0xFF;
            value |= (x & 0x7F) << shift;
            shift += 7;
        } while ((x & 0x80) != 0);
        return value;
    }

    private static String readString(ByteBuffer b, java.nio.charset.Charset charset) {
        int length = read7BitInt(b);
        byte[] bytes = new byte[length];
        b.get(bytes);
        return new String(bytes, charset);
    }

    private static Object readValue(ByteBuffer b, int version, String[] types) {
        int code = read7BitInt(b);
        if (version == 1) {
            // version 1 names the type by its index; strings are the one kind read here
            if (code == -1 || code >= types.length) {
                return null;
            }
            if (types[code].startsWith("System.String")) {
                return readString(b, StandardCharsets.UTF_8);
            }
            throw new InvalidOperationException("Resource type " + types[code] + " is not supported.");
        }
        switch (code) {
            case 0: return null;
            case 1: return readString(b, StandardCharsets.UTF_8);
            case 2: return b.get() != 0;
            case 3: return (char) b.getShort();
            case 4: return b.get();
            case 5: return b.get();
            case 6: return b.getShort();
            case 7: return b.getShort() & 0xFFFF;
            case 8: return b.getInt();
            case 9: return b.getInt() & 0xFFFFFFFFL;
            case 10: return b.getLong();
            case 11: return b.getLong();
            case 12: return b.getFloat();
            case 13: return b.getDouble();
            case 15: return com.aspose.note.internal.convert.DateTime.fromInt64(b.getLong());
            case 16: return new com.aspose.note.internal.convert.TimeSpan(b.getLong());
            case 0x20:
            case 0x21: {
                byte[] bytes = new byte[b.getInt()];
                b.get(bytes);
                return code == 0x20 ? bytes : new MemoryStream(bytes);
            }
            default:
                throw new InvalidOperationException("Resource type code " + code + " is not supported.");
        }
    }

    private Object find(String name, boolean ignoreCase) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (table == null) {
            throw new InvalidOperationException("Cannot access a closed resource set.");
        }
        if (table.containsKey(name) || !ignoreCase) {
            return table.get(name);
        }
        for (Map.Entry<String, Object> e : table.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    public Object getObject(String name, boolean ignoreCase) {
        return find(name, ignoreCase);
    }

    /** The string resource; a resource of another kind fails. */
    public String getString(String name, boolean ignoreCase) {
        Object value = find(name, ignoreCase);
        if (value != null && !(value instanceof String)) {
            throw new InvalidOperationException("Resource '" + name + "' was not a String.");
        }
        return (String) value;
    }

    /** A stream or byte-array resource as a new stream at its start on each call; null when absent. */
    public ByteStream getResourceStream(String name, boolean ignoreCase) {
        Object value = find(name, ignoreCase);
        if (value instanceof byte[]) {
            return new MemoryStream((byte[]) value);
        }
        if (value instanceof MemoryStream) {
            return new MemoryStream(((MemoryStream) value).toArray());
        }
        if (value != null && !(value instanceof ByteStream)) {
            throw new InvalidOperationException("Resource '" + name + "' was not a Stream.");
        }
        return (ByteStream) value;
    }

    public void close() {
        table = null;
    }
}
