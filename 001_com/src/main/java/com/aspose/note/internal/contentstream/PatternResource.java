package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.drawing.ImagePaint;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.ResourceManager;
import com.aspose.note.system.exceptions.NotSupportedException;

/**
 * A pattern colour of a page (resource type 2): a stream whose content paints one cell; it has
 * its own resources.
 */
public abstract class PatternResource extends ContentStreamWriter
{
	/**
	 * The resources the pattern's content uses.
	 */
	protected final ResourceManager resourceDictionary;

	/**
	 * Draws into the pattern's content.
	 */
	protected final ContentOperatorWriter contentWriter;

	protected PatternResource(DocumentContext context)
	{
		super(context);
		// Created before contentWriter, which is given it and needs it set.
		resourceDictionary = new ResourceManager(context);
		contentWriter = new ContentOperatorWriter(context, resourceDictionary, this);
	}

	/**
	 * The pattern of a paint that is no solid colour: an image paint tiles its image.
	 */
	public static PatternResource create(PaintBase paint, DocumentContext context)
	{
		// Only paint type 2 is supported, and it is cast to ImagePaint; every other type throws
		// NotSupportedException.
		if (paint.getPaintType() == 2)
		{
			return new TilingPattern(context, (ImagePaint)paint);
		}
		throw new NotSupportedException("Paint type " + paint.getPaintType() + " has no PDF pattern.");
	}

	@Override
	public int getObjectType()
	{
		return 2;
	}

	/**
	 * 1 tiling, 2 shading.
	 */
	protected abstract int getPatternType();

	/**
	 * The pattern matrix (pattern space to the default page space), or null for the identity.
	 */
	protected abstract Matrix getPatternMatrix();

	/**
	 * Paints the cell, then writes the pattern object and the objects of its resources.
	 */
	@Override
	public void write(PdfDictionaryWriter writer)
	{
		// Delegating keeps output in paint, so a subclass overriding paint controls what write
		// emits.
		paint(writer);
	}

	/**
	 * Subclasses draw their cell into the content first, then call this.
	 */
	public void paint(PdfDictionaryWriter writer)
	{
		writeDictionary(writer);
		// The pattern object is written before the objects of its resources.
		resourceDictionary.writeObjects(writer);
	}

	/**
	 * Opens the object and writes the common entries; subclasses add theirs and end with
	 * writeStream.
	 */
	public void writeDictionary(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Pattern");
		writer.writeIntEntry("/PatternType", getPatternType());
		// A null matrix omits the entry, which PDF reads as the identity.
		if (getPatternMatrix() != null)
		{
			writer.writeMatrixEntry("/Matrix", getPatternMatrix());
		}
	}
}
