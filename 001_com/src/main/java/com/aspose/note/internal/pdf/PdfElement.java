package com.aspose.note.internal.pdf;

import com.aspose.note.internal.encryption.Rc4Key;
import com.aspose.note.internal.formatting.NumberFormatter;

/**
 * An indirect PDF object of the document. Its object number is taken from the document context
 * when it is created, so other objects can refer to it before it is written.
 */
public abstract class PdfElement
{
	protected final DocumentContext context;
	private final int objectNumber;

	protected PdfElement(DocumentContext context)
	{
		this.context = context;
		// The number is fixed at creation, so creation order decides numbering, and objects may be
		// written in any order.
		this.objectNumber = context.nextId();
	}

	/**
	 * Writes the object (and the objects it owns) to the document.
	 */
	public abstract void write(PdfDictionaryWriter writer);

	public DocumentContext getContext()
	{
		return context;
	}

	public int getObjectNumber()
	{
		return objectNumber;
	}

	/**
	 * Hands out a new number from the document's counter.
	 */
	protected int nextId()
	{
		return context.nextId();
	}

	/**
	 * The indirect reference, e.g. "12 0 R".
	 */
	public String getReference()
	{
		return NumberFormatter.formatInt(objectNumber) + " 0 R";
	}

	/**
	 * The header line that opens the object, e.g. "12 0 obj".
	 */
	public String getObjectHeader()
	{
		return NumberFormatter.formatInt(objectNumber) + " 0 obj";
	}

	/**
	 * Resource type of the object: 1 font, 2 pattern, 3 graphics state, 4 XObject; 0 for objects
	 * that are no page resources.
	 */
	public int getObjectType()
	{
		return 0;
	}

	/**
	 * The name under which a page's resource dictionary lists the object, e.g. "GS7".
	 */
	public String getResourceName()
	{
		// An object that is no resource gets "R", so object 12 of type 0 is "R12".
		String prefix = getObjectType() == 0 ? "R" : ResourceManager.getTypePrefix(getObjectType());
		return prefix + NumberFormatter.formatInt(objectNumber);
	}

	public String getName()
	{
		return getResourceName();
	}

	/**
	 * The key that encrypts this object's strings and streams, or null when the document is not
	 * encrypted.
	 */
	public Rc4Key getEncryptor()
	{
		if (context.getEncryption() == null)
		{
			return null;
		}
		// The generation is always 0, matching the " 0 R" and " 0 obj" written here.
		return context.getEncryption().encryptObjectKey(objectNumber, 0);
	}
}
