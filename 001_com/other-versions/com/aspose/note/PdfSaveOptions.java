package com.aspose.note;

import com.aspose.note.internal.CultureInfo;

// Options for saving a document as PDF.
public final class PdfSaveOptions extends SaveOptions
{
	private PageSplittingAlgorithm splittingAlgorithm;
	private PageLayout pageSettings;

	public PdfSaveOptions()
	{
		setSaveFormat(6);
		setPageCount(Integer.MAX_VALUE);
		setPageSettings(StyleFactory.toPageStyle(CultureInfo.getCurrentCulture()));
		setPageSplittingAlgorithm(new KeepSolidObjectsAlgorithm());
	}

	// Gets or sets number of pages for export.
	public int getPageCount()
	{
		return getInternalPageCount();
	}
	public void setPageCount(int value)
	{
		setInternalPageCount(value);
	}

	// Gets or sets index of exported page.
	public int getPageIndex()
	{
		return getInternalPageIndex();
	}
	public void setPageIndex(int value)
	{
		setInternalPageIndex(value);
	}

	// Gets or sets type of pagination algorithm.
	public PageSplittingAlgorithm getPageSplittingAlgorithm()
	{
		return splittingAlgorithm;
	}
	public void setPageSplittingAlgorithm(PageSplittingAlgorithm value)
	{
		splittingAlgorithm = value;
	}

	// Gets or sets the settings of output PDF document layout.

	PageLayout getPageSettings()
	{
		return pageSettings;
	}

	void setPageSettings(PageLayout value)
	{
		pageSettings = value;
	}
}
