/*
 * Static helpers shared by the screens: screen and view sizes, rounded-corner bitmaps, a single
 * reused Toast, soft keyboard show and hide, and small text and date parsers. Screens pass data to
 * each other as one Serializable map kept in an Intent's extras under
 * Constants.MapParameters.BUNDLE. getBundle, getIntentData and saveBundle write that map, and
 * getBundleMap, getFragmentMap and getMapFromIntent read it back. The static Toast is the only
 * shared state. The substring parsers assume their markers are present, and substring throws when
 * a closing marker is missing.
 */
package com.brirorix.tbon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

	 private static final String TAG=Utility.class.getSimpleName();
	 
	 /**
	  * Shared by every showToast call. It is created on the first call and then reused, so a new
	  * message replaces the one on screen instead of queuing behind it.
	  */
	 private static Toast toast;
	 
	

	/**
	 * Returns boxed Integers {width, height} in pixels, so callers cast element 1 to Integer to
	 * get the height.
	 */
	public static Object[] getScreenDimension(Activity activity){		
		WindowManager   windowManager=(WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
    	int width = display.getWidth();
    	int height = display.getHeight();
    	Log.d(TAG,"the width and height is "+width+" height: "+height);
    	
    	return new Object[]{width,height};
		
	}
	/**
	 * Reads the view's laid-out size, so both values are 0 before the first layout pass.
	 */
	public static int[] getViewDimension(Activity activity,View view){
		
    	int width = view.getWidth();
    	int height = view.getHeight();
    	Log.d(TAG,"the width and height is "+width+" height: "+height);
    	return new int[]{width,height};
		
	}
	
	
	/**
	 * Returns an ARGB_8888 copy of the same size with corners rounded by a 6-pixel radius. An
	 * opaque rounded rectangle is drawn first, then SRC_IN keeps source pixels only where that
	 * rectangle has alpha, so the corners stay transparent. The input bitmap is not drawn into.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
	    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
	    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);

	    final int color = 0xFF424242;
	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    final RectF rectF = new RectF(rect);
	    final float roundPx = 6;

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

	    return output;
	 }
	
	/**
	 * The context is used only when the Toast is first created. Later calls cancel the current
	 * Toast, swap in the new text and show it again.
	 */
	public static void showToast(Context activity,String Text){
		
		
		if(toast==null){
			toast=Toast.makeText(activity, Text, Toast.LENGTH_LONG);
		    toast.show();
		}else{
			toast.cancel();
			toast.setText(Text);
			toast.show();
		}
	    
		
		}
	/**
	 * Returns the map stored under the shared key in the activity's launching intent. It returns
	 * null when there are no extras or no such entry, and a non-Map value there throws
	 * ClassCastException.
	 */
	public static Map<String,Object> getBundleMap(Activity activity){
		Map<String,Object> fragmentMap=null;
		Log.d(TAG,"fetching bundle");
		Bundle bundle = activity.getIntent().getExtras();
		if(bundle!=null){
			 fragmentMap= (Map<String, Object>) bundle.get(Constants.MapParameters.BUNDLE);
		}
		
		Log.d(TAG,"bundle fetched");
		return fragmentMap;
	}
	/**
	 * Writes the map back into the activity's current intent, so a later getBundleMap on this
	 * activity sees it. The map must be Serializable, such as a HashMap, or the cast throws
	 * ClassCastException.
	 */
	public static void saveBundle(Activity activity,Map<String,Object> fragmentMap){
		Bundle bundle = activity.getIntent().getExtras();
	    if(bundle==null){
	    	bundle=new Bundle();
	    }
			
			bundle.putSerializable(Constants.MapParameters.BUNDLE, (Serializable) fragmentMap);
			Intent intent=activity.getIntent();
			intent.putExtras(bundle);
			activity.setIntent(intent);
		
	}
	/**
	 * Builds a fresh Bundle that holds only the map under the shared key, and reads nothing from
	 * any intent.
	 */
	public static Bundle getBundle(Map<String,Object>fragmentMap){
		Bundle bundle = new Bundle();
		 bundle.putSerializable(Constants.MapParameters.BUNDLE, (Serializable) fragmentMap);
		return bundle;
		
	}
	/**
	 * Returns the default time zone's standard offset from UTC in milliseconds, ignoring daylight
	 * saving; UTC+5:30 gives 19800000.
	 */
	public static int getTimeZone(){
		Calendar calendar = Calendar.getInstance();
		TimeZone timeZone = calendar.getTimeZone();
		int rawoffset = timeZone.getRawOffset();
		Log.d(TAG,"the time zone name is "+rawoffset+"the timezone "+timeZone);
		return rawoffset;
	}
	
	/**
	 * Returns null instead of throwing when the text is not valid JSON, so callers must check for
	 * null.
	 */
	public static JSONObject getJsonObject(String queryJson){
		JSONObject queryObj=null;
		try {
			queryObj = new JSONObject(queryJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return queryObj;
	}
	
	/**
	 * Reads the integer after the first "=", e.g. "id = 42" gives 42. Null or empty input gives 0,
	 * and a missing or non-numeric value is logged and gives 0.
	 */
	public static Integer getKeyFromString(String string){
		int length=string==null?0:string.length();
		int key=0;
		if(length>0){
			String [] strings=string.split("=");
			try {
				key=Integer.valueOf(strings[1].trim());
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		return key;
	}
	// Returns the text between the "': " that follows subString and the next quote
	public static String getSubString(String inputString,String subString){
		// For example, with inputString "id: 42'" and subString "id", the colon is at 2, reading
		// starts at 4 and stops at the quote at 6, giving "42".
		int firstIndex=inputString.indexOf(subString);
		int secondIndex=inputString.indexOf(":", firstIndex);
		int nextQuote=inputString.indexOf("'", secondIndex+2);
		String returnString=inputString.substring(secondIndex+2, nextQuote);
		return returnString;
	}
	
/**
 * Returns the text from just after the first "=" that follows subString, up to the next space:
 * "sectionId=7 next" with "sectionId" gives "7". If no space follows the value, substring throws
 * StringIndexOutOfBoundsException.
 */
public static String getSectionIdString(String inputString,String subString){
		
		int firstIndex=inputString.indexOf(subString);
		int secondIndex=inputString.indexOf("=", firstIndex);
		int nextQuote=inputString.indexOf(" ", secondIndex+1);
		String returnString=inputString.substring(secondIndex+1, nextQuote);
		return returnString;
	}
	/**
	 * Reading starts one character after the start of searchString. Searching ">" in "<b>ok</b>"
	 * finds index 2 and the next "<" at 5, so it returns "ok".
	 */
	public static String getResultString(String responseString,String searchString){
		int firstIndex=responseString.indexOf(searchString);
		int lastIndex=responseString.indexOf("<", firstIndex+1);
		String returnString=responseString.substring(firstIndex+1, lastIndex);
		Log.d(TAG,"the result string is "+returnString);
		return returnString;
	}
	/**
	 * Cuts from the first "id" to the next "&" and returns what follows "=": "...?id=abc&t=1"
	 * gives "abc". If no "&" follows, substring throws.
	 */
	public static String getResetPasswordId(String url){
		String returnString="";
		int firstIndex=url.indexOf("id");
		int secondIndex=url.indexOf("&",firstIndex);
		 String substring = url.substring(firstIndex,secondIndex);
		 returnString=substring.split("=")[1];
		return returnString;
	}
	
	/**
	 * Upper-cases only the first character, so "hello" gives "Hello"; null and empty input come
	 * back unchanged.
	 */
	public static String getFirstCaps(String string){
		String returnString=string;
		int length=string==null?0:string.length();

		if(length>0){
			String substring=string.substring(0, 1);
			String upperString=substring.toUpperCase();

			String substring2 = string.substring(1, length);

			returnString=upperString+substring2;
		}



		return returnString;
	}

	/**
	 * Null, empty or whitespace-only input gives 0. Other text is parsed as it stands, so
	 * non-numeric text or surrounding spaces throw NumberFormatException.
	 */
	public static  int getInt(String string){

		Log.d(TAG,"the student id is "+string);
		int length=string==null?0:string.trim().length();
		int number=0;
		if(length>0){

			number=Integer.valueOf(string);
		}


		return number;
	}
	/**
	 * Returns today's date as yyyy-MM-dd in the device's default time zone, the same text
	 * getcurrentDate produces.
	 */
	public static String getDateInFormat(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");		  
		Long long1 = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(long1);
		Date date2 = calendar.getTime();

		 String formatedDate = formatter.format(date2);
		 Log.d(TAG,"the formatted date is "+formatedDate);
		 return formatedDate;

	}


	/**
	 * Expects a date and a time separated by a space, and returns getDate's text plus a 12-hour
	 * time, so a 14:05 time becomes "02:05 PM". Input with fewer than two space-separated parts,
	 * or a time part without a colon, comes back unchanged.
	 */
	public static String getTime(String string){

		int length=string==null?0:string.trim().length();
		String returnString=string;
		if(length>0){
			String [] SpaceSplit=string.split(" ");

			int splitLength=SpaceSplit==null?0:SpaceSplit.length;
			if(splitLength>=2){
				String date=SpaceSplit[0];
			  String dateString=getDate(date);
				String [] dotSplit=SpaceSplit[1].split(":");
				splitLength=dotSplit==null?0:dotSplit.length;

				if(splitLength>=2){


					Calendar c = Calendar.getInstance();
					// Only hour and minute are set, on today's calendar, and the formatter below
					// shows nothing else, so the other fields do not affect the result.
					c.set(Calendar.HOUR_OF_DAY, getInt(dotSplit[0]));
					c.set(Calendar.MINUTE, getInt(dotSplit[1]));

					Date dateAndTime=c.getTime();
					SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
					 String formatedDate = formatter.format(dateAndTime);

					 returnString=dateString+" "+formatedDate;

			}

		}
		}

		return returnString;
	}

	/**
	 * Reformats yyyy-MM-dd as "MMM dd"; null or empty input gives "", and other text comes back
	 * unchanged.
	 */
	private static String getDate(String string){

		int length=string==null?0:string.length();
		String dateString="";
		if(length>0){
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date dateAndTime=null;
			try {
				dateAndTime = formatter.parse(string);
			} catch (ParseException e) {
				e.printStackTrace();
				return string;
			}
			formatter = new SimpleDateFormat("MMM dd");
			 dateString = formatter.format(dateAndTime);
			Log.d(TAG,"the date iis "+dateString );
		}
		return dateString;
	}

	/**
	 * Toggles the soft keyboard rather than forcing it open, so calling it while the keyboard is
	 * showing hides it.
	 */
	public static void showKeyboard(Activity activity,EditText editText){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

	    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
	}
	/**
	 * Uses the window token of the activity's decor view, so no particular focused view is needed.
	 */
	public static void hideKeyboard(Activity activity){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	
	/**
	 * Works like getBundleMap, but an absent map becomes a new empty HashMap, so the result is
	 * never null.
	 */
	public static Map<String, Object> getFragmentMap(Activity activity){
		Map<String, Object> fragmentMap = Utility.getBundleMap(activity);
		if(fragmentMap==null){
			fragmentMap=new HashMap<String, Object>();
			
		}
		return fragmentMap;
	}
	/**
	 * Packs the map into a new, empty Intent under the shared key, which getMapFromIntent reads
	 * back.
	 */
	public static Intent getIntentData(Activity activity,Map<String,Object> fragmentMap){
		Intent intentData=new Intent();
		Bundle bundle=new Bundle();
		bundle.putSerializable(Constants.MapParameters.BUNDLE,(Serializable) fragmentMap);
		intentData.putExtras(bundle);
		
		return intentData;
	}
	/**
	 * A null intent, missing extras or a missing entry each give null.
	 */
	public static Map<String, Object> getMapFromIntent(Intent intent){
		Map<String, Object> map=null;
		if(intent!=null){
		 Bundle bundle=intent.getExtras();
		 if(bundle!=null){
			 map= (Map<String, Object>) bundle.get(Constants.MapParameters.BUNDLE);
		 }
		}
		
		
		return map;
	}
	 
	 /**
	  * Despite the name, returns true when the text has non-whitespace content. For null or blank
	  * text it shows errorMessage through showToast and returns false.
	  */
	 public static boolean isStringEmpty(Activity activity,String resultIdString,String errorMessage){
		 boolean	 isEmpty=(resultIdString==null?0:resultIdString.trim().length())>0?true:false;
		   if(!isEmpty){
			   Utility.showToast(activity, errorMessage);
		   }
			return isEmpty; 
		   
	   }
	   public static  String getcurrentDate(){
			
			 long currentSystemMillis = System.currentTimeMillis();
			 Date date = new Date(currentSystemMillis);
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" );
			 String dateString = sdf.format(date);
			 
			return dateString;
		}
	   
	    // Logs the message in chunks, since Log truncates very long entries
	    public  static void printLongMessges(String TAG,String longStrings){
	    	if(longStrings!=null){
	    	int length=longStrings==null?0:longStrings.length();

 int chunkSize=32675;
 int lastIndex=chunkSize;
 int firstIndex=0;

 // Walks the string in steps of chunkSize. After each chunk, i is set to lastIndex - 1 so the
 // loop's i++ lands on the next chunk start. With length 70000 it logs 0-32675, 32675-65350 and
 // 65350-70000, then i passes length and the loop ends.
 for(int i=0;i<length;i++){

 String substring = longStrings.substring(firstIndex, Math.min(lastIndex, length));
 Log.d(TAG,substring);

 firstIndex=lastIndex;

 i=lastIndex-1;
 lastIndex+=chunkSize;




 }
	    	}
	    
	    }
	    /**
	     * Keeps the current time of day. The month is Calendar's zero-based value, so 0 means
	     * January.
	     */
	    public static Calendar getDateYear(int year,int month,int day){
	    	Calendar cal = Calendar.getInstance();
	    	cal.set(Calendar.YEAR, year);
	    	cal.set(Calendar.MONTH, month);
	    	cal.set(Calendar.DATE, day);
			return cal;
	    	
	    }
}
