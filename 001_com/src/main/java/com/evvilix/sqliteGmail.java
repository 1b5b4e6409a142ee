/*
 * Keeps a small SQLite bookkeeping store for backup runs: a MasterTable that maps a destination
 * type (optionally with an account) either to a root folder or to a per-label destination path,
 * plus one message table per label listing MessageIds and dates already handled. Every public
 * method opens its own connection through getConnection, which creates the folder, database file
 * and MasterTable on first use. Rows with a NULL SourceLabelId act as root-folder entries, and
 * rows with a label act as per-label entries. setDataBase must run before any other call, because
 * the file name comes from that shared static field.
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
import java.util.HashSet;

public class sqliteGmail {

	/**
	 * File name inside the backup folder, shared by every method; it is changed only through
	 * setDataBase.
	 */
	private static String DataBaseName ="";
	public static void setDataBase(String dbName) {
		DataBaseName = dbName;
	}
	
	/**
	 * Opens a new connection on each call, and the caller must close it. The folder is built from
	 * APPDATA when os.name contains "windows", and from the Library/Application Support path under
	 * the home folder on any other system. If the database file is absent, a first connection lets
	 * SQLite create the file, and MasterTable is created before the connection that is returned.
	 */
	public static Connection getConnection() throws SQLException {
		File file = null;
		if ((System.getProperty("os.name")).toLowerCase()
				.contains("windows")) {
			file = new File(System.getenv("APPDATA") + File.separator
					+ ToolDetails.messageboxtitle + File.separator
					+ "Backup databases");

		} else {

			file = new File(System.getProperty("user.home") + File.separator
					+ "Library" + File.separator + "Application Support"
					+ File.separator + ToolDetails.messageboxtitle
					+ File.separator + "Backup databases");
		}
		if (!file.exists()) {
			file.mkdirs();
			System.out.println("File created successsfully .....");
		}
		String url = null;
		if (new File(file.getAbsolutePath()+ File.separator + DataBaseName).exists()) {
			url = "jdbc:sqlite:" + file.getAbsoluteFile()+ File.separator + DataBaseName;

		} else {

			url = "jdbc:sqlite:" + file.getAbsoluteFile()+ File.separator + DataBaseName;
			String query ="CREATE TABLE IF NOT EXISTS MasterTable (id Integer PRIMARY KEY,DestinationType Varchar(30),"
					+ "destinationAccount Varchar(50),SourceLabelId Varchar(200),destinationPath Varchar(600));";
			Connection con = DriverManager.getConnection(url);
			Statement stmt=con.createStatement();
			stmt.execute(query);
			con.close();

		}

		return DriverManager.getConnection(url);
	}
	
	/**
	 * Returns true when at least one MasterTable row has both the given type and the given
	 * account, whether it is a root row or a label row.
	 */
	public static boolean DoesTablesExists(String destinationType,String Account) throws SQLException {

		Connection con = getConnection();

		String query = "SELECT COUNT(*) as count FROM MasterTable WHERE DestinationType=? AND destinationAccount=? ;";

		try (PreparedStatement stmt = con.prepareStatement(query)) {
			stmt.setString(1, destinationType);
			stmt.setString(2, Account);
			ResultSet rs = stmt.executeQuery();
			return rs.getInt("count") > 0;

		} finally {
			con.close();
		}
	}

	/**
	 * Same count as the two-argument form, but it matches on the destination type only, so rows
	 * for any account or with no account are counted.
	 */
	public static boolean DoesTablesExists(String destinationType) throws SQLException {

		Connection con = getConnection();

		String query = "SELECT COUNT(*) as count FROM MasterTable WHERE DestinationType=?;";

		try (PreparedStatement stmt = con.prepareStatement(query)) {
			stmt.setString(1, destinationType);
			ResultSet rs = stmt.executeQuery();

			return rs.getInt("count") > 0;

		} finally {
			con.close();
		}
	}

	/**
	 * Collects the distinct non-null SourceLabelIds for the type and account. Root-folder rows
	 * carry a NULL label, so they are skipped. The set is empty when nothing matches.
	 */
	public static HashSet<String> getTables(String destinationType,String Account) throws SQLException {
		HashSet<String> tables = new HashSet<>();

		Connection con = getConnection();

		String query = "SELECT SourceLabelId as labels FROM MasterTable WHERE DestinationType=? AND destinationAccount=?;";

		try (PreparedStatement stmt = con.prepareStatement(query)) {
			stmt.setString(1, destinationType);
			stmt.setString(2, Account);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String lbl = rs.getString("labels");
				if (lbl != null) {
					tables.add(lbl);
				}
			}
		} finally {
			con.close();
		}

		return tables;
	}

	public static HashSet<String> getTables(String destinationType) throws SQLException {
		HashSet<String> tables = new HashSet<>();

		Connection con = getConnection();

		String query = "SELECT SourceLabelId as labels FROM MasterTable WHERE DestinationType=? ;";

		try (PreparedStatement stmt = con.prepareStatement(query)) {
			stmt.setString(1, destinationType);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String lbl = rs.getString("labels");
				if (lbl != null) {
					tables.add(lbl);
				}
			}
		} finally {
			con.close();
		}

		return tables;
	}

	/**
	 * Changes only the root row (SourceLabelId IS NULL) for this type and account. If no such row
	 * exists, nothing changes, so callers need insertRootFolder for the first write.
	 */
	public static void updateRootFolder(String type, String account, String path) throws SQLException {

		Connection con = getConnection();
		String updateQuery = "UPDATE MasterTable "
				+ "SET destinationPath=? "
				+ "WHERE DestinationType=? "
				+ "AND destinationAccount=? "
				+ "AND SourceLabelId IS NULL;";

		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, path);
		statement.setString(2, type);
		statement.setString(3, account);
		statement.executeUpdate();
		statement.close();
		con.close();

	}
	/**
	 * Adds a root row with no label. Nothing here stops a second root row for the same type and
	 * account.
	 */
	public static void insertRootFolder(String type, String account, String path) throws SQLException {

		Connection con = getConnection();
		String insertQuery = "INSERT INTO MasterTable (DestinationType,destinationAccount,destinationPath) VALUES(?,?,?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, type);
		statement.setString(2, account);
		statement.setString(3, path);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * If several root rows match, the loop keeps overwriting root, so the last row read wins. It
	 * returns null when none match.
	 */
	public static String getRootFolder(String type,String account) throws SQLException {

		Connection con = getConnection();

		String fetchQuery = "SELECT * FROM MasterTable WHERE DestinationType = ? AND destinationAccount=? AND SourceLabelId IS NULL ;";
		PreparedStatement statement = con.prepareStatement(fetchQuery);
		statement.setString(1, type);
		statement.setString(2,account);

		String root = null;

		ResultSet rs = statement.executeQuery();
		while (rs.next()) {
			root = rs.getString("destinationPath");
			System.out.println(root + " inside sqldbOffice");

		}

		statement.close();
		con.close();
		return root;
	}

	/**
	 * Matches root rows by type alone, regardless of account, and, like the account form, returns
	 * the last match or null.
	 */
	public static String getRootFolder(String type) throws SQLException {

		Connection con = getConnection();

		String fetchQuery = "SELECT * FROM MasterTable WHERE DestinationType = ? AND SourceLabelId IS NULL ;";
		PreparedStatement statement = con.prepareStatement(fetchQuery);

		statement.setString(1, type);

		String root = null;

		ResultSet rs = statement.executeQuery();
		while (rs.next()) {
			root = rs.getString("destinationPath");
			System.out.println(root + " inside sqldbOffice");

		}

		statement.close();
		con.close();
		return root;
	}

	/**
	 * Root row without an account. destinationAccount stays NULL, so only the single-argument
	 * lookups will find it.
	 */
	public static void insertRootFolder(String type, String path) throws SQLException {

		Connection con = getConnection();
		String insertQuery = "INSERT INTO MasterTable (DestinationType,destinationPath) VALUES(?,?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, type);
		statement.setString(2, path);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	private static void createLabelTableFileFormats(String TableName) throws SQLException {

		Connection con = getConnection();
		TableName = TableName.replaceAll("[!\"#$%&'()*+,-./:;<=>?@[\\\\]^`{|}~@]", "");
		String query = "CREATE TABLE IF NOT EXISTS " + TableName
				+ " (id Integer PRIMARY KEY,MessageId Varchar(100),Date Long);";
		Statement stmt = con.createStatement();
		System.out.println(TableName + " TableName");
		stmt.execute(query);
		stmt.close();
		con.close();
	}

	/**
	 * Records a label destination with no account. Unless NottoCreateTable is true, it also
	 * creates the message table named type_label, which is the same name later passed to
	 * fetchTableData and insertMessageLabelTable.
	 */
	public static void insertDestFolder(String outType, String LabelId, String DestinationFolder,
			boolean NottoCreateTable) throws SQLException {

		Connection con = getConnection();
		String insertQuery = "INSERT INTO MasterTable (DestinationType,SourceLabelId,destinationPath) VALUES(?,?,?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, outType);
		statement.setString(2, LabelId);
		statement.setString(3, DestinationFolder);
		statement.executeUpdate();
		statement.close();
		con.close();
		if (NottoCreateTable == false)
			createLabelTableFileFormats(outType + "_" + LabelId);

	}

	/**
	 * The table is created first, so a label with no table yet yields an empty set instead of an
	 * SQL error. Stripping again inside createLabelTableFileFormats changes nothing, because the
	 * characters are already gone.
	 */
	public static HashSet<String> fetchTableData(String tableName) throws SQLException {

		tableName = tableName.replaceAll("[!\"#$%&'()*+,-./:;<=>?@[\\\\]^`{|}~@]", "");
		createLabelTableFileFormats(tableName);
		Connection con = getConnection();
		HashSet<String> x = new HashSet<>();

		// Duplicate MessageIds in the table collapse to one entry in the returned set.
		String fetchQuery = "SELECT * FROM " + tableName + ";";
		PreparedStatement statement = con.prepareStatement(fetchQuery);
		String root = null;

		ResultSet rs = statement.executeQuery();
		while (rs.next()) {
			root = rs.getString("MessageId");
			x.add(root);
		}

		statement.close();
		con.close();
		return x;
	}

	/**
	 * The same stripping as createLabelTableFileFormats keeps this table name equal to the one
	 * created there. This method does not create the table itself.
	 */
	public static void insertMessageLabelTable(String tableName, String msgId, long date) throws SQLException {

		Connection con = getConnection();
		tableName = tableName.replaceAll("[!\"#$%&'()*+,-./:;<=>?@[\\\\]^`{|}~@]", "");
		String insertQuery = "INSERT INTO " + tableName + "(MessageId,Date)" + " VALUES(?,?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, msgId);
		statement.setLong(2, date);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	/**
	 * Inserts without a date, so Date stays NULL for this row, and MIN and MAX in dateMinMax skip
	 * it.
	 */
	public static void insertMessageLabelTable(String tableName, String msgId) throws SQLException {

		Connection con = getConnection();
		tableName = tableName.replaceAll("[!\"#$%&'()*+,-./:;<=>?@[\\\\]^`{|}~@]", "");
		String insertQuery = "INSERT INTO " + tableName + "(MessageId)" + " VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, msgId);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	/**
	 * Account-specific label row. The message table name gets the account appended, as
	 * type_label_account, which keeps tables for the same label in different accounts apart.
	 */
	public static void insertDestFolder(String outputSource, String LabelId, String account, String newimapFolderPath,
			boolean NottoCreateTable) throws SQLException {

		Connection con = getConnection();
		String insertQuery = "INSERT INTO MasterTable (DestinationType,SourceLabelId,destinationAccount,destinationPath) VALUES(?,?,?,?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, outputSource);
		statement.setString(2, LabelId);
		statement.setString(3, account);
		statement.setString(4, newimapFolderPath);
		statement.executeUpdate();
		statement.close();
		con.close();

		if (NottoCreateTable == false)
			createLabelTableFileFormats(outputSource + "_" + LabelId + "_" + account);
	}

	/**
	 * Bind order differs from the column order in the SQL text: path first, then type, label and
	 * account. Only rows whose three keys all match are changed.
	 */
	public static void updateDestFolder(String outputSource, String LabelId, String account, String newimapFolderPath)
			throws SQLException {

		Connection con = getConnection();
		String updateQuery = "UPDATE MasterTable "
				+ "SET destinationPath=? "
				+ "WHERE DestinationType=? "
				+ "AND SourceLabelId=? AND destinationAccount=? ;";

		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, newimapFolderPath);
		statement.setString(2, outputSource);
		statement.setString(3, LabelId);
		statement.setString(4, account);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Returns the path of the last row that matches type, account and label, or null. Root rows
	 * never match here, because an equality test on a NULL SourceLabelId is never true.
	 */
	public static String fetchDestPath(String outputSource, String LabelId, String account) throws SQLException {

		Connection con = getConnection();
		String fetchQuery = "SELECT * FROM MasterTable Where DestinationType=? AND destinationAccount =? AND SourceLabelId=?;";
		PreparedStatement statement = con.prepareStatement(fetchQuery);
		statement.setString(1, outputSource);
		statement.setString(2, account);
		statement.setString(3, LabelId);

		String root = null;

		ResultSet rs = statement.executeQuery();
		while (rs.next()) {
			root = rs.getString("destinationPath");
		}
		statement.close();
		con.close();

		return root;
	}

	/**
	 * Creating the table first makes an unknown label count as 0 instead of failing.
	 */
	public static Integer countRows(String tableName) throws SQLException {

		tableName = tableName.replaceAll("[!\"#$%&'()*+,-./:;<=>?@[\\\\]^`{|}~@]", "");
		createLabelTableFileFormats(tableName);
		Connection con = getConnection();
		System.out.println(tableName + " tableName");
		String fetchQuery = "SELECT COUNT(*) as total FROM " + tableName + ";";
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(fetchQuery);
		int total=0;
		while (rs.next()) {
			 total = rs.getInt("total");
		}
		stmt.close();
		con.close();
		return total;
	}
	
	/**
	 * Index 0 holds the earliest Date and index 1 the latest. For an empty table, or one with only
	 * NULL dates, MIN and MAX return NULL and getLong reads that as 0, giving {0, 0}. Unlike
	 * countRows, this method does not create the table first.
	 */
	public static long[] dateMinMax(String tableName) throws SQLException {

		Connection con = getConnection();

		tableName = tableName.replaceAll("[!\"#$%&'()*+,-./:;<=>?@[\\\\]^`{|}~@]", "");
		String fetchQuery = "SELECT MAX(Date) as maxDate, MIN(Date) as minDate FROM " + tableName + ";";
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(fetchQuery);

		long[] maxMin=new long[2];
		while (rs.next()) {
			maxMin[0] = rs.getLong("minDate"); 
			maxMin[1] = rs.getLong("maxDate");
		}
		stmt.close();
		con.close();
		return maxMin;
	}


}
