/*
 * Gives the app one static entry point for image loading. Each method forwards its arguments to a
 * GlideUtils overload, either unchanged or with a fixed flag added, and the class keeps no state
 * of its own. Both Context and Fragment overloads exist for plain and header loads.
 */
package com.ixvenor.library;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.ixvenor.library.utils.glide.GlideUtils;

public class MTImageLoader {

    /**
     * Passes false as the center-crop flag, which matches calling the four-argument overload with
     * false.
     */
    public static void loadImage(Context context,ImageView imageView,String path){
        GlideUtils.load(context,path,imageView,false);
    }

    public static void loadImage(Fragment context,ImageView imageView,String path){
        GlideUtils.load(context,path,imageView,false);
    }


    public static void loadImage(Context context,ImageView imageView,@DrawableRes int path){
        GlideUtils.load(context,path,imageView);
    }

    public static void loadImage(Context context,ImageView imageView,String path, boolean isCenterCrop){
        GlideUtils.load(context,path,imageView,isCenterCrop);
    }

    public static void loadImage(Context context,ImageView imageView,String path,int placeholder,boolean isCenterCrop){
        GlideUtils.load(context,path,imageView, placeholder,isCenterCrop);
    }

    /**
     * Here the placeholder id comes before the ImageView. That order selects a different
     * GlideUtils overload from loadImage's (path, view, placeholder, crop) form.
     */
    public static void loadHeader(Context context,ImageView imageView,String path,int placeholderId){
        GlideUtils.load(context,path,placeholderId,imageView);
    }

    public static void loadHeader(Fragment context,ImageView imageView,String path,int placeholderId){
        GlideUtils.load(context,path,placeholderId,imageView);
    }

    public static void loadCircle(Context context, String url, @DrawableRes int placeholderId, ImageView mImgView) {
        GlideUtils.loadCircle(context,url,placeholderId,mImgView);
    }

   public static void cleaCache(Context context){
       GlideUtils.clearCache(context);
   }

}
