/*
 * Supplies the URLs for version, hot lens, lens API, sticker and icon resources. Each getter reads
 * WopConstant.DEBUG_HJ when called and returns the test string if it is true and the production
 * string if it is false, so that one flag switches all endpoints together. The instance is a
 * lazily created singleton.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import com.telmetia.boomoji.user.utils.WopConstant;

public class Boo_Network {
	private static Boo_Network mBoo_Network;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public 	static Boo_Network getInstance(){
		if(mBoo_Network==null){
			mBoo_Network=new Boo_Network();
		}	
		return mBoo_Network;
	}
	
	
    private String StrurlVisonTest = "http://sandbox-files.staging.example/v.json";
    private String StrurlVisonReal = "https://static-api.prod.example/store/v.json";
    
    public String geturlVison(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return StrurlVisonTest;
		}else{
			return StrurlVisonReal;
		}
    }
    
    private String Strurleffecttest = "http://sandbox-files.staging.example/hotlens.json";
    private String StrurleffectReal = "https://static-api.prod.example/store/hotlens.json";
    
    public String geturleffect(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return Strurleffecttest;
		}else{
			return StrurleffectReal;
		}
	}
    
    /**
     * Base hosts for the lens API, icons and data. The icon and data bases end in a slash so a
     * file name can be appended, while the API base does not, because each endpoint path below
     * starts with one.
     */
    private String api_url_test="http://lens-v3.staging.example";
    private String icon_url_test="http://files-v3.staging.example/icon/";
    private String data_url_test="http://files-v3.staging.example/data/";
    
    private String api_url_real="https://lens-v3.prod.example";
    /**
     * Public, so callers can read the production icon base directly, bypassing the DEBUG_HJ
     * switch.
     */
    public String icon_url_real="https://hwpfile.prod.example/icon/";
    private String data_url_real="https://hwpfile.prod.example/data/";
    /*sticker*/
    
    private String strurlStickMenuTest="http://sandbox-stickerfile.staging.example/json/";
    private String strurlStickMenuReal="https://static-api.prod.example/sticker/";
    
	private String strurlStickDataTest="http://sandbox-stickerfile.staging.example/data/";
	private String strurlStickDataReal="https://files.prod.example/sticker/data/";
	
	/**
	 * The debug value is the same string as the debug sticker data base, so in debug mode
	 * geturlIconStickData and geturlStickData return one base.
	 */
	private String strurlStickIconTest="http://sandbox-stickerfile.staging.example/data/";
	private String strurlStickIconReal="https://files.prod.example/sticker/icons/";

	public String geturlStickMenu(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return strurlStickMenuTest;
		}else{
			return strurlStickMenuReal;
		}
	}
    public String geturlStickData(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return strurlStickDataTest;
		}else{
			return strurlStickDataReal;
		}
	}
    
    public String geturlIconStickData(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return strurlStickIconTest;
		}else{
			return strurlStickIconReal;
		}
	}
    
  	/**
  	 * Built by concatenation in field initializers, which run in textual order. api_url_test and
  	 * api_url_real are assigned above; moving these lines before them would concatenate null,
  	 * giving "null/api/lens/getsystaglist".
  	 */
  	private String Strurleffectgrouptest = api_url_test + "/api/lens/getsystaglist";
    private String StrurleffectgroupReal = api_url_real + "/api/lens/getsystaglist";
    
    public String geturlLensGroup(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return Strurleffectgrouptest;
		}else{
			return StrurleffectgroupReal;
		}
    }
    
  	private String Strurllenstest = api_url_test + "/api/lens/getlenslist";
    private String StrurllensReal = api_url_real + "/api/lens/getlenslist";
    
    public String geturlLens(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return Strurllenstest;
		}else{
			return StrurllensReal;
		}
    }
    
    
    private String Strurlnewlenstest = api_url_test + "/api/lens/getnewlist";
    private String StrurlnewlensReal = api_url_real + "/api/lens/getnewlist";
    
    public String geturlNewLens(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return Strurlnewlenstest;
		}else{
			return StrurlnewlensReal;
		}
    }
    
    private String Strurlhotlenstest = api_url_test + "/api/lens/gethotlist";
    private String StrurlhotlensReal = api_url_real + "/api/lens/gethotlist";
    
    public String geturlHotLens(){
    	if (WopConstant.DEBUG_HJ) {
    		
			return Strurlhotlenstest;
		}else{
			return StrurlhotlensReal;
		}
    }
    
    /**
     * Despite the name, this returns the production icon base whenever DEBUG_HJ is false.
     */
    public String getIcon_url_test(){
    	if (WopConstant.DEBUG_HJ) {
			return icon_url_test;
		}else{
			return icon_url_real;
		}
    }
    
    public String getIcon_data_test(){
    	if (WopConstant.DEBUG_HJ) {
    		return data_url_test;
    	}else{
    		return data_url_real;
    	}
    }
}
