/*
 * A modal Swing dialog that collects four values (application client ID, directory tenant ID,
 * secret value and admin ID) and acts on them when Authenticate is pressed. Validation and login
 * run on a background thread, and the endPoints string given to the constructor picks one of two
 * paths. With "SRC", an optional licence count is read from a local SQLite table, the owning
 * EmailWizardApplication's widgets are set for the selected input source, and that source's login
 * method is called. Any other endPoints value runs the output path: a Graph login, a user pick in
 * Office365UserMapping, then a switch to the saving-format card. Nearly all state passes through
 * static fields of EmailWizardApplication and of this class.
 */
package com.main;

import com.TallaVo.auth.Office365Auth;
import com.ixdavik.InputSource;
import com.exceptions.ExceptionHandler;
import com.tool.info.ToolDetails;
import com.util.LogUtils;

import hotmail.backup.GetUsersListGraph;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import microsoft.exchange.webservices.data.core.ExchangeService;

import textfield.TextField;

/**
 * The fields below are mostly static, so every instance of this dialog shares the last entered
 * credentials, the user-mapping dialog and the tenant-login flag.
 */
public class AuthenticationUsingClientIdAndSecreat extends JDialog {

	/**
	 * Created anew on each successful output-side Graph login and then shown, so it always refers
	 * to the most recently opened mapping dialog.
	 */
	public static Office365UserMapping oum;
	/**
	 * Set to true only after an output-side Graph login has finished and a mapped user was picked;
	 * nothing in this class sets it back to false.
	 */
	public static boolean isOfficeLoginWithTenant = false;
	private static final long serialVersionUID = 1L;
	public EmailWizardApplication main;
	private final JPanel contentPanel = new JPanel();
	private TextField clientIdTextFeild;
	private TextField secretValueTextFeild;
	private TextField tenantIdTxtFeild;
	private TextField userIdTextFeild;
	private JLabel lblNewLabel_7;
	public static ExchangeService service_input;
	private JLabel lblNewLabel_9;

	/**
	 * Source-side credentials, assigned only in the Office365/Hotmail input branch just before
	 * main.EWSLogin(). They are static, so the instance getters below return the same values for
	 * every dialog instance, and null before that branch has run.
	 */
	static String clientid, secreteValue, tenateId, adminUSer;

	/**
	 * Output-side copies of the four fields, assigned trimmed in the output thread right before
	 * the Graph login that uses them.
	 */
	public static String clientid1, secreteValue1, tenateId1, adminUSer1;

	/**
	 * Returns the shared static value, not the text currently in the field; it stays null until
	 * the source Office365/Hotmail branch has stored it.
	 */
	public String getClientId() {
		return clientid;
	}

	public String getSecretValue() {
		return secreteValue;
	}

	public String getTenateId() {
		return tenateId;
	}

	public String getAdminUser() {
		return adminUSer;
	}

