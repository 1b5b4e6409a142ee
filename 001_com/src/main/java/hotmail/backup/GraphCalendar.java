/*
 * Exports each calendar event of the signed-in Graph user to its own .ics file inside a folder.
 * getCalendars pages through the calendars and calls getEvents for each one; getEvents pages
 * through that calendar's events, converts each with convertGraphEventToMapi and saves it. The
 * static calendarLimit, together with the application's demo and stop flags read through
 * checkStopAndDemo, can end both loops early. On connection errors the code waits for the network,
 * builds a new client from the stored refresh token, and repeats the request or restarts the
 * export.
 */
package hotmail.backup;

import com.TallaVo.auth.Credentials;
import com.TallaVo.auth.HotmailAuth;
import com.TallaVo.auth.SqLiteConnect;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiCalendarAttendees;
import com.aspose.email.MapiElectronicAddress;
import com.aspose.email.MapiRecipientCollection;
import com.download.email.ImapEmailBackUp;
import com.exceptions.ExceptionHandler;
import com.main.EmailWizardApplication;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.Attachment;
import com.microsoft.graph.models.Attendee;
import com.microsoft.graph.models.Calendar;
import com.microsoft.graph.models.EmailAddress;
import com.microsoft.graph.models.Event;
import com.microsoft.graph.models.Location;
import com.microsoft.graph.models.Sensitivity;
import com.microsoft.graph.requests.AttachmentCollectionPage;
import com.microsoft.graph.requests.CalendarCollectionPage;
import com.microsoft.graph.requests.EventCollectionPage;
import com.microsoft.graph.requests.GraphServiceClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;

public class GraphCalendar {

	/**
	 * Set to 15 by checkStopAndDemo when demo mode hits its cap, and checked by both paging loops;
	 * it is static, so all instances share it.
	 */
	public static int calendarLimit = 0;
	/**
	 * This is the page size for every request and also the offset step, so the skip values run 0,
	 * 100, 200.
	 */
	public final int ITEM_PER_PAGE = 100;

