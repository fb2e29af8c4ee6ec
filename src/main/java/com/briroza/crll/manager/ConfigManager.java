/*
 * Stores app settings in shared preferences: two image host strings and a ParamMap saved whole as
 * JSON. The instance is created eagerly, and init must supply the Context before any getter or
 * setter is used.
 */
package com.briroza.crll.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.briroza.crll.network.ParamMap;
import com.ixvenor.library.utils.SPUtils;

/**
 * 配置管理信息
 */
public class ConfigManager {

    private static final String CONFIG="config";
    private static final String IMG_HOST="IMG_HOST";
    private static final String BUILDING_IMG_HOST="BUILDING_IMG_HOST";
    private static Context context;
    /**
     * Created when the class loads, so getINSTANCE never returns null.
     */
    private static  ConfigManager INSTANCE=new ConfigManager();
    public void init(Context context){
        this.context=context;
    }

    private ConfigManager(){}

    public static ConfigManager getINSTANCE(){
        return INSTANCE;
    }

    public void setImgHost(String imgHost){
        SPUtils.put(context,IMG_HOST,imgHost);
    }

    public String getImgHost(){
        // Returns "" until a host has been saved.
        return (String)SPUtils.get(context,IMG_HOST,"");
    }

    public void setBUILDING_IMG_HOST(String imgHost){
        SPUtils.put(context,BUILDING_IMG_HOST,imgHost);
    }

    public String getBUILDING_IMG_HOST(){
        return (String)SPUtils.get(context,BUILDING_IMG_HOST,"");
    }


    public void setConfig(ParamMap paramMap){
        Gson gson=new Gson();
        // The whole map is serialised at once, so each call replaces the stored config rather than
        // merging into it.
        String jsData=gson.toJson(paramMap,ParamMap.class);
        SPUtils.put(context,CONFIG,jsData);
    }

    public ParamMap getConfig(){
        String jsData=(String)SPUtils.get(context,CONFIG,"");
        // Gson runs without a try here, so stored text that is not valid ParamMap JSON throws to
        // the caller.
        ParamMap paramMap=new Gson().fromJson(jsData,ParamMap.class);
        return paramMap;
    }
}
