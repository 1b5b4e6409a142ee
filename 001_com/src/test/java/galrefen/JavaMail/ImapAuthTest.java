package galrefen.JavaMail;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ImapServer;

/** ImapAuth's main prints the account's folder tree from the IMAP server the settings name. */
class ImapAuthTest {

	@Test
	void printsTheFolderTree(@TempDir Path seed) throws Exception {
		// Reports sits inside Work, so the printed tree has to show one folder nested in another.
		Path account = Files.createDirectories(seed.resolve("demo.user@mail.example/Work/Reports"));
		Files.createDirectories(seed.resolve("demo.user@mail.example/INBOX"));
		Files.writeString(seed.resolve("demo.user@mail.example/.password"), "YOUR_PASSWORD");
		Files.writeString(account.resolve("1.eml"), "Subject: q1\r\n\r\nbody\r\n");
		GreenMail imap = ImapServer.start(0, seed);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setProperty("imap.host", "127.0.0.1");
			System.setProperty("imap.port", String.valueOf(imap.getImap().getPort()));
			System.setProperty("imap.ssl", "false");
			// Output is captured as UTF-8 so the folder symbol survives; finally restores
			// System.out even if main throws.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			ImapAuth.main(new String[0]);
		} finally {
			System.setOut(out);
			imap.stop();
		}
		String tree = printed.toString("UTF-8");
		// Reports indented by two spaces shows the nesting is printed; the whole tree is the
		// failure message.
		assertTrue(tree.contains("INBOX") && tree.contains("Work") && tree.contains("  📁 Reports"), tree);
	}
}
