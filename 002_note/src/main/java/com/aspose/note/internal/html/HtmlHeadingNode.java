package com.aspose.note.internal.html;

/**
 * \~english Represents heading in real-time compiling of HTML document. \~russian
 * Предоставляет заголовок при компиляции HTML документа в режиме реального времени.
 *
 */
public class HtmlHeadingNode extends OutputTarget {
    /**
     * \~english Gets or sets heading level. \~russian Получить или установить уровень заголовка.
     *
     */
    private int level;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    /**
     * \~english Initializes a new instance of the HtmlHeadingNode class. \~russian
     * Инициализирует новый экземпляр класса HtmlHeadingNode.
     *
     */
    public HtmlHeadingNode() {
        // Defaults to level 7, one past the six HTML heading levels h1 to h6.
        setLevel(7);
    }
}
