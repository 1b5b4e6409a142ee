/*
 * Registers three integer export modes with EnumParser under Pascal-case names: NoExport is 0,
 * ExportAsStream is 1 and ExportEmbedded is 2.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.core.EnumParser;

public final class ExportMode extends EnumParser
{
	public static final int NO_EXPORT = 0;

	public static final int EXPORT_AS_STREAM = 1;

	public static final int EXPORT_EMBEDDED = 2;

	private ExportMode()
	{

	}

	static
	{
		register(new EnumParser.Registration(ExportMode.class, Integer.class)
		{
			{
				add("NoExport", NO_EXPORT);
				add("ExportAsStream", EXPORT_AS_STREAM);
				add("ExportEmbedded", EXPORT_EMBEDDED);
			}
		});
	}
}
