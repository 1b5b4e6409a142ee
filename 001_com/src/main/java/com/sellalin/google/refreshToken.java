/*
 * Refreshes OAuth2 access tokens through the Chilkat library, for Gmail at Google's token endpoint
 * and for Office 365 at Microsoft's. Each entry point loads a saved token JSON from the folder fil
 * and passes its refresh_token to a connection method. That method writes the endpoint's response
 * to fil's own path and returns the new access token. When that step throws, the entry point
 * returns the access_token saved in the matching backup file instead. All methods share the static
 * access_token.
 */
package com.sellalin.google;

import com.chilkatsoft.CkFileAccess;
import com.chilkatsoft.CkJsonObject;
import com.chilkatsoft.CkOAuth2;
import com.chilkatsoft.CkStringBuilder;

import java.io.File;

public class refreshToken {
/**
 * Shared by every method and caller; refreshConnection returns whatever this last held when one of
 * its own steps throws.
 */
static String access_token;
public static String refreshinput(File fil)
{
	try
	{
	CkJsonObject jsonToken = new CkJsonObject();
    // Primary and backup files load into the same object, backup last; only the primary file's
    // result goes on as success.
    boolean success = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "TokenGmail_In.json");
    boolean success1 = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "TokenGmail_In_Backup.json");

    if (success != true || success1 != true) 
    {
        System.err.println("Failed to load googleContacts.json");
    }
    
    // refreshConnection catches its own exceptions, so a refused refresh shows up here as null
    // rather than reaching the catch below.
    access_token=refreshConnection(jsonToken,success,fil);
	
	}
	catch(Exception e)
	{
		e.printStackTrace();
		CkJsonObject jsonToken = new CkJsonObject();
	    boolean success = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "TokenGmail_In_Backup.json");

	    if (success != true) {
	        System.err.println("Failed to load googleContacts.json");
	    }
	    
	    // No network call on this path: the access_token already stored in the backup file is
	    // returned unchanged.
	    access_token=jsonToken.stringOf("access_token");

	}
	return access_token;
}
public static String refreshoutput(File fil)
{
	try
	{
	CkJsonObject jsonToken = new CkJsonObject();
    boolean success = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "TokenGmail_Out.json");
    boolean success1 = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "TokenGmail_Out_backup.json");

    if (success != true || success1!=true) {
        System.err.println("Failed to load googleContacts.json");
    }
    
    access_token=refreshConnection(jsonToken,success,fil);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		CkJsonObject jsonToken = new CkJsonObject();
	    boolean success1 = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "TokenGmail_Out_backup.json");

	    if (success1 != true) {
	        System.err.println("Failed to load googleContacts.json");
	    }
	    
	    access_token=jsonToken.stringOf("access_token");
	}
	return access_token;
}
/**
 * Unlike the Gmail methods, the loads sit before the try, so an exception there propagates to the
 * caller; only the refresh calls fall back to the backup file.
 */
public static String refreshoutput_Office365(File fil) throws Exception
{
	
	CkJsonObject jsonToken = new CkJsonObject();
	System.out.println("file path refresh token : "+fil.getAbsolutePath() + File.separator + "office365_out.json");
    boolean success = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "Office365_out.json");
    boolean success1 = jsonToken.LoadFile(fil.getAbsolutePath() + File.separator + "Office365_out_Backup.json");

    if (success != true || success1!=true) {
        System.err.println("Failed to load googleContacts.json");
    }
    try
	{
    // The refresh runs twice on the same object, so the second token is returned and the response
    // file is written twice; either call throwing lands in the catch.
    access_token=refreshConnectionForOffice365(jsonToken,success,fil);
    access_token=refreshConnectionForOffice365(jsonToken,success1,fil);
	}
    catch(Exception e)
	{
		e.printStackTrace();
		CkJsonObject jsonToken1 = new CkJsonObject();
	    jsonToken1.LoadFile(fil.getAbsolutePath() + File.separator + "Office365_out_Backup.json");
	    access_token=jsonToken1.stringOf("access_token");

	}
	return access_token;


	
}
/**
 * Returns null when the endpoint refuses the refresh, the new token on success, and the field's
 * earlier value if a step throws.
 */
public static String refreshConnection(CkJsonObject jsonToken, boolean success, File fil) {

	try {
    CkOAuth2 oauth2 = new CkOAuth2();

    //  The client ID identifies your application.
    String id = "GOOGLE_CLIENT_ID_PLACEHOLDER";
    String secret = "GOOGLE_CLIENT_SECRET_PLACEHOLDER";

    // The google.token.url system property overrides the endpoint; without it Google's endpoint is
    // used.
    oauth2.put_TokenEndpoint(System.getProperty("google.token.url", "https://oauth2.googleapis.com/token"));
    oauth2.put_ClientId(id);
    oauth2.put_ClientSecret(secret);
    oauth2.put_RefreshToken(jsonToken.stringOf("refresh_token"));

    success = oauth2.RefreshAccessToken();

    // A failed refresh is logged and null is returned; nothing is stored.
    if (success != true) {
        System.out.println(oauth2.lastErrorText());
        return null;
    }

    // The new token goes into jsonToken only in memory; what reaches disk is the endpoint's full
    // response loaded below.
    jsonToken.UpdateString("access_token", oauth2.accessToken());
    CkStringBuilder sbJson = new CkStringBuilder();
    jsonToken.put_EmitCompact(false);
    jsonToken.EmitSb(sbJson);
    
    CkJsonObject json = new CkJsonObject();
    success = json.Load((oauth2.accessTokenResponse()));
   
    json.put_EmitCompact(false);
    
    CkFileAccess fac= new CkFileAccess();
    
    // Written as UTF-8 to fil's own absolute path, pretty-printed because EmitCompact is off.
    fac.WriteEntireTextFile(fil.getAbsolutePath(), json.emit(), "utf-8", false);
    access_token = oauth2.accessToken();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
    
    return access_token;
}
/**
 * Same exchange against the login.url property plus the v2.0 common path; nothing is caught here,
 * so failures reach refreshoutput_Office365's fallback.
 */
public static String refreshConnectionForOffice365(CkJsonObject jsonToken, boolean success, File fil) throws Exception {

	
	
    CkOAuth2 oauth2 = new CkOAuth2();
    String id = "OFFICE365_CLIENT_ID_PLACEHOLDER";
    String secret = "OFFICE365_CLIENT_SECRET_PLACEHOLDER";
    oauth2.put_TokenEndpoint(System.getProperty("login.url", "https://login.microsoftonline.com") + "/common/oauth2/v2.0/token");
    oauth2.put_ClientId(id);
    oauth2.put_ClientSecret(secret);
    oauth2.put_RefreshToken(jsonToken.stringOf("refresh_token"));

    success = oauth2.RefreshAccessToken();

    if (success != true) {
        System.out.println(oauth2.lastErrorText());
        return null;
    }
    jsonToken.UpdateString("access_token", oauth2.accessToken());
    CkStringBuilder sbJson = new CkStringBuilder();
    jsonToken.put_EmitCompact(false);
    jsonToken.EmitSb(sbJson);
    
    CkJsonObject json = new CkJsonObject();
    success = json.Load((oauth2.accessTokenResponse()));
   
    json.put_EmitCompact(false);
    
    CkFileAccess fac= new CkFileAccess();
    
    fac.WriteEntireTextFile(fil.getAbsolutePath(), json.emit(), "utf-8", false);
    access_token = oauth2.accessToken();
   
    
    return access_token;
}
}
