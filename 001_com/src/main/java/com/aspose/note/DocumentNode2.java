package com.aspose.note;

interface DocumentNode2 extends ChildNodeDescriptor
{
    Document getDocument();
}
