/*
 * Empty class with no fields or methods.
 */
package com.aspose.note.internal.layout2;

public class StorageItem
{
}
