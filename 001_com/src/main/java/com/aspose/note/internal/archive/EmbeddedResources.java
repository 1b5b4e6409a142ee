package com.aspose.note.internal.archive;

import com.aspose.note.internal.io.ByteStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Resources shipped on the class path, found by package and name: package "A.B" and name
 * "c.dat" is the resource /A/B/c.dat.
 */
public final class EmbeddedResources {
    private EmbeddedResources() {
    }

    /**
     * The resource's bytes as a stream, or null when there is no such resource.
     */
    public static ByteStream getResource(String packageName, String name) {
        // Only the package's dots become slashes. The leading slash makes the path absolute from
        // the class path root.
        String path = "/" + packageName.replace('.', '/') + "/" + name;
        // The stream closes on return, so fromInputStream must have read everything by then.
        try (InputStream in = EmbeddedResources.class.getResourceAsStream(path)) {
            return in == null ? null : ByteStream.fromInputStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
