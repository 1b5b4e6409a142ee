/*
 * Holds one shared date value, 1 January 1980, built once as a DateTime constant.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;

class FileDateConstants {
    static final DateTime DOS_EPOCH = new DateTime(1980, 1, 1);
}
