package com.aspose.note.internal.geometry2;

/**
 * Decides whether a rendering error may be passed over: handle returns true when the renderer
 * should carry on with a fallback.
 */
public interface ErrorHandler {
    /**
     * False means the error should stop rendering rather than be passed over.
     */
    boolean handle(RenderException error);
}
