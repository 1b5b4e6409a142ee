package com.aspose.note.internal.xml;

/**
 * The table of names a parsed XML document shares with the namespace managers made for it.
 */
public class NameTable {
}
