package lannolor.Icloud.util;

import com.chilkatsoft.CkGlobal;
import com.chilkatsoft.CkImap;
import com.main.EmailWizardApplication;

/**
 * The iCloud/IMAP sign-in of the source (input_Con) and the destination (output_Con). The account
 * details of each side are kept so ConnectionHandle can sign in again after a broken connection.
 */
public class LoginIcloud {

	private static boolean unlocked = false;
	private static Object[] inputAccount, outputAccount;

	/**
	 * The mail library runs in its trial mode; no unlock code is held here.
	 */
	public static void unlockLib() {
		// Only a successful unlock is remembered; after a failure the next call tries again and
		// prints the error again.
		if (!unlocked) {
			CkGlobal glob = new CkGlobal();
			unlocked = glob.UnlockBundle("Start my 30-day Trial");
			if (!unlocked) {
				System.out.println(glob.lastErrorText());
			}
		}
	}

	/**
	 * Signs in to host:port (SSL on port 993) and remembers the account for ConnectionHandle; output
	 * selects the destination side. The caller stores the result in input_Con or output_Con.
	 */
	public static CkImap connect(boolean output, String host, int port, String user, String password)
			throws Exception {
		Object[] account = { host, port, user, password };
		CkImap imap = login(account);
		// The account is stored only after login succeeds; a failed login throws and leaves the
		// earlier account of that side in place.
		if (output) {
			outputAccount = account;
		} else {
			inputAccount = account;
		}
		return imap;
	}

	private static CkImap login(Object[] account) throws Exception {
		unlockLib();
		CkImap imap = new CkImap();
		imap.put_Port((Integer) account[1]);
		// SSL is switched on for port 993 only; any other port connects without it.
		imap.put_Ssl((Integer) account[1] == 993);
		if (!imap.Connect((String) account[0]) || !imap.Login((String) account[2], (String) account[3])) {
			throw new Exception(imap.lastErrorText());
		}
		return imap;
	}

	/**
	 * Waits for the internet, then signs in again each remembered side whose connection is lost.
	 */
	public static void ConnectionHandle() throws Exception {
		// Polls once a second for as long as the machine stays offline, with no limit.
		while (!EmailWizardApplication.checkInternet()) {
			Thread.sleep(1000);
		}
		// A side never opened through connect is skipped; a null or dropped connection is replaced
		// by a fresh login.
		if (inputAccount != null
				&& (EmailWizardApplication.input_Con == null || !EmailWizardApplication.input_Con.CheckConnection())) {
			EmailWizardApplication.input_Con = login(inputAccount);
		}
		if (outputAccount != null
				&& (EmailWizardApplication.output_Con == null || !EmailWizardApplication.output_Con.CheckConnection())) {
			EmailWizardApplication.output_Con = login(outputAccount);
		}
	}
}
