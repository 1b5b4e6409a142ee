package com.main;

import com.TallaVo.auth.HotmailAuth;
import com.TallaVo.auth.Office365Auth;
import com.api.ews.GetAccessToken;
import com.api.ews.GetAccessTokenDest;
import com.aspose.email.FolderInfo;
import com.aspose.email.IConnection;
import com.aspose.email.ImapClient;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SecurityOptions;
import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMailboxes;
import com.exceptions.ExceptionHandler;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.ixdavik.EmailClient;
import com.ixdavik.FileFormat;
import com.ixdavik.InputSource;
import com.microsoft.graph.requests.GraphServiceClient;
import com.sellalin.google.refreshToken;
import com.tool.info.ToolDetails;
import com.torvilor.googleapp.ContactBackup;
import com.toedter.calendar.JDateChooser;
import com.util.LogUtils;

import hotmail.backup.DownloadGraphClient;
import hotmail.backup.GraphCalendar;
import hotmail.backup.GraphContact;
import hotmail.backup.GraphMigration;
import hotmail.backup.SkipMigratedPreviously;
import lannolor.Icloud.util.CkImapMigration;
import lannolor.Icloud.util.CsvAndAttachmentUtils;
import lannolor.Icloud.util.LoginIcloud;
import renleno.design.loadingDialogformailbox;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import microsoft.exchange.webservices.data.core.ExchangeService;

import okhttp3.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The program's main window: a wizard of four pages (source and sign-in, folders and categories,
 * output, progress) that signs in through the auth classes and starts the backup and migration
 * jobs. The jobs read their options from the static widgets and fields below.
 */
