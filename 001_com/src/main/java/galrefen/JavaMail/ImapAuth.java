/*
 * Builds an ImapService from system properties, falling back to defaults for host, port and the
 * SSL flag, plus fixed credentials. It connects, then walks the server's folder tree from the
 * default folder and prints each folder name indented by its depth. Checked failures from
 * connecting or listing folders are caught in main and their stack traces printed.
 */
package galrefen.JavaMail;

import jakarta.mail.Folder;
import jakarta.mail.MessagingException;
import jakarta.mail.Store;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class ImapAuth {
    public static void main(String[] args) {
        // IMAP Server Details
        String host = System.getProperty("imap.host", "imap.gmail.com");
        String username = "demo.user@mail.example";
        String password = "YOUR_PASSWORD";

        // Create IMAP Service Instance
        ImapService imapService = new ImapService.Builder()
                .setUsername(username)
                .setPassword(password)
                .setHost(host)
                .setPort(Integer.getInteger("imap.port", 993))
                .setSslEnable(Boolean.parseBoolean(System.getProperty("imap.ssl", "true")))
                .build();

        // Each declared checked exception is printed rather than rethrown, so main returns
        // normally after a failed connect or listing.
        try {
            Store store = imapService.connect();

            Folder rootFolder = store.getDefaultFolder();
            // Recursively print folder structure
            printFolders(rootFolder, "");

        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    // Recursive function to print folder hierarchy
    private static void printFolders(Folder folder, String indent) throws MessagingException {
        System.out.println(indent + "📁 " + folder.getName());

        // If folder can hold subfolders, recursively fetch them
        if ((folder.getType() & Folder.HOLDS_FOLDERS) != 0) {
            Folder[] subFolders = folder.list();
            for (Folder subFolder : subFolders) {
                // Each level adds two spaces, so a folder two levels below the root prints with
                // four leading spaces.
                printFolders(subFolder, indent + "  "); // Indent for nested folders
            }
        }
    }
}
