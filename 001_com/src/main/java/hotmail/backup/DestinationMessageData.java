/*
 * Keeps a message ID in a static field, so each constructor or setter call overwrites the one
 * shared value.
 */
package hotmail.backup;

public class DestinationMessageData {

	public static String messageID;

	public DestinationMessageData(String msgestring) {
		messageID = msgestring;
	}

	public static String getMessageID() {
		return messageID;
	}

	public static void setMessageID(String messageID) {
		DestinationMessageData.messageID = messageID;
	}

}
