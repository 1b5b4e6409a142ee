/*
 * Generic holder that yields a value of type T through getValue.
 */
package com.aspose.note;

interface INodeSerializer<T> {
    T getValue();
}
