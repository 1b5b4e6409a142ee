package com.aspose.note.internal.layout2;

/**
 * Base of the objects read from a stream of storage objects (data elements, their parts and the
 * values they hold).
 */
public abstract class ObjectSpaceElement extends StorageItem
{
}
