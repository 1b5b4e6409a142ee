package com.aspose.note.internal;

/**
 * Contract for producing an ObjectEntry from a FileStreamReader and a set of FileReference values.
 */
interface DictionaryBuilder {
    ObjectEntry buildDictionary(FileStreamReader source, HashSetCollection<FileReference> file);
}
