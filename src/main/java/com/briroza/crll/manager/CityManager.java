/*
 * Keeps the app's city data in two stores: a city table reached through an ORMLite DAO, and the
 * chosen current city as JSON in shared preferences. init must run first, because it stores the
 * Context and opens the DAO that every table method uses. Lists are written with insertCItyInfo
 * and read back by title, by name or in full. The current city is kept three separate ways: as a
 * CityInfo, as a NewCityInfo, and as a plain name string. Nothing here keeps those three in step
 * with each other.
 */
package com.briroza.crll.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.briroza.crll.database.DBHelper;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.entity.NewCityInfo;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.SPUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * 城市管理信息
 */
public class CityManager {

    private static Context context;
    private static CityManager INSTANCE;
    private static final String CURRENT_CITY="current_city";
    private static final String NEW_CURRENT_CITY="new_current_city";

    /**
     * Opened once by initDB and shared by every query method; it stays null if init was never
     * called or the DAO lookup failed.
     */
    private static Dao<CityInfo,Integer> cityInfoDao;

    public void init(Context context){
        this.context=context;
        initDB();
    }

    private void initDB(){
        // The null check means later init calls only swap the Context and reuse the DAO already
        // opened.
        if(cityInfoDao==null){
            try {
                cityInfoDao= DBHelper.getInstances(context).getDao(CityInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
                LogUtils.e("CityManager "+e.getMessage());
            }
        }
    }

    /**
     * The single instance is created on the first call and returned on every later call.
     */
    public static CityManager getInstance(){
        if(INSTANCE==null){
            INSTANCE=new CityManager();
        }
        return INSTANCE;
    }

    /**
     * Each CityInfo is stamped with the given title before createOrUpdate, so getCityForTitle can
     * later fetch the group back. The loop sits inside the try, so one failure stops the rest:
     * with three cities and a failure on the second, only the first is saved.
     */
    public void insertCItyInfo(List<CityInfo> cityInfos,String title){
        try {
            for(CityInfo cityInfo:cityInfos){
                cityInfo.setTitle(title);
                cityInfoDao.createOrUpdate(cityInfo);
            }
        }catch (Exception e){
            LogUtils.e("insertCItyInfo "+e.getMessage());
            e.printStackTrace();
        }
    }

    public void deleteCityInfoTable(){
        DBHelper.getInstances(context).deleteCityInfoTable();
    }

    public List<CityInfo> getCityForTitle(String title){
        List<CityInfo> cityInfos=null;
        // queryBuilder runs outside the try, so calling this before init throws instead of
        // returning null.
        QueryBuilder<CityInfo,Integer> qb=cityInfoDao.queryBuilder();
        try {
            Where<CityInfo,Integer> where=qb.where();
            cityInfos=where.eq("title",title).query();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Null means the query failed; no matching rows gives an empty list.
        return cityInfos;
    }

    public CityInfo getCityInfoForName(String name){
        CityInfo cityInfo=null;
        QueryBuilder<CityInfo,Integer> qb=cityInfoDao.queryBuilder();
        try {
            Where<CityInfo,Integer> where=qb.where();
            // get(0) keeps only the first match; when no row has that name it throws, the catch
            // swallows it, and the method returns null.
            cityInfo=where.eq("name",name).query().get(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cityInfo;
    }

    public List<CityInfo> getAllCity(){
        List<CityInfo> cityInfos=null;
        QueryBuilder<CityInfo,Integer> qb=cityInfoDao.queryBuilder();
        try {
            cityInfos=qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null only on an SQLException; an empty table gives an empty list.
        return cityInfos;
    }

    /**
     * The whole object is stored as JSON under "current_city", overwriting any earlier choice.
     */
    public void setCurrentCity(CityInfo cityInfo){
        Gson gson=new Gson();
        String jsData=gson.toJson(cityInfo, CityInfo.class);
        LogUtils.d("setCurrentCity "+jsData);
        SPUtils.put(context, CURRENT_CITY, jsData);
    }

    public CityInfo getCurrentCity(){
        String jsData=(String)SPUtils.get(context,CURRENT_CITY,"");
        LogUtils.d("getCurrentCity "+jsData);
        CityInfo cityInfo=null;
        // Nothing stored yet returns null; JSON that fails to parse also ends as null through the
        // empty catch.
        if(TextUtils.isEmpty(jsData)){
            return null;
        }else{
            try {
                cityInfo=new Gson().fromJson(jsData, CityInfo.class);
            }catch (Exception e){

            }
        }
        return cityInfo;
    }

    /**
     * The current city's id, or "" while none is chosen (the chooser can be left without one).
     */
    public String getCurrentCityId(){
        CityInfo cityInfo=getCurrentCity();
        return cityInfo==null ? "" : cityInfo.getId();
    }

    /**
     * Stored under its own key, so setting this leaves the CityInfo kept by setCurrentCity
     * unchanged.
     */
    public void setNewCurrentCity(NewCityInfo cityInfo){
        Gson gson=new Gson();
        String jsData=gson.toJson(cityInfo, NewCityInfo.class);
        LogUtils.d("setCurrentCity "+jsData);
        SPUtils.put(context,NEW_CURRENT_CITY, jsData);
    }

    /**
     * Same rule as getCurrentCity: an empty or unreadable stored value gives null.
     */
    public NewCityInfo getNewCurrentCity(){
        String jsData=(String)SPUtils.get(context,NEW_CURRENT_CITY,"");
        LogUtils.d("getCurrentCity "+jsData);
        NewCityInfo cityInfo=null;
        if(TextUtils.isEmpty(jsData)){
            return null;
        }else{
            try {
                cityInfo=new Gson().fromJson(jsData, NewCityInfo.class);
            }catch (Exception e){

            }
        }
        return cityInfo;
    }

    /**
     * The current city's id, or "" while none is chosen (the chooser can be left without one).
     */
    public String getNewCurrentCityId(){
        NewCityInfo cityInfo=getNewCurrentCity();
        return cityInfo==null ? "" : cityInfo.getId();
    }

    /**
     * The name is kept under its own key and is not taken from either stored city object.
     */
    public void setCurrentCityName(String cityName){
        SPUtils.put(context, "cityname", cityName);
    }

    public String getCurrentCityName(){
        // Returns "" until a name has been set.
        String cityName=(String)SPUtils.get(context,"cityname","");
        return cityName;
    }
}
