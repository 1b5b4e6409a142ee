package com.aspose.note.internal.lang;

import com.aspose.note.system.exceptions.FormatException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI (the ported runtime's Uri over java.net.URI); malformed text fails with FormatException.
 */
public class Uri {
    private final URI uri;

    public Uri(String value) {
        try {
            // A null value makes java.net.URI throw NullPointerException, not FormatException.
            this.uri = new URI(value);
        } catch (URISyntaxException e) {
            throw new FormatException("Invalid URI: " + e.getMessage());
        }
    }

    public boolean isAbsoluteUri() {
        return uri.isAbsolute();
    }

    public String getScheme() {
        return uri.getScheme();
    }

    public String getAbsolutePath() {
        // The raw path keeps escapes such as %20 encoded, and is null for an opaque URI such as
        // "mailto:a@b".
        return uri.getRawPath();
    }

    public String getOriginalString() {
        // For a URI built from text, this is the text as given.
        return uri.toString();
    }

    public URI toJava() {
        return uri;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Uri && ((Uri) obj).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
