/*
 * Holds the settings for PDF output as plain fields with getters and setters. Most setters store
 * the value unchecked, and validate checks the combinations that conflict. Compliance levels 1 and
 * 2 mean PDF/A; the renderer, page writer and metadata writer read this through isPdfA to change
 * how fills, images, page groups and metadata are written.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.geometry2.ErrorHandler;
import com.aspose.note.internal.encryption.EncryptionOptions;
import com.aspose.note.internal.imaging.HalftoneSettings;
import com.aspose.note.system.exceptions.ArgumentException;

public class PdfOptions
{
	// Rendering.
	private int outlineLevels;
	private int resolution;
	private int destinationOutlineLevel;

	// Compression.
	private int textCompression = 3;
	/**
	 * Under PDF/A, validate rejects image compression 4 or 5 and text compression 2; the text
	 * default above is 3.
	 */
	private int imageCompression = 0;
	private int jpegQuality = 95;

	// Behavior.
	private boolean embedFonts;
	/**
	 * 0, the default, means no PDF/A, while 1 and 2 turn PDF/A on.
	 */
	private int complianceLevel = 0;
	private boolean subsetFonts;
	private boolean optimizeForWeb;
	private boolean linearized = true;
	/**
	 * A value of 1 makes the renderer's isSupported drop invisible brush-only fills under PDF/A.
	 */
	private ObjectNumber filter = new ObjectNumber();

	// Security.
	private EncryptionOptions encryption;

	// Misc.
	private NameIndexMap streamOptions = new NameIndexMap();
	private int threadCount = 2;
	private Color2 colorSpace = Color2.DEFAULT;
	private boolean linearizedFlag = false;
	private ErrorHandler errorHandler;
	private long startOffset = 8;
	private boolean linkBorderVisible;
	private HalftoneSettings imageTransform;

	/**
	 * Not called by the setters, so conflicts are caught only when this runs. It throws
	 * ArgumentException on the first broken rule and checks the PDF/A rules before the password
	 * rules.
	 */
	public void validate()
	{
		if (isPdfA())
		{
			if (hasEncryption())
			{
				throw new ArgumentException("You have requested both PDF/A compliance and PDF encryption but these options cannot be used together.");
			}
			if (getTextCompression() == 2) 
			{
				throw new ArgumentException("LZW text compression algorithm does not conforms with PDF/A standard.");				
			}
			if (getImageCompression() == 4 || getImageCompression() == 5)
			{
				throw new ArgumentException("LZW image compression algorithms does not conforms with PDF/A standard.");
			}
		}

		if (encryption != null)
		{
			// At least one password must have a value; rejected when both are null or empty.
			if (!StringUtils.hasValue(encryption.getUserPassword()) && !StringUtils.hasValue(encryption.getOwnerPassword()))
			{
				throw new ArgumentException("You have requested PDF encryption, but not specified either a user password or an owner password.");
			}
			// Reached only when at least one password has a value, so this rejects a user password
			// that equals the owner password.
			if (StringHelper.equals(encryption.getUserPassword(), encryption.getOwnerPassword()))
			{
				throw new ArgumentException("The PDF user password and owner password cannot be the same. Please enter different passwords.");
			}
		}
	}

	/**
	 * PageWriter.drawAnchor adds outline entries only for anchor indices below this value.
	 */
	public int getOutlineLevels()
	{
		return outlineLevels;
	}
	public void setOutlineLevels(int value)
	{
		outlineLevels = value;
	}
	
	public int getResolution()
	{
		return resolution;
	}
	public void setResolution(int value)
	{
		resolution = value;
	}

	/**
	 * Zero or less stops PageWriter.drawForm from adding outline entries.
	 */
	public int getDestinationOutlineLevel()
	{
		return destinationOutlineLevel;
	}
	public void setDestinationOutlineLevel(int value)
	{
		destinationOutlineLevel = value;
	}

	public int getTextCompression()
	{
		return textCompression;
	}
	public void setTextCompression(int value)
	{
		textCompression = value;
	}

	public int getImageCompression()
	{
		return imageCompression;
	}
	public void setImageCompression(int value)
	{
		imageCompression = value;
	}

	public int getJpegQuality()
	{
		return jpegQuality;
	}
	public void setJpegQuality(int value)
	{
		// Accepts 0 to 100 inclusive. A value such as 101 or -1 throws and leaves the old value,
		// which is 95 by default.
		if (value < 0 || value > 100)
		{
			throw new ArgumentException("value");
		}
		jpegQuality = value;
	}

	public boolean isEmbedFonts()
	{
		return embedFonts;
	}

	public void setEmbedFonts(boolean value)
	{
		embedFonts = value;
	}

	public int getComplianceLevel()
	{
		return complianceLevel;
	}
	
	/**
	 * XmpMetadataWriter accepts only 1 or 2 here for PDF/A.
	 */
	public void setComplianceLevel(int value)
	{
		complianceLevel = value;
	}
	
	public ObjectNumber getFilter()
	{
		return filter;
	}

	public void setFilter(ObjectNumber value)
	{
		filter = value;
	}

	public boolean isPdfA()
	{
		// Any level other than 1 or 2, including the default 0, is not PDF/A.
		switch (complianceLevel)
		{
			case 1:
			case 2:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}

	public EncryptionOptions getEncryption()
	{
		return encryption;
	}
	
	public void setEncryption(EncryptionOptions value)
	{
		encryption = value;
	}

	public boolean hasEncryption()
	{
		return encryption != null;
	}

	public Color2 getColorSpace()
	{
		return colorSpace;
	}
	
	public void setColorSpace(Color2 value)
	{
		colorSpace = value;
	}

	public boolean isLinearized()
	{
		return linearizedFlag;
	}
	
	public void setLinearized(boolean value)
	{
		linearizedFlag = value;
	}

	public boolean isOptimizeForWeb()
	{
		return optimizeForWeb;
	}
	
	public void setOptimizeForWeb(boolean value)
	{
		optimizeForWeb = value;
	}

	/**
	 * No setter exists, so callers change the returned map in place.
	 */
	public NameIndexMap getStreamOptions()
	{
		return streamOptions;
	}

	public int getThreadCount()
	{
		return threadCount;
	}
	
	public void setThreadCount(int value)
	{
		threadCount = value;
	}

	/**
	 * When null, PageWriter.paintPath rethrows paint errors but ignores brush validation failures.
	 */
	public ErrorHandler getErrorHandler()
	{
		return errorHandler;
	}
	
	public void setErrorHandler(ErrorHandler value)
	{
		errorHandler = value;
	}

	/**
	 * Whether link annotations show their border; off unless set.
	 */
	public boolean isLinkBorderVisible()
	{
		return linkBorderVisible;
	}

	public void setLinkBorderVisible(boolean value)
	{
		linkBorderVisible = value;
	}

	/**
	 * Whether images are converted (getImageTransform) before they are embedded.
	 */
	public boolean hasImageTransform()
	{
		return imageTransform != null;
	}

	/**
	 * The halftone conversion applied to images, or null.
	 */
	public HalftoneSettings getImageTransform()
	{
		return imageTransform;
	}

	public void setImageTransform(HalftoneSettings value)
	{
		imageTransform = value;
	}

	public long getStartOffset()
	{
		return startOffset;
	}
	public void setStartOffset(long value)
	{
		startOffset = value;
		if ((startOffset & 0xffffffffL) < 0)
		{
			startOffset = 0;
		}
	}
}
