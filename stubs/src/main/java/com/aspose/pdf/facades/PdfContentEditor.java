// Stand-in for the outside PDF library's PdfContentEditor: embeds files in a PDF (its document
// attachments, the EmbeddedFiles name tree) through PDFBox.
package com.aspose.pdf.facades;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

public class PdfContentEditor {
	private PDDocument pdf;

	/** Opens the PDF from its bytes, so that save may write over the same file. */
	public void bindPdf(String path) throws IOException {
		close();
		pdf = Loader.loadPDF(Files.readAllBytes(new File(path).toPath()));
	}

	public void addDocumentAttachment(InputStream content, String name, String description) throws IOException {
		PDEmbeddedFile file = new PDEmbeddedFile(pdf, content);
		file.setSize(file.getLength());
		file.setCreationDate(Calendar.getInstance());
		PDComplexFileSpecification spec = new PDComplexFileSpecification();
		spec.setFile(name);
		spec.setFileUnicode(name);
		spec.setEmbeddedFile(file);
		spec.setEmbeddedFileUnicode(file);
		spec.setFileDescription(description);
		PDDocumentNameDictionary names = pdf.getDocumentCatalog().getNames();
		if (names == null) {
			names = new PDDocumentNameDictionary(pdf.getDocumentCatalog());
			pdf.getDocumentCatalog().setNames(names);
		}
		PDEmbeddedFilesNameTreeNode tree = names.getEmbeddedFiles();
		if (tree == null) {
			tree = new PDEmbeddedFilesNameTreeNode();
			names.setEmbeddedFiles(tree);
		}
		// The tree is kept as one flat node; files it already holds stay, a file of the same name is replaced.
		Map<String, PDComplexFileSpecification> all = new TreeMap<>();
		if (tree.getNames() != null) {
			all.putAll(tree.getNames());
		}
		if (tree.getKids() != null) {
			for (PDNameTreeNode<PDComplexFileSpecification> kid : tree.getKids()) {
				if (kid.getNames() != null) {
					all.putAll(kid.getNames());
				}
			}
		}
		all.put(name, spec);
		tree.setKids(null);
		tree.setNames(all);
	}

	public void save(String path) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		pdf.save(out);
		Files.write(new File(path).toPath(), out.toByteArray());
	}

	public void close() throws IOException {
		if (pdf != null) {
			pdf.close();
			pdf = null;
		}
	}
}
