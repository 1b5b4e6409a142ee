/*
 * Walks a user's OneNote data through the Graph client in three nested levels. getNotes pages
 * through notebooks, getNotesSectionsInfo pages through each notebook's sections, and
 * getNotePageInfo pages through each section's pages. Each page's content is loaded into an
 * Aspose.Note Document and saved to an in-memory buffer. Every level requests 100 items with top
 * and skip and asks again by offset while getNextPage is non-null. main is a standalone run of
 * stream collectors over fixed lists.
 */
package hotmail.backup;

import com.aspose.note.Document;
import com.microsoft.graph.models.Notebook;
import com.microsoft.graph.models.OnenotePage;
import com.microsoft.graph.models.OnenoteSection;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.NotebookCollectionPage;
import com.microsoft.graph.requests.OnenotePageCollectionPage;
import com.microsoft.graph.requests.OnenoteSectionCollectionPage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.time.Instant;
import java.util.Arrays;
import java.util.Date;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import kotlin.collections.ArrayDeque;

import okhttp3.Request;

public class GraphNotes {

	/**
	 * Shares no state with the Graph methods below; it only prints collector results for literal
	 * data.
	 */
	public static void main(String[] args) {
		List<String> names = Arrays.asList("Alice", "Bob", "Charlie");
		// Prints [Alice].
		System.err.println(names.stream().filter(x -> x.startsWith("A")).collect(Collectors.toList()));

		List<Integer> nums = Arrays.asList(1, 2, 2, 3, 4, 4, 5);
		// Collecting into a Set drops duplicates, leaving 1, 2, 3, 4 and 5.
		Set<Integer> set = nums.stream().collect(Collectors.toSet());
		System.out.println(set);

		// List → ArrayDeque
		ArrayDeque<String> deque = names.stream().collect(Collectors.toCollection(ArrayDeque::new));

		// Join names with comma
		String res = names.stream().collect(Collectors.joining(","));
		System.out.println(res);

		// Get stats for numbers
		List<Integer> numbers = Arrays.asList(2, 3, 5, 7, 11);
		// For 2, 3, 5, 7 and 11 this reports count 5, sum 28, min 2, average 5.6 and max 11.
		IntSummaryStatistics stats = numbers.stream().collect(Collectors.summarizingInt(x -> x));
		System.out.println("Count : " + stats.getCount());
		System.out.println("Sum : " + stats.getSum());
		System.out.println("Min : " + stats.getMin());
		System.out.println("Average : " + stats.getAverage());
		System.out.println("Max : " + stats.getMax());

		// Average of numbers
		Double avg = numbers.stream().collect(Collectors.averagingInt(x -> x));
		System.out.println("Average  : " + avg);

		// Count elements
		Long count = numbers.stream().collect(Collectors.counting());
		System.out.println("Count : " + count);

		// Group words by length
		List<String> words = Arrays.asList("hello", "world", "Java", "stream", "collecting");
		words.stream().collect(Collectors.groupingBy(String::length));
		System.out.println(words.stream().collect(Collectors.groupingBy(String::length)));

		// Group by length and join
		System.out.println(words.stream().collect(Collectors.groupingBy(String::length, Collectors.joining(","))));

		// Group by length and count
		System.out.println(words.stream().collect(Collectors.groupingBy(String::length, Collectors.counting())));

		// Group by length using TreeMap
		System.out
				.println(words.stream().collect(Collectors.groupingBy(String::length, () -> new TreeMap<>(), Collectors.counting())));

		// Partition words by length > 5
		words.stream().collect(Collectors.partitioningBy(x -> x.length() > 5));
		// Prints {false=[hello, world, Java], true=[stream, collecting]}; Java has 4 letters and
		// stream has 6.
		System.out.println(words.stream().collect(Collectors.partitioningBy(x -> x.length() > 5)));

		// Map words to uppercase
		System.out.println(words.stream().collect(Collectors.mapping(String::toUpperCase, Collectors.toList())));

		// Group names by length
		List<String> names0 = Arrays.asList("Alice", "Bob", "Charlie", "Alexander", "Brain");
		// Alice and Brain both have 5 letters, so they share one list: 3=[Bob], 5=[Alice, Brain],
		// 7=[Charlie], 9=[Alexander].
		Map<Object, List<String>> namesByLength = names0.stream().collect(Collectors.groupingBy(String::length));
		System.out.println(namesByLength);

		// Word frequency in sentence
		String sentences = "hello world java hello world java map stream write";
		Arrays.stream(sentences.split(" ")).collect(Collectors.groupingBy(x -> x, Collectors.counting()));
		// hello, world and java each count 2; map, stream and write each count 1.
		System.out.println(Arrays.stream(sentences.split(" ")).collect(Collectors.groupingBy(x -> x, Collectors.counting())));

	}

