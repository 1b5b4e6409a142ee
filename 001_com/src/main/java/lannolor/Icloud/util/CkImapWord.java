/*
 * Converts one mail message, held as a CkEmail in static fields, into the output format picked in
 * the application's format combo box, and writes the result under destinationPath with a name of
 * the form count_subject. Each constructor only copies its arguments into the static fields, so
 * one must run before saveWordFiles, and every new instance replaces the values for all callers.
 * Apart from EML, each format first saves the message as a temporary .eml in tempFile, parses it
 * into a MailMessage through CsvAndAttachmentUtils, and then saves it directly, adds it to a PST
 * folder or mbox writer, or turns it into a Document and saves that. When the separate-attachments
 * checkbox is ticked, attachments are written to an Attachments folder first and then removed from
 * the message.
 */
package lannolor.Icloud.util;

import com.aspose.cells.Workbook;
import com.aspose.email.Attachment;
import com.aspose.email.AttachmentCollection;
import com.aspose.email.FolderInfo;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.facades.PdfContentEditor;
import com.aspose.words.Document;
import com.aspose.words.SaveFormat;
import com.chilkatsoft.CkEmail;
import com.main.EmailWizardApplication;

import java.io.File;
import java.io.InputStream;

/**
 * @description: This class is used to save mail messages into word based on different file types.
 *
 */

public class CkImapWord {

	/**
	 * Output folder. Every converted file, and the Attachments folder when attachments are
	 * separated, is built from its absolute path.
	 */
	public static File destinationPath;
	/**
	 * Base name taken from the subject. saveWordFiles cleans it with fileNameComponent and puts
	 * count and "_" in front of it, so two messages with the same subject and different counts get
	 * different file names.
	 */
	public static String fileName;
	/**
	 * Folder that holds the intermediate .eml file which most format branches parse and then
	 * delete.
	 */
	public static File tempFile;
	/**
	 * Number put in front of every output and temporary file name, for example 7 in
	 * "7_Report.pdf".
	 */
	public static int count;
	/**
	 * Message being converted. In the separate-attachments case, saveWordFiles calls
	 * DropAttachments on this same object before any format branch reads it.
	 */
	public static CkEmail email;
	/**
	 * PST folder that the PST branch adds each message to. Only the six-argument constructor that
	 * takes a FolderInfo assigns it.
	 */
	public static FolderInfo pstFolderInfo;
	public static Workbook workbook; 
	/**
	 * Writer the MBOX branch appends messages to. Only the constructor that takes a
	 * MboxrdStorageWriter assigns it.
	 */
	public static MboxrdStorageWriter mbox;
	/**
	 * Handle to the temporary .eml that a branch deletes when it finishes. It is static and
	 * shared, and each branch overwrites it.
	 */
	public static File file_Delete=null;
	
	/**
	 * Stores the PST target together with the common values. Because "this." here refers to static
	 * fields, the values become shared state that the next saveWordFiles call reads.
	 */
	public CkImapWord(File destinationFile,File tempFile,String subjectName,int mailCount,CkEmail email,FolderInfo pstFolderInfo){
		this.destinationPath=destinationFile;
		this.fileName=subjectName;
		this.count=mailCount;
		this.email = email;
		this.tempFile = tempFile;
		this.pstFolderInfo = pstFolderInfo;	
	}

	/**
	 * Sets only the common values. pstFolderInfo and mbox keep whatever an earlier constructor
	 * left in them, so this form fits the formats that use neither.
	 */
	public CkImapWord(File destinationFile,File tempFile,String subjectName,int mailCount,CkEmail email){
		this.destinationPath=destinationFile;
		this.fileName=subjectName;
		this.count=mailCount;
		this.email = email;
		this.tempFile = tempFile;
	}
	
