/*
 * Base type for parser arguments; INSTANCE serves the parsers that need no context.
 */
package com.aspose.note.internal.streamobject;

public class HeaderMarker {

    public static final HeaderMarker INSTANCE = new HeaderMarker();
}
