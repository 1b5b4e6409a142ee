/*
 * Builds a folder path level by level on the output IMAP client and connection held in static
 * fields of EmailWizardApplication, selecting and subscribing each level as it goes.
 * createImapFolders turns the incoming slash path into the server's delimiter, optionally maps it,
 * splits it and passes each growing prefix to createFolder. createFolder shortens overlong names,
 * reuses or creates the folder, and stores the final path in the static createdFolder.
 * appendImapMessage later appends into that folder and reselects createdFolder after a reconnect,
 * so folder creation must run before appending. Most helpers handle a failure that
 * ExceptionHandler classes as a migration error by spinning until checkInternet is true,
 * rebuilding the client and connection, and retrying recursively.
 */
package welvevo.backup;

import com.aspose.email.ImapClient;
import com.aspose.email.MailMessage;
import com.download.email.GmailBackup;
import com.exceptions.ExceptionHandler;
import com.main.EmailWizardApplication;

import hotmail.backup.FolderMapper;
import hotmail.backup.GraphBackup;

import java.util.Random;

public class WelveVo
{

    public boolean folderflag = false;
    public static String createdFolder;

    /**
     * Example with server delimiter ".": "A/B/C" becomes "A.B.C", splits into A, B, C, and
     * createFolder is called with "A", "A.B" and "A.B.C", each with parent "A.B".
     */
    public String createImapFolders(String folderPath, String delimeter) throws Exception
    {
        System.out.println("folderPath : "+folderPath);
        // The server delimiter comes from the live output client on every call, while the
        // delimeter parameter is used only in the final split branch below.
        String delimiter = EmailWizardApplication.clientforimap_Output.getDelimiter();
        String removeSalshWithImaplName = folderPath.replace("/", delimiter);
        folderflag = false;
        String selecteddestination = EmailWizardApplication.emailClient.getSelectedItem().toString();
        // The path passes through FolderMapper with the selected destination name only when the
        // hierarchy checkbox is cleared; otherwise the converted path is used as is.
        if (!EmailWizardApplication.chckbxMaintainFolderHierarchy.isSelected())
        {
            removeSalshWithImaplName = FolderMapper.getMappedFolder(selecteddestination, removeSalshWithImaplName);
        }
        System.out.println(removeSalshWithImaplName);
        String paths[] = null;
        // split() takes a regex, so "." and "|" are escaped. These two branches split the path
        // produced by the slash replacement and mapping above.
        if (delimiter.equals("."))
        {
            paths = removeSalshWithImaplName.split("\\.");
        }   
        else if (delimiter.equals("|"))
        {
            
            paths = removeSalshWithImaplName.split("\\|");
        }
        else
        {
           // Here the caller's delimeter, not the server's, is the split regex, so any regex
           // metacharacters in it take effect.
           paths = removeSalshWithImaplName.split(delimeter);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // For "A/B/C" the parent is "A" + delimiter + "B"; a one-segment path is its own parent.
        String parentFolder = paths.length > 1 ? paths[0]+delimiter+paths[1] : paths[0];
        for (int i = 0; i < paths.length; i++)
        {
            String folder = paths[i];
            // A segment is cut to its first 30 characters before joining, so every prefix passed
            // down is built from the shortened segments.
            if (folder.length() > 30)
            {
                folder = folder.substring(0, 30);
            }
            try
            {
                if (folder != null)
                {
                    if (stringBuilder.length() > 0)
                    {
                        stringBuilder.append(delimiter);
                    }
                    stringBuilder.append(folder);
                    // Each call gets the cumulative prefix, so a parent is handled before its
                    // child; any renaming inside createFolder does not feed back into
                    // stringBuilder, so the next level still extends the unrenamed prefix.
                    createFolder(stringBuilder.toString(), delimiter,parentFolder);
                    System.out.println("folder create Successfully !! " + stringBuilder.toString());
                }
            } 
            catch (Exception e)
            {
                e.printStackTrace();
                // createFolder wraps its failures in RuntimeException, and rethrowing here stops
                // the remaining levels from being created.
                throw e;
            }
        }
        // Static value left by the last createFolder call.
        return createdFolder;
    }

    /**
     * Suffix counter for renamed "|" paths; it belongs to the instance and keeps growing across
     * calls because it is never reset.
     */
    int count = 0;
    private void createFolder(String folder, String delimiter,String parentFolder)
    {
        String path = "";
        try
        {
            // Example with parent "A|B" and last segment "Reports2020": the path becomes
            // "A|B|Reports20_0", since the last two characters are dropped and the current count
            // is appended.
            if(delimiter.equals("|")  && folder.length() > 60)
            {
                folder = parentFolder+delimiter+folder.substring(folder.lastIndexOf(delimiter) + 1, folder.length() - 2) + "_" + count;
                count++;
            }
            
            // Overlong paths are moved under a shortened folder with a random suffix
            if ( folder.length() > 200)
            {
                Random random = new Random();
                int randomInt = random.nextInt(100000);
                String labelName = folder.substring(folder.lastIndexOf(delimiter) + 1, folder.length());
                // The replacement path keeps only the part of parentFolder before its first
                // delimiter, e.g. parent "Top.Mid" with label "Label" gives "Top.restricted exceed
                // folder.Label" plus a number from 0 to 99999.
                String firstSegment = parentFolder.substring(0, parentFolder.indexOf(delimiter));
                folder = firstSegment + delimiter + "restricted exceed folder"
                                + delimiter + labelName + randomInt;
                // On this second pass the label is cut to 15 characters only if it is longer, and
                // the same random number is reused.
                if ( folder.length() > 200)
                {
                    if (labelName.length() > 15)
                    {
                        labelName = labelName.substring(0, 15);
                        folder = firstSegment
                                        + delimiter + "restricted exceed folder"
                                        + delimiter + labelName + randomInt;
                    }
                }
            }
            // An existing folder is reused under its own name; otherwise the name that
            // imapFolderCreate returns, which may carry a "_1" suffix, is the one selected and
            // subscribed.
            if (imapFolderExists(folder))
            {
                path = folder;
                imapFolderSelectandSubscribe(path);
            }
            else
            {
                path = imapFolderCreate(folder);
                
                imapFolderSelectandSubscribe(path);
            }

        } 
        catch (Exception e)
        {
            e.printStackTrace();
            // Because the exception propagates from here, createdFolder keeps the value from the
            // previous successful call.
            throw new RuntimeException(e);
        }
        
        // createdFolder is static, so every instance shares it and the most recent successful call
        // determines it.
        createdFolder = path;
    }

    /**
     * For the "AWS" output source the folder is only selected; any other source also subscribes
     * it. Errors not classed as migration errors are dropped silently, while a migration error
     * reconnects and recurses for as long as the retries keep failing that way.
     */
    public static void imapSingleFolder(String pathfolder)
    {
        try
        {
            if(EmailWizardApplication.outputSource.equalsIgnoreCase("AWS"))
            {
                EmailWizardApplication.clientforimap_Output.selectFolder(EmailWizardApplication.iconnforimap_Output, pathfolder);
            }
            else
            {
                EmailWizardApplication.clientforimap_Output.selectFolder(EmailWizardApplication.iconnforimap_Output, pathfolder);
                EmailWizardApplication.clientforimap_Output.subscribeFolder(EmailWizardApplication.iconnforimap_Output, pathfolder);
            }
          
        } 
        catch (Exception e)
        {
            ExceptionHandler ex = new ExceptionHandler(e);
            if (ex.migrationExceptionHandler())
            {
                // The loop has no sleep, so it spins on checkInternet until a connection is
                // available.
                while (!GmailBackup.checkInternet())
                {
                }
                try
                {
                    EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication.outputImapConnection();
                    EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output.createConnection();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                imapSingleFolder(pathfolder);
            }

        }
    }

    /**
     * Errors not classed as migration errors return false, so in createFolder a failed check leads
     * to an attempt to create the folder.
     */
    public boolean imapFolderExists(String pathFolder)
    {
        try
        {
                                   
            if (EmailWizardApplication.clientforimap_Output.existFolder(EmailWizardApplication.iconnforimap_Output, pathFolder))
                return true;
            else
                return false;
        } catch (Exception e)
        {
            ExceptionHandler ex = new ExceptionHandler(e);
            if (ex.migrationExceptionHandler())
            {
                while (!GmailBackup.checkInternet())
                {
                }
                try
                {
                    EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication.outputImapConnection();
                    EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output.createConnection();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                return imapFolderExists(pathFolder);
            }
        }
        return false;
    }

    /**
     * If the first create fails with an error that is not a migration error, one more attempt is
     * made under the name with "_1" appended. For "NAME NOT ALLOWED" or "INVALID INPUT" messages
     * it retries directly; for other messages it reconnects first.
     */
    public String imapFolderCreate(String pathFolder)
    {
        try
        {
            
           EmailWizardApplication.clientforimap_Output.createFolder(EmailWizardApplication.iconnforimap_Output, pathFolder);
        } 
        catch (Exception e)
        {
            ExceptionHandler ex = new ExceptionHandler(e);
            if (ex.migrationExceptionHandler())
            {
                while (!GmailBackup.checkInternet())
                {
                }
                try
                {
                    EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication.outputImapConnection();
                    EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output.createConnection();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                // The recursive retry's result is returned.
                return imapFolderCreate(pathFolder);
            }
            e.printStackTrace();
            if((e.getMessage().contains("NAME NOT ALLOWED") || e.getMessage().contains("INVALID INPUT"))){
                // Example: "Top.Inbox" is retried as "Top.Inbox_1".
                pathFolder = pathFolder +"_"+1;
                try
                {
                    EmailWizardApplication.clientforimap_Output.createFolder(EmailWizardApplication.iconnforimap_Output, pathFolder);
                } catch (Exception e1)
                {

                    e1.printStackTrace();
                  
                }
            }
            else{
            try
            {
                try
                {
                    EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication.outputImapConnection();
                    EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output.createConnection();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                pathFolder = pathFolder +"_"+1;
                EmailWizardApplication.clientforimap_Output.createFolder(EmailWizardApplication.iconnforimap_Output, pathFolder);
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            }
           
        }
        // This returns the original name if the first create succeeded and the "_1" name after any
        // retry, even when that retry also failed, because its exception is only printed.
        return pathFolder;
    }

    /**
     * This does the same select-then-subscribe as imapSingleFolder without the AWS branch, and the
     * subscribe only runs after the select succeeds.
     */
    public void imapFolderSelectandSubscribe(String pathFolder)
      {
        try
        {
            EmailWizardApplication.clientforimap_Output.selectFolder(EmailWizardApplication.iconnforimap_Output, pathFolder);
            EmailWizardApplication.clientforimap_Output.subscribeFolder(EmailWizardApplication.iconnforimap_Output, pathFolder);
        } catch (Exception e)
        {
            ExceptionHandler ex = new ExceptionHandler(e);
            if (ex.migrationExceptionHandler())
            {
                while (!GmailBackup.checkInternet())
                {
                }
                try
                {
                    EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication.outputImapConnection();
                    EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output.createConnection();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                imapFolderSelectandSubscribe(pathFolder);
            }
        }
    }

    /**
     * Returns true after a successful append. A thrown Error is logged and gives false, and any
     * other exception not classed as a migration or append error is also logged and gives false.
     * For classed exceptions, the reselect and single re-append below are unguarded, so their
     * exceptions reach the caller.
     */
    public static boolean appendImapMessage(MailMessage msg) throws Exception
    {
        try
        {
           
            EmailWizardApplication.clientforimap_Output.appendMessage(EmailWizardApplication.iconnforimap_Output, msg);
            return true;

        }
        
      
        catch (Error e){
            EmailWizardApplication.logger1.warning(e.getMessage());
        } 
        catch (Exception exception)
        {
             EmailWizardApplication.logger1.warning(exception.getMessage());
            ExceptionHandler exceptionHandler = new ExceptionHandler(exception);
            if (exceptionHandler.migrationExceptionHandler()
                            || exceptionHandler.appendExceptionHandler())
            {
                while (!GmailBackup.checkInternet())
                {
                }
                EmailWizardApplication.lblNoInternetConnection.setText("No Internet Connection....Trying To Reconnect to output imap server");
                outputImapServerReconnction();
                // A new IMAP session begins with no folder selected, so the folder recorded by the
                // last createFolder is selected and subscribed again before the re-append.
                EmailWizardApplication.clientforimap_Output.selectFolder(EmailWizardApplication.iconnforimap_Output, createdFolder);
                EmailWizardApplication.clientforimap_Output.subscribeFolder(EmailWizardApplication.iconnforimap_Output, createdFolder);
                EmailWizardApplication.clientforimap_Output.appendMessage(EmailWizardApplication.iconnforimap_Output, msg);
                return true;
            }
        }
        return false;
    }

    /**
     * Closes and disposes the old client and connection when both exist, then loops until a new
     * client and connection are built and the folder is selected. Every exception is printed and
     * retried at once, so the call blocks until it succeeds, with the warning label shown the
     * whole time.
     */
    public static void outputImapServerReconnction()
    {
        EmailWizardApplication.lblNoInternetConnection.setVisible(true);
        if (EmailWizardApplication.clientforimap_Output != null && EmailWizardApplication.iconnforimap_Output != null)
        {
            EmailWizardApplication.clientforimap_Output.close();
            EmailWizardApplication.clientforimap_Output.dispose();
            EmailWizardApplication.iconnforimap_Output.dispose();
            // If the connection still reports itself undisposed, the client is disposed a second
            // time.
            if (!EmailWizardApplication.iconnforimap_Output.isDisposed())
            {
                EmailWizardApplication.clientforimap_Output.dispose();
            }
        }
        while (true)
        {
            try
            {
                EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication.outputImapConnection();
                EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output.createConnection();
                // For "IMAP" and "HostGator" GraphBackup.imapFolderPath is selected even when
                // null, while other sources skip the select when it is null.
                if (EmailWizardApplication.outputSource.equalsIgnoreCase("IMAP") || EmailWizardApplication.outputSource.equalsIgnoreCase("HostGator"))
                {
                    EmailWizardApplication.clientforimap_Output.selectFolder(EmailWizardApplication.iconnforimap_Output, GraphBackup.imapFolderPath);

                } else
                {
                    System.out.println("imap folder : "+GraphBackup.imapFolderPath);
                    if(GraphBackup.imapFolderPath != null)
                        EmailWizardApplication.clientforimap_Output.selectFolder(EmailWizardApplication.iconnforimap_Output, GraphBackup.imapFolderPath);

                }
                System.out.println("going to break loop");
                break;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        EmailWizardApplication.lblNoInternetConnection.setVisible(false);
    }

}
