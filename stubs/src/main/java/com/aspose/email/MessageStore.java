// Stand-in for the outside email library's store object of a PersonalStorage: its display name.
package com.aspose.email;

import java.nio.charset.StandardCharsets;

public class MessageStore {
	private final PersonalStorage pst;
	String name;

	MessageStore(PersonalStorage pst) {
		this.pst = pst;
	}

	public String getDisplayName() {
		return name;
	}

	public void changeDisplayName(String displayName) {
		pst.append('N', displayName.getBytes(StandardCharsets.UTF_8));
		name = displayName;
	}
}
