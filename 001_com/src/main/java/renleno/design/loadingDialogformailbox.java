/*
 * A modal, borderless progress dialog with a spinner, a status message, two blank labels and a
 * stop button. Choosing yes in the stop button's confirmation sets the static
 * EmailWizardApplication.stop flag. The dialog never reads that flag or closes itself. The labels
 * are package-visible fields, so code in this package can change their text while the dialog is
 * up.
 */
package renleno.design;

import com.main.EmailWizardApplication;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class loadingDialogformailbox extends JDialog {
	private static final long serialVersionUID = 1L;
	EmailWizardApplication main;
	JPanel contentPanel;
	JLabel MessageLabel;
	JLabel countlabel;
	JLabel lblNewLabel_1;

	public loadingDialogformailbox(JFrame parent) {
		// Being modal, setVisible(true) does not return to its caller until the dialog is hidden.
		super(parent, true);
		// The parent must be the main window, or this cast throws ClassCastException.
		main = (EmailWizardApplication) parent;
		// With no title bar or close box, the stop button is the only control drawn on the dialog.
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 548, 253);
		getContentPane().setBounds(0, 0, 450, 300);
		// With a null layout, each child keeps the exact pixel bounds passed to setBounds.
		getContentPane().setLayout(null);
		{
			contentPanel = new JPanel();
			contentPanel.setBounds(0, 0, 547, 252);
			contentPanel.setBackground(Color.WHITE);
			contentPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, SystemColor.textHighlight, null));
			getContentPane().add(contentPanel);
			contentPanel.setLayout(null);
			{

				// Starts empty just below the message line, so it takes no visible space until its
				// text is set.
				countlabel = new JLabel("");
				countlabel.setBounds(187, 173, 197, 14);
				contentPanel.add(countlabel);
			}
			{
				MessageLabel = new JLabel("Processing....");
				// Spans nearly the full 547-pixel panel width with centered text, so messages of
				// any length stay centered.
				MessageLabel.setBounds(7, 142, 530, 25);
				MessageLabel.setForeground(SystemColor.textHighlight);
				MessageLabel.setBackground(Color.WHITE);
				MessageLabel.setFont(new Font("Calibri", Font.BOLD, 14));
				MessageLabel.setHorizontalAlignment(SwingConstants.CENTER);
				contentPanel.add(MessageLabel);
			}

			JLabel lblNewLabel = new JLabel("");

			lblNewLabel.setBounds(223, 9, 105, 76);
			lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
			// The leading slash makes the lookup start at the classpath root; a missing image
			// gives a null URL, and ImageIcon throws on it.
			lblNewLabel.setIcon(new ImageIcon(loadingDialogformailbox.class.getResource("/MERGE_Spinner.gif")));
			contentPanel.add(lblNewLabel);

			// stop button: asks for confirmation, then signals the running process to stop
			JButton btnNewButton_2 = new JButton("");
			// These settings stop Swing from painting the button or giving it focus, so only its
			// icon shows and keys cannot press it.
			btnNewButton_2.setContentAreaFilled(false);
			btnNewButton_2.setDefaultCapable(false);
			btnNewButton_2.setFocusPainted(false);
			btnNewButton_2.setFocusTraversalKeysEnabled(false);
			btnNewButton_2.setFocusable(false);
			btnNewButton_2.setOpaque(false);
			btnNewButton_2.setRequestFocusEnabled(false);
			btnNewButton_2.setRolloverEnabled(false);
			btnNewButton_2.setVisible(true);
			// Rollover is turned off, so this listener does the hover icon swap itself.
			btnNewButton_2.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnNewButton_2.setIcon(new ImageIcon(
							loadingDialogformailbox.class.getResource("/MERGE_stop-btn-hvr.png")));
				}

				public void mouseExited(MouseEvent e) {
					btnNewButton_2
							.setIcon(new ImageIcon(loadingDialogformailbox.class.getResource("/MERGE_stop-btn.png")));
				}
			});
			btnNewButton_2
					.setIcon(new ImageIcon(loadingDialogformailbox.class.getResource("/MERGE_stop-btn.png")));
			btnNewButton_2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String warn = "Do you want to stop the process?";
					int ans = JOptionPane.showConfirmDialog(loadingDialogformailbox.this, warn,
							"Example Mail Archiver", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(
									loadingDialogformailbox.class.getResource("/MERGE_about-icon-2.png")));
					// No, or closing the confirmation, returns a value other than YES_OPTION and
					// leaves the flag unchanged.
					if (ans == JOptionPane.YES_OPTION) {
						System.out.println("yes");
						EmailWizardApplication.stop = true;

					}

				}

			});
			btnNewButton_2.setBounds(233, 206, 86, 25);
			contentPanel.add(btnNewButton_2);
		}
		
		lblNewLabel_1 = new JLabel("");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblNewLabel_1.setForeground(new Color(0, 0, 0));
		// Starts at x=91, left-aligned, one row above the centered message.
		lblNewLabel_1.setBounds(91, 113, 446, 25);
		contentPanel.add(lblNewLabel_1);
	}
}
