/*
 * Turns encrypted file data blocks into store objects. createObject runs each block's bytes
 * through decrypt with the key given at construction. It then wraps the resulting bytes between
 * copies of the header and footer GUIDs and records their length. decrypt is static, so it can be
 * called without an instance.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;

class CryptoBlockDecoder extends FileDataStoreObjectWriterBase {
    private FileContext key;

    public CryptoBlockDecoder(IDocumentContext context, FileContext key) {
        super(context);
        setKey(key);
    }

    public FileContext getKey() {
        return key;
    }

    private void setKey(FileContext value) {
        key = value;
    }

    @Override
    protected FileDataStoreObject createObject(FileDataBlock block) {
        byte[] data = decrypt(getKey(), block.getData());
        return new FileDataStoreObject(FormatConstants.HEADER_GUID.copy(),
                ArrayConverter.asArray(data).getLongLength(),
                0L,
                0L,
                data,
                FormatConstants.FOOTER_GUID.copy());
    }

    public static byte[] decrypt(FileContext key, byte[] encrypted) {
        // Builds an input 8 bytes longer than the encrypted data: the data's length as an Int64
        // first, then the data itself; e.g. 100 encrypted bytes give a 108-byte buffer.
        byte[] dataWithHeader = new byte[(int) (8L + ArrayConverter.asArray(encrypted).getLongLength())];
        ArrayConverter.asArray(BitConverter.getInt64Bytes(ArrayConverter.asArray(encrypted).getLongLength())).copyTo(ArrayConverter.asArray(dataWithHeader), 0);
        ArrayConverter.asArray(encrypted).copyTo(ArrayConverter.asArray(dataWithHeader), 8);

        byte[] decrypted = key.encode(dataWithHeader);

        // The first 4 bytes of the key's output are dropped, so the output must be at least 4
        // bytes long for the array size to be valid.
        byte[] result = new byte[(int) (ArrayConverter.asArray(decrypted).getLongLength() - 4L)];
        ArrayConverter.copy(ArrayConverter.asArray(decrypted), 4L, ArrayConverter.asArray(result), 0L, ArrayConverter.asArray(result).getLongLength());

        return result;
    }
}