	/**
	 * Stores the mbox writer together with the common values, for the MBOX branch. pstFolderInfo
	 * is left as it was.
	 */
	public CkImapWord(File destinationFile,File tempFile,String subjectName,int mailCount,CkEmail email,MboxrdStorageWriter mbox){
		this.destinationPath=destinationFile;
		this.fileName=subjectName;
		this.count=mailCount;
		this.email = email;
		this.tempFile = tempFile;
		this.mbox = mbox;
	}
	
/**
 * Writes the current message in the selected format, reading all of its input from the static
 * fields. Exactly one branch runs, chosen by the combo box item. For example, with count 7,
 * subject "Q1/Q2 report", destination /out and PDF selected, the output is /out/7_Q1_Q2
 * report.pdf. A selection that matches none of the branches writes nothing, although attachments
 * may already have been separated by then.
 */
public static void saveWordFiles(){
  // Cleaned before any path is built, so a slash in the subject cannot create subfolders. A null
  // subject stays null, and Java string concatenation then gives names such as "7_null.eml".
  fileName = fileNameComponent(fileName);
  System.out.println(EmailWizardApplication.fileFormat.getSelectedItem());
  // When the checkbox is set, attachments are written to their own folder first. An exception from
  // that step is only printed, and DropAttachments still runs. Because the drop comes before any
  // SaveEml below, the temporary .eml and every output produced from it are written without those
  // attachments.
  if(EmailWizardApplication.chckbxSaveSeperateAttachments.isSelected())
  {
	try {
		CkImapWord.seperateAttachments(CkImapWord.email,destinationPath.getAbsolutePath(), count+"_"+fileName);
	} catch (Exception e) {
		e.printStackTrace();
	}
	CkImapWord.email.DropAttachments();
  }
	  
/**************************EML*******************************************************************/
  if(EmailWizardApplication.fileFormat.getSelectedItem()=="EML")
  {  
	 // EML needs no temporary file: CkEmail writes the final file directly. SaveEml returns false
	 // on failure, and in that case the library's lastErrorText is printed.
	 boolean save=CkImapWord.email.SaveEml(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
	 if(!(save)){
		System.out.println(email.lastErrorText());
	  }
  
  }
/**************************EMLX*******************************************************************/
  else if(EmailWizardApplication.fileFormat.getSelectedItem()=="EMLX")
  {
	// The temporary .eml path built here has to match the path rebuilt for file_Delete exactly, or
	// the temporary file is not removed.
	CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
	MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
	// Saved with EMLX save options. An exception from this branch is not caught here and reaches
	// the caller of saveWordFiles.
	msg.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".emlx", SaveOptions.createSaveOptions(MailMessageSaveType.getEmlxFormat()));
	file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName +".eml");
	file_Delete.delete();
  }
/**************************MSG*******************************************************************/
  else if(EmailWizardApplication.fileFormat.getSelectedItem()=="MSG")
  {
    CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
	MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
	// MSG output uses the library's default Unicode MSG save options.
	msg.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".msg", SaveOptions.getDefaultMsgUnicode());
	file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
	file_Delete.delete();
  }
/**************************HTML*******************************************************************/  
  else if(EmailWizardApplication.fileFormat.getSelectedItem()=="HTML")
  {
	System.out.println("destinationPath : 63"+destinationPath.getAbsolutePath());
	CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
    MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
    HtmlSaveOptions op=SaveOptions.getDefaultHtml();
    op.setHtmlFormatOptions(3);
    // The HTML options are taken from SaveOptions.getDefaultHtml() and then given the format
    // option set on the line above.
    msg.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".html",op);
	file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
	file_Delete.delete();
  }
/***************************RTF*******************************************************************/    
  else if(EmailWizardApplication.fileFormat.getSelectedItem()=="RTF")
  {
	CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
	MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
	
	// Replaces the From address and the To list with bare addresses taken from getAddress, before
	// the document conversion. If any step throws, the rest of this rewrite is skipped and
	// conversion goes on with the message as it is. Cc and Bcc are not touched. The later branches
	// that build a Document repeat this same block.
	try{
		MailAddress from=msg.getFrom();
		msg.setFrom(new MailAddress(from.getAddress()));
		MailAddressCollection mailadress=msg.getTo();
		MailAddressCollection mailadress1 = new MailAddressCollection();
		for(MailAddress adress : mailadress) {
			mailadress1.add(adress.getAddress());
		}
		msg.setTo(mailadress1);
		
	}catch(Exception e){
		
	}
	try{
			// The helper turns the MailMessage into a Document that can be saved in
			// word-processing and image formats. The temporary .eml is deleted inside the same try
			// block, so if conversion or saving throws, the file stays in tempFile.
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".rtf",SaveFormat.RTF);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
	}catch(Exception e){
		e.printStackTrace();
	}	
  } 
