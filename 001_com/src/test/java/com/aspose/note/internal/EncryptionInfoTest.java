package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The agile encryption session of an encrypted section: its EncryptionInfo stream opens only with
 * the password it was made with, and data it encrypts reads back.
 */
class EncryptionInfoTest {

    @Test
    void sessionReadBackFromItsStreamUnlocksOnlyWithItsPassword() {
        FileContext saved = EncryptionInfo.fromPassword("secret");
        byte[] encrypted = saved.encode("object data".getBytes());
        byte[] info = saved.getBytes();

        FileContext wrong = EncryptionInfo.fromStream(new MemoryStream(info));
        assertThrows(IncorrectPasswordException.class, () -> wrong.hasName("guess"));

        FileContext opened = EncryptionInfo.fromStream(new MemoryStream(info));
        assertTrue(opened.hasName("secret"));
        ByteStream stream = opened.parseValue(encrypted);
        byte[] read = new byte[(int) stream.getLength()];
        stream.read(read, 0, read.length);
        assertEquals("object data", new String(read));
    }

    @Test
    void sessionInCfbModeEncryptsAndReadsBack() {
        byte[] info = EncryptionInfo.fromPassword("secret").getBytes();
        // the descriptor's keyData comes first: its data is then encrypted in CFB mode
        String text = new String(info, StandardCharsets.ISO_8859_1).replaceFirst("ChainingModeCBC", "ChainingModeCFB");
        FileContext cfb = EncryptionInfo.fromStream(new MemoryStream(text.getBytes(StandardCharsets.ISO_8859_1)));
        assertTrue(cfb.hasName("secret"));
        ByteStream stream = cfb.parseValue(cfb.encode("object data".getBytes()));
        byte[] read = new byte[(int) stream.getLength()];
        stream.read(read, 0, read.length);
        assertEquals("object data", new String(read));
    }

    @Test
    void sessionWithA256BitKeyEncryptsAndReadsBackAfterItsInfoIsWrittenAgain() {
        byte[] info = EncryptionInfo.fromPassword("secret").getBytes();
        String text = new String(info, StandardCharsets.ISO_8859_1).replace("keyBits=\"128\"", "keyBits=\"256\"");
        FileContext aes256 = EncryptionInfo.fromStream(new MemoryStream(text.getBytes(StandardCharsets.ISO_8859_1)));
        aes256.setName("secret");
        FileContext again = EncryptionInfo.fromStream(new MemoryStream(aes256.getBytes()));
        assertTrue(again.hasName("secret"));
        ByteStream stream = again.parseValue(aes256.encode("object data".getBytes()));
        byte[] read = new byte[(int) stream.getLength()];
        stream.read(read, 0, read.length);
        assertEquals("object data", new String(read));
    }
}
