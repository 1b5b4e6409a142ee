/*
 * Translates a mailbox folder name into the folder name a target mail provider uses. A static
 * table, filled once when the class loads, maps each provider key to its own map from source
 * folder names to destination names. A lookup falls back twice: an unknown provider uses the IMAP
 * map, and a folder missing from the chosen map is returned unchanged. Nothing writes to the table
 * after the static block.
 */
package hotmail.backup;

import java.util.HashMap;
import java.util.Map;

public class FolderMapper {

    /**
     * The outer key is the provider name exactly as callers pass it; keys are case-sensitive, so
     * "gmail" falls back to the IMAP map.
     */
    private static final Map<String, Map<String, String>> providerFolderMapping = new HashMap<>();

    static {
        Map<String, String> gmailFolders = new HashMap<>();
        gmailFolders.put("Inbox", "INBOX");
        gmailFolders.put("Sent Items", "[Gmail]/Sent Mail");
        gmailFolders.put("Drafts", "[Gmail]/Drafts");
        gmailFolders.put("Deleted Items", "[Gmail]/Bin");
        gmailFolders.put("Junk Email", "[Gmail]/Spam");
        gmailFolders.put("Archive", "[Gmail]/All Mail");

        Map<String, String> icloudFolders = new HashMap<>();
        icloudFolders.put("Inbox", "INBOX");
        icloudFolders.put("Sent Items", "Sent");
        icloudFolders.put("Drafts", "Drafts");
        icloudFolders.put("Deleted Items", "Trash");
        icloudFolders.put("Junk Email", "Junk");
        icloudFolders.put("Archive", "Archive");

        Map<String, String> imapFolders = new HashMap<>();
        imapFolders.put("Inbox", "INBOX");
        imapFolders.put("Sent Items", "Sent");
        imapFolders.put("Drafts", "Drafts");
        imapFolders.put("Deleted Items", "Trash");
        imapFolders.put("Junk Email", "Spam");
        imapFolders.put("Archive", "Archive");

        Map<String, String> yandexFolders = new HashMap<>();
        yandexFolders.put("Inbox", "INBOX");
        yandexFolders.put("Sent Items", "Sent");
        yandexFolders.put("Drafts", "Drafts");
        yandexFolders.put("Deleted Items", "Trash");
        yandexFolders.put("Junk Email", "Spam");
        yandexFolders.put("Archive", "Archive");

        Map<String, String> zohoFolders = new HashMap<>();
        zohoFolders.put("Inbox", "INBOX");
        zohoFolders.put("Sent Items", "Sent");
        zohoFolders.put("Drafts", "Drafts");
        zohoFolders.put("Deleted Items", "Trash");
        zohoFolders.put("Junk Email", "Spam");
        zohoFolders.put("Archive", "Archive");
        // Only the Zoho map has an Outbox entry; for other providers "Outbox" passes through
        // unchanged.
        zohoFolders.put("Outbox", "Outbox");

        providerFolderMapping.put("Gmail", gmailFolders);
        providerFolderMapping.put("iCloud_Mail", icloudFolders);
        providerFolderMapping.put("IMAP", imapFolders);
        // HostGator points at the same map object as IMAP, so an edit to one changes both.
        providerFolderMapping.put("HostGator", imapFolders);
        providerFolderMapping.put("Zoho_Mail", zohoFolders);
        providerFolderMapping.put("Yandex_Mail", yandexFolders);

    }

    /**
     * ("Gmail", "Sent Items") gives "[Gmail]/Sent Mail"; ("Unknown", "Junk Email") gives "Spam"
     * through the IMAP fallback; ("Gmail", "Notes") gives "Notes". A null provider also falls back
     * to IMAP, and a null folder returns null.
     */
    public static String getMappedFolder(String provider, String sourceFolder) {
        return providerFolderMapping.getOrDefault(provider, providerFolderMapping.get("IMAP"))
                .getOrDefault(sourceFolder, sourceFolder);
    }

}
