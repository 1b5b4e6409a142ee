package com.aspose.note.internal.layout;

import com.aspose.note.internal.xml.XmlReader;

/**
 * Validates the attributes of the current XML element and the end of its content.
 */
abstract class XmlContentValidator {
    private final XmlReader reader;

    protected XmlContentValidator(final XmlReader reader) {
        this.reader = reader;
    }

    protected abstract int expectedCount();

    /**
     * Counts non-namespace attributes and fails when any has a namespace, fails matchesAttribute,
     * or the total differs from expectedCount.
     */
    public void validate() {
        int count = 0;

        if (reader.moveToFirstAttribute()) {
            do {
                // Namespace declarations are skipped and not counted.
                if (isXmlnsAttribute(reader))
                    continue;

                if (reader.getNamespaceUri().length() != 0)
                    throw ExceptionFactory.newFileCorrupted();

                if (!matchesAttribute(reader.getLocalName(), reader.getValue()))
                    throw ExceptionFactory.newFileCorrupted();

                count++;

            } while (reader.moveToNextAttribute());
        }

        if (count != expectedCount())
            throw ExceptionFactory.newFileCorrupted();

        // Moves back from the attributes to the element so later reads start there.
        reader.moveToElement();
    }

    protected void readAttribute(String name, String ns) {
        StreamCodec.expectTag(reader);

        StreamCodec.checkNames(reader, name, ns);
    }

    /**
     * An element written as empty has no end tag to check; otherwise its content is skipped and
     * the reader must stand on an end element, node type 15.
     */
    protected void checkEndElement() {
        if (!reader.isEmptyElement()) {
            StreamCodec.skipRecord(reader);

            if (reader.getNodeType() != 15)
                throw ExceptionFactory.newFileCorrupted();
        }
    }

    protected abstract boolean matchesAttribute(String name, String value);

    private static boolean isXmlnsAttribute(final XmlReader reader) {
        // Node type 2 is an attribute; anything else cannot be a declaration.
        if (reader.getNodeType() != 2)
            return false;

        // when node has a prefix, attribute has name xmlns:prefix
        // when node has no prefix, attribute has name xmlns
        if ("xmlns".equals(reader.getPrefix()))
            return true;

        // xmlns attribute defines default namespace for the node and also for children nodes with no prefixes
        return reader.getPrefix().length() == 0
                && "xmlns".equals(reader.getLocalName());
    }
}
