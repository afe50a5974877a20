/*
 * Groups the app's fixed values as nested interfaces, whose fields are implicitly public static
 * final. They hold server URLs, error texts matched against exception messages, feed element
 * names, form field names, date bounds, user messages and license option tables. Only the
 * HttpServices URLs depend on runtime state, through the tbon.server system property.
 */
package com.brirorix.tbon.util;

public interface Constants {

	public interface HttpServices {
		
		/**
		 * The JVM system property tbon.server (e.g. http://localhost:8080). When it is set, it
		 * replaces the scheme and host of NEWS_FEED, VERIFY_LICENSE and APPLICATION_STATUS.
		 */
		public static final String SERVER = System.getProperty("tbon.server");
		public static final String NEWS_FEED = (SERVER == null ? "http://www.bon.texas.gov" : SERVER) + "/bonnews/TBONnews.xml";
		public static final String VERIFY_LICENSE = (SERVER == null ? "https://www.bon.state.tx.us" : SERVER) + "/olv";
		/**
		 * Not affected by tbon.server, and it ends with a slash, unlike VERIFY_LICENSE.
		 */
		public static final String WEBVIEW_BASE_URL = "https://www.bon.state.tx.us/olv/";
		public static final String APPLICATION_STATUS=(SERVER == null ? "https://www.bon.texas.gov" : SERVER) + "/olv/ApplStatus.asp";
		
	}
	/**
	 * ServiceAsychTask compares exception messages with these using equalsIgnoreCase, so only a
	 * whole-text match counts, and a match shows ToastMessage.CONNECTIVITY_MSG instead of the raw
	 * message.
	 */
	public interface NetworkError{
		public static final String error = "Connect to /203.0.113.10:80 timed out";
		public static final String CONNECTION_REFUSED = "Connection to http://www.bon.texas.gov/bonnews/TBONnews.xml refused";
		public static final String BROKEN_PIPE = "Broken pipe";
		public static final String ASHU_APPSPOT = "http://www.bon.texas.gov/bonnews/TBONnews.xml";
	}
	
	public interface NewsFeedElement{
		public static final String ITEM = "item";
		public static final String LANGUAGE = "language";
		public static final String TITLE = "title";
		public static final String DESCRIPTION = "description";
		public static final String GUID = "guid";
		public static final String PUBDATE = "pubDate";
		public static final String LINK = "link";
		
	}
	
	/**
	 * Both groups use the same values for LAST_NAME, FIRST_NAME and BIRTH_DATE;
	 * ApplicationStatusSearch adds only APPLYTYPE.
	 */
	public interface PostParameters{
		public interface LicenseStatusSearch{
			public static final String LAST_NAME ="lastname" ;
			public static final String FIRST_NAME = "firstname";
			public static final String BIRTH_DATE = "DOB";
			public static final String SSN_NAME = "SSNumber";
			public static final String LICENSE_NUMBER = "LicNumber";
			public static final String SUBMIT = "B1";
		}
		
		public interface ApplicationStatusSearch{
			public static final String LAST_NAME ="lastname" ;
			public static final String FIRST_NAME = "firstname";
			public static final String BIRTH_DATE = "DOB";
			public static final String APPLYTYPE="appltype";
			
		}
		
	}
	
	public interface MapParameters{
		
		public static final String BUNDLE="tbonbundle";
		public static final String RESPONSE="res";
	}
	
	/**
	 * Months run 0 to 11, so CURRENT_MONTH 4 picks index 4 of TbonLincenseArray.MONTHS, "May";
	 * CURRENT_DAY 21 and CURRENT_YEAR 1960 lie inside their ranges.
	 */
	public interface TbonSystemDate{
		
		//Date values are fixed 
		public static final int MIN_DAY = 1; 
		public static final int MAX_DAY = 31;
		public static final int CURRENT_DAY = 21;
		public static final int MIN_MONTH = 0;
		public static final int MAX_MONTH = 11;
		public static final int CURRENT_MONTH = 4;
		public static final int MIN_YEAR = 1910;
		public static final int MAX_YEAR = 1995;
		public static final int CURRENT_YEAR = 1960;
		
		
	}
	
	/**
	 * INERTNET_DISCONNECT is the IOException message RequestService throws when offline, and
	 * ServiceAsychTask shows it as is; CONNECTIVITY_MSG is shown for matched NetworkError texts
	 * and by NetworkException.showDetailErrorDialog.
	 */
	public interface ToastMessage{
		public static final String FIELD_CANNOT_BE_BLANK = "Field can not be left blank.";
		public static final String NO_EXAM_FOUND = "No Exam found.";
		public static final String PASSWORD_NOT_MATCH = "Passwords do not match.";
		public static final String CONNECTIVITY_MSG="Unable to get data from Network. Check your Internet connectivity.";
		public static final String SERVER_ERROR_ENCOUNTER="The server encountered an error and could not complete your request.";
		public static final String INERTNET_DISCONNECT="Unable to connect with Internet. Check your Internet connectivity";
		public static final String PASSWORD_LENGTH_UNEQUAL= "Password lenght must be equal or greater than 8 characters.";
		public static final String USER_INVALID= "User Invalid";
		public static final String TO_FIELD_COMPULSARY= "To field compulsary";

	}
	public interface ViewFieldText{
		public static final String POSITIVE_BUTTON_TEXT = "Set";
		public static final String NEGATIVE_BUTTION_TEXT = "Cancel";
		
	}
	
	/**
	 * Package-private, so these arrays are visible only inside com.brirorix.tbon.util.
	 */
	interface TbonLincenseArray {
		
		public static final String[] LIC_FULLNAME = {
												"Registered Nurses",
												"Licensed Vocational Nurses", 
												"Advanced Practice Registered Nurse",
												"Temporary Licenses (LVN and RN)",
												"Graduate Nurse and Graduate Vocational Nurse",
												"Six-Month Temporary Permit"  
												};
		
		/**
		 * Both arrays have six entries in the same order as LIC_FULLNAME, so index 1 gives
		 * "Licensed Vocational Nurses", "LVN" and "vnrslt.asp".
		 */
		public static final String[] LIC_SHORTNAME = {"RN", "LVN", "APRN", "Temp", "GN", "6M" };
		public static final String[] LIC_CODE = {"rnrslt.asp", "vnrslt.asp", "apnrslt.asp", "tlrslt.asp", "gnrslt.asp","6mnthrslt.asp" };
		
		public static final String[] APP_STATUS_FULLNAME={
												"RN Endorsement",
												"LVN Endorsement",
												"RN Student",
												"LVN Student",
												"Advanced Practice Registered Nurse",
												"Reactivation Applicant",
												"6 Month Temp Permit"
												};
		
		/**
		 * Seven entries in the same order as APP_STATUS_FULLNAME, so index 0 pairs "RN
		 * Endorsement" with "RD".
		 */
		public static final String[] APP_STATUS_SHORTNAME={
												"RD",
												"LD",
												"RX",
												"LX",
												"AP",
												"RA",
												"PM"												
												};
		/**
		 * Indexed 0 to 11, matching the TbonSystemDate month range.
		 */
		public static final String[] MONTHS={"Jan","Feb","Mar","April","May","Jun","July","Aug","Sep","Oct","Nov","Dec"};
		
	}
	public interface code{
		public static final int DATE_PICKER_DIALOG_CODE = 12;
		
	}

}
