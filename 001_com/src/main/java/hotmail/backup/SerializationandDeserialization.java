/*
 * Converts a Graph MessageCollectionPage to and from JSON text with the Google API client's
 * Jackson factory, and splits a message count into pages of 500.
 */
package hotmail.backup;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.microsoft.graph.requests.MessageCollectionPage;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

public class SerializationandDeserialization {

	public static String serialize(MessageCollectionPage page) throws IOException {
		final JsonFactory JSON_FACTORY = JacksonFactory.getDefaultInstance();
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGenerator = JSON_FACTORY.createJsonGenerator(writer);
		jsonGenerator.serialize(page);
		jsonGenerator.flush();
		return writer.toString();
	}

	public static MessageCollectionPage deserialize(String json) throws IOException {
		final JsonFactory JSON_FACTORY = JacksonFactory.getDefaultInstance();
		StringReader reader = new StringReader(json);
		return JSON_FACTORY.fromReader(reader, MessageCollectionPage.class);
	}

	// Number of messages left over after full pages of 500
	public static int getLastMessage(long n) {
		// E.g. n = 1234 gives 2 full pages, subtracts 1000 and leaves 234, while n = 1000 leaves
		// 0.
		int page = (int) (n / 500);
		long mig = (500) * page;
		return (int) (n - mig);
	}

}