/***************************PDF*******************************************************************/  
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="PDF")
  {
    CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 	
	MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
	
	try{
		
		MailAddress from=msg.getFrom();
		msg.setFrom(new MailAddress(from.getAddress()));
		MailAddressCollection mailadress=msg.getTo();
		MailAddressCollection mailadress1 = new MailAddressCollection();
		
		for(MailAddress adress : mailadress) {
			mailadress1.add(adress.getAddress());
		}
		msg.setTo(mailadress1);
		
	}catch(Exception e){
		
	}
	try{
		
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			
			// The PDF has to exist on disk first, because PdfContentEditor binds to a file path
			// and not to the Document held in memory.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".pdf",SaveFormat.PDF);
			
			// The attachments come from the MailMessage parsed from the temporary .eml. When the
			// separate-attachments option has dropped them, this collection reflects the dropped
			// state.
			AttachmentCollection attachmentCollection=msg.getAttachments();
			
			// embed each named mail attachment into the saved PDF
			for(Attachment attachment:attachmentCollection)
			{
				// For each attachment, a new editor binds the PDF as it currently is on disk, and
				// the attachment is saved back to the same path. Embedded files therefore build up
				// one per pass, so a message with three named attachments leads to three
				// bind-and-save cycles.
				if(attachment!=null)
				{
					
					PdfContentEditor editor = new PdfContentEditor();
					editor.bindPdf(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".pdf");
					
					// Attachments with a null or empty name are not embedded. Only in this case
					// are the stream and the editor closed.
					if(attachment.getName()!=null && attachment.getName().length()>0)
					{
						InputStream is = attachment.getContentStream();
						
						// Adds the attachment's content as an embedded file under its own name,
						// with an empty description.
						editor.addDocumentAttachment(is, attachment.getName(), "");
						editor.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".pdf");
						is.close();
						editor.close();
						
					}
				}
			} 
			
			// Called once every attachment pass has finished, before the temporary .eml is
			// deleted.
			doc.cleanup();
			
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			
			file_Delete.delete();
	}catch(Exception e){
       e.printStackTrace();
	}
  }
/****************************PST******************************************************************/  
  else if(EmailWizardApplication.fileFormat.getSelectedItem()=="PST")
  {
    CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
	MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
    System.out.println("pst message subject : "+msg.getSubject());
    // Converts the message to a MapiMessage and appends it to the shared PST folder, so each call
    // adds one item. The MailMessage is closed afterwards, and the temporary .eml is deleted once
    // the message is in the folder.
    pstFolderInfo.addMessage(MapiMessage.fromMailMessage(msg));
    msg.close();
    file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
    file_Delete.delete();
  }
  
/****************************MBOX******************************************************************/  
  else if(EmailWizardApplication.fileFormat.getSelectedItem()=="MBOX")
  {
    CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
	MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
    // The body is set to an empty string before writing, so the entry appended to the mbox carries
    // no body text.
    msg.setBody("");
    mbox.writeMessage(msg);
    file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
    file_Delete.delete();
  }
  /***************************EMF******************************************************************/
    else if(EmailWizardApplication.fileFormat.getSelectedItem()=="EMF")
    {
	// Here the outer try also covers the temporary save and the parse. A failure at any stage is
	// printed, and control returns from saveWordFiles without an exception.
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
			
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// Saved with the EMF format and a .emf extension. The remaining formats follow the
			// same steps and differ only in extension and SaveFormat.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".emf",SaveFormat.EMF);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}	
    }
    
