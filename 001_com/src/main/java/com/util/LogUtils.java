package com.util;

import javax.swing.JTextPane;

import org.slf4j.Logger;

public interface LogUtils {

	/**
	 * Writes the message to the logger first, then to the pane.
	 */
	public static void setTextToLogScreen(JTextPane textPane_log,Logger logger,String log) {

		logger.info(log);
		// the styled form is built but the plain message is what gets appended
		String html = "<html><b style='color:blue;'>" + log + "</b><html>";
		String s = textPane_log.getText();
		// Each message goes on a new line, so an empty pane begins with "\n".
		textPane_log.setText(s+"\n"+log);
	}
	
	
}
