package com.main;

import com.tool.info.ToolDetails;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Lists the tenant's users (filled by GetUsersListGraph) and lets the user pick the mailbox to
 * migrate into. The pick is left in selctedUsername and announced through isUserSelected.
 */
public class Office365UserMapping extends JDialog {

	private static final long serialVersionUID = 1L;
	public static JTable table;
	/**
	 * Volatile so that the thread waiting for a pick sees the flag set on the event thread.
	 */
	public static volatile boolean isUserSelected = false;
	public static String selctedUsername;

	public Office365UserMapping(JFrame parent) {
		super(parent, true);
		setTitle(ToolDetails.messageboxtitle);
		// The wait in AuthenticationUsingClientIdAndSecreat ends only with a pick, so the dialog
		// closes only through Select.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 500, 400);
		setLocationRelativeTo(parent);
		table = new JTable(new DefaultTableModel(new Object[] { "S.No", "Mail" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		JButton btnSelect = new JButton("Select");
		btnSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				// With no row selected, Select does nothing and the dialog stays open.
				if (row < 0) {
					return;
				}
				// Column 1 is "Mail", so the address itself is kept, not the serial number.
				selctedUsername = String.valueOf(table.getValueAt(row, 1));
				// The name is written before the flag, so a reader that sees true also sees the
				// name.
				isUserSelected = true;
				setVisible(false);
			}
		});
		getContentPane().add(btnSelect, BorderLayout.SOUTH);
	}
}
