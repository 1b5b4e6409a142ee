/*
 * Enumerates the mail sources, each with a display string, and offers them in two forms. One is a
 * Swing list model holding every constant, built fresh on each call. The other is a pair of
 * parallel public static lists, filled once at class initialization, that pair a subset of the
 * sources with image paths by index. That subset is taken by ordinal range, so declaration order
 * here decides what the lists contain.
 */
package com.ixdavik;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * Enum class containing list of email clients present
 */
public enum InputSource {
		
	/**
	 * Order matters because the static block takes the contiguous ordinal range from GoDaddy to
	 * Yeah. Moving a constant into or out of that span changes inputList and breaks its index
	 * pairing with inputListImage.
	 */
	Gmail("Gmail"),  Gmail_API("Gmail_API"),  Gsuite("Gsuite"), Office365("Office365"), Hotmail("Hotmail"),  Yahoo("Yahoo"), Aol("Aol"), AWS("AWS"), GoDaddy("GoDaddy"),
	
	IMAP("IMAP"), HostGator("HostGator"), iCloud("iCloud"), Zoho_Mail("Zoho_Mail"), Yandex_Mail("Yandex_Mail"),
	
	AIM("AIM"),  ARCOR("ARCOR"), ARUBA("ARUBA"), ASIA_COM("ASIA_COM"), AT_AND_T("AT_AND_T"),
	
	/**
	 * These three are the only constants whose value differs from the identifier; for example,
	 * ONE_TWO_SIX carries "126 Mail".
	 */
	ONE_AND_ONE_MAIL("1&1 Mail"), ONE_TWO_SIX("126 Mail"), ONE_SIX_THREE("163 Mail"), FastMail("FastMail"), BlueHost("BlueHost"),
	
	BOL("BOL"), Centurylink("Centurylink"), Charter_Mail("Charter_Mail"), Comcast("Comcast"), Cox_Mail("Cox_Mail"),
	
	DreamHost("DreamHost"), EarthLink("EarthLink"), Fastweb_Mail("Fastweb_Mail"), GMX("GMX"), HostMonster("HostMonster"),
	
	KPN_Mail("KPN_Mail"), Libero_Mail("Libero_Mail"), Lycos_Mail("Lycos_Mail"), Mail_com("Mail_com"), Mail_ru("Mail_ru"),
	
	Mail2World("Mail2World"), MWEB_Webmail("MWEB_Webmail"), NameCheap("NameCheap"), NAVER("NAVER"),Network_Solutions("Network_Solutions"),
	
	O2PL_com("O2PL_com"), Post_com("Post_com"), Rediff_Mail("Rediff_Mail"), Rogers("Rogers"), Sapo("Sapo"), 
	
	Sky_Mail("Sky_Mail"), Stofa_mail("Stofa_mail"), Swisscom_Bluewin("Swisscom_Bluewin"), Talk21_Mail("Talk21_Mail"), Telenet("Telenet"),
	
	Telstra("Telstra"), Telus_Mail("Telus_Mail"), Tiscali("Tiscali"), T_online_Mail("T_online_Mail"), USA_com("USA_com"),
	
	Wanadoo_Mail("Wanadoo_Mail"), Web_de("Web_de"), Windstream("Windstream"), Yeah("Yeah"),Bulk("Bulk");
	
		
	private String value;
	
	InputSource(String value){
		this.value = value;
	}
	
	public String getValue(){
		return value;
	}
	
	/**
	 * Each call returns a new model holding all constants in declaration order; add(i, ...) with i
	 * equal to the current size appends. Since toString is not overridden, a JList with the
	 * default renderer shows identifiers such as ONE_SIX_THREE, not getValue().
	 */
	public static DefaultListModel<InputSource> getDefaultListModel(){
			
		DefaultListModel<InputSource> defaultListModel = new DefaultListModel<>();
		
		List<InputSource> Enums = Arrays.asList(InputSource.class.getEnumConstants());	 
	        
		for (int i = 0; i <Enums.size(); i++) {			
			defaultListModel.add(i, Enums.get(i));
		}			
        	
		return defaultListModel;
	}
	