/***************************XPS******************************************************************/ 	
    else if(EmailWizardApplication.fileFormat.getSelectedItem()=="XPS")
    {
		try{
			CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
			MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			
			try{
				MailAddress from=msg.getFrom();
				msg.setFrom(new MailAddress(from.getAddress()));
				MailAddressCollection mailadress=msg.getTo();
				MailAddressCollection mailadress1 = new MailAddressCollection();
				for(MailAddress adress : mailadress) {
					mailadress1.add(adress.getAddress());
				}
				msg.setTo(mailadress1);
				
			}catch(Exception e){
				
			}
				Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
				// XPS output uses the same Document path as EMF.
				doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".xps",SaveFormat.XPS);
				file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
				file_Delete.delete();
			}catch(Exception e){
				e.printStackTrace();
			}	
    }
    
    /***************************DOCX*******************************************************************************/
    else if(EmailWizardApplication.fileFormat.getSelectedItem()=="DOCX"){
    
    	try{
    		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
    		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
    		
    		try{
    			MailAddress from=msg.getFrom();
    			msg.setFrom(new MailAddress(from.getAddress()));
    			MailAddressCollection mailadress=msg.getTo();
    			MailAddressCollection mailadress1 = new MailAddressCollection();
    			for(MailAddress adress : mailadress) {
    				mailadress1.add(adress.getAddress());
    			}
    			msg.setTo(mailadress1);
    			
    		}catch(Exception e){
    			
    		}
    			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
    			// DOCX output. In this branch and the ones after it, an error in the address
    			// rewrite is swallowed, while an error in conversion or saving is printed.
    			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".docx",SaveFormat.DOCX);
    			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
    			file_Delete.delete();
    		}catch(Exception e){
    			e.printStackTrace();
    		}
   }
   /*****************************JPEG******************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="JPEG"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// Single-file raster output with a .jpeg extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".jpeg",SaveFormat.JPEG);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}	
   }
       
/*  **************************DOCM*******************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="DOCM"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// Saved as a macro-enabled document format with a .docm extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".docm",SaveFormat.DOCM);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
   }
   
   /*****************************TEXT******************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="TEXT"){
   
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// Plain-text output is written with the extension ".text", not ".txt".
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".text",SaveFormat.TEXT);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
   }
   /***************************TIFF*****************************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="TIFF"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// TIFF output with a .tiff extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".tiff",SaveFormat.TIFF);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
   }
   
   /*****************************PNG*****************************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="PNG"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// PNG output with a .png extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".png",SaveFormat.PNG);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
   }
   /**********************************SVG**********************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="SVG"){
	  try{
		  CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
		  MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		  try{
			  MailAddress from=msg.getFrom();
			  msg.setFrom(new MailAddress(from.getAddress()));
			  MailAddressCollection mailadress=msg.getTo();
			  MailAddressCollection mailadress1 = new MailAddressCollection();
			  for(MailAddress adress : mailadress) {
					mailadress1.add(adress.getAddress());
			  }
			  msg.setTo(mailadress1);
				
		  }catch(Exception e){
		  }
			  Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			  // SVG output with a .svg extension.
			  doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".svg",SaveFormat.SVG);
			  file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			  file_Delete.delete();
		  }catch(Exception e){
			e.printStackTrace();
		  }
	}
   /*****************************EPUB************************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="EPUB"){
	try{
			CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
			MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// EPUB output with a .epub extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".epub",SaveFormat.EPUB);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
   }
   /*****************************DOTM******************************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="DOTM"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// DOTM output with a .dotm extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".dotm",SaveFormat.DOTM);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
   }
/**************************************OTT*************************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="OTT"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml"); 
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// OTT output with a .ott extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".ott",SaveFormat.OTT);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}    
   }
   
   /**************************************GIF************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="GIF"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// GIF output with a .gif extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".gif",SaveFormat.GIF);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
   }
   /****************************************BMP******************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="BMP"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// BMP output with a .bmp extension.
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".bmp",SaveFormat.BMP);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}    
   }
   /*****************************************************WORD_ML*************************************************************/
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="WORD_ML"){
	try{
		CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");  
		MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
		try{
			MailAddress from=msg.getFrom();
			msg.setFrom(new MailAddress(from.getAddress()));
			MailAddressCollection mailadress=msg.getTo();
			MailAddressCollection mailadress1 = new MailAddressCollection();
			for(MailAddress adress : mailadress) {
				mailadress1.add(adress.getAddress());
			}
			msg.setTo(mailadress1);
			
		}catch(Exception e){
		}
			Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
			// WORD_ML output, written with the extension ".wordml".
			doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".wordml",SaveFormat.WORD_ML);
			file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			file_Delete.delete();
		}catch(Exception e){
			e.printStackTrace();
		}    
   } 
   
   else if(EmailWizardApplication.fileFormat.getSelectedItem()=="ODT"){
		// This is the last recognised selection. Any other value of the combo box passes every
		// test and produces no file.
		try{
			CkImapWord.email.SaveEml(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			MailMessage msg = CsvAndAttachmentUtils.convertCkMsg_MailMessage(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
			try{
				MailAddress from=msg.getFrom();
				msg.setFrom(new MailAddress(from.getAddress()));
				MailAddressCollection mailadress=msg.getTo();
				MailAddressCollection mailadress1 = new MailAddressCollection();
				for(MailAddress adress : mailadress) {
					mailadress1.add(adress.getAddress());
				}
				msg.setTo(mailadress1);
				
			}catch(Exception e){
				
			}
				Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
				doc.save(destinationPath.getAbsolutePath()+File.separator+count+"_"+fileName+".odt",SaveFormat.ODT);
				file_Delete=new File(tempFile.getAbsolutePath()+File.separator+count+"_"+fileName+".eml");
				file_Delete.delete();
			}catch(Exception e){
				e.printStackTrace();
			}    
	   } 
 }

/**
 * Swaps both kinds of path separator for an underscore and leaves every other character as it is.
 * For example, "a/b\c" becomes "a_b_c" and "x:y" stays "x:y". A null name returns null.
 */
private static String fileNameComponent(String name) {
	if (name == null) {
		return null;
	}
	return name.replace('/', '_').replace('\\', '_');
}

public static String seperateAttachments(CkEmail msg, String destinationPath, String fileName) throws Exception {

	// Takes the last path segment, including its leading separator. For example, "/out/mail" gives
	// "/mail". If the path had no separator, lastIndexOf would return -1 and substring(-1) would
	// throw. The caller passes an absolute path, so one is there.
	String name=destinationPath.substring(destinationPath.lastIndexOf(File.separator));
	
	// Attachments are saved from the object returned by Clone and not from msg itself. The caller
	// then calls DropAttachments on msg.
	CkEmail msgAttachment = msg.Clone();
	
	// The folder is created only when the message has attachments. Otherwise the path given as
	// input is returned unchanged and nothing is written to disk.
	if(msg.get_NumAttachments() > 0){
		// For example, with destination /out and fileName "7_Report", the folder is
		// /out/Attachments/7_Report. The count prefix keeps messages that share a subject in
		// separate folders.
		File attachmentFolder = new File(destinationPath + File.separator + "Attachments" + File.separator + fileName);
		// mkdirs also creates the Attachments parent as needed. Its boolean result is not checked,
		// so a folder that cannot be created only shows up later, when SaveAllAttachments returns
		// false.
		attachmentFolder.mkdirs();
		// The returned value is the attachment folder whenever attachments exist, which lets the
		// caller find where they went.
		destinationPath = attachmentFolder.getAbsolutePath();
		saveAttachments(msgAttachment, destinationPath, name);
	}
	
	return destinationPath;
}

/**
 * Writes every attachment of msg into destinationPath through SaveAllAttachments, which names the
 * files itself. The boolean result is printed and not returned, so the caller cannot tell whether
 * the save succeeded.
 */
public static void saveAttachments(CkEmail msg, String destinationPath,String name) throws Exception {
		
		System.out.println("227 : "+destinationPath);
		boolean save = msg.SaveAllAttachments(destinationPath);
		System.out.println("attachmnet save : "+save);
	
	}
}
