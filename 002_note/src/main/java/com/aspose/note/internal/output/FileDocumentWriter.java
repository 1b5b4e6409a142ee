package com.aspose.note.internal.output;

import com.aspose.note.internal.content.TrackerSet;

/**
 * An HTML5 writer to a file.
 */
public class FileDocumentWriter extends HtmlDocumentWriter
{
	public FileDocumentWriter(FileTarget target, TrackerSet trackerSet)
	{
		// A static helper attaches the tracker set before the super call, because the super call
		// must come first.
		super(withTrackerSet(target, trackerSet));
	}

	private static FileTarget withTrackerSet(FileTarget target, TrackerSet trackerSet)
	{
		target.setTrackerSet(trackerSet);
		return target;
	}
}
