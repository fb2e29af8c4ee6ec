/*
 * Keeps the signed-in user's state in shared preferences: token, guest id, an integer identity,
 * and the UserInfo object stored as JSON. The single instance is created eagerly, and init must
 * set the Context before any getter or setter is called.
 */
package com.briroza.crll.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.briroza.crll.entity.UserInfo;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.SPUtils;

/**
 * 用户管理信息
 */
public class UserManager {

    public static Context context;
    private static final String TOKEN = "token";
    private static final String GUESTID = "guestId";
    private static final String IDENTITY = "identity";
    private static final String USER_INFO="user_info";
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static UserManager INSTANCE = new UserManager();

    public void init(Context context) {
        this.context = context;
    }

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        SPUtils.put(context, TOKEN, token);
    }

    public String getToken() {
        return (String) SPUtils.get(context, TOKEN, "");
    }

    public void setGuestid(String guestId) {
        SPUtils.put(context, GUESTID, guestId);
    }

    public String getGuestid() {
        return (String) SPUtils.get(context, GUESTID, "");
    }

    public void setIdentity(int type) {
        // The value is stored as an int, which the Integer cast in getIdentity relies on.
        SPUtils.put(context, IDENTITY, type);
    }

    public int getIdentity() {
        // Returns 0 when no identity has been stored.
        return (Integer) SPUtils.get(context, IDENTITY, 0);
    }

    public void setUserInfo(UserInfo userInfo){
        Gson gson=new Gson();
        String userJson=gson.toJson(userInfo, UserInfo.class);
        SPUtils.put(context,USER_INFO,userJson);
    }
    public UserInfo getUserInfo(){
        String userInfo=(String ) SPUtils.get(context, USER_INFO,"");
        UserInfo info = null;
        try {
            Gson gson = new Gson();
            // Gson returns null for the empty string left by clearUserInfo or by a fresh install,
            // and a parse failure also leaves info null, so callers must handle null.
            info = gson.fromJson(userInfo, UserInfo.class);
        }catch (Exception e){
            LogUtils.d("getUserInfo "+e.getMessage());
        }
        return info;
    }

    public void clearUserInfo(){
        // Writes an empty string instead of removing the key, and leaves the token, guest id and
        // identity in place.
        SPUtils.put(context, USER_INFO,"");
    }
}
