package com.aspose.note.internal.unicode;

import com.aspose.note.internal.convert.CharacterHelper;

/**
 * Character case mapping; same as convert.CharacterHelper.
 */
public class CharCase extends CharacterHelper {
}
