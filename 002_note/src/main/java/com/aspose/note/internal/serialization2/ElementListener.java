/*
 * Callback that receives the element name when each element starts and ends.
 */
package com.aspose.note.internal.serialization2;

public interface ElementListener {
    void onStart(String elementName);

    void onEnd(String elementName);
}
