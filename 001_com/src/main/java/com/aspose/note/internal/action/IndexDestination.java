/*
 * Page destination chosen by number: resolve looks up the number's decimal text, e.g. index 3 uses
 * key "3", and leaves target null if that key is absent.
 */
package com.aspose.note.internal.action;

import com.aspose.note.internal.pdf.Destination;
import com.aspose.note.system.collections.IDictionary;

/**

 Destination to a page by numeric index. 
*/
public class IndexDestination extends DestinationAction {
	private final int index;

	public IndexDestination(int index) {
		this.index = index;
	}

	@Override
	public void resolve(IDictionary lookup) {
		String key = String.valueOf(this.index);
		if (lookup.contains(key)) {
			this.target = (Destination)lookup.get_Item(key);
		}
	}
}
