package com.aspose.note.internal.pipeline;

interface Notifiable<T> 
{
    /**
     * Wakes up the sleeping threads of the stage.
     */
    void release();
}
