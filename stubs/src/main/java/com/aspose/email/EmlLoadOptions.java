// Stand-in for the outside email library's EmlLoadOptions: passed to MailMessage.load for an
// .eml file; the MIME is read as it stands, so it carries no settings.
package com.aspose.email;

public class EmlLoadOptions {
}
