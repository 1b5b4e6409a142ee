package hotmail.backup;

/**
 * A user and the folder path recorded for that user. SkipMigratedPreviously.insertdata stores the
 * values of the most recently built instance.
 */
public class UserAndFolderData {

	private static String username;
	private static String folderPath;

	public UserAndFolderData(String username, String folderPath) {
		UserAndFolderData.username = username;
		// The fields are static, so each new instance replaces the values that every instance and
		// both getters see.
		UserAndFolderData.folderPath = folderPath;
	}

	public static String getUsername() {
		return username;
	}

	public static String getFolderPath() {
		return folderPath;
	}
}
