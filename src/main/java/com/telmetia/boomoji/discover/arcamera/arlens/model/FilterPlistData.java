/*
 * Loads the effects property list from the app assets into FilterModel objects. getFilterData
 * parses the root as an array of dictionaries, copies three string keys from each into a new
 * model, and appends that model to the instance list it returns. I/O and parse errors are printed
 * and swallowed, so callers get the entries added before the failure, possibly none.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.model;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class FilterPlistData {
	/**
	 * Not cleared between calls, so calling getFilterData twice on one instance returns each entry
	 * twice.
	 */
	private ArrayList<FilterModel> filterdata=new ArrayList<FilterModel>();
	public ArrayList<FilterModel> getFilterData(){
		NSArray rootArray;
		InputStream is = null;
		try {
			is = BooMojiApplication.getAppContext().getAssets().open("boomoji_effects.plist");
			rootArray = (NSArray)PropertyListParser.parse(is);
			for(int i=0;i<rootArray.count();i++){
				FilterModel model=new FilterModel();
				NSDictionary dict = (NSDictionary) rootArray.objectAtIndex(i);
				model.setDisplay_name(  dict.objectForKey("display_name").toJavaObject().toString());
				model.setEffect_name(dict.objectForKey("effect_name").toJavaObject().toString());
				model.setIcon_name(dict.objectForKey("icon_name").toJavaObject().toString());
				filterdata.add(model);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PropertyListFormatException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return filterdata;
	}
	
}
