package com.aspose.note.internal;

public class UserIdentityProvider implements INamed {
    /**
     * Returns "domain\name" when USERDOMAIN is set, the user name alone otherwise, and "Unknown"
     * without user.name.
     */
    @Override
    public String getName() {
        final String name = System.getProperty("user.name");
        String domain = System.getenv("USERDOMAIN");
        if (name == null) {
            return "Unknown";
        }
        if (domain == null) {
            return name;
        }
        return domain + "\\" + name;
    }
}
