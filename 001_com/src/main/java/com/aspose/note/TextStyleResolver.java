/*
 * Resolves a text style from recognition data, a style hierarchy and a logical style.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericList;

interface TextStyleResolver
{
    StyledTextResult resolveStyle(String recognitionData, IGenericList<TextStyle> hierarchy, TextStyle logicalStyle);
}
