/*
 * Throttles clicks across the app: it returns true only when more than 1000 ms have passed since
 * the last accepted call, and rejected calls leave the timer unchanged.
 */
package com.ixvenor.library.utils;

public class ClickUtil {

   private static long lastClickTime=0;
   public static boolean canClick(){
       long currentClickTime= System.currentTimeMillis();
       if(currentClickTime-lastClickTime>1000){
           lastClickTime = currentClickTime;
           return true;
       }
       return false;
   }
}
