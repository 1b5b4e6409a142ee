package com.aspose.note;

/**
 * A child node descriptor that also hands back its Document.
 */
interface DocumentNodeDescriptor extends ChildNodeDescriptor
{
    Document getDocument();
}
