/*
 * Adds no members, so it has exactly OutputTarget's stream, name, id and finish behavior.
 */
package com.aspose.note.internal.html;

public class ExportOutput extends OutputTarget
{
}
