package com.aspose.note.internal.pipeline;

/**
 * Pipeline stage that consumes elements from a preceding pipe.
 */
interface Successor<T> extends Notifiable<T> 
{
}
