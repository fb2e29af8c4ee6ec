/*
 * Holds a loose set of configuration and session values as one Gson-mappable bean: an auth token,
 * app download URLs and version strings, image host prefixes, share-link URLs, a Page, a bind
 * flag, a guest id, a status and an org broker id. Apart from the two share-URL getters, every
 * accessor only reads or writes its field directly. Fields without @SerializedName are matched to
 * JSON keys by their field names, so renaming a field changes which key fills it.
 */
package com.briroza.crll.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.briroza.crll.entity.Page;

public class ParamMap {

    private String token;
    private String android_down_app_url;
    private String ios_version;
    private String ios_down_app_url;
    private String shareNewsURL;
    private String is_encoding;
    /**
     * The JSON key here starts with a capital "Page", while the field is lowercase. Without this
     * mapping, Gson would match the key "page" and leave this field null.
     */
    @SerializedName("Page")
    private Page page;
    private String downloadURL;
    private String android_version;
    private String html5URL;
    private String app_store_ios_version;
    private String IMG_HOST;
    private String BUILDING_IMG_HOST;

    private String shareBuildingURL;
    private String sharePosterURL;
    /**
     * This is a primitive boolean, so it stays false whenever the JSON omits the key. It is
     * exposed through two accessor pairs.
     */
    private boolean isBind;
    private String guestId;
    private String status;
    private String org_broker_id;

    private String Api_Secret_Key;

    private String Password_Formate;

    public String getBUILDING_IMG_HOST() {
        return BUILDING_IMG_HOST;
    }

    public void setBUILDING_IMG_HOST(String BUILDING_IMG_HOST) {
        this.BUILDING_IMG_HOST = BUILDING_IMG_HOST;
    }

    /**
     * This getter/setter pair and the isBind/setBind pair read and write the same field. For
     * example, setBind(true) followed by isIsBind() returns true.
     */
    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAndroid_down_app_url() {
        return android_down_app_url;
    }

    public void setAndroid_down_app_url(String android_down_app_url) {
        this.android_down_app_url = android_down_app_url;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }


    public String getIos_down_app_url() {
        return ios_down_app_url;
    }

    public void setIos_down_app_url(String ios_down_app_url) {
        this.ios_down_app_url = ios_down_app_url;
    }


    public String getShareNewsURL() {
        return shareNewsURL;
    }

    public void setShareNewsURL(String shareNewsURL) {
        this.shareNewsURL = shareNewsURL;
    }


    public String getIs_encoding() {
        return is_encoding;
    }

    public void setIs_encoding(String is_encoding) {
        this.is_encoding = is_encoding;
    }


    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }


    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }


    public String getHtml5URL() {
        return html5URL;
    }

    public void setHtml5URL(String html5URL) {
        this.html5URL = html5URL;
    }


    public String getApp_store_ios_version() {
        return app_store_ios_version;
    }

    public void setApp_store_ios_version(String app_store_ios_version) {
        this.app_store_ios_version = app_store_ios_version;
    }


    public String getIMG_HOST() {
        return IMG_HOST;
    }

    public void setIMG_HOST(String IMG_HOST) {
        this.IMG_HOST = IMG_HOST;
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty, so this getter never
     * returns null. A missing value yields "", and "abc" is returned unchanged, which lets callers
     * append to it without a null check.
     */
    public String getShareBuildingURL() {
        return TextUtils.isEmpty(shareBuildingURL) ? "" : shareBuildingURL;
    }

    public void setShareBuildingURL(String shareBuildingURL) {
        this.shareBuildingURL = shareBuildingURL;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    /**
     * Applies the same null-to-empty rule as getShareBuildingURL, so an unset poster share URL
     * comes back as "" rather than null.
     */
    public String getSharePosterURL() {
        return TextUtils.isEmpty(sharePosterURL) ? "" : sharePosterURL;
    }

    public void setSharePosterURL(String sharePosterURL) {
        this.sharePosterURL = sharePosterURL;
    }

    public String getOrg_broker_id() {
        return org_broker_id;
    }

    public void setOrg_broker_id(String org_broker_id) {
        this.org_broker_id = org_broker_id;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public String getApi_Secret_Key() {
        return Api_Secret_Key;
    }

    public void setApi_Secret_Key(String api_Secret_Key) {
        Api_Secret_Key = api_Secret_Key;
    }

    public String getPassword_Formate() {
        return Password_Formate;
    }

    public void setPassword_Formate(String password_Formate) {
        Password_Formate = password_Formate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
