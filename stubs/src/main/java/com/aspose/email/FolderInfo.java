// Stand-in for the outside email library's FolderInfo: a folder of a PersonalStorage. Names are
// matched without regard to case; with the flag set, a name with "\" is a path of nested folders.
package com.aspose.email;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FolderInfo {
	private final PersonalStorage pst;
	private final String path, name;
	private final Map<String, FolderInfo> children = new LinkedHashMap<>();
	int count;

	/** A folder that belongs to no storage yet. */
	public FolderInfo() {
		this(null, "", "");
	}

	FolderInfo(PersonalStorage pst, String path, String name) {
		this.pst = pst;
		this.path = path;
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	/** Adds the folder (every level of the path with the flag), or returns it where it exists. */
	public FolderInfo addSubFolder(String folderName, boolean createHierarchy) {
		return find(folderName, createHierarchy, true, true);
	}

	/** The folder, or null where there is none. */
	public FolderInfo getSubFolder(String folderName, boolean path) {
		return find(folderName, path, false, false);
	}

	/** Walks the levels of folderName; a missing level is made when create is set (and written to the file when record is). */
	synchronized FolderInfo find(String folderName, boolean hierarchy, boolean create, boolean record) {
		FolderInfo f = this;
		for (String level : hierarchy ? folderName.split("\\\\") : new String[] { folderName }) {
			if (level.isEmpty()) {
				continue;
			}
			FolderInfo child = f.children.get(level.toLowerCase());
			if (child == null) {
				if (!create) {
					return null;
				}
				if (pst == null) {
					throw new IllegalStateException("The folder belongs to no storage");
				}
				child = new FolderInfo(pst, f.path.isEmpty() ? level : f.path + "\\" + level, level);
				if (record) {
					pst.append('F', child.path.getBytes(StandardCharsets.UTF_8));
				}
				f.children.put(level.toLowerCase(), child);
			}
			f = child;
		}
		return f;
	}

	public void addMessage(MapiMessage message) {
		if (pst == null) {
			throw new IllegalStateException("The folder belongs to no storage");
		}
		pst.append('M', (path + "\n").getBytes(StandardCharsets.UTF_8), message.mime);
		count++;
	}
}
