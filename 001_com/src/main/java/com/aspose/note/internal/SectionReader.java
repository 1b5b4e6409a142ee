/*
 * Contract for reading a BytesAfterReferencesDescription from a FileStreamReader.
 */
package com.aspose.note.internal;

interface SectionReader {
    BytesAfterReferencesDescription readSection(FileStreamReader stream);
}
