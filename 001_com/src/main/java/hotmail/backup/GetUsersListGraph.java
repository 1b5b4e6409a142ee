/*
 * Refills the shared user table with users read from Graph in pages of 100. It first removes every
 * row, then adds one row per user holding the index within the page and the mail address. It
 * requests each next page by a skip offset that grows by 100, and stops when Graph reports no next
 * page.
 */
package hotmail.backup;

import com.main.Office365UserMapping;
import com.microsoft.graph.models.User;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.UserCollectionPage;

import java.util.List;

import javax.swing.table.DefaultTableModel;

public class GetUsersListGraph {

	public final int ITEM_PER_PAGE = 100;

	public void getUsers(GraphServiceClient<okhttp3.Request> client) {
		int offsets = 0;
		UserCollectionPage userPage = client.users().buildRequest().top(ITEM_PER_PAGE).get();

		DefaultTableModel model = (DefaultTableModel) Office365UserMapping.table.getModel();

		while (model.getRowCount() > 0) {
			model.removeRow(0);
		}

		while (userPage != null) {
			List<User> users = userPage.getCurrentPage();
			for (int i = 0; i < users.size(); i++) {
				User user = users.get(i);
				// The first column restarts at 0 on each page, so the indices repeat across pages.
				model.addRow(new Object[] { i, user.mail });
			}

			offsets = offsets + ITEM_PER_PAGE;
			if (userPage.getNextPage() == null) {
				break;
			}

			userPage = client.users().buildRequest().top(ITEM_PER_PAGE).skip(offsets).get();
		}

	}

}
