package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

/**
 * Determines how to export resources.
 */
public final class ResourceExportType extends EnumParser {
    /**
     * Resources are not exported.
     */
    public static final int NoExport = 0;

    /**
     * Resources are exported using resource callback event.
     */
    public static final int ExportAsStream = 1;

    /**
     * Resources are exported along with the output.
     */
    public static final int ExportEmbedded = 2;

    static {
        // The names and values registered here must stay in step with the public constants above.
        EnumParser.register(new EnumParser.ValueMap(ResourceExportType.class, Integer.class) {
            {
                addValue("NoExport", 0L);
                addValue("ExportAsStream", 1L);
                addValue("ExportEmbedded", 2L);
            }
        });
    }

    private ResourceExportType() {
    }
}
