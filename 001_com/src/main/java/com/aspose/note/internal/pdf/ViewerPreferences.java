/*
 * Holds viewer preference settings and writes them as one PDF dictionary object, emitting only
 * entries that differ from their defaults. A box code is written unless it is 1. The
 * non-full-screen page mode is written only when enabled and not 0. Each flag is written only when
 * true. Setters store values as given, except the page mode setter, which accepts only 0, 1, 2 or
 * 4. Box and page mode codes are turned into names through PdfNames at write time.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class ViewerPreferences extends PdfElement
{
	/**
	 * Default code for all four box settings; a setting equal to it writes no entry.
	 */
	private static final int DEFAULT_BOX = 1;
	private int printClip = DEFAULT_BOX;
	private int printArea = DEFAULT_BOX;
	private int viewClip = DEFAULT_BOX;
	private int viewArea = DEFAULT_BOX;
	/**
	 * The mode is written only when nonFullScreenEnabled is true as well.
	 */
	private int nonFullScreenPageMode = DEFAULT_PAGE_MODE;
	private static final int DEFAULT_PAGE_MODE = 0;
	private boolean nonFullScreenEnabled = DEFAULT_FLAG;
	private static final boolean DEFAULT_FLAG = false;
	private boolean displayDocTitle = DEFAULT_FLAG;
	private boolean centerWindow = DEFAULT_FLAG;
	private boolean fitWindow = DEFAULT_FLAG;
	private boolean hideWindowUI = DEFAULT_FLAG;
	private boolean hideMenubar = DEFAULT_FLAG;
	private boolean hideToolbar = DEFAULT_FLAG;

	public ViewerPreferences(DocumentContext context)
	{
		super(context);
	}

	public boolean getHideToolbar()
	{
		return hideToolbar;
	}

	public void setHideToolbar(boolean value)
	{
		hideToolbar = value;
	}

	public boolean getHideMenubar()
	{
		return hideMenubar;
	}

	public void setHideMenubar(boolean value)
	{
		hideMenubar = value;
	}

	public boolean getHideWindowUI()
	{
		return hideWindowUI;
	}

	public void setHideWindowUI(boolean value)
	{
		hideWindowUI = value;
	}

	public boolean getFitWindow()
	{
		return fitWindow;
	}

	public void setFitWindow(boolean value)
	{
		fitWindow = value;
	}

	public boolean getCenterWindow()
	{
		return centerWindow;
	}

	public void setCenterWindow(boolean value)
	{
		centerWindow = value;
	}

	public boolean getDisplayDocTitle()
	{
		return displayDocTitle;
	}

	public void setDisplayDocTitle(boolean value)
	{
		displayDocTitle = value;
	}

	public int getNonFullScreenPageMode()
	{
		return nonFullScreenPageMode;
	}

	public void setNonFullScreenPageMode(int value)
	{
		// Accepts 0, 1, 2 and 4. The value 3 or any other value throws and leaves the field
		// unchanged.
		switch (value)
		{
			case 0:
			case 1:
			case 2:
			case 4:
				nonFullScreenPageMode = value;
				break;

			default:
				throw new ArgumentOutOfRangeException("Please report exception. Invalid PdfPageModeType value.");
		}
	}

	public boolean getNonFullScreenEnabled()
	{
		return nonFullScreenEnabled;
	}

	public void setNonFullScreenEnabled(boolean value)
	{
		nonFullScreenEnabled = value;
	}

	public int getViewArea()
	{
		return viewArea;
	}

	public void setViewArea(int value)
	{
		// Any int is stored here; it becomes a name only when write calls PdfNames.getBoxName.
		viewArea = value;
	}

	public int getViewClip()
	{
		return viewClip;
	}

	public void setViewClip(int value)
	{
		viewClip = value;
	}

	public int getPrintArea()
	{
		return printArea;
	}

	public void setPrintArea(int value)
	{
		printArea = value;
	}

	public int getPrintClip()
	{
		return printClip;
	}

	public void setPrintClip(int value)
	{
		printClip = value;
	}

	@Override
	public void write(PdfDictionaryWriter output)
	{
		// beginObject before the dictionary and endObject after it bracket the object in the
		// output.
		output.beginObject(this);

		output.beginDictionary();

		// For example, printClip 1 writes nothing, while any other code writes /PrintClip with its
		// box name.
		if (printClip != DEFAULT_BOX)
			output.writeKeyValue("/PrintClip", PdfNames.getBoxName(printClip));

		if (printArea != DEFAULT_BOX)
			output.writeKeyValue("/PrintArea", PdfNames.getBoxName(printArea));

		if (viewClip != DEFAULT_BOX)
			output.writeKeyValue("/ViewClip", PdfNames.getBoxName(viewClip));

		if (viewArea != DEFAULT_BOX)
			output.writeKeyValue("/ViewArea", PdfNames.getBoxName(viewArea));

		// Both conditions are needed: a mode set while the flag is false is left out.
		if (nonFullScreenEnabled && nonFullScreenPageMode != DEFAULT_PAGE_MODE)
			output.writeKeyValue("/NonFullScreenPageMode", PdfNames.getPageModeName(nonFullScreenPageMode));

		// Flags are written only when true, so every flag entry that appears reads true.
		if (displayDocTitle)
			output.writeBooleanEntry("/DisplayDocTitle", displayDocTitle);

		if (centerWindow)
			output.writeBooleanEntry("/CenterWindow", centerWindow);

		if (fitWindow)
			output.writeBooleanEntry("/FitWindow", fitWindow);

		if (hideWindowUI)
			output.writeBooleanEntry("/HideWindowUI", hideWindowUI);

		if (hideMenubar)
			output.writeBooleanEntry("/HideMenubar", hideMenubar);

		if (hideToolbar)
			output.writeBooleanEntry("/HideToolbar", hideToolbar);

		output.endDictionary();

		output.endObject();
	}
}
