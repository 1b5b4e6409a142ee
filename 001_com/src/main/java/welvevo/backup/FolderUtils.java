/*
 * Lowercases a folder name and appends the character "1" when the result is one of six names fixed
 * in a static set, returning any other name lowercased but otherwise unchanged.
 */
package welvevo.backup;

import java.util.LinkedHashSet;
import java.util.Set;

public class FolderUtils {
	
	private static Set<String> foldersSet = new LinkedHashSet<>();
	
	static{
		foldersSet.add("inbox");
		foldersSet.add("sent");
		foldersSet.add("outbox");
		foldersSet.add("trash");
		foldersSet.add("draft");
		foldersSet.add("spam");
	}
	
	public static String validZohoFolders(String folder){
		if(folder==null){
			throw new NullPointerException("Folder is null");
		}
		 if(foldersSet==null){
			throw new NullPointerException("Set is null");
		}
		folder = folder.toLowerCase();
		String validFolder =folder;
		if(foldersSet.contains(folder)){
			// This concatenates a string, not a number, so "Inbox" becomes "inbox" and then
			// "inbox1".
			validFolder = folder+1;
		}
		 return validFolder;
	}
}
