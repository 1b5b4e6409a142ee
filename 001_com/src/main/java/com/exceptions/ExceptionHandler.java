package com.exceptions;

import com.main.EmailWizardApplication;
import com.tool.info.ToolDetails;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Sorts an exception into the kinds the backup and login code reacts to. Every test reads the class
 * names and messages of the exception and its causes, in lower case.
 */
public class ExceptionHandler {

	private final Exception exception;
	private final JFrame frame;
	private final String text;

	public ExceptionHandler(Exception exception) {
		this(exception, null);
	}

	public ExceptionHandler(Exception exception, JFrame frame) {
		this.exception = exception;
		this.frame = frame;
		StringBuilder sb = new StringBuilder();
		// Walks the cause chain and stops once the text reaches 20000 characters, so the last
		// entry may run past that limit.
		for (Throwable t = exception; t != null && sb.length() < 20000; t = t.getCause()) {
			sb.append(t.getClass().getName()).append(": ").append(t.getMessage()).append('\n');
		}
		// Lower-cased once, so every pattern passed to has() must be lower case.
		this.text = sb.toString().toLowerCase();
	}

	public String exceptionToString(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * True if any one part occurs anywhere as a substring of the text.
	 */
	private boolean has(String... parts) {
		for (String part : parts) {
			if (text.contains(part)) {
				return true;
			}
		}
		return false;
	}

	/** Graph throttling (HTTP 429). */
	public boolean tooManyRequestGraph() {
		// "429 :" matches only the status followed by a space and a colon, as written.
		return has("429 :", "toomanyrequests", "applicationthrottled", "mailboxconcurrency");
	}

	/** A broken or timed-out connection while talking to Graph: the client must be rebuilt. */
	public boolean uploadOneDriveFiles() {
		return has("java.net.", "javax.net.ssl.", "interruptedioexception", "error executing the request", "timeout",
				"timed out", "connection reset", "serviceunavailable", "503 :", "504 :");
	}

	/** The access token was refused as expired or invalid (HTTP 401). */
	public boolean tokenExpired() {
		return has("invalidauthenticationtoken", "token is expired", "lifetime validation failed", "401 :",
				"unauthorized");
	}

	/** A dropped server connection during a migration: reconnect and retry. */
	public boolean migrationExceptionHandler() {
		// Plain substrings such as "bye" and "eof" also match inside longer words of any message.
		return uploadOneDriveFiles() || has("not connected", "connection is closed", "connection closed",
				"folderclosedexception", "storeclosedexception", "bye", "eof");
	}

	/** An append the server cut off (the connection dropped during APPEND). */
	public boolean appendExceptionHandler() {
		// Needs "append" and also either "connection" or "closed".
		return has("append") && has("connection", "closed");
	}

	/** Tells the user why a sign-in failed. */
	public void loginExceptionHandler() {
		String message;
		// The order matters: the client-specific codes are tested before the broader "tenant"
		// match and the network test.
		if (has("aadsts7000215", "invalid_client")) {
			message = "Invalid secret value. Please check the client secret.";
		} else if (has("aadsts700016", "unauthorized_client")) {
			message = "Application (client) ID not found in the directory.";
		} else if (has("aadsts90002", "aadsts900023", "tenant")) {
			message = "Directory (tenant) ID not found.";
		} else if (uploadOneDriveFiles()) {
			message = "Unable to connect. Please check the internet connection.";
		} else {
			message = "Authentication failed: " + exception.getMessage();
		}
		JOptionPane.showMessageDialog(frame, message, ToolDetails.messageboxtitle, JOptionPane.ERROR_MESSAGE,
				new ImageIcon(EmailWizardApplication.class.getResource("/information.png")));
	}
}
