package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ArrayCopier;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.diagnostics.Assert;
import com.aspose.note.internal.xml.XmlTextReader;

/**
 * Static helpers for fixed-size binary reads and writes, in-place block transforms and strict XML
 * navigation; any mismatch is reported as a corrupted file.
 */
public class BinaryHelper
{
    /**
     * Increases the byte array size and pads the extra space with 0x36.
     *
     * @param source The source.
     * @param newSize Size of the new.
     * @return Prepared entity
     */
    public static byte[] padBytes(byte[] source, int newSize)
    {
	return padBytesWith(source, newSize, (byte)0x36); // 0x36, ASCII '6'
    }

    /**
     * Increases the byte array size and pads the extra space with specified value.
     *
     * @param source The source.
     * @param newSize Size of the new.
     * @param filling The filling value.
     * @return Prepared entity
     */
    public static byte[] padBytesWith(byte[] source, int newSize, byte filling)
    {
	// A newSize smaller than the source truncates the copy and the fill loop does not run. For
	// example, 3 source bytes and newSize 5 give the three bytes followed by two fill bytes.
	byte[] bytes = new byte[newSize];

	ArrayCopier.copy(ArrayConverter.wrap(source), 0, ArrayConverter.wrap(bytes), 0, IntMath.min(source.length, bytes.length));

	for(int i = source.length; i < bytes.length; i++)
	{
	    bytes[i] = filling;
	}

	return bytes;
    }

    /**
     * Reads the specified bytes amount from the buffer.
     *
     * @param stream The stream.
     * @param bytesCount The bytes count.
     * @return Byte array.
     */
    public static byte[] readBytes(ByteStream stream, int bytesCount)
    {
	// A single read must return exactly bytesCount bytes; a shorter result is reported as
	// corrupted data and the read is not retried.
	byte[] bytes = new byte[bytesCount];
	if(stream.read(bytes, 0, bytes.length) != bytesCount)
	    throw ExceptionFactory.createCorruptedWithMessage("Not enough stream data");
	return bytes;
    }

    /**
     * Reads 2 bytes from the stream and casts them to short number.
     *
     * @param stream The stream.
     * @return Integer value.
     */
    public static short readInt16(ByteStream stream)
    {
	// The two bytes are read as an unsigned value and then narrowed, so 0xFFFF comes back as -1.
	return (short)BitConverter.toUInt16(readBytes(stream, 2), 0);
    }

    /**
     * Reads 4 bytes from the stream and casts them to integer number.
     *
     * @param stream The stream.
     * @return Integer value.
     */
    public static int readInt32(ByteStream stream)
    {
	return BitConverter.toInt32(readBytes(stream, 4), 0);
    }

    /**
     * Reads 8 bytes from the stream and casts them to long number.
     *
     * @param stream The stream.
     * @return Integer value.
     */
    public static long readInt64(ByteStream stream)
    {
	return BitConverter.toInt64(readBytes(stream, 8), 0);
    }

    /**
     * Writes the specified number of bytes in the stream.
     *
     * @param stream The stream.
     * @param dataValue The data value to write to the stream.
     */
    public static void writeInt16(ByteStream stream, short dataValue)
    {
	// Exactly two bytes of the converted value are written, in the byte order BitConverter
	// produces.
	stream.write(BitConverter.getBytes(dataValue), 0, 2);
    }

    /**
     * Writes the specified number of bytes in the stream.
     *
     * @param stream The stream.
     * @param dataValue The data value to write to the stream.
     */
    public static void writeInt32(ByteStream stream, int dataValue)
    {
	stream.write(BitConverter.getBytes(dataValue), 0, 4);
    }

    /**
     * Writes the specified number of bytes in the stream.
     *
     * @param stream The stream.
     * @param dataValue The data value to write to the stream.
     */
    public static void writeInt64(ByteStream stream, long dataValue)
    {
	stream.write(BitConverter.getBytes(dataValue), 0, 8);
    }
    
    /**
     * Gets the transform for the id pair with the flag set to <c>true</c>.
     */
    static CryptoTransform getByIds(ChunkDecoder decoder, int firstId, int secondId)
    {
	return getByIdPair(decoder, firstId, secondId, true);
    }

    /**
     * Gets the transform for the key bytes from {@link ChunkDecoder#decodeBlock} with the flag set to <c>true</c>.
     */
    static CryptoTransform getByBytes(ChunkDecoder decoder, byte[] key)
    {
	return decoder.decodeBlock(key, true);
    }

    /**
     * Gets the transform for the key bytes from {@link ChunkDecoder#decodeBlockChecked} with the flag set to <c>true</c>.
     */
    static CryptoTransform getOrAddByBytes(ChunkDecoder decoder, byte[] key)
    {
	return decoder.decodeBlockChecked(key, true);
    }

    /**
     * Gets the transform for the id pair with the flag set to <c>false</c>.
     */
    static CryptoTransform getOrAddByIds(ChunkDecoder decoder, int firstId, int secondId)
    {
	return getByIdPair(decoder, firstId, secondId, false);
    }

