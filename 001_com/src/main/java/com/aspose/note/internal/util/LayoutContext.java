package com.aspose.note.internal.util;

import com.aspose.note.internal.convert.CharacterHelper;

/**
 * Character classes under the name the layout code uses; same as convert.CharacterHelper.
 */
public class LayoutContext extends CharacterHelper {
}
