/*
 * Keeps a local SQLite database of backup state so that a later run can skip work already done.
 * The static block points one shared data source at a backup.db file in a per-OS settings folder,
 * and every method then opens and closes its own connection through it. Three kinds of table are
 * used: username-to-path tables, message-ID tables whose IDs are loaded into the shared
 * dataMappingSet for lookups, and progress tables that hold one JSON-encoded map per username. The
 * last two methods split a message count into whole pages and a remainder.
 */
package hotmail.backup;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tool.info.ToolDetails;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.sqlite.SQLiteDataSource;

public class SkipMigratedPreviously {

	/**
	 * Shared by every method; its URL is set only once, in the static block below.
	 */
	private static final SQLiteDataSource dataSource = new SQLiteDataSource();

	/**
	 * The same set object is cleared, refilled and returned by each fetchingDataFromDateBase call,
	 * so a later fetch changes the set that earlier callers still hold.
	 */
	public static HashSet<String> dataMappingSet;

	static {

		// If creating the folder throws, setUrl is skipped and the exception is swallowed, but the
		// set is still created.
		try {
			Path baseDir = getDatabaseDirectory();
			Files.createDirectories(baseDir);

			Path dbPath = baseDir.resolve("backup.db");
			dataSource.setUrl("jdbc:sqlite:" + dbPath.toAbsolutePath());

		} catch (IOException e) {
			// In case we can't create the directory
		}
		dataMappingSet = new HashSet<String>();
	}

