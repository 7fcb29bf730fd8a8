package go.play.plugin.ads.config;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Process-wide static settings. The defaults apply until online parameters are loaded.
 */
public abstract class AdConfig {
	//admob
	public static String admobInterstitialUnitId;
	public static String admobBannerUnitId;
	
	//chartboost
	public static String chartboostAppId;
    public static String chartboostAppSignature;
    
    //vungle
    public static String vungleAppId;
	
	/**
	 * Replaced only when the remote "weight" value has at least two fields.
	 */
	public static int[] interstitialWeights = {5, 5, 0}; // default weights
	
	//switches
    public static boolean bannerEnabled = false;
    public static boolean splashEnabled = false;
	
	/**
	 * When online data arrives, the listener calls loadSwitches again, so passing false only
	 * defers the switches.
	 */
	public static void init(Context context, boolean loadSwitches) {
		if(loadSwitches){
			loadSwitches(context);
		}
		com.umeng.a.a_2.a().a(context);
		com.umeng.a.a_2.a().a(new OnlineConfigListener(context));
	}
	
    public static boolean parseVendorIds(String vendorInfo) {
    	// format: admobBannerId,admobInterstitialId:chartboostAppId,chartboostAppSignature:vungleAppId
    	boolean successful = false;
    	
    	// Example: "b1,i1:v1,k1:s1" sets banner b1, interstitial i1, Chartboost v1 with signature
    	// k1, and Vungle s1.
    	String[] fields = vendorInfo.split(":");
    	if(fields.length > 0){
    		String[] admobIds = fields[0].split(",");
    		// With fewer than two admob ids, every id is left unchanged, including the Chartboost
    		// and Vungle ids.
    		if(admobIds.length < 2){ 
    			AdLogger.error("UmengUtils", "admob id leng is wrong,curent length:" + admobIds.length );
    		} else {
    			admobBannerUnitId = admobIds[0].trim();
    			admobInterstitialUnitId = admobIds[1].trim();
    			if(fields.length > 1){
    				String[] localIds = fields[1].split(",");
    				// The Chartboost part needs exactly two entries, or it is left as before. The
    				// Vungle id is still read either way.
    				if( localIds.length != 2 ){
    					AdLogger.error("UmengUtils", "ad vender's id leng is wrong,curent length:" + localIds.length );
    				} else {
    					chartboostAppId = localIds[0].trim();
    					chartboostAppSignature = localIds[1].trim();
    				}
    				if(fields.length > 2){
    					vungleAppId = fields[2].trim();
    				}
    			}
    		}
    		// Set even when the admob ids were rejected, so callers still start the vendors.
    		successful = true;
    		
    	} else {
    		AdLogger.error("UmengUtils", "ad vender min length is 1 and curent length:" + fields.length );
    	}
    	
    	return successful;
    }
   
    static void loadSwitches(Context context) {
    	// banner switch
        bannerEnabled = !"0".equals(com.umeng.a.a_2.a().a(context ,"banner"));
        AdLogger.info("UmengUtils", "banner switch:" + bannerEnabled);
        // splash switch 
        splashEnabled  = !"0".equals(com.umeng.a.a_2.a().a(context ,"splash"));
        AdLogger.info("UmengUtils", "splash switch:" + splashEnabled);
        
        //load interstitial weight
        loadWeights(context);

        // interstitial ads
        String configVenders = com.umeng.a.a_2.a().a( context ,"ads");
        AdLogger.info("UmengUtils", "interstitial vender ids:" + configVenders);
        // Vendors start only when the context is an Activity, because creation runs on its UI
        // thread.
        if(parseVendorIds(configVenders) && context instanceof Activity){
        	Activity activity = (Activity) context;
        	activity.runOnUiThread(new AdStarter());
        }
       
    }
    
    private static void loadWeights(Context context){

		String sWeights = com.umeng.a.a_2.a().a( context ,"weight");
		AdLogger.info("UmengUtils", "interstitial vender weight:" + sWeights);
		// Example: "5:3:0" gives {5, 3, 0}, while "7" alone keeps the defaults. Entries that are
		// not integers, or are negative, become 0.
		String[] weights = sWeights.split(":");
		if( weights.length >= 2 ){
			interstitialWeights = new int[weights.length];
			int tempWeight;
			for(int i=0; i<weights.length; i++){
				try{
					tempWeight = Integer.parseInt(weights[i]);
				} catch (java.lang.NumberFormatException e) {
					tempWeight = 0;
				}
				
				interstitialWeights[i] = tempWeight < 0? 0:tempWeight ;
			}
			
			// below API level 8 the second vendor is disabled
			if(Build.VERSION.SDK_INT < 8){
				// Index 1 always exists here, because of the length check above.
				interstitialWeights[1] = 0;
			}
		}
     }
	
}