    /**
     * Gets the transform for the key bytes from {@link ChunkDecoder#decodeBlock} with the flag set to <c>false</c>.
     */
    static CryptoTransform getByBytesRaw(ChunkDecoder decoder, byte[] key)
    {
	return decoder.decodeBlock(key, false);
    }

    /**
     * Gets the transform for the key bytes from {@link ChunkDecoder#decodeBlockChecked} with the flag set to <c>false</c>.
     */
    static CryptoTransform getOrAddByBytesRaw(ChunkDecoder decoder, byte[] key)
    {
	return decoder.decodeBlockChecked(key, false);
    }

    /**
     * Builds the key bytes from the id pair and gets the transform for them.
     *
     * @param decoder The decoder.
     * @param firstId The first id.
     * @param secondId The second id.
     * @param returnEmptyIfNotFound The flag passed to the decoder.
     * @return The transform.
     */
    static CryptoTransform getByIdPair(ChunkDecoder decoder, int firstId, int secondId, boolean returnEmptyIfNotFound)
    {
	// A zero secondId selects a 4-byte key built from firstId alone.
	if(secondId == 0)
	{
	    // 4-byte key from the first id.
	    return decoder.decodeBlock(BitConverter.getBytes(firstId), returnEmptyIfNotFound);
	}
	else
	{
	    // 8-byte key: second id followed by first id.
	    byte[] keyBytes = new byte[8];
	    // For a nonzero secondId the key holds secondId's four bytes at offsets 0 to 3, followed
	    // by firstId's bytes at 4 to 7.
	    ArrayCopier.copy(ArrayConverter.wrap(BitConverter.getBytes(secondId)), 0, ArrayConverter.wrap(keyBytes), 0, 4);
	    ArrayCopier.copy(ArrayConverter.wrap(BitConverter.getBytes(firstId)), 0, ArrayConverter.wrap(keyBytes), 4, 4);
	    return decoder.decodeBlock(keyBytes, returnEmptyIfNotFound);
	}
    }

    /**
     * Encrypts or decrypts the specified range of data block in place.
     *
     * @param data The cryptography provider.
     * @param blockBytes The initial data.
     * @param startIndex The start index.
     * @param size The size.
     */
    public static void transformBlocks(CryptoTransform data, byte[] blockBytes, int startIndex, int size)
    {
	// An empty range returns before the block-size checks, so size 0 is accepted for any
	// transform.
	if(size == 0)
	    return;

	// size must be a whole number of input blocks, and the input and output block sizes must match
	// because the result overwrites the source range in place.
	Assert.isTrue(size % data.getInputBlockSize() == 0, "Incorrect block size.");
	Assert.isTrue(data.getInputBlockSize() == data.getOutputBlockSize(), "Different input and output blocks sizes.");

	// A transform that reports a byte count different from the one requested is treated as
	// corrupted data.
	if(size != data.transformBlock(blockBytes, startIndex, size, blockBytes, startIndex))
	{
	    // Incorrect block size.
	    throw ExceptionFactory.createCorrupted();
	}
    }

    public static void expectElement(XmlTextReader reader)
    {
	moveToNextNode(reader);
	if(reader.getNodeType() != 1)
	    throw ExceptionFactory.createCorrupted();
    }

    /**
     * Moves the reader to the next node.
     *
     * @param reader The reader.
     */
    public static void moveToNextNode(XmlTextReader reader)
    {
	// Running out of XML before the expected node is reported as a corrupted file.
	if(!reader.read())
	    throw ExceptionFactory.createCorrupted();
	reader.moveToContent();
    }

    /**
     * Expects the next node in the reader to be an element with specific namespace and local name.
     *
     * @param reader The reader.
     * @param elementName Name of the element.
     * @param namespaceUri The namespace URI.
     */
    public static void expectNamedElement(XmlTextReader reader, String elementName, String namespaceUri)
    {
	expectElement(reader);
	checkElementName(reader, elementName, namespaceUri);
    }

    public static void expectEndElement(XmlTextReader reader)
    {
	// An empty element has no separate end node, so nothing is read for it.
	if(!reader.isEmptyElement())
	{
	    moveToNextNode(reader);
	    if(reader.getNodeType() != 15)
		throw ExceptionFactory.createCorrupted();
	}
    }

    /**
     * Checks the XML element name.
     *
     * @param reader The reader.
     * @param elementName Name of the element.
     * @param namespaceUri The namespace URI.
     */
    public static void checkElementName(XmlTextReader reader, String elementName, String namespaceUri)
    {
	// The namespace and the local name must both match exactly; the namespace is checked first.
	if(!StringHelper.areEqual(reader.getNamespaceURI(), namespaceUri))
	    throw ExceptionFactory.createCorrupted();
	if(!StringHelper.areEqual(reader.getLocalName(), elementName))
	    throw ExceptionFactory.createCorrupted();
    }
}
