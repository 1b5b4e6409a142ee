/*
 * Base for destination actions: a subclass's resolve fills target from a lookup dictionary, and
 * write then emits /Dest and that destination, so resolve has to run before write.
 */
package com.aspose.note.internal.action;

import com.aspose.note.internal.pdf.Destination;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.system.collections.IDictionary;

public abstract class DestinationAction extends PdfAction {
	protected Destination target;

	public abstract void resolve(IDictionary lookup);

	@Override
	public void write(PdfPrimitiveWriter writer) {
		// An unresolved target writes nothing, not even the /Dest key.
		if (this.target != null) {
			writer.writeRaw("/Dest");
			this.target.writeDestination(writer);
		}
	}
}
