/*
 * Holds a model built by ModelFactory and returns it from getModel.
 */
package com.aspose.note;

interface ModelHolder<TModel>
{
    TModel getModel();
}
