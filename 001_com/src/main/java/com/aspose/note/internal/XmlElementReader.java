/*
 * Base for XML element readers that check an element's attributes. readChildren passes each
 * attribute that is not a namespace declaration to the subclass through acceptAttribute, requires
 * the number accepted to equal countChildren, and then moves the reader back to the element. An
 * attribute with a namespace URI, a rejected attribute or a count mismatch each raises the
 * corrupted-data exception. readEnd checks that a non-empty element is followed by node type 15.
 */
package com.aspose.note.internal;

abstract class XmlElementReader {
    private final com.aspose.note.internal.xml.XmlReader reader;

    protected XmlElementReader(com.aspose.note.internal.xml.XmlReader reader) {
        this.reader = reader;
    }

    /**
     * A namespace declaration is either prefixed with xmlns, as in xmlns:a, or an attribute with
     * no prefix named xmlns; both are skipped and not counted.
     */
    private static boolean isNamespaceDecl(com.aspose.note.internal.xml.XmlReader reader) {
        if (reader.getNodeType() != 2) {
            return false;
        }
        if ("xmlns".equals(reader.getPrefix())) {
            return true;
        }
        return reader.getPrefix().length() == 0 && "xmlns".equals(reader.getLocalName());
    }

    protected abstract int countChildren();

    public void readChildren() {
        int attrCount = 0;
        if (reader.moveToFirstAttribute()) {
            do {
                if (!isNamespaceDecl(reader)) {
                    if (reader.getNamespaceUri().length() != 0) {
                        throw ExceptionFactory.createCorrupted();
                    }
                    if (!acceptAttribute(reader.getLocalName(), reader.getValue())) {
                        throw ExceptionFactory.createCorrupted();
                    }
                    ++attrCount;
                }
            } while (reader.moveToNextAttribute());
        }
        // With two accepted attributes and countChildren returning 3, the element is rejected.
        if (attrCount != countChildren()) {
            throw ExceptionFactory.createCorrupted();
        }
        // Moves back from the last attribute to the element, so later reads start from it.
        reader.moveToElement();
    }

    protected abstract boolean acceptAttribute(String name, String value);

    protected void checkAttribute(String expectedName, String expectedValue) {
        BinaryHelper.expectElement(reader);
        BinaryHelper.checkElementName(reader, expectedName, expectedValue);
    }

    protected void readEnd() {
        // An empty element has no separate end node, so nothing is read for it.
        if (!reader.isEmptyElement()) {
            BinaryHelper.moveToNextNode(reader);

            if (reader.getNodeType() != 15) {
                throw ExceptionFactory.createCorrupted();
            }
        }
    }
}