	public static ArrayList<String> inputList = new ArrayList<>();
	
	public static ArrayList<String> inputListImage = new ArrayList<String>();
		
	static {
				
		// Hotmail lies outside the ordinal span, so it is added first on its own. The loop then
		// adds ordinals 8 through 62 inclusive, for 56 names in all, stored via name() as, for
		// example, ONE_AND_ONE_MAIL. Gmail, Gmail_API, Gsuite, Office365, Yahoo, Aol, AWS and Bulk
		// are left out.
		inputList.add(Hotmail.name());
		for (int i = GoDaddy.ordinal(); i <= Yeah.ordinal(); i++) inputList.add(values()[i].name());
		// There are exactly 56 paths, in inputList order: index 0 is Hotmail, 1 is GoDaddy, 2 is
		// IMAP, and so on to Yeah at 55.
		inputListImage.add("/hotmail-cb.png");
		inputListImage.add("/godady-cb.png");  
		inputListImage.add("/imap-cb.png");
		inputListImage.add("/hostgator-cb.png");
		inputListImage.add("/icloud-cb.png");
		inputListImage.add("/zoho-cb.png");
		inputListImage.add("/yandex-cb.png");
		inputListImage.add("/aim-cb.png");
		inputListImage.add("/arcor-cb.png");
		inputListImage.add("/aruba-cb.png");
		inputListImage.add("/asia_com-cb.png");
		inputListImage.add("/at&t-cb.png");
		inputListImage.add("/1&1_mail-cb.png");
		inputListImage.add("/126_mail-cb.png");
		inputListImage.add("/163.com-cb.png");
		inputListImage.add("/fastmail-cb.png");
		inputListImage.add("/bluehost-cb.png");
		inputListImage.add("/bol-cb.png");
		inputListImage.add("/centurylink-cb.png");
		inputListImage.add("/charter-mail-cb.png");
		inputListImage.add("/comcast-cb.png");
		inputListImage.add("/cox-mail-cb.png");
		inputListImage.add("/dearmhost-cb.png");
		inputListImage.add("/earthlink-cb.png");
		inputListImage.add("/fastweb-mail-cb.png");
		inputListImage.add("/gmx-cb.png");
		inputListImage.add("/hostmonster-cb.png");
		inputListImage.add("/kpn-mail-cb.png");
		inputListImage.add("/libero-mail-cb.png");
		inputListImage.add("/lycos-mail-cb.png");
		inputListImage.add("/mail.com-cb.png");
		inputListImage.add("/mail.ru-cb.png");
		inputListImage.add("/mail2world-cb.png");
		inputListImage.add("/mweb-webmail-cb.png");
		inputListImage.add("/namecheap-cb.png");
		inputListImage.add("/naver-cb.png");
		inputListImage.add("/network-solutions-cb.png");
		inputListImage.add("/o2pl.com-cb.png");
		inputListImage.add("/post.com-cb.png");
		inputListImage.add("/rediff-mail-cb.png");
		inputListImage.add("/rogers-cb.png");
		inputListImage.add("/sapo-cb.png");
		inputListImage.add("/sky-mail-cb.png");
		inputListImage.add("/stofa-mail-cb.png");
		inputListImage.add("/swisscom-bluewin-cb.png");
		inputListImage.add("/talk21-mail-cb.png");
		inputListImage.add("/telenet-cb.png");
		inputListImage.add("/telstra-cb.png");
		inputListImage.add("/telus-mail-cb.png");
		inputListImage.add("/tiscali-cb.png");
		inputListImage.add("/t-online-mail-cb.png");
		inputListImage.add("/usa.com-cb.png");
		inputListImage.add("/wanadoo-mail-cb.png");
		inputListImage.add("/web.de-cb.png");
		inputListImage.add("/windstream-cb.png");
		inputListImage.add("/yeah-cb.png");
	}	
	
}
