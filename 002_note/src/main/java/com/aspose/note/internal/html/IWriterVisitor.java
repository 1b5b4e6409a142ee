package com.aspose.note.internal.html;

/**
 * \~english Interface for presetting ExportOutput. \~russian Интерфейс для
 * предварительной настройки ExportOutput.
 *
 */
public interface IWriterVisitor {
    /**
     * Sets the stream and output id on the target before it is written.
     */
    void visit(ExportOutput target);
}
