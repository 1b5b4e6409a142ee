package com.TallaVo.auth;

import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.MailFolderCollectionPage;

import okhttp3.Request;

public class HotmailMigration {


    /**
     * Splits the path on "/" and creates missing parts, each under the previous one. Every lookup
     * lists only the first page of top-level folders, so each name is matched at the top level; a
     * leading "/" yields an empty first name.
     */
    public static void createFolder(GraphServiceClient<Request> graphClient, String folderPath) {
        String[] pathParts = folderPath.split("/");
        String parentFolderId = null;

        for (String folderName : pathParts) {
            // Check if the folder already exists
            MailFolderCollectionPage folders = graphClient.me().mailFolders().buildRequest().get();
            boolean folderExists = false;

            for (MailFolder folder : folders.getCurrentPage()) {
                if (folder.displayName.equals(folderName)) {
                    folderExists = true;
                    parentFolderId = folder.id; // Use existing folder ID for subfolder
                    break;
                }
            }

            // Create folder if it doesn't exist
            if (!folderExists) {
                MailFolder newFolder = new MailFolder();
                newFolder.displayName = folderName;
                if (parentFolderId != null) {
                    newFolder.parentFolderId = parentFolderId;
                }

                MailFolder createdFolder = graphClient.me().mailFolders().buildRequest().post(newFolder);
                parentFolderId = createdFolder.id; // Set the parent ID for the next subfolder
                System.out.println("Created folder: " + createdFolder.displayName);
            }
        }
    }
    

}
