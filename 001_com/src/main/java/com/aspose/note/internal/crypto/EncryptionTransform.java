package com.aspose.note.internal.crypto;

/**
 * A crypto transform as the encryption session hands it out (encoder/decoder).
 */
public interface EncryptionTransform extends BlockTransform {
}