	/**
	 * Create the dialog.
	 */
	public AuthenticationUsingClientIdAndSecreat(final JFrame parent, boolean modal, final String endPoints) {
		// Passing true makes the dialog modal, so the parent frame takes no input while it is
		// shown.
		super(parent, true);
		// The parent must be an EmailWizardApplication, otherwise this cast throws
		// ClassCastException; main is then used for every widget change and login call below.
		main = (EmailWizardApplication) parent;
		setUndecorated(false);
		setResizable(false);
		setBounds(100, 100, 726, 600);
		Toolkit toolKit = getToolkit();
		Dimension size = toolKit.getScreenSize();
		// Centres the 726x600 dialog on screen, e.g. on 1920x1080: x = 960 - 363 = 597, y = 540 -
		// 300 = 240.
		setLocation(size.width / 2 - getWidth() / 2, size.height / 2 - getHeight() / 2);
		setTitle(ToolDetails.messageboxtitle);

		// Closing the window undoes the choice that opened it: the source side reselects rdbnAll,
		// and both sides untick the modern-authentication checkbox.
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent arg0) {
				// endPoints must be non-null here and in the Authenticate handler, since equals is
				// called on it directly.
				if (endPoints.equals("SRC")) {
					main.rdbnAll.setSelected(true);
				}
				EmailWizardApplication.chckbxModern_Authentication_1.setSelected(false);
			}

		});
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(null);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout every component is placed by the absolute setBounds calls that
		// follow, so moving one means editing its coordinates by hand.
		contentPanel.setLayout(null);

		clientIdTextFeild = new TextField();
		clientIdTextFeild.setShadowColor(Color.BLUE);
		clientIdTextFeild.setBounds(368, 127, 283, 40);
		contentPanel.add(clientIdTextFeild);
		clientIdTextFeild.setColumns(10);

		secretValueTextFeild = new TextField();
		secretValueTextFeild.setShadowColor(Color.BLUE);
		secretValueTextFeild.setBounds(368, 328, 283, 40);
		contentPanel.add(secretValueTextFeild);
		secretValueTextFeild.setColumns(10);

		tenantIdTxtFeild = new TextField();
		tenantIdTxtFeild.setShadowColor(Color.BLUE);
		tenantIdTxtFeild.setColumns(10);
		tenantIdTxtFeild.setBounds(368, 223, 283, 40);
		contentPanel.add(tenantIdTxtFeild);

		JLabel lblNewLabel = new JLabel("Application (client) ID");
		lblNewLabel.setFont(new Font("Verdana", Font.BOLD, 16));
		lblNewLabel.setBounds(10, 130, 217, 29);
		contentPanel.add(lblNewLabel);

		JLabel lblNewLabel_1 = new JLabel("Secret Value");
		lblNewLabel_1.setFont(new Font("Verdana", Font.BOLD, 16));
		lblNewLabel_1.setBounds(10, 333, 221, 30);
		contentPanel.add(lblNewLabel_1);

		JLabel lblNewLabel_2 = new JLabel("Directory(Tenant) ID");
		lblNewLabel_2.setFont(new Font("Verdana", Font.BOLD, 16));
		lblNewLabel_2.setBounds(10, 228, 346, 29);
		contentPanel.add(lblNewLabel_2);

		JLabel lblNewLabel_3 = new JLabel("Microsoft Azure Admin Id");
		lblNewLabel_3.setFont(new Font("Verdana", Font.BOLD, 16));
		lblNewLabel_3.setBounds(10, 436, 261, 30);
		contentPanel.add(lblNewLabel_3);

		userIdTextFeild = new TextField();
		userIdTextFeild.setShadowColor(Color.BLUE);
		userIdTextFeild.setBounds(368, 437, 283, 40);
		contentPanel.add(userIdTextFeild);
		userIdTextFeild.setColumns(10);

		JLabel lblNewLabel_4 = new JLabel(
				"<html>An Azure Active Directory application is assigned a unique identifier. In order to gain access to Azure AD-protected resources or to use Azure AD-based authentication and authorization mechanisms, this ID is used.</html>");
		lblNewLabel_4.setFont(new Font("Verdana", Font.PLAIN, 14));
		lblNewLabel_4.setForeground(new Color(169, 169, 169));
		lblNewLabel_4.setBounds(10, 166, 696, 58);
		contentPanel.add(lblNewLabel_4);

		
		JLabel lblNewLabel_5 = new JLabel(
				"<html>Application or service authentication token used for accessing Azure AD protected resources. As a shared secret between an application and Azure AD, this string is typically long, random, and helps establish trust during authentication.</html>");
		lblNewLabel_5.setFont(new Font("Verdana", Font.PLAIN, 14));
		lblNewLabel_5.setBounds(10, 374, 696, 51);
		lblNewLabel_5.setForeground(new Color(169, 169, 169));
		contentPanel.add(lblNewLabel_5);

		JLabel lblNewLabel_6 = new JLabel(
				"<html>Tenants of Azure Active Directory (Azure AD) are assigned a Directory ID (also known as Tenant ID). It is used to identify a specific Azure AD instance within an organization when applications or services interact with the Azure AD authentication and authorization system.</html>");
		lblNewLabel_6.setFont(new Font("Verdana", Font.PLAIN, 14));
		lblNewLabel_6.setBounds(10, 264, 690, 53);
		lblNewLabel_6.setForeground(new Color(169, 169, 169));
		contentPanel.add(lblNewLabel_6);
		
		lblNewLabel_7 = new JLabel("");
		lblNewLabel_7.setBounds(10, 510, 234, 30);
		contentPanel.add(lblNewLabel_7);

		JLabel lblNewLabel_8 = new JLabel("<html><u>To Create an Azure Active Directory Application</u></html>");
		// Clicking the underlined label opens ToolDetails.azureconfig in the default browser; a
		// bad URI or browser failure is only printed.
		lblNewLabel_8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					Desktop.getDesktop().browse(new URI(ToolDetails.azureconfig));
				} catch (IOException | URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});
		lblNewLabel_8.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblNewLabel_8.setFont(new Font("Arial Nova", Font.PLAIN, 14));
		lblNewLabel_8.setForeground(Color.BLUE);
		lblNewLabel_8.setBounds(220, 89, 362, 30);
		contentPanel.add(lblNewLabel_8);

		// Loading animation, kept hidden until a login step begins and hidden again when the
		// output login fails.
		lblNewLabel_9 = new JLabel("");
		lblNewLabel_9.setVisible(false);
		lblNewLabel_9.setBounds(467, 493, 84, 53);
		contentPanel.add(lblNewLabel_9);
		lblNewLabel_9.setIcon(new ImageIcon(EmailWizardApplication.class.getResource("/loading.gif")));

		final JButton btnNewButton_1 = new JButton("Authenticate");
		btnNewButton_1.setBorder(new LineBorder(new Color(0, 120, 215), 2));
		btnNewButton_1.setFocusable(false);
		btnNewButton_1.setContentAreaFilled(false);
		btnNewButton_1.setRolloverEnabled(false);
		btnNewButton_1.setRequestFocusEnabled(false);
		btnNewButton_1.setFocusTraversalKeysEnabled(false);
		btnNewButton_1.setFocusPainted(false);
		btnNewButton_1.setDefaultCapable(false);
		btnNewButton_1.setOpaque(true);

		btnNewButton_1.setForeground(new Color(255, 255, 255));
		btnNewButton_1.setFont(new Font("Tahoma", Font.BOLD, 15));
		btnNewButton_1.setForeground(new Color(40, 160, 246));
		btnNewButton_1.setBackground(Color.WHITE);
		// The hover effect swaps background and text colours, and only while the button is
		// enabled, so a disabled button keeps its look.
		btnNewButton_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				if (btnNewButton_1.isEnabled()) {
					btnNewButton_1.setBackground(new Color(40, 160, 246));
					btnNewButton_1.setForeground(Color.white);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (btnNewButton_1.isEnabled()) {
					btnNewButton_1.setForeground(new Color(40, 160, 246));
					btnNewButton_1.setBackground(Color.white);
				}
			}
		});
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// All work runs on a new thread so the event dispatch thread stays responsive
				// during the database access and network logins below.
				Thread th = new Thread(new Runnable() {
					public void run() {
						// Checks run in the order client ID, tenant ID, secret, admin ID; the
						// first empty field shows its error and ends the run. The text is not
						// trimmed here, so a field holding only spaces passes.
						if (clientIdTextFeild.getText().equalsIgnoreCase("")) {
							JOptionPane.showMessageDialog(AuthenticationUsingClientIdAndSecreat.this,
									"Application (Client) ID fields can't be empty.", ToolDetails.messageboxtitle,
									JOptionPane.ERROR_MESSAGE,
									new ImageIcon(EmailWizardApplication.class.getResource("/information.png")));
							return;
						} else if (tenantIdTxtFeild.getText().equalsIgnoreCase("")) {
							JOptionPane.showMessageDialog(AuthenticationUsingClientIdAndSecreat.this,
									"Directory (Tenant) ID field can't be empty.", ToolDetails.messageboxtitle,
									JOptionPane.ERROR_MESSAGE,
									new ImageIcon(EmailWizardApplication.class.getResource("/information.png")));
							return;
						} else if (secretValueTextFeild.getText().equalsIgnoreCase("")) {

							JOptionPane.showMessageDialog(AuthenticationUsingClientIdAndSecreat.this,
									"Secret value can't be empty.", ToolDetails.messageboxtitle,
									JOptionPane.ERROR_MESSAGE,
									new ImageIcon(EmailWizardApplication.class.getResource("/information.png")));
							return;
						} else if (userIdTextFeild.getText().equalsIgnoreCase("")) {
							JOptionPane.showMessageDialog(AuthenticationUsingClientIdAndSecreat.this,
									"Microsoft Azure Admin Id field can't be empty.", ToolDetails.messageboxtitle,
									JOptionPane.ERROR_MESSAGE,
									new ImageIcon(EmailWizardApplication.class.getResource("/information.png")));
							return;
						}
						
						// "SRC" selects the input-side flow; every other endPoints value is
						// handled as the output side in the else branch.
						if (endPoints.equals("SRC")) {
							// Stays true unless a tier limit below is hit, so demo mode or any
							// SQLException lets the login go ahead.
							boolean limits = true;
							if (!EmailWizardApplication.demo) {
								// licence check: user IDs already used are kept in a local SQLite database
								String url;
					            // The database file goes under APPDATA on Windows and under
					            // ~/Library/Application Support on any other OS, in a folder named
					            // after ToolDetails.messageboxtitle.
					            if (System.getProperty("os.name").toLowerCase().contains("windows")) {
					            	url = "jdbc:sqlite:"+System.getenv("APPDATA")+File.separator+ToolDetails.messageboxtitle+File.separator+"1f23f37c2a40d72022e8302e20224254";
					            }else {
					            	url = "jdbc:sqlite:"+System.getProperty("user.home")+File.separator+"Library"+File.separator+"Application Support"+File.separator+ToolDetails.messageboxtitle+File.separator+"1f23f37c2a40d72022e8302e20224254";
					            }
								 
								try {
									System.out.println(url);
							        System.out.println("1");
									// The connection and statement live in static fields of
									// EmailWizardApplication, so they are shared with the rest of
									// the application and are closed again at the end of this
									// block.
									EmailWizardApplication.schsqlconnection = DriverManager.getConnection(url);
									
									
									System.out.println("2");
									System.out.println("Opened database successfully");
									EmailWizardApplication.schsqlstmt = EmailWizardApplication.schsqlconnection.createStatement();
									// Capping returned rows at accoutcount means the count below
									// can never exceed the licensed number of accounts.
									EmailWizardApplication.schsqlstmt.setMaxRows(EmailWizardApplication.accoutcount);
									DatabaseMetaData dbm = EmailWizardApplication.schsqlconnection.getMetaData();
									// Reset before counting so earlier runs do not add to this
									// run's total.
									EmailWizardApplication.license = 0;
									// Checks whether the user_id table exists: if it does, its
									// rows are counted; if not, it is created empty.
									ResultSet tables = dbm.getTables(null, null, "user_id", null);
									if (tables.next()){
										ResultSet reslt = EmailWizardApplication.schsqlstmt.executeQuery("Select * from user_id");
										// resulttest is rebuilt with the first column of each
										// stored row, and license is raised by one per row. For
										// example, with accoutcount 100 and 37 rows, the message
										// reports 37 used and 63 more allowed.
										EmailWizardApplication.resulttest.clear();
										while (reslt.next()) {
											System.out.println("resultset  String  " + reslt.getString(1));
											EmailWizardApplication.resulttest.add(reslt.getString(1));
											EmailWizardApplication.license++;
										}
										int subtcrt = EmailWizardApplication.accoutcount - EmailWizardApplication.license;
										String substract = Integer.toString(subtcrt);
										String s = Integer.toString(EmailWizardApplication.license);
										JOptionPane.showMessageDialog(null, "<html>\u25CF<b> " + s
												+ " User IDs are already used make sure " + EmailWizardApplication.nameoflicense + " supports " + substract
												+ " more User IDs.</html>" + "\"", ToolDetails.messageboxtitle,
												JOptionPane.INFORMATION_MESSAGE, null);
										
										reslt.close();
									}
									else {
										// On first run the table is created with userid as primary
										// key; license stays 0, so no usage message appears and no
										// limit is reached.
										EmailWizardApplication.schsqlstmt.executeUpdate("Create table user_id(userid varchar(255) PRIMARY KEY )");
										System.out.println("NOT existssssss");
										EmailWizardApplication.schsqlstmt.setMaxRows(EmailWizardApplication.accoutcount);
                                    }
                                    // Only the tiers 20, 100, 250 and 1000 are enforced; any other
                                    // accoutcount skips the limit check. At a tier, e.g. 20, a run
                                    // is blocked only when 20 IDs are stored and the trimmed name
                                    // in main.InputtxtUserName is not among them, so an already
                                    // stored ID may always sign in again.
                                    if(EmailWizardApplication.accoutcount==20) {
                                            if (EmailWizardApplication.license >= 20 && !EmailWizardApplication.resulttest.contains(main.InputtxtUserName.getText().trim())) {

                                                JOptionPane.showMessageDialog(null, EmailWizardApplication.nameoflicense + " only 20 id's are allowed", ToolDetails.messageboxtitle, JOptionPane.WARNING_MESSAGE, null);
                                                limits=false;
                                            
                                        }
									}
									else if(EmailWizardApplication.accoutcount==100) {
                                            if (EmailWizardApplication.license >= 100 && !EmailWizardApplication.resulttest.contains(main.InputtxtUserName.getText().trim())) {

                                                JOptionPane.showMessageDialog(null, EmailWizardApplication.nameoflicense + " only 100 id's are allowed", ToolDetails.messageboxtitle, JOptionPane.WARNING_MESSAGE, null);
                                                limits=false;
                                            
                                        }
                                    }else if(EmailWizardApplication.accoutcount==250) {
                                            if (EmailWizardApplication.license >= 250 && !EmailWizardApplication.resulttest.contains(main.InputtxtUserName.getText().trim())) {

                                                JOptionPane.showMessageDialog(null, EmailWizardApplication.nameoflicense + " only 250 id's are allowed", ToolDetails.messageboxtitle, JOptionPane.WARNING_MESSAGE, null);
                                                limits=false;
                                            
                                        }
                                    }
                                    else if(EmailWizardApplication.accoutcount==1000) {
                                        if (EmailWizardApplication.license >= 1000 && !EmailWizardApplication.resulttest.contains(main.InputtxtUserName.getText().trim())) {

                                            JOptionPane.showMessageDialog(null, EmailWizardApplication.nameoflicense + " only 1000 id's are allowed", ToolDetails.messageboxtitle, JOptionPane.WARNING_MESSAGE, null);
                                            limits=false;
                                        
                                    }
                            }
									
									// The counter goes back to 0 once the check is over, so
									// license holds a value only during this block.
									EmailWizardApplication.license = 0;
									EmailWizardApplication.schsqlconnection.close();
									EmailWizardApplication.schsqlstmt.close();
								} catch (SQLException e1) {
									e1.printStackTrace();
								}
							}

							// When a tier limit was hit, no widget changes or login happen, though
							// the file panel radio button below is still selected.
							if (limits) {
								EmailWizardApplication.table_UserDetails.getColumnModel().getColumn(3).setHeaderValue(true);
								main.changeHeader();
								main.changeHeaderoutput();
								main.buttonDisables();
								EmailWizardApplication.radioButtonMB.setVisible(false);
								EmailWizardApplication.rdbtnGb.setVisible(false);
								EmailWizardApplication.spinner_GB.setVisible(false);
								EmailWizardApplication.spinner_MB.setVisible(false);
								EmailWizardApplication.comboBox.setVisible(false);

								// Each branch sets the visibility of the contact-CSV checkboxes
								// and their labels for the chosen source, then calls that source's
								// login method on main.
								if (EmailWizardApplication.selectedInput.equals(InputSource.Gsuite.getValue())) {
									EmailWizardApplication.chck_contact_csv.setVisible(false);
									main.label_6.setVisible(false);
									EmailWizardApplication.chck_contact_csv_1.setVisible(false);
									main.label_15.setVisible(false);
									main.GSuiteLogin();

								} else if (EmailWizardApplication.selectedInput.equals(InputSource.Gmail_API.getValue())) {
									main.c_email.setSelected(true);
									main.c_calendar.setSelected(false);
									main.c_contact.setSelected(false);
									main.c_photos.setSelected(false);
									main.c_drive.setSelected(false);
									EmailWizardApplication.chck_contact_csv.setVisible(false);
									main.label_6.setVisible(false);
									EmailWizardApplication.chck_contact_csv_1.setVisible(false);
									main.label_15.setVisible(false);
									main.InputGmailAPPLogin();

								} else if (EmailWizardApplication.selectedInput.equals(InputSource.Office365.getValue())
										|| EmailWizardApplication.selectedInput.equals(InputSource.Hotmail.getValue())) {
									
									EmailWizardApplication.chck_contact_csv.setVisible(true);
									main.label_6.setVisible(true);
									EmailWizardApplication.chck_contact_csv_1.setVisible(true);
									main.label_15.setVisible(true);
									// Stored trimmed before main.EWSLogin() runs, so anything
									// reading this dialog's getters during that call sees the
									// values just entered.
									clientid = clientIdTextFeild.getText().trim();
									secreteValue = secretValueTextFeild.getText().trim();
									tenateId = tenantIdTxtFeild.getText().trim();
									adminUSer = userIdTextFeild.getText().trim();
									lblNewLabel_9.setVisible(true);
									main.label_LoginGif.setIcon(null);
									main.EWSLogin();									
							 	// Only this branch hides the dialog after its login call; the
							 	// other input sources leave it on screen.
							 	setVisible(false);
									
								}  else if (EmailWizardApplication.selectedInput.equals(InputSource.iCloud.getValue())) {
									EmailWizardApplication.chck_contact_csv.setVisible(false);
									main.label_6.setVisible(false);
									EmailWizardApplication.chck_contact_csv_1.setVisible(false);
									main.label_15.setVisible(false);
									main.iCloudLogin();
									main.waitLable.setVisible(false);
								} else {
									EmailWizardApplication.chck_contact_csv.setVisible(false);
									main.label_6.setVisible(false);
									EmailWizardApplication.chck_contact_csv_1.setVisible(false);
									main.label_15.setVisible(false);
									// For IMAP, HostGator or a selected proxy, the host name and
									// port are copied into static fields only when
									// main.checkImapValidations() returns true; main.IMAPLogin()
									// is called either way.
									if (EmailWizardApplication.selectedInput.equals(InputSource.IMAP.getValue())
											|| EmailWizardApplication.selectedInput.equals(InputSource.HostGator.getValue())
											|| main.chckbx_Proxy.isSelected()) {

										if (main.checkImapValidations()) {
											EmailWizardApplication.inputIMAPHostName = EmailWizardApplication.txtServiceAccountIDorImapHostName.getText()
													.trim();
											// Integer.parseInt throws NumberFormatException if the
											// port text, once trimmed, is not a plain integer.
											EmailWizardApplication.inputIMAPPortNo = Integer.parseInt(EmailWizardApplication.textField_p12FileAndPortNo.getText()
													.trim());

										}
									}
									main.IMAPLogin();
									main.waitLable.setVisible(false);
								}
							}
							// Runs after the input branch whether or not the limit check passed.
							EmailWizardApplication.rdbtn_file_Panel.setSelected(true);

						} else {
							// Output side: the chosen output source and the admin ID are written
							// both to the on-screen log pane and to logger1 before connecting.
							LogUtils.setTextToLogScreen(EmailWizardApplication.textPane_log, EmailWizardApplication.logger,
									"Selected Output Source  : "
											+ EmailWizardApplication.outputSource);
							EmailWizardApplication.logger1.info("Selected Output Source  : "
									+ EmailWizardApplication.outputSource);
							boolean check =true;
							EmailWizardApplication.mailbox.setSelected(true);
							LogUtils.setTextToLogScreen(EmailWizardApplication.textPane_log, EmailWizardApplication.logger,
									"Connecting with : "
											+ userIdTextFeild.getText().trim());
							EmailWizardApplication.logger1.info("Connecting with : "
									+ userIdTextFeild.getText().trim());
							// A second thread does the output login, so the outer thread ends once
							// it has started it.
							Thread threadTable = new Thread(new Runnable() {
								public void run() {
									String token = null;

									// Buttons on the main window stay disabled until
									// main.btnEnabled() is called on success or in the catch
									// block.
									main.btnDisable();

									try {
										// The Graph login and user mapping run only when the
										// selected email client matches one of the two literals;
										// for any other client the code goes straight to the card
										// switch below.
										if (EmailWizardApplication.emailClient.getSelectedItem() == "Office365"
												|| EmailWizardApplication.emailClient.getSelectedItem() == "GoDaddy_Office") {
											clientid1 = clientIdTextFeild.getText().trim();
											secreteValue1 = secretValueTextFeild.getText().trim();
											tenateId1 = tenantIdTxtFeild.getText().trim();
											adminUSer1 = userIdTextFeild.getText().trim();
											// output_userName starts as the admin ID and is
											// replaced by the user picked in the mapping dialog
											// once the wait below ends.
											EmailWizardApplication.output_userName = adminUSer1;
											lblNewLabel_9.setVisible(true);
											Office365Auth ins = Office365Auth.getInstance();
											// The Graph client is kept in a static field;
											// GetUsersListGraph then reads the tenant's users
											// through it for the mapping dialog.
											EmailWizardApplication.graphClientDestination = ins.loginGraphWithOffice365(clientid1, secreteValue1, tenateId1);
											oum = new Office365UserMapping(parent);
											new GetUsersListGraph().getUsers(EmailWizardApplication.graphClientDestination);
											// The flag is cleared before the mapping dialog opens,
											// so the wait below ends only after a new selection
											// and not on a leftover one.
											Office365UserMapping.isUserSelected = false;
											oum.setVisible(true);
											// wait until a user has been picked in the mapping dialog
											while (!Office365UserMapping.isUserSelected) {
											}
											// Read only after isUserSelected became true, so
											// selctedUsername comes from the current mapping
											// dialog.
											EmailWizardApplication.output_userName = Office365UserMapping.selctedUsername;
											System.out.println("Authenticated User : " + EmailWizardApplication.output_userName);
											isOfficeLoginWithTenant = true;
										}

										// Moves the saving-option panel to the card named
										// "p_outputSavingformat", the next step of the wizard once
										// the output login succeeds.
										CardLayout card = (CardLayout) EmailWizardApplication.SavingOptionPanel_1.getLayout();
										card.show(EmailWizardApplication.SavingOptionPanel_1, "p_outputSavingformat");
										main.btnNew_p3.setEnabled(true);
										LogUtils.setTextToLogScreen(EmailWizardApplication.textPane_log, EmailWizardApplication.logger,
												"Connecting done with : " + EmailWizardApplication.output_userName);
										EmailWizardApplication.logger1.info("Connecting done with : " + EmailWizardApplication.output_userName);
										main.btnEnabled();
										main.btnBack_p3.setEnabled(false);
										main.office_f.setVisible(false);
										// The dialog is hidden only on success; after a failure it
										// stays open so the values can be changed and tried again.
										setVisible(false);

									} catch (Exception ex) {
										ex.printStackTrace();
										main.btnEnabled();
										ExceptionHandler exceptionHandler = new ExceptionHandler(ex,
												EmailWizardApplication.frame);
										exceptionHandler.loginExceptionHandler();
										EmailWizardApplication.chckbxModern_Authentication_1.setSelected(false);
										lblNewLabel_9.setVisible(false);

									}
								}
							});
							threadTable.start();
						}
					}
				});
				th.start();
			}
		});
		btnNewButton_1.setBounds(299, 510, 119, 40);
		contentPanel.add(btnNewButton_1);
		
		
		JLabel lblNewLabel_10 = new JLabel("");
		lblNewLabel_10.setBounds(333, 11, 80, 80);
		// The logo is loaded from the classpath through EmailWizardApplication's class, like the
		// other images in this dialog.
		lblNewLabel_10.setIcon(new ImageIcon(EmailWizardApplication.class.getResource("/AzureLOGO.png")));
		contentPanel.add(lblNewLabel_10);
	}
}
