package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.layout.LicenseErrors;
import com.aspose.note.internal.layout.LicenseMode;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The licence state of the library: Evaluation (0) or Licensed (1), for the process and for the
 * current thread. A licence is an XML document whose Data part must carry a valid Signature made
 * with the vendor's key. The public key that verifies such signatures is not part of this build,
 * so no licence can be verified: every licence is refused and the state stays Evaluation.
 */
public class RuntimeFlags {
    /**
     * volatile so that a process licence set on one thread is seen by the others.
     */
    private static volatile int licenseStatus = LicenseMode.Evaluation;
    /**
     * Stays unset for a thread until setThreadLicense runs. resetThreadLicense returns the thread
     * to the process state.
     */
    private static final ThreadLocal<Integer> threadLicenseStatus = new ThreadLocal<Integer>();

    /**
     * The thread's licence, when one was set, wins over the process licence.
     */
    public static int getLicenseStatus() {
        Integer status = threadLicenseStatus.get();
        return status != null ? status : licenseStatus;
    }

    /**
     * Looks for the licence as a file path, then beside the calling class's code, then as a
     * resource of the calling class.
     */
    public void loadFromName(String name, Class<?> caller) {
        InputStream stream = open(name, caller);
        try {
            // If parse or verify throws, licenseStatus keeps its old value, and the stream is
            // still closed.
            licenseStatus = verify(parse(stream));
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void loadFromStream(ByteStream stream) {
        // The whole stream is first read into memory. The caller's stream is not closed here.
        licenseStatus = verify(parse(toInputStream(stream)));
    }

    public static void setThreadLicense(ByteStream stream) {
        threadLicenseStatus.set(verify(parse(toInputStream(stream))));
    }

    public static void resetThreadLicense() {
        threadLicenseStatus.remove();
    }

    private static InputStream open(String name, Class<?> caller) {
        try {
            File file = new File(name);
            // A path naming an existing file wins, and isFile skips directories.
            if (file.isFile()) {
                return new FileInputStream(file);
            }
            if (caller != null && caller.getProtectionDomain().getCodeSource() != null) {
                File codeLocation = new File(caller.getProtectionDomain().getCodeSource().getLocation().toURI());
                // A jar code source is searched in its folder, a directory code source in itself.
                // Only the file-name part of name is used here.
                File besideCode = new File(codeLocation.isFile() ? codeLocation.getParentFile() : codeLocation, file.getName());
                if (besideCode.isFile()) {
                    return new FileInputStream(besideCode);
                }
            }
            InputStream resource = caller != null ? caller.getResourceAsStream(name) : null;
            if (resource == null) {
                // Falls back to this class's loader when the caller is null or has no such
                // resource.
                resource = RuntimeFlags.class.getClassLoader().getResourceAsStream(name);
            }
            if (resource != null) {
                return resource;
            }
        } catch (IOException | java.net.URISyntaxException | SecurityException e) {
            throw new InvalidOperationException(e.getMessage());
        }
        // Reached only when no location yields a stream.
        throw new UncheckedIOException(new FileNotFoundException(name));
    }

    private static InputStream toInputStream(ByteStream stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // Reads until read returns 0 or less.
        while ((count = stream.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, count);
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    private static Document parse(InputStream stream) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Refusing DOCTYPE declarations keeps external entities and entity expansion out of
            // the licence XML.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder().parse(stream);
        } catch (Exception e) {
            // Any parse failure, a DOCTYPE included, is reported as an invalid signature.
            throw new InvalidOperationException(LicenseErrors.INVALID_SIGNATURE);
        }
    }

    /**
     * Gives the licence state a verified licence grants. The Data part's signature can only be
     * checked with the vendor's public key, which this build does not hold, so the licence is
     * refused as unverifiable.
     */
    private static int verify(Document licence) {
        // A licence without a Data or Signature element goes through throwInvalidSignature. Any
        // other licence reaches the final throw, so verify never returns and no state is ever
        // changed.
        Element root = licence.getDocumentElement();
        if (root.getElementsByTagName("Data").getLength() == 0
                || root.getElementsByTagName("Signature").getLength() == 0) {
            LicenseErrors.throwInvalidSignature();
        }
        throw new InvalidOperationException(LicenseErrors.INVALID_SIGNATURE);
    }
}
