/*
 * Stores resumable progress for a mail and file transfer in a local SQLite database file named
 * "Backup", inside a per-user application folder. Each call opens a new connection through
 * getConnection, runs its statements and closes the connection. Per-account folder tables keep a
 * root row at Id 1 and one row per source folder, holding its destination, message id and, for
 * some accounts, a folder id. The fixed tables Label, Mailboxes, MessageDetails, ContactData,
 * CalendarData, PhotoData, ckMessageDetails and msLabel hold one checkpoint row that is inserted
 * once and then overwritten at Id 1. Most writers create their table first, but readers expect it
 * to exist already.
 */
package com.evvilix;

import com.tool.info.ToolDetails;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public interface SqlLite {

	/**
	 * Builds the database location from the operating system, makes sure its folder exists and
	 * opens a new SQLite connection. The caller owns the returned connection and must close it.
	 */
	static Connection getConnection() throws SQLException {
		File messagelitedb = null;
		// The test is a case-insensitive substring match on os.name. Any system that is not
		// Windows, Linux included, gets the Library/Application Support path under the home
		// directory.
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			messagelitedb = new File(System.getenv("APPDATA") + File.separator + ToolDetails.messageboxtitle);
		} else {
			messagelitedb = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator
					+ "Application Support" + File.separator + ToolDetails.messageboxtitle);
		}

		// The folder has to exist before the driver opens the file, because the SQLite driver
		// creates the database file but not missing parent folders.
		if (!messagelitedb.exists()) {
			messagelitedb.mkdirs();
			System.out.println("File create successs .....");
		}
		// The database is the file "Backup" inside that folder, for example
		// jdbc:sqlite:<APPDATA>/<messageboxtitle>/Backup on Windows.
		String url = "jdbc:sqlite:" + messagelitedb.getAbsoluteFile() + File.separator + "Backup";

		// DriverManager picks the SQLite driver from the jdbc:sqlite: prefix, so that driver must
		// be on the classpath.
		Connection con = DriverManager.getConnection(url);

		return con;
	}

	/*
	 * create table for folders list
	 */
	static void createTable(String NameOfTable) throws SQLException {

		Connection con = getConnection();
		String query = "";
		// The table name chooses the schema. Names containing "Office365" or "Hotmail" get the
		// extra folderId column that updateFolderId, updateMsRootFolderId, insertMsRootFolderId
		// and getFolderId read or write. Because of IF NOT EXISTS, a table that already exists
		// keeps the columns it was created with.
		if (NameOfTable.contains("Office365") || NameOfTable.contains("Hotmail")) {
			// The name is pasted into the SQL text, so it must be a valid SQLite identifier. A
			// name with a space or hyphen makes the statement fail.
			query = "CREATE TABLE IF NOT EXISTS " + NameOfTable
					+ "(Id integer PRIMARY KEY, RootFolderName varchar(300),currentSourceFolder varchar(1000), currentDestFolder varchar(1000), messageId Varchar(100) ,cellNo Integer,folderId Varchar(500));";
		} else {
			query = "CREATE TABLE IF NOT EXISTS " + NameOfTable
					+ "(Id integer PRIMARY KEY, RootFolderName varchar(300),currentSourceFolder varchar(1000), currentDestFolder varchar(1000), messageId Varchar(100) ,cellNo Integer);";
		}

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	/*
	 * to check whether the table exists or not
	 */
	static boolean doesTableExist(String tableName) throws SQLException {

		Connection con = getConnection();
		// The name is bound as a parameter and compared with the stored name using SQLite's
		// default case-sensitive text comparison. For example, after createTableForLabel, "Label"
		// yields a count of 1 and "label" yields 0.
		String query = "SELECT COUNT(*) as count FROM sqlite_master WHERE type='table' AND name=?;";
		try (PreparedStatement stmt = con.prepareStatement(query)) {
			stmt.setString(1, tableName);
			ResultSet rs = stmt.executeQuery();
			return rs.getInt("count") > 0;
		} finally {
			con.close();
		}
	}

	/**
	 * Removes every row but keeps the table. Since Id is an INTEGER PRIMARY KEY without
	 * AUTOINCREMENT, the next insert into the emptied table gets Id 1 again, which the Id 1
	 * readers and writers depend on. Throws if the table does not exist.
	 */
	static void deleteAllRows(String tableName) throws SQLException {

		Connection con = getConnection();

		try (Statement stmt = con.createStatement()) {
			// Delete all rows from the table
			String query = "DELETE FROM " + tableName;
			stmt.executeUpdate(query);
		}
		con.close();
	}

	/**
	 * Appends a row with only RootFolderName set. That row becomes the root row at Id 1 only when
	 * the table was empty, and updateRootFolder and getRootFolder look only at Id 1.
	 */
	static void insertRootFolder(String tablename, String path) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();

		String insertQuery = "INSERT INTO " + tablename + "(RootFolderName) VALUES(?);";

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/*
	 * update the root folder for every tables
	 */
	static void updateRootFolder(String tablename, String root) throws SQLException {

		// If no row with Id 1 exists yet, the UPDATE below changes zero rows and raises no error,
		// so the root row has to be inserted before this is called.
		createTable(tablename);

		String updateQuery = "UPDATE " + tablename + " SET RootFolderName = ? WHERE Id = 1;";
		Connection con = getConnection();
		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, root);

		System.out.println("Source: " + root);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Returns the RootFolderName of row Id 1, or null when that row is missing or the column is
	 * unset. There is no createTable call here, so a missing table raises SQLException.
	 */
	static String getRootFolder(String tablename) throws SQLException {

		Connection con = getConnection();
		Statement statement = con.createStatement();
		String root = null;
		String fetchQuery = "SELECT * FROM " + tablename + " WHERE Id = 1;";
		ResultSet rs = statement.executeQuery(fetchQuery);
		// Id is the primary key, so the loop runs at most once.
		while (rs.next()) {
			root = rs.getString("RootFolderName");
			System.out.println(root + " inside sqldbOffice");
		}
		statement.close();
		con.close();
		return root;

	}

	/*
	 * to check if the current source folder is exists in the db or not
	 */
	static boolean doesCurrentSourceFolderExists(String TableName, String folder) throws SQLException {

		Connection con = SqlLite.getConnection();

		// The match is exact string equality, so "A/B" and "A/B/" count as different folders. The
		// root row has a null currentSourceFolder and never matches.
		String fetchQuery = "SELECT * FROM " + TableName + " WHERE currentSourceFolder = ? ;";

		try (PreparedStatement statement = con.prepareStatement(fetchQuery)) {
			statement.setString(1, folder);
			ResultSet rs = statement.executeQuery();
			// One matching row is enough. Returning inside the try still runs the finally block,
			// so the connection is closed on both outcomes.
			if (rs.next()) {
				return true; // Folder exists
			}
		} finally {
			con.close();
		}

		return false; // Folder does not exist

	}

	/*
	 * insert the current source folder
	 */
	static void insertSourceFolder(String tablename, String folderpath) throws SQLException {

		createTable(tablename);
		Connection con = getConnection();

		// Each call appends a new row, and nothing here stops the same folder being inserted
		// twice. With duplicates, the lookups by source folder read only the first row SQLite
		// returns.
		String insertQuery = "INSERT INTO " + tablename + "(currentSourceFolder) VALUES(?);";

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, folderpath);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	static String gettheDestinationFolder(String tablename, String sourceFolder) throws SQLException {

		Connection con = getConnection();

		// Returns null in two cases: no row for this folder, or a row whose currentDestFolder has
		// not been set yet by insertDestFolder.
		String fetchQuery = "SELECT * FROM " + tablename + " WHERE currentSourceFolder = ? ;";

		try (PreparedStatement statement = con.prepareStatement(fetchQuery)) {
			statement.setString(1, sourceFolder);
			ResultSet rs = statement.executeQuery();

			if (rs.next()) {
				return rs.getString("currentDestFolder");
			}

		} finally {
			con.close();
		}

		return null; // No row for this source folder
	}

	/*
	 * set the current destination folder for corresponding source folder
	 */
	static void insertDestFolder(String tablename, String folderpath, String DestFPath) throws SQLException {

		createTable(tablename);

		Connection con = getConnection();
		// Despite its name, this method runs an UPDATE on every row whose source folder matches.
		// If insertSourceFolder was never called for that folder, nothing changes and no error is
		// raised.
		String updateQuery = "UPDATE " + tablename + " SET currentDestFolder = ? WHERE currentSourceFolder = ?;";

		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, DestFPath);
		statement.setString(2, folderpath);
		System.out.println("Source: " + folderpath + " Set Dest:" + DestFPath);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	static int getCurrentRowId(String tableName, String sourceFolder) throws SQLException {

		Connection con = getConnection();

		// Gives the Id of the first row for this source folder, for use with getuniqueMessageId
		// and updateUniqueId.
		String fetchQuery = "SELECT * FROM " + tableName + " WHERE currentSourceFolder = ? ;";

		try (PreparedStatement statement = con.prepareStatement(fetchQuery)) {
			statement.setString(1, sourceFolder);
			ResultSet rs = statement.executeQuery();

			if (rs.next()) {
				return rs.getInt("Id");
			}

		} finally {
			con.close();
		}

		// Returning 0 means "not found". SQLite assigns generated rowids starting at 1, and no
		// method here inserts an explicit Id, so 0 never names a real row.
		return 0; // No row for this source folder
	}

	/*
	 * get the stored message id of the given row
	 */
	static String getuniqueMessageId(String TableName, int Id) throws SQLException {

		Connection con = getConnection();
		Statement statement = con.createStatement();
		String root = null;
		// The int Id is inlined as a numeric literal. The result is null when the row is missing
		// or its messageId has not been stored yet.
		String fetchQuery = "SELECT * FROM " + TableName + " WHERE Id = " + Id + ";";
		ResultSet rs = statement.executeQuery(fetchQuery);
		while (rs.next()) {
			root = rs.getString("messageId");
		}
		statement.close();
		con.close();
		return root;

	}

	/**
	 * Usually given an Id from getCurrentRowId. If that Id is 0 (folder not found), the UPDATE
	 * matches no row and nothing changes.
	 */
	static void updateUniqueId(String tablename, int id, String msgId) throws SQLException {

		createTable(tablename);
		Connection con = getConnection();

		String updateQuery = "UPDATE " + tablename + " SET messageId = ? WHERE Id = ?;";

		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, msgId);
		statement.setInt(2, id);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	/**
	 * Needs the folderId column, which only tables whose names contain "Office365" or "Hotmail"
	 * have. On any other table this UPDATE fails with SQLException.
	 */
	static void updateFolderId(String tablename, int id, String folderId) throws SQLException {

		createTable(tablename);
		Connection con = getConnection();

		String updateQuery = "UPDATE " + tablename + " SET folderId = ? WHERE Id = ?;";

		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, folderId);
		statement.setInt(2, id);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	/**
	 * Writes folderId and RootFolderName together into the root row.
	 */
	static void updateMsRootFolderId(String tablename, String rootFolder, String folderId) throws SQLException {

		createTable(tablename);
		Connection con = getConnection();

		String updateQuery = "UPDATE " + tablename + " SET folderId=?, RootFolderName=? WHERE Id=?";

		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, folderId);
		statement.setString(2, rootFolder);
		// The row Id is fixed at 1, so only the root row is changed. If insertMsRootFolderId has
		// not created that row yet, nothing is written.
		statement.setInt(3, 1);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	static void insertMsRootFolderId(String tablename, String rootFolder, String folderId) throws SQLException {

		createTable(tablename);
		Connection con = getConnection();

		// Appends a root-style row. It lands at Id 1 only in an empty table, which is the row
		// updateMsRootFolderId and getFolderId(…, 1) then use.
		String updateQuery = "INSERT INTO " + tablename + " (folderId, RootFolderName) VALUES (?, ?);";

		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, folderId);
		statement.setString(2, rootFolder);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	static String getFolderId(String TableName, int Id) throws SQLException {

		Connection con = getConnection();
		System.out.println(Id + " id");
		String root = null;
		// Returns null when no row has this Id or its folderId is unset.
		String fetchQuery = "SELECT * FROM " + TableName + " WHERE Id = ?;";
		PreparedStatement statement = con.prepareStatement(fetchQuery);
		statement.setInt(1, Id);
		ResultSet rs = statement.executeQuery();
		while (rs.next()) {
			root = rs.getString("folderId");
			System.out.println(root + " in side dd sql folder id");
		}
		statement.close();
		con.close();
		return root;

	}

	/*
	 * find the last inserted label
	 */
	static String findLastInsertedLabel() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Takes the row with the highest Id. Because insertLabel and insertRootFolder(String) keep
		// one row at Id 1, that row is normally the one returned. Throws if the Label table has
		// not been created.
		String fetchQuery = "SELECT * FROM Label ORDER BY Id DESC LIMIT 1 ;";
		String label = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("Path"));
			label = rs.getString("Path");
		}

		con.close();
		return label;
	}

	static void createTableForLabel() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS Label"
				+ "(Id integer PRIMARY KEY, Path varchar(2000),DateFolder varchar(100), rootFolder varchar(1000), splitcount Integer);";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	static void insertLabel(String path) throws SQLException {

		createTableForLabel();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from Label;");

		// An empty table gets an INSERT, which becomes Id 1. Otherwise row Id 1 is overwritten.
		// For example, insertLabel("A") and then insertLabel("B") leaves a single row with Path
		// "B".
		if (!reslt.next()) {
			insertQuery = "INSERT INTO Label(Path) VALUES(?);";
		} else {
			insertQuery = "UPDATE Label SET Path = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);
		statement.executeUpdate();
		con.close();
	}

	/**
	 * This one-argument overload writes to the Label table's Path column, exactly like
	 * insertLabel, and not to a per-account folder table or to Label.rootFolder.
	 */
	static void insertRootFolder(String path) throws SQLException {

		createTableForLabel();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from Label;");

		// Same insert-or-overwrite rule as insertLabel, so a later call replaces the Path stored
		// by insertLabel.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO Label(Path) VALUES(?);";
		} else {
			insertQuery = "UPDATE Label SET Path = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);
		statement.executeUpdate();
		con.close();
	}

	/*
	 * create table for mailboxes
	 */
	static void createTableForMailboxes() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS Mailboxes(Id integer PRIMARY KEY, Email varchar(100));";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	static String findLastMailBoxes() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns the Email from the highest-Id row, or null when the table is empty.
		String fetchQuery = "SELECT * FROM Mailboxes ORDER BY Id DESC LIMIT 1 ;";
		String email = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("Email"));
			email = rs.getString("Email");
		}

		con.close();
		return email;
	}

	static void insertMailBoxes(String email) throws SQLException {

		createTableForMailboxes();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from Mailboxes;");

		// Keeps only the latest email. Each call after the first overwrites row Id 1, so earlier
		// emails are lost.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO Mailboxes(Email) VALUES(?);";
		} else {
			insertQuery = "UPDATE Mailboxes SET Email = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, email);
		statement.executeUpdate();
		con.close();
	}

	/*
	 * create table for messages
	 */
	static void createTableForMassage() throws SQLException {

		Connection con = getConnection();
		// Date is kept as text, and MessageCount and PageCount as integers. insertMessage,
		// insertMessageId and insertPageCount all share the single row at Id 1.
		String query = "CREATE TABLE IF NOT EXISTS MessageDetails(Id integer PRIMARY KEY, Date varchar(2000) ,MessageCount integer, PageCount integer);";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	/*
	 * find the last inserted message date
	 */

	static String findLastMessage() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// The three MessageDetails readers each open their own connection and re-read the same
		// last row, so they see separate snapshots.
		String fetchQuery = "SELECT * FROM MessageDetails ORDER BY Id DESC LIMIT 1 ;";
		String email = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("Date"));
			// insertMessageId also writes into Date, so the value returned is whatever
			// insertMessage or insertMessageId stored most recently.
			email = rs.getString("Date");
		}

		con.close();
		return email;
	}

	/*
	 * FIND THE lAST INSERTED LAST MESSAGE COUNT
	 */
	static int findLastMessageCount() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM MessageDetails ORDER BY Id DESC LIMIT 1 ;";
		int count = 0;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("MessageCount"));
			// getInt gives 0 for SQL NULL. A row created by insertMessageId or insertPageCount,
			// which never set MessageCount, therefore reads as 0, the same as an empty table.
			count = rs.getInt("MessageCount");

		}

		con.close();
		return count;
	}

	/*
	 * find last page count
	 */
	static int findLastPageCount() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM MessageDetails ORDER BY Id DESC LIMIT 1 ;";
		int count = 0;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("PageCount"));
			// PageCount stays NULL, and so reads as 0, when the row was created by insertMessage
			// or insertMessageId and insertPageCount has not run yet.
			count = rs.getInt("PageCount");

		}

		con.close();
		return count;
	}

	/*
	 * insert or update the message date and the count
	 */
	static void insertMessage(String date, int messageCount) throws SQLException {

		createTableForMassage();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from MessageDetails ;");

		// On the first call this inserts Date and MessageCount and leaves PageCount NULL. Later
		// calls overwrite those two columns at Id 1 and keep PageCount.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO MessageDetails (Date, MessageCount) VALUES (?, ?);";
		} else {
			insertQuery = "UPDATE MessageDetails SET Date = ?, MessageCount = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, date);
		statement.setInt(2, messageCount);
		statement.executeUpdate();
		statement.closeOnCompletion();
		schsqlstmt.closeOnCompletion();
		con.close();
	}

	static void insertMessageId(String id) throws SQLException {

		createTableForMassage();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from MessageDetails;");

		if (!reslt.next()) {
			// Stores the given id string in the Date column, which findLastMessage also returns.
			insertQuery = "INSERT INTO MessageDetails (Date) VALUES (?);";
		} else {
			insertQuery = "UPDATE MessageDetails SET Date = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, id);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/*
	 * Insert the page count
	 */
	static void insertPageCount(int pagecount) throws SQLException {

		createTableForMassage();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from MessageDetails;");

		// Changes only PageCount. When this creates the row, Date and MessageCount start out NULL.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO MessageDetails (PageCount) VALUES (?);";
		} else {
			insertQuery = "UPDATE MessageDetails SET PageCount = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setInt(1, pagecount);
		statement.executeUpdate();
		reslt.close();
		statement.close();
		con.close();
	}

	/*
	 * create table for updated share drive files
	 */
	static void createTableForShareDrivesFilesUpdateted() throws SQLException {

		Connection con = getConnection();
		// Unlike the other checkpoint tables, this one only grows: every insert adds a row.
		String query = "CREATE TABLE IF NOT EXISTS ShareDrivesFilesUpdated(Id integer PRIMARY KEY, FileName varchar(2000) );";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	/*
	 * SHARE DRIVE INSERTION
	 */

	static void insertShareDriveDataUpdated(String fileName) throws SQLException {

		createTableForShareDrivesFilesUpdateted();

		Connection con = getConnection();
		String insertQuery = "";

		// There is no existing-row check, so each call appends a row and the newest file name has
		// the highest Id.
		insertQuery = "INSERT INTO ShareDrivesFilesUpdated(FileName) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.executeUpdate();
		con.close();
	}

	static String findShareDriveDataUpdated() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns the file name from the most recent append, or null when no rows exist.
		String fetchQuery = "SELECT * FROM ShareDrivesFilesUpdated ORDER BY Id DESC LIMIT 1 ;";
		String getFileName = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}

		con.close();
		return getFileName;
	}

	/*
	 * create table for contact data
	 */

	static void createTableContactData() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS ContactData(Id integer PRIMARY KEY, FileName varchar(2000),Count integer);";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	/*
	 * CONTACT DATA INSERTION
	 */
	static void insertContactData(String fileName, int count) throws SQLException {

		createTableContactData();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from ContactData;");

		// Single-row checkpoint. The first call inserts FileName and Count, and later calls
		// overwrite both at Id 1.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO ContactData(FileName,Count) VALUES(?,?);";
		} else {
			insertQuery = "UPDATE ContactData SET FileName = ? , Count = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.setInt(2, count);
		statement.executeUpdate();
		statement.closeOnCompletion();
		con.close();
	}

	/*
	 * FETCH FROM CONTACT DATA
	 */
	static String findContactData() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns the FileName stored at Id 1, or null when the table is empty. Throws if
		// createTableContactData has never run.
		String fetchQuery = "SELECT * FROM ContactData ORDER BY Id DESC LIMIT 1 ;";
		String getFileName = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}

		con.close();
		return getFileName;
	}

	/*
	 * FETCH COUNT
	 */
	static int findContactCount() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns 0 both for an empty table and for a NULL Count.
		String fetchQuery = "SELECT * FROM ContactData ORDER BY Id DESC LIMIT 1 ;";
		int cnt = 0;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getInt("Count"));
			cnt = rs.getInt("Count");
		}

		con.close();
		return cnt;
	}

	/*******************************
	 * 
	 * CREATE TABLE FOR CALENDAR DATA
	 * 
	 *************************************/
	static void createTableCalendarData() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS CalendarData(Id integer PRIMARY KEY, FileName varchar(2000),Count integer);";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	/*
	 * CALENDAR DATA INSERTION
	 */
	static void insertCalendarData(String fileName, int count) throws SQLException {

		createTableCalendarData();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from CalendarData;");

		// Same single-row insert-or-overwrite rule as ContactData, here for CalendarData.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO CalendarData(FileName,Count) VALUES(?,?);";
		} else {
			insertQuery = "UPDATE CalendarData SET FileName = ? , Count = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.setInt(2, count);
		statement.executeUpdate();
		con.close();
	}

	/*
	 * FETCH FROM CALENDAR DATA
	 */
	static String findCalendarData() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns null when the table is empty, and throws if it was never created.
		String fetchQuery = "SELECT * FROM CalendarData ORDER BY Id DESC LIMIT 1 ;";
		String getFileName = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}

		con.close();
		return getFileName;
	}

	/*
	 * FETCH COUNT
	 */
	static int findCalenderCount() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// 0 means either no row or a NULL Count.
		String fetchQuery = "SELECT * FROM CalendarData ORDER BY Id DESC LIMIT 1 ;";
		int cnt = 0;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getInt("Count"));
			cnt = rs.getInt("Count");
		}

		con.close();
		return cnt;
	}

	/********************************************
	 * 
	 * Create Photos Table
	 * 
	 ********************************************/

	static void createTablePhotosData() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS PhotoData(Id integer PRIMARY KEY, FileName varchar(2000));";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	/*************************************
	 * 
	 * Insert Into Photos
	 * 
	 ************************************/

	static void insertPhotosData(String fileName) throws SQLException {

		createTablePhotosData();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from PhotoData;");

		// Only the latest photo file name is kept, overwriting row Id 1 after the first insert.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO PhotoData(FileName) VALUES(?);";
		} else {
			insertQuery = "UPDATE PhotoData SET FileName = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.executeUpdate();

		con.close();
	}

	/************************************************
	 * 
	 * FETCH THE LAST PHOTO FILE TO START FROM
	 * 
	 ************************************************/

	static String findPhotosData() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns the file name stored by insertPhotosData, or null when none has been saved.
		String fetchQuery = "SELECT * FROM PhotoData ORDER BY Id DESC LIMIT 1 ;";
		String getFileName = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}

		con.close();
		return getFileName;
	}
	/****************************************************
	 * Ck Messages
	 ****************************************************/

	static void createTableForCkMassage() throws SQLException {

		Connection con = getConnection();
		// TimeStamp is a BIGINT so that it can hold the full long passed to ckinsertMessage.
		String query = "CREATE TABLE IF NOT EXISTS ckMessageDetails(Id integer PRIMARY KEY, TimeStamp BIGINT ,MessageCount integer);";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	static long findCkLastMessage() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM ckMessageDetails ORDER BY Id DESC LIMIT 1 ;";

		// Stays 0 when the table has no rows, and getLong also gives 0 for SQL NULL.
		long msSec = 0;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("TimeStamp"));
			msSec = rs.getLong("TimeStamp");
		}

		con.close();
		return msSec;
	}

	/*
	 * FIND THE lAST INSERTED LAST MESSAGE COUNT
	 */
	static int findCkLastMessageCount() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM ckMessageDetails ORDER BY Id DESC LIMIT 1 ;";
		// Returns 0 when there is no row or MessageCount is NULL.
		int count = 0;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("MessageCount"));
			count = rs.getInt("MessageCount");

		}

		con.close();
		return count;
	}

	static void ckinsertMessage(long date, int messageCount) throws SQLException {

		createTableForCkMassage();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from ckMessageDetails ;");

		// Insert-or-overwrite on Id 1, as in insertMessage, but the time is stored as a number
		// rather than text.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO ckMessageDetails (TimeStamp, MessageCount) VALUES (?, ?);";
		} else {
			insertQuery = "UPDATE ckMessageDetails SET TimeStamp = ?, MessageCount = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		// The long value is bound as is, so findCkLastMessage reads back exactly the number that
		// was stored.
		statement.setLong(1, date);
		statement.setInt(2, messageCount);
		statement.executeUpdate();

		con.close();
	}

	static void createTableForMSLabel() throws SQLException {

		Connection con = getConnection();
		// Holds the same kind of single Path checkpoint as Label, but in its own table, so it is
		// tracked separately from insertLabel.
		String query = "CREATE TABLE IF NOT EXISTS msLabel" + "(Id integer PRIMARY KEY, Path varchar(2000));";

		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	static void insertMSLabel(String path) throws SQLException {

		createTableForMSLabel();

		Connection con = getConnection();
		String insertQuery = "";

		Statement schsqlstmt = con.createStatement();
		ResultSet reslt = schsqlstmt.executeQuery("select * from msLabel;");

		// The first call inserts row Id 1, and later calls overwrite its Path.
		if (!reslt.next()) {
			insertQuery = "INSERT INTO msLabel(Path) VALUES(?);";
		} else {
			insertQuery = "UPDATE msLabel SET Path = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);
		statement.executeUpdate();
		con.close();
	}

	static String findLastInsertedMSLabel() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns the Path from row Id 1 in normal use, or null when empty. Throws if msLabel was
		// never created.
		String fetchQuery = "SELECT * FROM msLabel ORDER BY Id DESC LIMIT 1 ;";
		String label = null;
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("Path"));
			label = rs.getString("Path");
		}

		con.close();
		return label;
	}

}
