/*
 * Destination found by name: resolve tries the plain name first and then the name with a leading
 * '#', e.g. "intro" then "#intro"; when neither key exists target stays null and nothing is
 * written.
 */
package com.aspose.note.internal.action;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.pdf.Destination;
import com.aspose.note.system.collections.IDictionary;

/**

 Destination within the same document by its registered name. 
*/
public class NamedDestination extends DestinationAction {
	private final String name;

	public NamedDestination(String name) {
		this.name = name;
	}

	@Override
	public void resolve(IDictionary lookup) {
		if (lookup.contains(this.name)) {
			this.target = (Destination)lookup.get_Item(this.name);
		}
		else if (lookup.contains(StringHelper.concat(new Object[]{'#', this.name}))) {
			this.target = (Destination)lookup.get_Item(StringHelper.concat(new Object[]{'#', this.name}));
		}
	}
}