	/**
	 * Picks the folder from the lowercased os.name. For example, "Mac OS X" contains "mac" and
	 * gives ~/Library/Application Support/<title>. Windows uses %APPDATA%/<title>, and anything
	 * else uses ~/.config/<title>.
	 */
	private static Path getDatabaseDirectory() {
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("windows")) {
			return Paths.get(System.getenv("APPDATA"), ToolDetails.messageboxtitle);
		} else if (os.contains("mac")) {
			return Paths.get(System.getProperty("user.home"), "Library", "Application Support",
					ToolDetails.messageboxtitle);
		} else {
			return Paths.get(System.getProperty("user.home"), ".config", ToolDetails.messageboxtitle);
		}
	}

	public static Connection getDatabaseConnection() throws SQLException {
		return dataSource.getConnection();
	}
	public static boolean isDatabaseAvailable() {
	    // The connection is closed on exit, and any SQLException gives false instead of being
	    // thrown.
	    try (Connection conn = getDatabaseConnection()) {
	        return conn.isValid(2); // Checks the connection with a 2-second timeout
	    } catch (SQLException e) {
	        return false;
	    }
	}
	

	public static void createTable(String tableName) throws SQLException {
		try (Connection conn = getDatabaseConnection()) {
			try (Statement stmt = conn.createStatement()) {

				// To sanitize table name to avoid SQL injection or invalid characters
				final String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");

				final String query = "CREATE TABLE IF NOT EXISTS " + "\"" + safeTableName + "\"" + " (" + "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +  "USERNAME TEXT, "
						+ "PATH TEXT" +
						");";

				stmt.executeUpdate(query);
			}
		}
	}
	
    /**
     * Unlike createTable, any SQLException here is printed and swallowed, so callers carry on even
     * if the table was not created.
     */
    public static void createTableForMessage(String tableName) throws SQLException {
       
            try (Connection conn = getDatabaseConnection()) {
                try (Statement stmt = conn.createStatement()) {

                    // To sanitize table name to avoid SQL injection or invalid characters
                    String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");

                    final String query = "CREATE TABLE IF NOT EXISTS " + "'" + safeTableName + "'" + " (" +
                            "Id INTEGER PRIMARY KEY AUTOINCREMENT, " + // Auto-incrementing ID column
                            "Message_Id TEXT"+
                            ");";
                    stmt.executeUpdate(query);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        
    }

	/**
	 * The steps run in a fixed order: create the table, rewrite the name, check for the user, then
	 * update or insert. Errors from creation and from the write are printed, not thrown.
	 * doesUsernameExist returns false on error, so a failed check leads to an insert.
	 */
	public static void insertUsernameAndPath(String tableName, String destinationPath, String userName) throws SQLException {

		try {
			createTable(tableName); // Create the table first if it doesn't exist
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Ensure we are using the sanitized table name
		String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");

		// Check if the username already exists in the table
		boolean check = doesUsernameExist(userName, safeTableName);

		System.out.println("check : " + check);

		try {
			if (check) {
				// If the username exists, update the path
				updateTheResult(safeTableName, destinationPath, userName);
			} else {
				// If the username doesn't exist, insert a new record
				insertTheResult(safeTableName, destinationPath, userName);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void insertTheResult(String tableName, String destinationPath, String userName) throws SQLException {

		// The table name is used as given, so callers must pass the already rewritten name.
		String insertQuery = "INSERT INTO '" + tableName + "' (USERNAME, PATH) VALUES (?, ?)";

		try (Connection conn = getDatabaseConnection();
				PreparedStatement insertPs = conn.prepareStatement(insertQuery)) {

			insertPs.setString(1, userName); // Bind username
			insertPs.setString(2, destinationPath); // Bind path
			insertPs.executeUpdate(); // Execute the insert query
			System.out.println("User inserted successfully.");

		}
	}

	public static void updateTheResult(String tableName, String destinationPath, String userName) throws SQLException {

		// Every row whose USERNAME matches gets the new PATH.
		String updateQuery = "UPDATE '" + tableName + "' SET PATH = ? WHERE USERNAME = ?";

		try (Connection conn = getDatabaseConnection();
				PreparedStatement updatePs = conn.prepareStatement(updateQuery)) {

			updatePs.setString(1, destinationPath); // Bind new path
			updatePs.setString(2, userName); // Bind username for the WHERE clause
			updatePs.executeUpdate(); // Execute the update query
			System.out.println("User path updated successfully.");

		}
	}

	/**
	 * Returns false both when the count is zero and when the query fails.
	 */
	public static boolean doesUsernameExist(String username, String tableName) throws SQLException {
		boolean exists = false;

		// Ensure table name is sanitized
		String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");

		// Check if the username exists in the given table
		String query = "SELECT COUNT(*) FROM \"" + safeTableName + "\" WHERE USERNAME = ?";

		try (Connection conn = getDatabaseConnection(); PreparedStatement ps = conn.prepareStatement(query)) {
			ps.setString(1, username);

			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					exists = rs.getInt(1) > 0; // Returns true if count > 0
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return exists;
	}

	public static void insertdata(String tableName, Object data) throws SQLException {

		try (Connection conn = getDatabaseConnection()) {

			String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");
			// Only a UserAndFolderData argument does anything; any other object leaves the table
			// untouched.
			if (data instanceof UserAndFolderData) {
				createTable(tableName); // Creating table

				String query = "INSERT INTO '" + safeTableName + "' (USERNAME ,PATH)" + "VALUES (?, ?);";

				try (PreparedStatement ps = conn.prepareStatement(query)) {
					// The values come from UserAndFolderData's static getters, not from the data
					// argument itself.
					ps.setString(1, UserAndFolderData.getUsername()); // Setting the username
					ps.setString(2, UserAndFolderData.getFolderPath()); // Setting the path
					ps.executeUpdate(); // Execute the insert
				}
			}
		}
	}

	//////// get the existing mails///////////////////

	public static boolean findEachMessaseIfExist(String key, HashSet<String> setMessageId) {

		// A plain set lookup, meant for the set returned by fetchingDataFromDateBase.
		return setMessageId.contains(key);

	}

	/**
	 * Replaces the contents of the shared set with every Message_Id in the table and returns that
	 * same set. It throws if the table does not exist.
	 */
	public static HashSet<String> fetchingDataFromDateBase(String tableName) throws SQLException {

		try (Connection conn = getDatabaseConnection(); Statement stmt = conn.createStatement()) {

			String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");
			String sqlQuery = "SELECT Message_Id FROM `" + safeTableName + "`;";
			try (ResultSet resultSet = stmt.executeQuery(sqlQuery)) {
				// Extract Message_Id values from the result set
				if (dataMappingSet.size() > 0) {
					dataMappingSet.clear();
				}
				while (resultSet.next()) {
					String messageId = resultSet.getString(1); // Fetch the Message_Id
					dataMappingSet.add(messageId);
				}
			}
		}

		return dataMappingSet;
	}
	
	/**
	 * Creates the table if needed, then inserts the ID only when it is not already stored.
	 * getfindMessageData returns null when the ID is absent, so equals is false and the row is
	 * inserted. A null messageId throws a NullPointerException at the comparison.
	 */
	public static void insertMessageData(String tableName, String messageId) throws SQLException {
	    
	    try (Connection conn = getDatabaseConnection()) {
	        String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");
	        createTableForMessage(safeTableName);

	        String existMessageid = getfindMessageData(messageId, safeTableName);
	        if (!messageId.equals(existMessageid)) {
	  
	            String query = "INSERT INTO '" + safeTableName + "' (Message_Id)" + "VALUES (?);";

	            try (PreparedStatement ps = conn.prepareStatement(query)) {
	                ps.setString(1, messageId);
	                ps.executeUpdate();
	            }
	        } 
	    }
	    
	}

	/**
	 * The table name is not rewritten here. The method returns the first matching ID, or null when
	 * none matches.
	 */
	public static String getfindMessageData(String key, String tableName) throws SQLException {

		String result = null;

		String sqlQuery = "SELECT Message_Id FROM `" + tableName + "` WHERE Message_Id = ?;";

		// Try-with-resources for safe resource management
		try (Connection conn = getDatabaseConnection(); PreparedStatement stmt = conn.prepareStatement(sqlQuery)) {

			stmt.setString(1, key);

			try (ResultSet resultSet = stmt.executeQuery()) {
				if (resultSet.next()) {
					// Fetch the Message_Id if found
					result = resultSet.getString(1); // Column 1 is assumed to be Message_Id
				}
			}
		}

		return result;
	}
	
    /**
     * Returns PATH from the first matching row only.
     */
    public static String getPathByUsername(String tableName, String username) throws SQLException {
        // Sanitize the table name to prevent SQL injection
        String safeTableName = tableName.replaceAll("[^a-zA-Z0-9_]", "_");
        
        String query = "SELECT PATH FROM '" + safeTableName + "' WHERE USERNAME = ?;";
        
        try (Connection conn = getDatabaseConnection();
             PreparedStatement ps = conn.prepareStatement(query)) {
            
            ps.setString(1, username);
            
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getString("PATH");
                }
            }
        }
        
        return null; // Return null if no path is found for the given username
    }

	///////////////////////////////////////// progress status/////////////////

	public static boolean save(Map<String, String> map, String tableName, String username) {

		// save, checkData, getSavedData and updateData all write the table name unrewritten,
		// inside quotes with a space on each side. They must keep exactly the same quoting to
		// reach the same table.
		ObjectMapper objectMapper = new ObjectMapper();
		String query;
		String jsonString;
		try {
			// The unique constraint on username keeps at most one progress row per user.
			query = "Create table if not exists ' " + tableName + " '(username text not null unique ,data text);";
			jsonString = objectMapper.writeValueAsString(map);

			try (Connection connection = getDatabaseConnection(); Statement stmt = connection.createStatement()) {
				stmt.execute(query);

				// checkData opens a separate connection; an existing row is updated, and that
				// method's result is returned.
				if (checkData(tableName, username)) {
					return updateData(tableName, jsonString, username);
				} else {
					String insert = "insert into ' " + tableName + " ' ( username,data) values(?,?)";
					try (PreparedStatement ps = connection.prepareStatement(insert)) {
						ps.setString(1, username);
						ps.setString(2, jsonString);
						ps.executeUpdate();
					}
				}
			}
			// Reached only after an insert; any exception along the way, including a JSON encoding
			// failure, gives false.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true if at least one row matches, and false when none matches or the query fails.
	 */
	public static boolean checkData(String tableName, String username) {
		String Fetch = null;
		try {

			Fetch = "select username from ' " + tableName + " ' where username = ?;";

			try (Connection connection = getDatabaseConnection()) {

				try (PreparedStatement ps = connection.prepareStatement(Fetch)) {
					ps.setString(1, username);
					try (ResultSet rs = ps.executeQuery()) {
						if (rs.next()) {
							return true;
						}
					}
				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns null when no row exists or on any error. Jackson reads the JSON into a raw HashMap,
	 * so stored string values come back as strings.
	 */
	public static HashMap<String, String> getSavedData(String tableName, String username) {
		HashMap<String, String> retrievedMap = null;

		try {

			String fetch = "select data from ' " + tableName + " ' where username = ?;";
			ObjectMapper objectMapper = new ObjectMapper();

			try (Connection connection = getDatabaseConnection(); PreparedStatement ps = connection.prepareStatement(fetch)) {
				String json = null;
				ps.setString(1, username);

				try (ResultSet rs = ps.executeQuery()) {
					if (rs.next())
						json = rs.getString("data");
				}
				if (json != null)
					retrievedMap = objectMapper.readValue(json, HashMap.class);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return retrievedMap;
	}

	public static boolean updateData(String tableName, String data, String username) {

		try {

			// Returns true whenever no SQLException occurs, even if no row matched the username.
			String update = "update ' " + tableName + " ' set  data = ? where username = ?";
			try (Connection connection = getDatabaseConnection()) {

				try (PreparedStatement psu = connection.prepareStatement(update)) {
					psu.setString(1, data);
					psu.setString(2, username);
					psu.executeUpdate();
				}

			}
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Rounds the count down to a whole number of pages. For example, with a page size of 50 and l
	 * = 123, the quotient is 2 and the result is 100.
	 */
	public static int getMigratedLastPageOffsets(long l) {

		int quotient = (int) (l / GraphBackup.MESSAGE_PER_PAGE);
		long migrated = GraphBackup.MESSAGE_PER_PAGE * quotient;
		return (int) (migrated);

	}

	/**
	 * Gives the count left over past the last whole page. With a page size of 50 and l = 123, the
	 * result is 123 - 100 = 23, so this result plus getMigratedLastPageOffsets(l) equals l.
	 */
	public static int getLastMessage(long l) {

		int quotient = (int) (l / GraphBackup.MESSAGE_PER_PAGE);
		long migrated = GraphBackup.MESSAGE_PER_PAGE * quotient;

		return (int) (l - migrated);
	}

}