public class EmailWizardApplication extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Set on the event thread by main; other classes use it as the dialog parent.
	 */
	public static JFrame frame;
	/** Demo mode caps every job (50 mails a folder, 15 calendar items, 15 contacts). */
	public static boolean demo = true;
	/**
	 * Volatile because the Stop button sets it on the event thread while the job thread reads it.
	 */
	public static volatile boolean stop;
	/** True while the output is a mail account, so the jobs read the "_1" option widgets. */
	public static boolean next;
	public static boolean checkFile;
	/**
	 * Set by the Azure-app (admin) source sign-in; every source sign-in clears it first. Only
	 * CsvAndAttachmentUtils.outputCkImapFolderCreation reads it, to put a folder named after the
	 * source user under the date folder, and only IMAP sources, which leave it false, run that.
	 */
	public static boolean admin_mode;

	public static Logger logger = LoggerFactory.getLogger(EmailWizardApplication.class);
	public static java.util.logging.Logger logger1 = java.util.logging.Logger
			.getLogger(EmailWizardApplication.class.getName());

	/**
	 * outputSource holds either a file format name or an account name, depending on the output
	 * that was chosen last.
	 */
	public static String outputSource = "", selectedInput = "", input_userName = "", output_userName = "",
			destusername, imapFolderPath = "", tableName = "PstSplitPath", graphTableName = "GraphFolderMap",
			foldernamecsv, Date_folder = "", nameoflicense = "Demo", inputIMAPHostName;
	/**
	 * 993 is the IMAP-over-SSL port, the default whenever no port is given.
	 */
	public static int accoutcount, license, splitCount, rownCount, inputIMAPPortNo = 993;
	public static ArrayList<String> resulttest = new ArrayList<>();
	public static Map<String, String> folderMapGraph = new HashMap<>();

	public static GraphServiceClient<Request> graphClientDestination;
	public static ImapClient clientforimap_Output;
	public static IConnection iconnforimap_Output;
	public static CkImap input_Con, output_Con;
	public static ExchangeService service_output;
	public static Connection schsqlconnection;
	public static Statement schsqlstmt;
	public static PersonalStorage pst;
	public static FolderInfo pstfolderInfo;
	public static File pstSplitFile;

	// source page
	public static JTextField txtServiceAccountIDorImapHostName = new JTextField();
	public static JTextField textField_p12FileAndPortNo = new JTextField("993");
	public static JRadioButton rdbnmail = new JRadioButton("Sign in with the browser", true);
	// folder page
	public static JTable table_UserDetails = new JTable(new DefaultTableModel(new Object[] { "No", "Folder", "Items", "Select" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public Class<?> getColumnClass(int c) {
			// Column 3 holds Booleans, so it renders as a check box; it is the only column the
			// user can edit.
			return c == 3 ? Boolean.class : Object.class;
		}

		@Override
		public boolean isCellEditable(int r, int c) {
			return c == 3;
		}
	});
	public static JButton btnBack_p2 = new JButton("Back"), btnNext_p2 = new JButton("Next");
	// output page: file
	public static JRadioButton rdbtn_file_Panel = new JRadioButton("Save to a file", true);
	public static JRadioButton rdbtn_Email_cl = new JRadioButton("Move to an email account");
	public static JComboBox<String> fileFormat = new JComboBox<>(FileFormat.fileFormatOutput.toArray(new String[0]));
	public static JCheckBox checkBoxSplitPst = new JCheckBox("Split PST over");
	public static JSpinner spinner_GB = new JSpinner(new SpinnerNumberModel(2, 1, 1024, 1));
	public static JSpinner spinner_MB = new JSpinner(new SpinnerNumberModel(500, 1, 1024, 1));
	public static JComboBox<String> comboBox = new JComboBox<>(new String[] { "GB", "MB" });
	public static JRadioButton rdbtnGb = new JRadioButton("GB"), radioButtonMB = new JRadioButton("MB");
	public static JRadioButton rdbtnDateFilter = new JRadioButton("Date filter");
	public static JDateChooser start_dateChooser = new JDateChooser(), end_dateChooser = new JDateChooser();
	public static JCheckBox chckbxSkipDuplicate = new JCheckBox("Skip duplicates by"),
			chckbxSkip_Body = new JCheckBox("Body"), chckbxSkip_From = new JCheckBox("From"),
			chckbxSkip_To = new JCheckBox("To"), chckbxSkip_Sub = new JCheckBox("Subject");
	public static JCheckBox chckbxNamingconvention = new JCheckBox("Naming convention");
	public static JComboBox<String> comboBoxDate = new JComboBox<>(
			new String[] { "DD-MM-YYYY", "MM-DD-YYYY", "YYYY-MM-DD", "YYYY-DD-MM" });
	public static JTextField textField_1 = new JTextField("Date,From,Subject");
	public static JCheckBox chckbxRemove_Attachment = new JCheckBox("Remove attachments");
	public static JCheckBox chckbxSaveSeperateAttachments = new JCheckBox("Save attachments separately");
	public static JCheckBox chckbxSkipMigratedPreviously = new JCheckBox("Skip previously migrated");
	public static JCheckBox freeserverspace = new JCheckBox("Free server space (delete after saving)");
	public static JCheckBox chck_contact_csv = new JCheckBox("Contacts also as CSV");
	// output page: account
	public static JComboBox<String> emailClient = new JComboBox<>(EmailClient.emailClientOutput.toArray(new String[0]));
	public static JCheckBox chckbxModern_Authentication_1 = new JCheckBox("Sign in with an Azure app (client ID)");
	public static JRadioButton mailbox = new JRadioButton("Mailbox");
	public static JPanel SavingOptionPanel_1 = new JPanel(new CardLayout());
	public static JRadioButton rdbtnDateFilter_1 = new JRadioButton("Date filter");
	public static JDateChooser start_dateChooser_1 = new JDateChooser(), end_dateChooser_1 = new JDateChooser();
	public static JCheckBox chckbxSkipDuplicate_1 = new JCheckBox("Skip duplicates by"),
			chckbxSkip_body_1 = new JCheckBox("Body"), chckbxSkip_from_1 = new JCheckBox("From"),
			chckbxSkip_To_1 = new JCheckBox("To"), chckbxSkip_subject_1 = new JCheckBox("Subject");
	public static JCheckBox chckbxRemove_Attachment_1 = new JCheckBox("Remove attachments");
	public static JCheckBox chckbxSkipMigratedPreviously1 = new JCheckBox("Skip previously migrated");
	public static JCheckBox freeserverspace1 = new JCheckBox("Free server space (delete after moving)");
	public static JCheckBox chckbxMaintainFolderHierarchy = new JCheckBox("Maintain folder hierarchy", true);
	public static JCheckBox chck_contact_csv_1 = new JCheckBox("Contacts also as CSV");
	// progress page and log
	public static DefaultTableModel modelDownloading = new DefaultTableModel(new Object[] { "Folder", "Failed", "Saved" }, 0);
	public static JProgressBar progressBar_Downloading = new JProgressBar();
	public static JLabel lblDownloading = new JLabel("Downloading :");
	public static JLabel downloadingFileName = new JLabel("");
	public static JLabel lblNoInternetConnection = new JLabel("No internet connection, waiting to reconnect...");
	public static JTextPane textPane_log = new JTextPane();

	// members the client-id dialog uses through its parent
	public JRadioButton rdbnAll = new JRadioButton("Sign in with an Azure app (client ID)");
	public JTextField InputtxtUserName = new JTextField();
	public JLabel label_6 = new JLabel(), label_15 = new JLabel(), label_LoginGif = new JLabel(),
			waitLable = new JLabel("Please wait...");
	public JCheckBox c_email = new JCheckBox("Mails", true), c_calendar = new JCheckBox("Calendars"),
			c_contact = new JCheckBox("Contacts"), c_photos = new JCheckBox("Photos"), c_drive = new JCheckBox("Drive");
	public JCheckBox chckbx_Proxy = new JCheckBox("Use the IMAP server above");
	public JButton btnNew_p3 = new JButton("Start"), btnBack_p3 = new JButton("Back");
	public JPanel office_f = new JPanel(null);

	private final CardLayout pages = new CardLayout();
	private final JPanel pagePanel = new JPanel(pages);
	private final JList<InputSource> sourceList = new JList<>(InputSource.getDefaultListModel());
	private final JPasswordField inputPassword = new JPasswordField(), outputPassword = new JPasswordField();
	private final JTextField destination = new JTextField(System.getProperty("user.home"));
	private final JTextField outputUser = new JTextField(), outputHost = new JTextField(), outputPort = new JTextField("993");
	private final JLabel header = new JLabel(), headerOutput = new JLabel();
	private final JButton btnSignIn = new JButton("Sign in"), btnOutputSignIn = new JButton("Sign in"),
			btnStop = new JButton("Stop"), btnDone = new JButton("Back");
	private AuthenticationUsingClientIdAndSecreat authDialog;
	private volatile loadingDialogformailbox processing;
	private GraphServiceClient<Request> graphClientInput;
	private GoogleCredential gmailCredential;
	private static String outHost, outUser, outPassword;
	private static int outPort = 993;

	public static void main(String[] args) {
		// The window is built on the Swing event thread, as Swing requires.
		EventQueue.invokeLater(() -> {
			frame = new EmailWizardApplication();
			frame.setVisible(true);
		});
	}

	public EmailWizardApplication() {
		setTitle(ToolDetails.messageboxtitle);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setBounds(100, 100, 900, 700);
		setLocationRelativeTo(null);
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.WHITE);
		header.setFont(new Font("Verdana", Font.BOLD, 16));
		header.setBounds(10, 5, 420, 40);
		headerOutput.setFont(new Font("Verdana", Font.BOLD, 16));
		headerOutput.setBounds(450, 5, 420, 40);
		getContentPane().add(header);
		getContentPane().add(headerOutput);
		pagePanel.setBounds(0, 50, 884, 440);
		getContentPane().add(pagePanel);
		JScrollPane log = new JScrollPane(textPane_log);
		log.setBounds(10, 495, 864, 155);
		textPane_log.setEditable(false);
		getContentPane().add(log);
		pagePanel.add(sourcePage(), "p1");
		pagePanel.add(folderPage(), "p2");
		pagePanel.add(outputPage(), "p3");
		pagePanel.add(progressPage(), "p4");
		changeHeader();
		changeHeaderoutput();
	}

	private static JPanel page() {
		JPanel p = new JPanel(null);
		p.setBackground(Color.WHITE);
		return p;
	}

	private static <T extends JComponent> T at(JPanel p, T c, int x, int y, int w, int h) {
		c.setBounds(x, y, w, h);
		// Check boxes and radio buttons are made transparent so the white page shows behind them.
		if (c instanceof JCheckBox || c instanceof JRadioButton) {
			c.setOpaque(false);
		}
		p.add(c);
		return c;
	}

	private static ImageIcon icon(String path) {
		URL url = EmailWizardApplication.class.getResource(path);
		// A missing resource gives no icon rather than an exception.
		return url == null ? null : new ImageIcon(url);
	}

	/** Shows each entry with the image at the same index of the catalogue's image list. */
	private static DefaultListCellRenderer iconRenderer(List<String> names, List<String> images) {
		return new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
					boolean focus) {
				super.getListCellRendererComponent(list, value, index, selected, focus);
				// Names and images are matched by index; a name not in the list, or one past the
				// end of images, gets no icon.
				int i = names.indexOf(String.valueOf(value));
				setIcon(i >= 0 && i < images.size() ? icon(images.get(i)) : null);
				return this;
			}
		};
	}

	private JPanel sourcePage() {
		JPanel p = page();
		at(p, new JLabel("Select the source"), 10, 5, 300, 25);
		sourceList.setCellRenderer(iconRenderer(InputSource.inputList, InputSource.inputListImage));
		sourceList.setSelectedValue(InputSource.Hotmail, true);
		sourceList.addListSelectionListener(e -> {
			if (sourceList.getSelectedValue() != null) {
				// The browser sign-in fits Hotmail only; every other source switches to the
				// client-id sign-in.
				selectedInput = sourceList.getSelectedValue().getValue();
				(selectedInput.equals(InputSource.Hotmail.getValue()) ? rdbnmail : rdbnAll).setSelected(true);
				changeHeader();
			}
		});
		selectedInput = InputSource.Hotmail.getValue();
		at(p, new JScrollPane(sourceList), 10, 35, 250, 390);
		ButtonGroup signIn = new ButtonGroup();
		signIn.add(rdbnmail);
		signIn.add(rdbnAll);
		at(p, rdbnmail, 280, 35, 500, 25);
		at(p, rdbnAll, 280, 60, 500, 25);
		at(p, new JLabel("User name / email address"), 280, 100, 250, 25);
		at(p, InputtxtUserName, 540, 100, 300, 25);
		at(p, new JLabel("Password (IMAP sources)"), 280, 130, 250, 25);
		at(p, inputPassword, 540, 130, 300, 25);
		at(p, new JLabel("IMAP host / service account ID"), 280, 160, 250, 25);
		at(p, txtServiceAccountIDorImapHostName, 540, 160, 300, 25);
		at(p, new JLabel("Port / key file / token folder"), 280, 190, 250, 25);
		at(p, textField_p12FileAndPortNo, 540, 190, 300, 25);
		at(p, chckbx_Proxy, 540, 220, 300, 25);
		at(p, btnSignIn, 540, 260, 120, 35);
		label_LoginGif.setIcon(icon("/loading.gif"));
		label_LoginGif.setVisible(false);
		at(p, label_LoginGif, 670, 255, 60, 45);
		waitLable.setVisible(false);
		at(p, waitLable, 540, 300, 300, 25);
		btnSignIn.addActionListener(e -> signIn());
		return p;
	}

	private JPanel folderPage() {
		JPanel p = page();
		at(p, new JLabel("Select the folders and categories"), 10, 5, 400, 25);
		table_UserDetails.getColumnModel().getColumn(0).setMaxWidth(50);
		at(p, new JScrollPane(table_UserDetails), 10, 35, 600, 350);
		int y = 35;
		for (JCheckBox c : new JCheckBox[] { c_email, c_calendar, c_contact, c_photos, c_drive }) {
			at(p, c, 630, y, 200, 25);
			y += 30;
		}
		c_photos.setEnabled(false);
		c_drive.setEnabled(false);
		at(p, btnBack_p2, 630, 390, 100, 35).addActionListener(e -> pages.show(pagePanel, "p1"));
		at(p, btnNext_p2, 750, 390, 100, 35).addActionListener(e -> pages.show(pagePanel, "p3"));
		return p;
	}

	private JPanel outputPage() {
		JPanel p = page();
		ButtonGroup kind = new ButtonGroup();
		kind.add(rdbtn_file_Panel);
		kind.add(rdbtn_Email_cl);
		at(p, rdbtn_file_Panel, 10, 5, 200, 25);
		at(p, rdbtn_Email_cl, 220, 5, 250, 25);
		rdbtn_file_Panel.addActionListener(e -> showOutputCard("p_file"));
		rdbtn_Email_cl.addActionListener(e -> showOutputCard("p_email"));
		at(p, SavingOptionPanel_1, 0, 35, 884, 350);
		SavingOptionPanel_1.add(fileCard(), "p_file");
		SavingOptionPanel_1.add(accountCard(), "p_email");
		SavingOptionPanel_1.add(accountOptionsCard(), "p_outputSavingformat");
		at(p, btnBack_p3, 630, 390, 100, 35).addActionListener(e -> pages.show(pagePanel, "p2"));
		at(p, btnNew_p3, 750, 390, 100, 35).addActionListener(e -> start());
		return p;
	}

	private void showOutputCard(String card) {
		// next is true for any card but the file card, so the jobs read the "_1" widgets.
		next = !card.equals("p_file");
		((CardLayout) SavingOptionPanel_1.getLayout()).show(SavingOptionPanel_1, card);
		// Start is enabled for file output; for an account it waits until outputSignedIn succeeds.
		btnNew_p3.setEnabled(card.equals("p_file"));
		changeHeaderoutput();
	}

	private JPanel fileCard() {
		JPanel p = page();
		at(p, new JLabel("Format"), 10, 5, 100, 25);
		fileFormat.setRenderer(iconRenderer(FileFormat.fileFormatOutput, FileFormat.fileFormatOutputImage));
		fileFormat.addActionListener(e -> changeHeaderoutput());
		at(p, fileFormat, 120, 5, 200, 25);
		at(p, new JLabel("Save in"), 10, 35, 100, 25);
		at(p, destination, 120, 35, 500, 25);
		JButton browse = at(p, new JButton("Browse"), 630, 35, 100, 25);
		browse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(destination.getText());
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				destination.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		at(p, checkBoxSplitPst, 10, 70, 150, 25);
		at(p, spinner_GB, 170, 70, 70, 25);
		at(p, comboBox, 250, 70, 70, 25);
		rdbtnGb.setVisible(false);
		radioButtonMB.setVisible(false);
		spinner_MB.setVisible(false);
		at(p, rdbtnGb, 330, 70, 60, 25);
		at(p, radioButtonMB, 390, 70, 60, 25);
		at(p, spinner_MB, 450, 70, 70, 25);
		dateRow(p, 100, rdbtnDateFilter, start_dateChooser, end_dateChooser);
		dupRow(p, 130, chckbxSkipDuplicate, chckbxSkip_Body, chckbxSkip_From, chckbxSkip_To, chckbxSkip_Sub);
		at(p, chckbxNamingconvention, 10, 160, 160, 25);
		at(p, comboBoxDate, 180, 160, 130, 25);
		at(p, textField_1, 320, 160, 250, 25);
		at(p, chckbxRemove_Attachment, 10, 190, 300, 25);
		at(p, chckbxSaveSeperateAttachments, 320, 190, 300, 25);
		at(p, chckbxSkipMigratedPreviously, 10, 220, 300, 25);
		at(p, freeserverspace, 320, 220, 350, 25);
		at(p, chck_contact_csv, 10, 250, 300, 25);
		label_6.setIcon(icon("/information.png"));
		at(p, label_6, 310, 250, 25, 25);
		return p;
	}

	private static void dateRow(JPanel p, int y, JRadioButton r, JDateChooser from, JDateChooser to) {
		at(p, r, 10, y, 150, 25);
		at(p, new JLabel("From"), 170, y, 40, 25);
		at(p, from, 210, y, 150, 25);
		at(p, new JLabel("To"), 370, y, 30, 25);
		at(p, to, 400, y, 150, 25);
	}

	private static void dupRow(JPanel p, int y, JCheckBox dup, JCheckBox... fields) {
		at(p, dup, 10, y, 160, 25);
		int x = 180;
		for (JCheckBox f : fields) {
			at(p, f, x, y, 90, 25);
			x += 95;
		}
	}

	private JPanel accountCard() {
		JPanel p = page();
		at(p, new JLabel("Email account"), 10, 5, 150, 25);
		emailClient.setRenderer(iconRenderer(EmailClient.emailClientOutput, EmailClient.emailClientOutputImage));
		emailClient.addActionListener(e -> changeHeaderoutput());
		at(p, emailClient, 170, 5, 200, 25);
		at(p, new JLabel("User name"), 10, 40, 150, 25);
		at(p, outputUser, 170, 40, 300, 25);
		at(p, new JLabel("Password"), 10, 70, 150, 25);
		at(p, outputPassword, 170, 70, 300, 25);
		at(p, new JLabel("IMAP host / port"), 10, 100, 150, 25);
		at(p, outputHost, 170, 100, 220, 25);
		at(p, outputPort, 400, 100, 70, 25);
		at(p, chckbxModern_Authentication_1, 10, 130, 400, 25);
		mailbox.setEnabled(false);
		at(p, mailbox, 420, 130, 200, 25);
		at(p, office_f, 10, 160, 600, 30);
		office_f.add(new JLabel("Office 365 needs an Azure app: its client ID, tenant ID and secret.")).setBounds(0, 0, 600, 30);
		at(p, btnOutputSignIn, 170, 200, 120, 35).addActionListener(e -> outputSignIn());
		return p;
	}

	private JPanel accountOptionsCard() {
		JPanel p = page();
		dateRow(p, 10, rdbtnDateFilter_1, start_dateChooser_1, end_dateChooser_1);
		dupRow(p, 40, chckbxSkipDuplicate_1, chckbxSkip_body_1, chckbxSkip_from_1, chckbxSkip_To_1, chckbxSkip_subject_1);
		at(p, chckbxRemove_Attachment_1, 10, 70, 300, 25);
		at(p, chckbxMaintainFolderHierarchy, 320, 70, 300, 25);
		at(p, chckbxSkipMigratedPreviously1, 10, 100, 300, 25);
		at(p, freeserverspace1, 320, 100, 350, 25);
		at(p, chck_contact_csv_1, 10, 130, 300, 25);
		label_15.setIcon(icon("/information.png"));
		at(p, label_15, 310, 130, 25, 25);
		return p;
	}

	private JPanel progressPage() {
		JPanel p = page();
		at(p, new JScrollPane(new JTable(modelDownloading)), 10, 5, 860, 250);
		at(p, lblDownloading, 10, 265, 110, 25);
		at(p, downloadingFileName, 120, 265, 750, 25);
		progressBar_Downloading.setStringPainted(true);
		at(p, progressBar_Downloading, 10, 295, 860, 25);
		lblNoInternetConnection.setForeground(Color.RED);
		lblNoInternetConnection.setVisible(false);
		at(p, lblNoInternetConnection, 10, 325, 600, 25);
		at(p, btnStop, 630, 390, 100, 35).addActionListener(e -> {
			stop = true;
			LogUtils.setTextToLogScreen(textPane_log, logger, "Stopping...");
		});
		at(p, btnDone, 750, 390, 110, 35).addActionListener(e -> pages.show(pagePanel, "p2"));
		return p;
	}

	/** Shows the selected source and its icon at the top of the window. */
	public void changeHeader() {
		int i = InputSource.inputList.indexOf(selectedInput);
		header.setIcon(i >= 0 ? icon(InputSource.inputListImage.get(i)) : null);
		header.setText("Source : " + selectedInput + (input_userName.isEmpty() ? "" : " (" + input_userName + ")"));
	}

	/** Shows the selected output (file format or email account) and its icon. */
	public void changeHeaderoutput() {
		List<String> names = rdbtn_file_Panel.isSelected() ? FileFormat.fileFormatOutput : EmailClient.emailClientOutput;
		List<String> images = rdbtn_file_Panel.isSelected() ? FileFormat.fileFormatOutputImage
				: EmailClient.emailClientOutputImage;
		Object out = (rdbtn_file_Panel.isSelected() ? fileFormat : emailClient).getSelectedItem();
		int i = names.indexOf(String.valueOf(out));
		headerOutput.setIcon(i >= 0 ? icon(images.get(i)) : null);
		headerOutput.setText("Output : " + out);
	}

	/** Locks the source page and shows the processing dialog while a sign-in runs. */
	public void buttonDisables() {
		btnSignIn.setEnabled(false);
		sourceList.setEnabled(false);
		label_LoginGif.setVisible(true);
		waitLable.setVisible(true);
		// Only one processing dialog exists at a time; a second call keeps the first.
		if (processing == null) {
			loadingDialogformailbox dialog = new loadingDialogformailbox(this);
			dialog.setLocationRelativeTo(this);
			processing = dialog;
			// Shown later, and only if this dialog is still the current one, so a sign-in that
			// ends before the show runs leaves no dialog open.
			EventQueue.invokeLater(() -> {
				if (processing == dialog) {
					dialog.setVisible(true);
				}
			});
		}
	}

	private void signInDone(boolean ok) {
		loadingDialogformailbox dialog = processing;
		// Cleared before the dispose is queued, so a pending show sees a different dialog and
		// skips itself.
		processing = null;
		if (dialog != null) {
			EventQueue.invokeLater(dialog::dispose);
		}
		btnSignIn.setEnabled(true);
		sourceList.setEnabled(true);
		label_LoginGif.setVisible(false);
		waitLable.setVisible(false);
		changeHeader();
		if (ok) {
			if (authDialog != null) {
				authDialog.setVisible(false);
			}
			// The user is registered only after a successful sign-in.
			registerUser(input_userName);
			LogUtils.setTextToLogScreen(textPane_log, logger, "Connected with : " + input_userName);
			pages.show(pagePanel, "p2");
		}
	}

	/** Locks the output page while the output sign-in runs. */
	public void btnDisable() {
		btnOutputSignIn.setEnabled(false);
		btnBack_p3.setEnabled(false);
		btnNew_p3.setEnabled(false);
	}

	public void btnEnabled() {
		btnOutputSignIn.setEnabled(true);
		btnBack_p3.setEnabled(true);
	}

	private void signIn() {
		selectedInput = sourceList.getSelectedValue() == null ? InputSource.Hotmail.getValue()
				: sourceList.getSelectedValue().getValue();
		input_userName = InputtxtUserName.getText().trim();
		// Every source client is cleared first; runJobs uses whichever one is non-null, Graph
		// before IMAP, so a client left over from an earlier source would be used.
		graphClientInput = null;
		input_Con = null;
		gmailCredential = null;
		authDialog = null;
		admin_mode = false;
		inputIMAPHostName = null;
		inputIMAPPortNo = 993;
		// The browser sign-in runs on its own thread so the window keeps responding while it
		// waits.
		if (selectedInput.equals(InputSource.Hotmail.getValue()) && rdbnmail.isSelected()) {
			buttonDisables();
			new Thread(() -> {
				try {
					HotmailAuth ins = HotmailAuth.getInstance();
					String token = ins.getAccessToken();
					input_userName = ins.getUsernameFromJson(ins.getTokenCacheString());
					graphClientInput = ins.getGraphClient(token);
					loadGraphFolders();
				} catch (Exception e) {
					loginFailed(e);
				}
			}).start();
		} else {
			rdbnAll.setSelected(true);
			authDialog = new AuthenticationUsingClientIdAndSecreat(this, true, "SRC");
			authDialog.setVisible(true);
		}
	}

	private void loginFailed(Exception e) {
		e.printStackTrace();
		logger1.warning("Login failed : " + e);
		signInDone(false);
		new ExceptionHandler(e, this).loginExceptionHandler();
	}

	/** Fills the folder table from the Graph mailbox, then opens the folder page. */
	private void loadGraphFolders() throws Exception {
		DefaultTableModel model = (DefaultTableModel) table_UserDetails.getModel();
		model.setRowCount(0);
		c_calendar.setEnabled(true);
		c_contact.setEnabled(true);
		GraphMigration.getAllFolders(graphClientInput, model);
		signInDone(true);
	}

	/** Office 365 / Hotmail through the client-id dialog: EWS check, then Graph app sign-in. */
	public void EWSLogin() {
		buttonDisables();
		// Only this sign-in sets admin_mode; signIn has already cleared it for every other source.
		admin_mode = true;
		try {
			// With the user name left blank, the admin user entered in the dialog is used as the
			// mailbox.
			if (input_userName.isEmpty()) {
				input_userName = authDialog.getAdminUser();
			}
			AuthenticationUsingClientIdAndSecreat.service_input = GetAccessToken.getExchangeServiceUsingTenant(
					authDialog.getClientId(), authDialog.getTenateId(), authDialog.getSecretValue(), input_userName);
			graphClientInput = Office365Auth.getInstance().loginGraphWithOffice365(authDialog.getClientId(),
					authDialog.getSecretValue(), authDialog.getTenateId());
			loadGraphFolders();
		} catch (Exception e) {
			loginFailed(e);
		}
	}

	/** Google Workspace: a service account key file (JSON) for the contacts backup. */
	public void GSuiteLogin() {
		File key = new File(textField_p12FileAndPortNo.getText().trim());
		if (!key.isFile()) {
			signInDone(false);
			JOptionPane.showMessageDialog(this, "Select the service account key file.", ToolDetails.messageboxtitle,
					JOptionPane.ERROR_MESSAGE, icon("/information.png"));
			return;
		}
		googleFolders();
	}

	/** Gmail through the API: refreshes the token saved in the token folder. */
	public void InputGmailAPPLogin() {
		// Here the field holds the token folder, not a port or key file.
		String token = refreshToken.refreshinput(new File(textField_p12FileAndPortNo.getText().trim()));
		if (token == null || token.isEmpty()) {
			signInDone(false);
			JOptionPane.showMessageDialog(this, "No Gmail token found in the token folder.", ToolDetails.messageboxtitle,
					JOptionPane.ERROR_MESSAGE, icon("/information.png"));
			return;
		}
		gmailCredential = new GoogleCredential().setAccessToken(token);
		googleFolders();
	}

	private void googleFolders() {
		((DefaultTableModel) table_UserDetails.getModel()).setRowCount(0);
		// The folder table is left empty, so no mail folder runs and only contacts are saved.
		c_contact.setSelected(true);
		signInDone(true);
	}

	public void iCloudLogin() {
		// The host and port can be overridden by the icloud.host and icloud.port system
		// properties.
		inputIMAPHostName = System.getProperty("icloud.host", "imap.mail.me.com");
		inputIMAPPortNo = Integer.getInteger("icloud.port", 993);
		IMAPLogin();
	}

	/** True when the IMAP host and port fields hold a host and a port number. */
	public boolean checkImapValidations() {
		String message = null;
		if (txtServiceAccountIDorImapHostName.getText().trim().isEmpty()) {
			message = "IMAP host name can't be empty.";
		} else if (!textField_p12FileAndPortNo.getText().trim().matches("\\d{1,5}")) {
			message = "Enter a valid IMAP port number.";
		}
		if (message != null) {
			JOptionPane.showMessageDialog(this, message, ToolDetails.messageboxtitle, JOptionPane.ERROR_MESSAGE,
					icon("/information.png"));
		}
		return message == null;
	}

	/** Any IMAP source: signs in with Chilkat and lists its folders with their message counts. */
	public void IMAPLogin() {
		buttonDisables();
		try {
			if (inputIMAPHostName == null || inputIMAPHostName.isEmpty()) {
				inputIMAPHostName = "imap." + input_userName.substring(input_userName.indexOf('@') + 1);
			}
			input_Con = LoginIcloud.connect(false, inputIMAPHostName, inputIMAPPortNo, input_userName,
					new String(inputPassword.getPassword()));
			DefaultTableModel model = (DefaultTableModel) table_UserDetails.getModel();
			model.setRowCount(0);
			CkMailboxes boxes = input_Con.ListMailboxes("", "*");
			String name;
			// Mailboxes are read by index until getName returns null.
			for (int i = 0; (name = boxes.getName(i)) != null; i++) {
				// A mailbox that cannot be selected is listed with 0 items.
				int count = input_Con.SelectMailbox(name) ? input_Con.Search("ALL", true).get_Count() : 0;
				// Every folder starts selected; the first column is numbered from 1.
				model.addRow(new Object[] { i + 1, name, count, true });
			}
			// Calendars and contacts come only through Graph, so they are disabled for IMAP
			// sources.
			c_calendar.setEnabled(false);
			c_contact.setEnabled(false);
			signInDone(true);
		} catch (Exception e) {
			loginFailed(e);
		}
	}

	/** Signs in to the output account picked on the account card. */
	private void outputSignIn() {
		// Google Workspace mail is Gmail's IMAP service, the name the jobs know.
		outputSource = emailClient.getSelectedItem() == "Google_WorkSpace" ? EmailClient.Gmail.name()
				: String.valueOf(emailClient.getSelectedItem());
		output_userName = outputUser.getText().trim();
		graphClientDestination = null;
		clientforimap_Output = null;
		output_Con = null;
		service_output = null;
		// Office 365 goes through the client-id dialog on the event thread; outputSignedIn does
		// nothing unless that dialog set a client.
		if (outputSource.equals("Office365")) {
			chckbxModern_Authentication_1.setSelected(true);
			new AuthenticationUsingClientIdAndSecreat(this, true, "DEST").setVisible(true);
			outputSignedIn();
			return;
		}
		btnDisable();
		new Thread(() -> {
			try {
				if (outputSource.equals("Hotmail")) {
					HotmailAuth ins = HotmailAuth.getInstance();
					String token = ins.getAccessToken();
					output_userName = ins.getUsernameFromJson(ins.getTokenCacheString());
					graphClientDestination = ins.getGraphClient(token);
				} else {
					outUser = output_userName;
					outPassword = new String(outputPassword.getPassword());
					// With the host field blank, the host is derived from the user's domain, as
					// for the source.
					outHost = outputHost.getText().trim().isEmpty()
							? "imap." + outUser.substring(outUser.indexOf('@') + 1) : outputHost.getText().trim();
					// A non-numeric port throws here and is reported as a sign-in error.
					outPort = Integer.parseInt(outputPort.getText().trim());
					clientforimap_Output = (ImapClient) outputImapConnection();
					iconnforimap_Output = clientforimap_Output.createConnection();
					// The Chilkat output connection is opened only for an IMAP source, the only
					// source that uses it.
					if (input_Con != null) {
						output_Con = LoginIcloud.connect(true, outHost, outPort, outUser, outPassword);
					}
				}
				((CardLayout) SavingOptionPanel_1.getLayout()).show(SavingOptionPanel_1, "p_outputSavingformat");
				outputSignedIn();
			} catch (Exception e) {
				e.printStackTrace();
				new ExceptionHandler(e, this).loginExceptionHandler();
			}
			btnEnabled();
		}).start();
	}

	/** After an output sign-in: the EWS service for IMAP sources and the saved Graph folder map. */
	private void outputSignedIn() {
		// Neither client set means the sign-in did not succeed; Start stays disabled.
		if (graphClientDestination == null && clientforimap_Output == null) {
			return;
		}
		next = true;
		folderMapGraph.clear();
		btnNew_p3.setEnabled(true);
		// An IMAP source migrating into Office 365 writes through EWS; imapFolder prefers this
		// service to output_Con.
		if (outputSource.equals("Office365") && input_Con != null) {
			try {
				service_output = GetAccessTokenDest.getExchangeServiceUsingTenant(
						AuthenticationUsingClientIdAndSecreat.clientid1, AuthenticationUsingClientIdAndSecreat.tenateId1,
						AuthenticationUsingClientIdAndSecreat.secreteValue1, output_userName);
			} catch (Exception e) {
				logger1.warning("EWS output : " + e);
				// Without the EWS service the migration cannot start, so Start is disabled again.
				btnNew_p3.setEnabled(false);
				new ExceptionHandler(e, this).loginExceptionHandler();
				return;
			}
		}
		changeHeaderoutput();
		LogUtils.setTextToLogScreen(textPane_log, logger, "Output : " + outputSource + " " + output_userName);
	}

	/** A new connection to the output IMAP account; the jobs call it again to reconnect. */
	public static Object outputImapConnection() throws Exception {
		// Uses the host, port and credentials of the last output sign-in, so a reconnect reaches
		// the same account.
		return new ImapClient(outHost, outPort, outUser, outPassword, SecurityOptions.Auto);
	}

	/**
	 * Opens a connection to the Graph service (system property graph.url, as the Graph client);
	 * waits a second before reporting a failure, as callers poll it until it succeeds.
	 */
	public static boolean checkInternet() {
		try {
			URLConnection connection = new URL(
					System.getProperty("graph.url", "https://graph.microsoft.com/v1.0")).openConnection();
			// A failing attempt takes at most 5 seconds to connect plus the 1-second wait below.
			connection.setConnectTimeout(5000);
			connection.connect();
			return true;
		} catch (IOException e) {
			try {
				// The wait keeps callers that poll in a loop from retrying without pause.
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				// Restores the interrupt flag so the caller can still see the interruption.
				Thread.currentThread().interrupt();
			}
			return false;
		}
	}

	/** Records a new user id in the licence database that the client-id dialog counts. */
	private static void registerUser(String userId) {
		// Demo mode records nothing.
		if (demo) {
			return;
		}
		// The database lives under APPDATA on Windows, and otherwise under ~/Library/Application
		// Support.
		String dir = System.getProperty("os.name").toLowerCase().contains("windows") ? System.getenv("APPDATA")
				: System.getProperty("user.home") + File.separator + "Library" + File.separator + "Application Support";
		// "insert or ignore" skips a row that breaks a constraint instead of failing.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir + File.separator + ToolDetails.messageboxtitle
				+ File.separator + "1f23f37c2a40d72022e8302e20224254");
				PreparedStatement ps = c.prepareStatement("insert or ignore into user_id(userid) values(?)")) {
			ps.setString(1, userId);
			ps.executeUpdate();
		} catch (Exception e) {
			// A database failure is only logged; the sign-in still counts as successful.
			logger1.warning("Licence database : " + e);
		}
	}

	/** Start: runs the backup or migration of the selected folders and categories. */
	private void start() {
		File dest = new File(destination.getText().trim());
		if (rdbtn_file_Panel.isSelected()) {
			// File output: the format becomes outputSource, and next is cleared so the jobs read
			// the file options.
			outputSource = String.valueOf(fileFormat.getSelectedItem());
			next = false;
			// A folder that does not exist is created; Start stops only if that fails.
			if (!dest.isDirectory() && !dest.mkdirs()) {
				JOptionPane.showMessageDialog(this, "Select a folder to save in.", ToolDetails.messageboxtitle,
						JOptionPane.ERROR_MESSAGE, icon("/information.png"));
				return;
			}
		}
		JDateChooser from = next ? start_dateChooser_1 : start_dateChooser, to = next ? end_dateChooser_1 : end_dateChooser;
		// A date filter needs both dates; the widgets of the current output kind are checked.
		if ((next ? rdbtnDateFilter_1 : rdbtnDateFilter).isSelected() && (from.getDate() == null || to.getDate() == null)) {
			JOptionPane.showMessageDialog(this, "Select both dates of the date filter.", ToolDetails.messageboxtitle,
					JOptionPane.ERROR_MESSAGE, icon("/information.png"));
			return;
		}
		List<String> folders = new ArrayList<>();
		for (int r = 0; r < table_UserDetails.getRowCount(); r++) {
			// Only rows whose Select cell is exactly TRUE are taken; the folder name comes from
			// column 1.
			if (Boolean.TRUE.equals(table_UserDetails.getValueAt(r, 3))) {
				folders.add(String.valueOf(table_UserDetails.getValueAt(r, 1)));
			}
		}
		stop = false;
		checkFile = false;
		splitCount = 0;
		// Every run gets a new "Backup <time>" folder name, used both as the IMAP folder path and
		// as the date folder.
		imapFolderPath = Date_folder = "Backup " + CsvAndAttachmentUtils.timeAndDate();
		modelDownloading.setRowCount(0);
		pages.show(pagePanel, "p4");
		btnDone.setEnabled(false);
		btnStop.setEnabled(true);
		// The jobs run off the event thread; Throwable is caught so Stop and Back are always reset
		// afterwards.
		new Thread(() -> {
			try {
				runJobs(folders, dest);
				LogUtils.setTextToLogScreen(textPane_log, logger, stop ? "Process stopped." : "Process completed.");
			} catch (Throwable e) {
				e.printStackTrace();
				LogUtils.setTextToLogScreen(textPane_log, logger, "Process failed : " + e);
			}
			btnStop.setEnabled(false);
			btnDone.setEnabled(true);
		}).start();
	}

	private void runJobs(List<String> folders, File dest) throws Exception {
		LogUtils.setTextToLogScreen(textPane_log, logger, "Output : " + outputSource);
		boolean skip = next ? chckbxSkipMigratedPreviously1.isSelected() : chckbxSkipMigratedPreviously.isSelected();
		// The saved folder map is loaded only for a Graph output with the skip option, so folders
		// created earlier are reused.
		if (next && graphClientDestination != null && skip) {
			Map<String, String> saved = SkipMigratedPreviously.getSavedData(graphTableName, output_userName);
			if (saved != null) {
				folderMapGraph.putAll(saved);
			}
		}
		if (!next && outputSource.equals("PST") && c_email.isSelected() && !folders.isEmpty()) {
			SkipMigratedPreviously.createTable(tableName);
			// With the skip option, the PST recorded for this user is reopened if its file still
			// exists; otherwise a new one is created.
			String path = skip ? SkipMigratedPreviously.getPathByUsername(tableName, input_userName) : null;
			if (path != null && new File(path).exists()) {
				pst = PersonalStorage.fromFile(path);
			} else {
				String name = input_userName.replaceAll("[^A-Za-z0-9@._-]", "_");
				path = dest.getAbsolutePath() + File.separator + name + ".pst";
				pst = PersonalStorage.create(path, 0);
				pst.getStore().changeDisplayName(name);
			}
			pstSplitFile = new File(path);
			// The path is recorded for this user so a later run with skip enabled can reopen it.
			SkipMigratedPreviously.insertUsernameAndPath(tableName, path, input_userName);
		}
		File temp = new File(System.getProperty("java.io.tmpdir"), "emailwizard");
		temp.mkdirs();
		try {
			for (String folder : folders) {
				// With Mails unchecked no folder runs, even if folders are selected.
				if (stop || !c_email.isSelected()) {
					break;
				}
				modelDownloading.addRow(new Object[] { folder, 0, 0 });
				rownCount = modelDownloading.getRowCount() - 1;
				LogUtils.setTextToLogScreen(textPane_log, logger, "Processing folder : " + folder);
				// A Graph source is used in preference to an IMAP connection.
				if (graphClientInput != null) {
					new DownloadGraphClient(graphClientInput, folder, dest).run();
				} else if (input_Con != null) {
					imapFolder(folder, dest, temp);
				}
			}
		} finally {
			// The PST is closed even when a folder fails or the user stops, and cleared so no
			// later run reuses it.
			if (pst != null) {
				pst.close();
				pst = null;
			}
		}
		// Calendars and contacts are saved only to files, never to an output account.
		if (!stop && !next && c_calendar.isSelected() && graphClientInput != null) {
			LogUtils.setTextToLogScreen(textPane_log, logger, "Saving calendars");
			new GraphCalendar().getCalendars(graphClientInput, new File(dest, "Calendars").getAbsolutePath());
		}
		if (!stop && !next && c_contact.isSelected()) {
			LogUtils.setTextToLogScreen(textPane_log, logger, "Saving contacts");
			// ContactBackup reads the folder from its static savePath, so it is set before any
			// contact job runs.
			String path = ContactBackup.savePath = new File(dest, "Contacts").getAbsolutePath();
			// Contacts come from Graph first, then the Gmail token, then the Workspace key file.
			if (graphClientInput != null) {
				GraphContact contacts = new GraphContact();
				contacts.getDefaultContacts(graphClientInput, null, path);
				contacts.getContactFolders(graphClientInput, path);
			} else if (gmailCredential != null) {
				new ContactBackup().downloadGMailContact(gmailCredential);
			} else if (selectedInput.equals(InputSource.Gsuite.getValue())) {
				String key = textField_p12FileAndPortNo.getText().trim();
				// The key file path is passed as both of the first two arguments.
				new ContactBackup().downloadGsuiteContact(key, key, input_userName);
			}
		}
	}

	/** One folder of an IMAP source, through the Chilkat migration for the chosen output. */
	private void imapFolder(String folder, File dest, File temp) throws Exception {
		File folderDest = new File(dest, CsvAndAttachmentUtils.removeIllegalCharacter(folder));
		CkImapMigration job;
		// Account output returns straight after the migration, without creating any local folder.
		if (next) {
			job = service_output != null ? new CkImapMigration(input_Con, service_output, folder)
					: new CkImapMigration(input_Con, output_Con, folder);
			job.backupCkImapToImap();
			return;
		}
		folderDest.mkdirs();
		if (outputSource.equals("PST")) {
			// Each IMAP folder becomes a subfolder of the PST root with the same name.
			pstfolderInfo = pst.getRootFolder().addSubFolder(folder, true);
			job = new CkImapMigration(folderDest, temp, input_Con, folder, pst, pstfolderInfo);
		} else if (outputSource.equals("MBOX")) {
			// One "<folder>.mbx" file is written inside each folder's directory, and closed after
			// the backup.
			MboxrdStorageWriter mbox = new MboxrdStorageWriter(new File(folderDest, folderDest.getName() + ".mbx").getAbsolutePath(), false);
			job = new CkImapMigration(folderDest, temp, input_Con, folder, mbox);
			job.backupMails();
			mbox.close();
			return;
		} else if (outputSource.equals("CSV") || outputSource.equals("XLSX")) {
			// CSV and XLSX pass a null workbook; saveCSV then writes the folder's output.
			job = new CkImapMigration(input_Con, folder, folderDest, (com.aspose.cells.Workbook) null);
			job.backupMails();
			CkImapMigration.saveCSV(folderDest);
			return;
		} else {
			job = new CkImapMigration(input_Con, folder, folderDest, temp);
		}
		job.backupMails();
	}
}
