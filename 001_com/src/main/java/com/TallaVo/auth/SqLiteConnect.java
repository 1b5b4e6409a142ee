package com.TallaVo.auth;

import hotmail.backup.SkipMigratedPreviously;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Keeps each user's latest tokens in the program's backup database (one row per user).
 */
public class SqLiteConnect {

	/**
	 * Creates the table on every call, and IF NOT EXISTS makes repeat calls no-ops. The caller
	 * closes the connection.
	 */
	private static Connection getConnection() throws SQLException {
		Connection con = SkipMigratedPreviously.getDatabaseConnection();
		try (Statement stmt = con.createStatement()) {
			stmt.execute("CREATE TABLE IF NOT EXISTS Credentials(USERNAME TEXT PRIMARY KEY, ACCESS_TOKEN TEXT,"
					+ " REFRESH_TOKEN TEXT, EXPIRES TEXT);");
		}
		return con;
	}

	/**
	 * A later call for the same user replaces the stored tokens.
	 */
	public static void addCredentials(String username, String accessToken, String refreshToken, String expires) {
		// USERNAME is the primary key, so the table holds at most one row per user.
		String query = "INSERT OR REPLACE INTO Credentials(USERNAME, ACCESS_TOKEN, REFRESH_TOKEN, EXPIRES) VALUES (?, ?, ?, ?);";
		try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(query)) {
			ps.setString(1, username);
			ps.setString(2, accessToken);
			ps.setString(3, refreshToken);
			ps.setString(4, expires);
			ps.executeUpdate();
		} catch (SQLException e) {
			// Failures are printed and swallowed, and the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when nothing is stored for the user.
	 */
	public static Credentials getCredentials(String username) {
		String query = "SELECT ACCESS_TOKEN, REFRESH_TOKEN, EXPIRES FROM Credentials WHERE USERNAME = ?;";
		try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(query)) {
			ps.setString(1, username);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					return new Credentials(rs.getString(1), rs.getString(2), rs.getString(3));
				}
			}
		} catch (SQLException e) {
			// A database error also ends in null, the same result as having no stored row.
			e.printStackTrace();
		}
		return null;
	}
}
