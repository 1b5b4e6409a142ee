package com.aspose.note.internal.layout;

public class UserNameProvider implements IUserNameProvider {

    @Override
    public String getUserName(){
        // Only a missing user name gives "Unknown"; a missing USERDOMAIN still yields "null\"
        // before the name.
        String userName = System.getProperty("user.name");
        String computerName = System.getenv("USERDOMAIN");

        return userName == null ? "Unknown" : computerName + "\\" + userName;
    }
}
