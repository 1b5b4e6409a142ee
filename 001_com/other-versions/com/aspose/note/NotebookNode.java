/*
 * Marks a child node descriptor that can also hand back its Notebook.
 */
package com.aspose.note;

interface NotebookNode extends ChildNodeDescriptor
{
    Notebook getNotebook();
}
