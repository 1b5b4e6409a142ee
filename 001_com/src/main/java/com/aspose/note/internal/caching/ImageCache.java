package com.aspose.note.internal.caching;

/**
 * Declares no fields or methods, so its instances hold no state.
 */
public class ImageCache {
}