	/**
	 * Page size for top() and the step for every skip offset at all three levels.
	 */
	public final int ITEM_PER_PAGE = 100;

	public void getNotes(GraphServiceClient<Request> graphClientInput) {

		int offsets = 0;

		// Skip starts at 0 and grows by ITEM_PER_PAGE per page. getNextPage only decides whether
		// another request is made.
		NotebookCollectionPage noteBooksPage = graphClientInput.me().onenote().notebooks().buildRequest()
				.top(ITEM_PER_PAGE).skip(offsets).get();

		while (noteBooksPage != null) {

			List<Notebook> noteBooks = noteBooksPage.getCurrentPage();

			for (int i = 0; i < noteBooks.size(); i++) {

				Notebook note = noteBooks.get(i);

				// A Document is built for each notebook from its name and creation time, when
				// present, and is handed to getNotesSectionsInfo.
				Document oneNoteDoc = new Document();

				if (note.displayName != null) {

					oneNoteDoc.setDisplayName(note.displayName);
				}

				if (note.createdDateTime != null) {

					Instant instant = note.createdDateTime.toInstant();

					oneNoteDoc.setCreationTime(Date.from(instant));

				}

				getNotesSectionsInfo(graphClientInput, note, oneNoteDoc);
			}

			offsets = offsets + ITEM_PER_PAGE;

			if (noteBooksPage.getNextPage() != null) {
				noteBooksPage = graphClientInput.me().onenote().notebooks().buildRequest().top(ITEM_PER_PAGE)
						.skip(offsets).get();
			} else {
				break;
			}
		}
	}

	private void getNotesSectionsInfo(GraphServiceClient<Request> graphClientInput, Notebook notbook,
			Document oneNoteDoc) {

		// Offsets are local to each call, so every notebook's sections start from the first page.
		int sectionsOffsets = 0;

		OnenoteSectionCollectionPage noteSectionPage = graphClientInput.me().onenote().notebooks(notbook.id).sections()
				.buildRequest().top(ITEM_PER_PAGE).skip(sectionsOffsets).get();

		while (noteSectionPage != null) {

			List<OnenoteSection> sections = noteSectionPage.getCurrentPage();

			for (int i = 0; i < sections.size(); i++) {

				OnenoteSection section = sections.get(i);

				// The notebook and section loops have no catch, so a failed listing ends getNotes
				// with the exception.
				getNotePageInfo(graphClientInput, notbook, section);
			}

			sectionsOffsets = sectionsOffsets + ITEM_PER_PAGE;

			if (noteSectionPage.getNextPage() != null) {

				noteSectionPage = graphClientInput.me().onenote().notebooks(notbook.id).sections().buildRequest()
						.top(ITEM_PER_PAGE).skip(sectionsOffsets).get();
			} else {
				break;
			}
		}
	}

	private void getNotePageInfo(GraphServiceClient<Request> graphClientInput, Notebook notbook,
			OnenoteSection section) {

		int pageOffsets = 0;

		OnenotePageCollectionPage pagesCollection = graphClientInput.me().onenote().notebooks(notbook.id)
				.sections(section.id).pages().buildRequest().top(ITEM_PER_PAGE).skip(pageOffsets).get();

		while (pagesCollection != null) {

			List<OnenotePage> pages = pagesCollection.getCurrentPage();

			for (int i = 0; i < pages.size(); i++) {

				// The try covers a single page, so a page whose content cannot be read or
				// converted is printed and the loop moves on to the next page.
				try {

					OnenotePage onenotepage = pages.get(i);

					InputStream inStream = graphClientInput.me().onenote().pages(onenotepage.id).content().buildRequest()
							.get();

					// The content stream returned for the page is parsed into a Document, saved
					// into an in-memory buffer and decoded as UTF-8.
					Document document = new Document(inStream);

					ByteArrayOutputStream outString = new ByteArrayOutputStream();

					document.save(outString, 50);

					String aAsciiString = outString.toString("UTF-8");
				} catch (RuntimeException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			pageOffsets = pageOffsets + ITEM_PER_PAGE;

			if (pagesCollection.getNextPage() != null) {

				pagesCollection = graphClientInput.me().onenote().notebooks(notbook.id).sections(section.id).pages()
						.buildRequest().top(ITEM_PER_PAGE).skip(pageOffsets).get();
			} else {
				break;
			}
		}

	}
}
