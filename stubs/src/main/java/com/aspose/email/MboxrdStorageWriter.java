// Stand-in for the outside email library's MboxrdStorageWriter: writes messages to an mbox file
// in the mboxrd form (a "From " separator line per message; body lines matching ">*From " get one
// more ">"; LF line ends; a blank line after each message).
package com.aspose.email;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class MboxrdStorageWriter {
	private static final Pattern FROM_LINE = Pattern.compile("^>*From ");
	private final OutputStream out;

	/** Opens the file; with append true, messages are added after those it holds. */
	public MboxrdStorageWriter(String path, boolean append) {
		try {
			out = new BufferedOutputStream(new FileOutputStream(path, append));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open " + path + ": " + e.getMessage(), e);
		}
	}

	public synchronized void writeMessage(MailMessage message) {
		SimpleDateFormat asctime = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.ENGLISH);
		asctime.setTimeZone(TimeZone.getTimeZone("UTC"));
		MailAddress from = message.getFrom();
		Date date = message.getDate() != null ? message.getDate() : new Date();
		// ISO-8859-1 maps each byte to one char and back, so 8-bit bodies pass through unchanged.
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(message.toBytes()),
				StandardCharsets.ISO_8859_1))) {
			StringBuilder b = new StringBuilder("From ").append(from == null ? "MAILER-DAEMON" : from.getAddress())
					.append(' ').append(asctime.format(date)).append('\n');
			for (String line; (line = r.readLine()) != null;) {
				b.append(FROM_LINE.matcher(line).find() ? ">" : "").append(line).append('\n');
			}
			out.write(b.append('\n').toString().getBytes(StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write the mbox: " + e.getMessage(), e);
		}
	}

	public synchronized void close() {
		try {
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot close the mbox: " + e.getMessage(), e);
		}
	}
}
