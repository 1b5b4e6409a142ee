/*
 * State flags a pipe reads from the stage that fills it; release wakes that stage's threads.
 */
package com.aspose.note.internal.pipeline;

interface StageFlags<T> extends Notifiable<T> 
{
    boolean isFinishing();

    void setFinishing(boolean finishing);

    boolean isErrored();

    void setErrored(boolean errored);

    boolean isStopped();

    void setStopped(boolean stopped);
}
