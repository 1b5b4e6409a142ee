/*
 * Produces one model object from the inputs given to the factory method that created the builder.
 */
package com.aspose.note;

interface ModelBuilder<TModel> {
    TModel build();
}
