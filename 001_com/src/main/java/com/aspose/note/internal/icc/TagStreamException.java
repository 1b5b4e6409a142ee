/*
 * Subclass of ApplicationException that declares no members.
 */
package com.aspose.note.internal.icc;

public class TagStreamException extends com.aspose.note.system.exceptions.ApplicationException {
}
