/*
 * Indented node that also exposes an internal integer indent position.
 */
package com.aspose.note;

interface IIndentable extends IIndentatedNode {
    int getInternalIndentPosition();
}
