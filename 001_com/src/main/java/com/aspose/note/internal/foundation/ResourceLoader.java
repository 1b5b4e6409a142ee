package com.aspose.note.internal.foundation;

import com.aspose.note.internal.io.ByteStream;

import java.io.InputStream;

/**
 * Opens resources on the class path as streams; null when a resource is absent.
 */
public class ResourceLoader {
    protected ResourceLoader() {
    }

    /** The resource next to the class (a relative name) or at an absolute path. */
    public static ByteStream openResource(Class<?> locator, String name) {
        // A relative name resolves in the locator's package; a leading "/" means the class-path
        // root.
        return wrap(locator.getResourceAsStream(name));
    }

    /** The resource at the absolute class-path location. */
    public static ByteStream load(String path) {
        // Adding "/" keeps a bare name from resolving in this class's package.
        return wrap(ResourceLoader.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path));
    }

    private static ByteStream wrap(InputStream input) {
        return input == null ? null : ByteStream.fromJava(input);
    }
}
