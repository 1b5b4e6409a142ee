package com.aspose.note;

import java.awt.Color;
import java.util.UUID;

/**
 * A child of a notebook: a document (section) or a nested notebook (section group).
 */
public interface INotebookChildNode {
    /**
     * Gets the name shown for the child in the notebook.
     */
    String getDisplayName();

    /**
     * Gets the colour of the child's tab.
     */
    Color getColor();

    /**
     * Gets the identifier of the child.
     */
    UUID getGuid();

    /**
     * The internal Guid form of the identifier; DocumentNode passes it into NodeMetadata.
     */
    com.aspose.note.internal.core.Guid getGuidInternal();
}
