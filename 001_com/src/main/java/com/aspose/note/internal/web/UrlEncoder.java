package com.aspose.note.internal.web;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes text for use in a URL query or attribute: UTF-8 percent-encoding, spaces as "+".
 */
public class UrlEncoder {
    protected UrlEncoder() {
    }

    public static String encode(String value) {
        // Null comes back as null; URLEncoder itself throws on null.
        return value == null ? null : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
