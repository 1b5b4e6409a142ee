/*
 * Contract for a named, position-aware context holding a ByteStream value. It can wrap, unwrap or
 * parse streams by key and encode byte arrays. It exposes reader and writer CryptoTransform
 * objects and accepts DocumentContext mappings paired with PasswordEncryptionInfo decryptors.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.io.ByteStream;

public interface FileContext {
    public boolean isReadable();

    public int getPosition();

    public void setName(String name);

    public boolean hasName(String pattern);

    public void setValue(ByteStream value);

    public byte[] getBytes();

    public ByteStream wrapValue(ByteStream inner);

    public ByteStream parseValue(byte[] key);

    public ByteStream parseValueAt(byte[] key, int position);

    public ByteStream unwrapValue(ByteStream value);

    public byte[] encode(byte[] value);

    public CryptoTransform getReader();

    public CryptoTransform getWriter();

    public void setMappings(DocumentContext[] mappings, PasswordEncryptionInfo[] decryptors);
}
