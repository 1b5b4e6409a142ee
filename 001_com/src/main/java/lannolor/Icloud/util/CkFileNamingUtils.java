package lannolor.Icloud.util;

import com.chilkatsoft.CkEmail;
import com.main.EmailWizardApplication;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.NoSuchElementException;

/**
 * Static helpers that build export file names from a message and the naming and date options
 * currently set in the GUI.
 */
public interface CkFileNamingUtils {

	// Builds the file name of a message from the name parameters chosen in the
	// GUI; the overload below splits those parameters on ','.
	public static String buildFileName(CkEmail email, Long timeStamp) {

		String filename = "";
		String subjectName = "";
		String from = "";
		String to = "";
		try {
			// A missing subject, sender or recipient becomes an empty part, so the name is still
			// built from whatever parts exist.
			subjectName = namingConvention(email.subject());
		} catch (NoSuchElementException e) {
			subjectName = "";
		}

		if (subjectName.length() > 40) {

			try {
				subjectName = subjectName.substring(0, subjectName.length());
			} catch (Exception e) {
				subjectName = subjectName.substring(0, 219);
			}
		}

		try {
			from = namingConvention(email.fromAddress());
		} catch (NoSuchElementException e) {
			from = "";
		}

		if (from.length() > 20) {
			from = from.substring(0, from.length());
		}

		try {
			// Only the first To recipient goes into the name.
			System.out.println("to is  : " + email.toAddr(0));
			to = namingConvention(email.toAddr(0));
		} catch (NoSuchElementException e) {
			to = "";
		}

		if (to.length() > 20) {
			to = to.substring(0, to.length());
		}

		return buildFileName(subjectName, from, filename, to, timeStamp);
	}

	// Removes illegal file name characters and surrounding whitespace from the subject
	public static String namingConvention(String subject) {
		String subjectName = "";
		if (subject != null) {
			subjectName = subject;
			if (subjectName.length() > 40) {

				try {
					subjectName = subjectName.substring(0, 219);
				} catch (Exception e) {
					subjectName = subjectName.substring(0, subjectName.length());
				}
			}
		} else {
			subjectName = "";
		}

		return CsvAndAttachmentUtils.getRidOfIllegalFileNameCharacters(subjectName).trim();
	}

	/**
	 * The parts chosen in textField_1 are appended to filename, and the date layout comes from
	 * comboBoxDate.
	 */
	static String buildFileName(String subjectName, String from, String filename, String to, Long timeStamp) {
		String nameParameters = "";
		String dstr = "";

		String combox_selected = EmailWizardApplication.comboBoxDate.getSelectedItem().toString();
		try {
			Calendar cal = Calendar.getInstance();

			cal.setTimeInMillis(timeStamp);

			DecimalFormat formatter = new DecimalFormat("00");

			int date = cal.get(Calendar.DATE);

			String dateformate = formatter.format(date);

			int month = cal.get(Calendar.MONTH);

			// Calendar.MONTH counts from 0, so March (2) becomes "03". For 5 March 2021,
			// DD-MM-YYYY gives "05-03-2021" and YYYY-MM-DD gives "2021-03-05".
			month = month + 1;
			String monthformate = formatter.format(month);

			int year = cal.get(Calendar.YEAR);

			// If no known layout matches, or reading the date throws, dstr stays "" and a Date
			// part adds only "_".
			if (combox_selected.contains("DD-MM-YYYY"))

			{
				dstr = dateformate + "-" + monthformate + "-" + year;

			} else if (combox_selected.contains("MM-DD-YYYY"))

			{
				dstr = monthformate + "-" + dateformate + "-" + year;
			} else if (combox_selected.contains("YYYY-MM-DD")) {

				dstr = year + "-" + monthformate + "-" + dateformate;
			} else if (combox_selected.contains("YYYY-DD-MM")) {

				dstr = year + "-" + dateformate + "-" + monthformate;

			}

		}

		catch (Exception e) {
			dstr = "";
		}
		nameParameters = EmailWizardApplication.textField_1.getText();
		String[] parts = nameParameters.split(",");
		// Parts are added in the comma-separated order, matched case-sensitively by substring.
		// Only To has no leading '_', so "Subject,Date" gives "_Hello_05-03-2021".
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].contains("To")) {
				filename += to;
			} else if (parts[i].contains("From")) {
				filename += "_" + from;
			} else if (parts[i].contains("Subject")) {
				filename += "_" + subjectName;
			}

			else if (parts[i].contains("Date")) {
				filename += "_" + dstr;
			}

		}
		// The whole joined name goes through the same character filter as the single parts.
		filename = CsvAndAttachmentUtils.getRidOfIllegalFileNameCharacters(filename);
		return filename;
	}
}
