package com.aspose.note.internal.output;

import com.aspose.note.internal.html.IHeadingVisitor;
import com.aspose.note.internal.html.IImageVisitor;
import com.aspose.note.internal.html.ITextVisitor;
import com.aspose.note.internal.html.IWriterVisitor;

import java.util.List;

/**
 * Settings of an HTML save: the document type, how style sheet, fonts and images are exported
 * (html.ExportMode: 0 not at all, 1 as separate streams, 2 embedded), the callbacks that supply
 * their streams, and the layout settings handed on to the conversion.
 */
public class DocumentOptions
{
	/**
	 * Only documentType is fixed at construction. Every other setting stays 0, false or null until
	 * it is set.
	 */
	private final int documentType;
	/**
	 * The three export fields take html.ExportMode values 0, 1 or 2. The setters store any int
	 * without checking it.
	 */
	private int exportCss;
	private int exportFonts;
	private int exportImages;
	private int fontFaceTypes;
	/**
	 * Every callback is null until it is set.
	 */
	private IWriterVisitor cssCallback;
	private ITextVisitor fontCallback;
	private IHeadingVisitor imageCallback;
	private IImageVisitor pageCallback;
	private boolean documentPerPageGeneration;
	private boolean cssPerPageGeneration;
	private boolean separatePages;
	private boolean preserveLayout;
	private int exportType;
	private List<Integer> pageSelection;
	private List<Integer> pageNumbers;
	private Object imageSettings;
	private Object cssSettings;
	private Object pageSettings;
	private Object textSettings;
	private Object tableSettings;
	private Object listSettings;
	private Object linkSettings;
	private Object fontSettings;
	private Object styleSettings;

	/**
	 * @param documentType html.DocumentType: 0 XHTML, 1 HTML5
	 */
	public DocumentOptions(int documentType)
	{
		this.documentType = documentType;
	}

	public int getDocumentType()
	{
		return documentType;
	}

	public int getExportCss()
	{
		return exportCss;
	}

	public void setExportCss(int value)
	{
		exportCss = value;
	}

	public int getExportFonts()
	{
		return exportFonts;
	}

	public void setExportFonts(int value)
	{
		exportFonts = value;
	}

	public int getExportImages()
	{
		return exportImages;
	}

	public void setExportImages(int value)
	{
		exportImages = value;
	}

	public int getFontFaceTypes()
	{
		return fontFaceTypes;
	}

	public void setFontFaceTypes(int value)
	{
		fontFaceTypes = value;
	}

	public IWriterVisitor getCssCallback()
	{
		return cssCallback;
	}

	public void setCssCallback(IWriterVisitor value)
	{
		cssCallback = value;
	}

	public ITextVisitor getFontCallback()
	{
		return fontCallback;
	}

	public void setFontCallback(ITextVisitor value)
	{
		fontCallback = value;
	}

	public IHeadingVisitor getImageCallback()
	{
		return imageCallback;
	}

	public void setImageCallback(IHeadingVisitor value)
	{
		imageCallback = value;
	}

	public IImageVisitor getPageCallback()
	{
		return pageCallback;
	}

	public void setPageCallback(IImageVisitor value)
	{
		pageCallback = value;
	}

	public boolean getDocumentPerPageGeneration()
	{
		return documentPerPageGeneration;
	}

	public void setDocumentPerPageGeneration(boolean value)
	{
		documentPerPageGeneration = value;
	}

	public boolean getCssPerPageGeneration()
	{
		return cssPerPageGeneration;
	}

	public void setCssPerPageGeneration(boolean value)
	{
		cssPerPageGeneration = value;
	}

	public boolean isSeparatePages()
	{
		return separatePages;
	}

	public void setSeparatePages(boolean value)
	{
		separatePages = value;
	}

	/**
	 * One document for all pages.
	 */
	public boolean isSinglePage()
	{
		// This is always the inverse of separatePages and has no setter of its own, so change it
		// through setSeparatePages.
		return !separatePages;
	}

	public boolean isPreserveLayout()
	{
		return preserveLayout;
	}

	public void setPreserveLayout(boolean value)
	{
		preserveLayout = value;
	}

	/**
	 * Pages keep their fixed layout (positions as on the page) rather than flowing.
	 */
	public boolean isFixedLayout()
	{
		// Reads the same field as isPreserveLayout, so setPreserveLayout changes both.
		return preserveLayout;
	}

	public int getExportType()
	{
		return exportType;
	}

	public void setExportType(int value)
	{
		exportType = value;
	}

	public List<Integer> getPageSelection()
	{
		return pageSelection;
	}

	/**
	 * The list is stored as given. Later changes the caller makes to it show up here.
	 */
	public void setPageSelection(List<Integer> value)
	{
		pageSelection = value;
	}

	public List<Integer> getPageNumbers()
	{
		return pageNumbers;
	}

	public void setPageNumbers(List<Integer> value)
	{
		// The list is stored as given, like the page selection.
		pageNumbers = value;
	}

	public Object getImageSettings()
	{
		return imageSettings;
	}

	/**
	 * The settings objects are untyped. Each is returned exactly as it was set, and is null until
	 * then.
	 */
	public void setImageSettings(Object value)
	{
		imageSettings = value;
	}

	public Object getCssSettings()
	{
		return cssSettings;
	}

	public void setCssSettings(Object value)
	{
		cssSettings = value;
	}

	public Object getPageSettings()
	{
		return pageSettings;
	}

	public void setPageSettings(Object value)
	{
		pageSettings = value;
	}

	public Object getTextSettings()
	{
		return textSettings;
	}

	public void setTextSettings(Object value)
	{
		textSettings = value;
	}

	public Object getTableSettings()
	{
		return tableSettings;
	}

	public void setTableSettings(Object value)
	{
		tableSettings = value;
	}

	public Object getListSettings()
	{
		return listSettings;
	}

	public void setListSettings(Object value)
	{
		listSettings = value;
	}

	public Object getLinkSettings()
	{
		return linkSettings;
	}

	public void setLinkSettings(Object value)
	{
		linkSettings = value;
	}

	public Object getFontSettings()
	{
		return fontSettings;
	}

	public void setFontSettings(Object value)
	{
		fontSettings = value;
	}

	public Object getStyleSettings()
	{
		return styleSettings;
	}

	public void setStyleSettings(Object value)
	{
		styleSettings = value;
	}
}
