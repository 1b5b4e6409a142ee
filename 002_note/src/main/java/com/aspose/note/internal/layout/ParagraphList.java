/*
 * Node collection based on TypedNodeBase whose items are LineEndProperties.
 */
package com.aspose.note.internal.layout;

public class ParagraphList extends TypedNodeBase<ParagraphList, LineEndProperties> {
}
