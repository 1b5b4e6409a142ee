/*
 * Packages a Graph client, a folder name and a target file as a Runnable, so the download can be
 * handed to a thread; run passes the three values unchanged to GraphMigration.downloadGraphClient.
 */
package hotmail.backup;

import com.microsoft.graph.requests.GraphServiceClient;

import java.io.File;

import okhttp3.Request;

public class DownloadGraphClient implements Runnable {
    GraphServiceClient<Request> graphClient;
    String selectedFolder;
    File downloadGraphFile;
    
    public DownloadGraphClient(GraphServiceClient<Request> graphClient, String selectedFolder,File downloadGraphFile) {
        this.graphClient = graphClient;
        this.selectedFolder = selectedFolder;
        this.downloadGraphFile=downloadGraphFile;
    }

    @Override
    public void run() {
        GraphMigration.downloadGraphClient(graphClient, selectedFolder,downloadGraphFile);
    }
}
