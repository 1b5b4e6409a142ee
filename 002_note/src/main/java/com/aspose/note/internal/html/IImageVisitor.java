package com.aspose.note.internal.html;

/**
 * \~english Interface for presetting HtmlImageNode. \~russian Интерфейс для
 * предварительной настройки HtmlImageNode.
 *
 */
public interface IImageVisitor {
    /**
     * Sets the stream and output id on an image node.
     */
    void visit(HtmlImageNode target);
}