	public void getCalendars(GraphServiceClient<okhttp3.Request> client, String path) {
		int offsets = 0;
		// Resetting here keeps an earlier demo stop from ending this run at once.
		calendarLimit = 0;
		// Creates the folder and any missing parents before any file is saved.
		new File(path).mkdirs();
		CalendarCollectionPage calendarPage = null;
		try {
			calendarPage = client.me().calendars().buildRequest().top(ITEM_PER_PAGE).get();

			// Runs while pages remain, the demo cap is unreached or demo is off, and the stop flag
			// is clear.
			while (calendarPage != null && (calendarLimit != 15 || !EmailWizardApplication.demo)
					&& (!EmailWizardApplication.stop)) {

				List<Calendar> calendars = calendarPage.getCurrentPage();
				for (int i = 0; i < calendars.size(); i++) {
					try {
						// In demo mode, index 15 stops the page, so at most indices 0 to 14 are
						// processed; the outer loop condition then ends paging.
						if (!checkStopAndDemo(i, 15)) {
							Calendar calendar = calendars.get(i);
							getEvents(client, calendar.id, path);
						} else {
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
						ExceptionHandler eh = new ExceptionHandler(e);
						// If the handler returns false, this calendar is skipped and the loop
						// moves on.
						boolean isCon = eh.uploadOneDriveFiles();
						if (isCon) {
							// The replacement client is read from the GraphBackup instance's
							// graphClientInput field after its connectionHandle call.
							GraphBackup gp = new GraphBackup();
							gp.connectionHandle(e);
							client = gp.graphClientInput;
							// retry the same calendar with the reconnected client
							i = i - 1;
							continue;
						}
					}
				}

				offsets = offsets + ITEM_PER_PAGE;
				// Paging ends when Graph reports no next page; otherwise the next page is
				// requested again by offset rather than through getNextPage.
				if (calendarPage.getNextPage() == null) {
					break;
				}
				try {
					calendarPage = client.me().calendars().buildRequest().top(ITEM_PER_PAGE).skip(offsets).get();
				} catch (ClientException e) {
					e.printStackTrace();
					connectionHandle(e);
					calendarPage = client.me().calendars().buildRequest().top(ITEM_PER_PAGE).skip(offsets).get();
				}
			}

		} catch (ClientException e) {
			e.printStackTrace();
			ExceptionHandler eh = new ExceptionHandler(e);
			boolean isCon = eh.uploadOneDriveFiles();
			if (isCon) {
				GraphBackup gp = new GraphBackup();
				gp.connectionHandle(e);
				client = gp.graphClientInput;

				getCalendars(client, path);
			}
		}

	}

	/**
	 * Pages through one calendar's events the same way getCalendars pages calendars, writing one
	 * .ics file per event; a failure on one event is printed and that event is skipped.
	 */
	private void getEvents(GraphServiceClient<okhttp3.Request> client, String calendarId, String path) {
		try {
			int offsets = 0;

			EventCollectionPage eventPage = client.me().calendars(calendarId).events().buildRequest()
					.top(ITEM_PER_PAGE).get();

			// It shares calendarLimit and the flags with getCalendars, so a demo stop here also
			// ends the calendar loop.
			while (eventPage != null && (calendarLimit != 15 || !EmailWizardApplication.demo)
					&& (!EmailWizardApplication.stop)) {

				List<Event> events = eventPage.getCurrentPage();
				for (int i = 0; i < events.size(); i++) {
					try {
						if (!checkStopAndDemo(i, 15)) {
							Event event = events.get(i);
							// A null conversion result or a null subject throws on the next lines;
							// the catch below then skips the event.
							MapiCalendar mapievent = convertGraphEventToMapi(event, client);
							// Trimmed subject with slashes and backslashes as "_", a hex tag of the
							// calendar id and the index across pages, e.g. subject " Q1/Q2 " at
							// index 3 gives "Q1_Q2_<tag>_3.ics".
							String filepath = path + File.separator + event.subject.trim().replaceAll("[\\\\/]", "_")
									+ "_" + Integer.toHexString(calendarId.hashCode()) + "_" + (offsets + i) + ".ics";
							// The canonical file must sit directly in path, else the IOException
							// below skips this event.
							File target = new File(filepath).getCanonicalFile();
							File baseDir = new File(path + File.separator).getCanonicalFile();
							if (!baseDir.equals(target.getParentFile())) {
								throw new IOException("Invalid calendar file name: " + filepath);
							}
							mapievent.save(filepath, 0);
						} else {
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The file index adds this offset to the index within the page, so the second
				// page's first event gets index 100.
				offsets = offsets + ITEM_PER_PAGE;
				if (eventPage.getNextPage() == null) {
					break;
				}
				try {
					eventPage = client.me().calendars(calendarId).events().buildRequest().top(ITEM_PER_PAGE)
							.skip(offsets).get();
				} catch (ClientException e) {
					e.printStackTrace();
					connectionHandle(e);
					eventPage = client.me().calendars(calendarId).events().buildRequest().top(ITEM_PER_PAGE)
							.skip(offsets).get();
				}
			}
		} catch (ClientException e) {
			e.printStackTrace();
			e.printStackTrace();
			if (new ExceptionHandler(e).uploadOneDriveFiles()) {
				connectionHandle(e);
				getEvents(client, calendarId, path);
			}
		}

	}

	/**
	 * Builds a MapiCalendar from the event's UTC start and end, subject, location name and body
	 * text with the HTML stripped by Jsoup. It then copies categories, attendees, sensitivity,
	 * formatted location, reminder, draft status and organizer. Any exception returns null
	 * instead.
	 */
	private MapiCalendar convertGraphEventToMapi(Event event, GraphServiceClient<okhttp3.Request> client) {

		// No zone in the pattern, so times are read as UTC; text after the
		// seconds is left unparsed rather than rejected.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			Date startDate = sdf.parse(event.start.dateTime);
			Date endDate = sdf.parse(event.end.dateTime);

			MapiCalendar mapiEvent = new MapiCalendar(event.location != null ? event.location.displayName : "",
					event.subject, event.body != null ? Jsoup.parse(event.body.content).text() : "", startDate,
					endDate);

			if (event.body != null && event.body.content != null) {
				mapiEvent.setBodyContent(event.body.content, 1);
			}

			List<String> categories = event.categories;

			if (categories != null) {
				mapiEvent.setCategories(categories.toArray(new String[] {}));
			}

			List<Attendee> attendees = event.attendees;

			if (attendees != null) {

				// Wraps each attendee in its own attendees object holding a single recipient.
				Function<Attendee, MapiCalendarAttendees> fun = (Attendee a) -> {
					MapiCalendarAttendees msa = new MapiCalendarAttendees();
					MapiRecipientCollection mrc = new MapiRecipientCollection();
					mrc.add(a.emailAddress.address, a.emailAddress.name, 0);
					msa.setAppointmentRecipients(mrc);
					return msa;
				};

				List<MapiCalendarAttendees> atte = attendees.stream().map(fun).collect(Collectors.toList());
				// Only the first wrapper is used, and its recipients are replaced with every
				// attendee; for example, three attendees give one object with three recipients.
				if (!atte.isEmpty()) {

					MapiRecipientCollection all = new MapiRecipientCollection();
					for (Attendee a : attendees) {
						all.add(a.emailAddress.address, a.emailAddress.name, 0);
					}
					atte.get(0).setAppointmentRecipients(all);
					mapiEvent.setAttendees(atte.get(0));
				} else {
					System.out.println("No attendees available.");
				}

			}

			if (event.sensitivity != null) {
				Sensitivity sen = event.sensitivity;
				// The enum's ordinal is passed, so the stored number follows the order in which
				// the enum declares its constants.
				mapiEvent.setSensitivity(sen.ordinal());
			}

			// Formats a location as labelled lines with "N/A" for each missing part; the address
			// and coordinate blocks appear only when present.
			Function<Location, String> convertLocationToString = (Location lo) -> {
				if (lo == null)
					return "No Location Available";

				StringBuilder sb = new StringBuilder();
				sb.append("Location Name: ").append(lo.displayName != null ? lo.displayName : "N/A").append("\n");

				if (lo.address != null) {
					sb.append("Street: ").append(lo.address.street != null ? lo.address.street : "N/A").append("\n")
							.append("City: ").append(lo.address.city != null ? lo.address.city : "N/A").append("\n")
							.append("State: ").append(lo.address.state != null ? lo.address.state : "N/A").append("\n")
							.append("Postal Code: ")
							.append(lo.address.postalCode != null ? lo.address.postalCode : "N/A").append("\n")
							.append("Country: ")
							.append(lo.address.countryOrRegion != null ? lo.address.countryOrRegion : "N/A")
							.append("\n");
				}

				if (lo.coordinates != null) {
					sb.append("Latitude: ")
							.append(lo.coordinates.latitude != null ? lo.coordinates.latitude : "N/A").append("\n")
							.append("Longitude: ")
							.append(lo.coordinates.longitude != null ? lo.coordinates.longitude : "N/A").append("\n");
				}

				return sb.toString();
			};

			if (event.location != null) {

				mapiEvent.setLocation(convertLocationToString.apply(event.location));
			}

			if (event.isReminderOn != null) {
				mapiEvent.setReminderSet(event.isReminderOn);
				// The text is built only when reminders are on; for example, 15 minutes gives
				// "Reminder set for 15 minutes before start".
				Function<Event, String> convertReminderToString = (Event ev) -> {
					if (ev == null || ev.isReminderOn == null || !ev.isReminderOn)
						return "No Reminder Set";
					StringBuilder rs = new StringBuilder();
					rs.append("Reminder set for ").append(ev.reminderMinutesBeforeStart).append(" minutes before start");
					return rs.toString();
				};
				mapiEvent.setReminderFileParameter(convertReminderToString.apply(event));
			}

			// This runs after the sensitivity copy, so for drafts this value wins; a null isDraft
			// fails to unbox, and the catch returns null.
			if (event.isDraft) {
				mapiEvent.setSensitivity(2);
				mapiEvent.setBusyStatus(1);
			}

			Function<EmailAddress, MapiElectronicAddress> setOrg = (EmailAddress e1) -> {

				MapiElectronicAddress mea = new MapiElectronicAddress();
				mea.setAddressType(e1.address);
				mea.setDisplayName(e1.name);
				mea.setEmailAddress(e1.address);
				mea.setOriginalDisplayName(e1.name);
				return mea;
			};

			if (event.organizer != null) {
				// A null emailAddress makes the lambda throw, so the whole event converts to null.
				mapiEvent.setOrganizer(setOrg.apply(event.organizer.emailAddress));
			}

			// Walks every attachment page, following next-page requests until none remain.
			if (event.attachments != null) {
				AttachmentCollectionPage attachmentPage = event.attachments;

				while (attachmentPage != null) {
					List<Attachment> attachments = attachmentPage.getCurrentPage();
					for (int i = 0; i < attachments.size(); i++) {

					}
					if (attachmentPage.getNextPage() == null) {
						break;
					}
					attachmentPage = attachmentPage.getNextPage().buildRequest().get();
				}
			}

			return mapiEvent;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Shows the no-connection label and loops until checkInternet succeeds, then logs the
	 * exception. If the handler reports a usable connection, it builds a Graph client from the
	 * refresh token stored for the application's input user name. It returns that client, or null
	 * when the handler declines or the token refresh fails.
	 */
	public GraphServiceClient<okhttp3.Request> connectionHandle(Exception r) {

		GraphServiceClient<okhttp3.Request> graphClientInput = null;
		EmailWizardApplication.lblNoInternetConnection.setVisible(true);
		// wait until the connection is back
		while (!ImapEmailBackUp.checkInternet()) {

		}
		ExceptionHandler eh = new ExceptionHandler(r);

		String exceStr = eh.exceptionToString(r);
		EmailWizardApplication.logger1.warning("Exception : " + exceStr);
		ImapEmailBackUp.logger.error("Connection break while processing emails.", exceStr);
		boolean isCon = eh.uploadOneDriveFiles();
		if (isCon) {
			String accessToken = null;
			Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
			HotmailAuth ins = HotmailAuth.getInstance();

			try {
				String ref = cre.getRefreshToken();

				accessToken = ins.getAccessTokenUsingRefreshToken(ref);
				graphClientInput = ins.getGraphClient(accessToken);
				// The label is hidden only after a new client is built; on failure it stays
				// visible.
				EmailWizardApplication.lblNoInternetConnection.setVisible(false);

			} catch (Exception e1) {
				e1.printStackTrace();
				exceStr = eh.exceptionToString(e1);
				EmailWizardApplication.logger1.warning("Exception : " + exceStr);
				ImapEmailBackUp.logger.error("Connection break while processing emails.", exceStr);
			}

		}

		return graphClientInput;
	}

	/**
	 * Returns true to stop in two cases: in demo mode when count equals limit, which also sets
	 * calendarLimit to 15 whatever the limit is, or whenever the stop flag is set. For example,
	 * with demo on, count 15 and limit 15 give true, while count 14 gives false unless stop is
	 * set.
	 */
	public static boolean checkStopAndDemo(int count, int limit) {
		if (EmailWizardApplication.demo) {
			if (count == limit) {
				calendarLimit = 15;
				return true;
			}
		}

		if (EmailWizardApplication.stop)
			return true;
		return false;
	}
}
