/*
 * Stores a few ad and UI counters and flags in SharedPreferences through paired set and get
 * methods, each pair using its own private preferences file and key. Every setter opens its file
 * through the stored Context, writes one value and keeps the SharedPreferences it opened in the
 * preferences field. The getters reopen the file on each call and never read that field. An entry
 * that was never written reads as 0 for ints and false for booleans, so a getter called before its
 * setter returns that default.
 */
package com.jalnobex.adconsent.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AdvertisePreferences {
    /**
     * Every getter and setter opens its file through this Context, so a null context makes the
     * first call throw NullPointerException.
     */
    public Context context;
    /**
     * Holds whichever file the most recent setter opened; nothing in this class reads it back.
     */
    public SharedPreferences preferences;

    //constructor
    public AdvertisePreferences(Context context){ this.context = context; }


    /**
     * key selects the entry inside the shared ad_count_pref file, so several counters can sit side
     * by side under different keys.
     */
    public void setAdCountPref(String key,int val){
        preferences = context.getSharedPreferences("ad_count_pref" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putInt(key , val);
        editor.apply();
        editor.commit();
    }
    public int getAdCountPref(String key){
        // A key that was never written returns 0, so callers can't tell an unset counter from one
        // stored as 0.
        return context.getSharedPreferences("ad_count_pref" , Context.MODE_PRIVATE).getInt(key , 0);
    }


    /**
     * Works like setAdCountPref but uses the separate files_count_pref file, so the same key can
     * hold different values in the two files.
     */
    public void setSavedFilesCountPref(String key,int val){
        preferences = context.getSharedPreferences("files_count_pref" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putInt(key , val);
        editor.apply();
        editor.commit();
    }
    public int getSavedFilesCountPref(String key){
        return context.getSharedPreferences("files_count_pref" , Context.MODE_PRIVATE).getInt(key ,0);
    }

    /**
     * Uses the same file and key as setDownloadPrefReloadLeftDrawer, so both setters share one
     * stored number and all four LeftDrawer getters return whichever value was written last.
     */
    public void setFavoritePrefReloadLeftDrawer(int num){
        preferences = context.getSharedPreferences("download_count_total" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putInt("is_download_count_big" , num);
        editor.apply();
        editor.commit();
    }
    public int getFavoritePrefReloadLeftDrawer(){
        return context.getSharedPreferences("download_count_total" , Context.MODE_PRIVATE).getInt("is_download_count_big" , 0);
    }

    public void setDownloadPrefReloadLeftDrawer(int num){
        preferences = context.getSharedPreferences("download_count_total" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putInt("is_download_count_big" , num);
        editor.apply();
        editor.commit();
    }
    public int getDownloadPrefReloadLeftDrawer(){
        return context.getSharedPreferences("download_count_total" , Context.MODE_PRIVATE).getInt("is_download_count_big" , 0);
    }

    public void setAdLoadedCountPref(int adl){
        preferences = context.getSharedPreferences("adloaded_count_total" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putInt("is_adloaded_count" , adl);
        editor.apply();
        editor.commit();
    }
    public int getAdLoadedCountPref(){
        return context.getSharedPreferences("adloaded_count_total" , Context.MODE_PRIVATE).getInt("is_adloaded_count" ,0);
    }

    /**
     * Stores this flag under adbanner_pref, apart from the for-life flag, so the two booleans
     * change independently.
     */
    public void setAdBannerPref(boolean adb){
        preferences = context.getSharedPreferences("adbanner_pref" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putBoolean("is_adbanner_boolean" , adb);
        editor.apply();
        editor.commit();
    }
    public boolean getAdBannerPref(){
        return context.getSharedPreferences("adbanner_pref",Context.MODE_PRIVATE).getBoolean("is_adbanner_boolean" , false);
    }

    /**
     * Has its own file, so setting it leaves the value read by getAdBannerPref unchanged.
     */
    public void setAdBannerForLifePref(boolean adb){
        preferences = context.getSharedPreferences("adbanner_for_life_pref" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putBoolean("is_adbanner_for_life_boolean" , adb);
        editor.apply();
        editor.commit();
    }
    public boolean getAdBannerForLifePref(){
        return context.getSharedPreferences("adbanner_for_life_pref",Context.MODE_PRIVATE).getBoolean("is_adbanner_for_life_boolean" , false);
    }

    /**
     * Returns 0 until setPenEraseSizePref has run, so 0 marks a size that was never set.
     */
    public int getPenEraseSizePref(){
        return context.getSharedPreferences("tvPenEraseSize_pref",Context.MODE_PRIVATE).getInt("tvPenEraseSize_key" , 0);
    }

    public void setPenEraseSizePref(int size){
        preferences = context.getSharedPreferences("tvPenEraseSize_pref" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putInt("tvPenEraseSize_key" , size);
        editor.apply();
        editor.commit();
    }

    /**
     * Full-screen flag stored in file "class_name"; false until setFullScreenPref is called.
     */
    public boolean getFullScreenPref(){
        return context.getSharedPreferences("class_name",Context.MODE_PRIVATE).getBoolean("is_class_full_screen" , false);
    }
    public void setFullScreenPref(boolean val){
        preferences = context.getSharedPreferences("class_name" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putBoolean("is_class_full_screen" , val);
        editor.apply();
        editor.commit();
    }


}
