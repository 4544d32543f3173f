/*
 * Keeps a list of activities and can finish them all and end the process. getInstance lazily
 * creates one shared object under a lock. Activities added through addActivity stay listed until
 * removeActivity drops them. exitApp finishes each listed activity and then calls System.exit(0)
 * in a finally block, so the process ends even if finishing throws.
 */
package com.mitavo.app.utils;

import android.app.Activity;
import android.app.Application;

import com.mitavo.app.view.main.MainActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds every added activity so exitApp can finish them all; each is removed when it is destroyed.
 */
public class SysApplication extends Application {

    /**
     * Holds strong references, so a listed activity stays reachable until removeActivity drops it.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    private static SysApplication instance;

    private SysApplication() {
    }

    // 单例模式中获取唯一的SysApplication实例  
    public static synchronized SysApplication getInstance() {
        if (null == instance) {
            instance = new SysApplication();
        }
        return instance;
    }

    // 添加Activity到容器中  
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    // 从容器中移除已销毁的Activity
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    // 遍历所有Activity并finish，然后退出应用  
    public void exitApp() {
    	try{
	        for (Activity activity : activities) {
	        	if(activity != null){
	        		com.umeng.analytics.f.c(activity);
	                activity.finish();
	        	}
	        }
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		// Runs whether or not the loop threw, ending the process with status 0.
    		System.exit(0); // 则退出应用
    	}
    }
    
  public void finishActivities() {
  	try{
	        for (Activity activity : activities) {
	        	if(activity != null && activity.getClass().getName().equals(MainActivity.class.getName())){
	                	
	            }
	            // Every listed activity is finished. An empty list does nothing, and any exception
	            // is printed and ends the loop early.
	            activity.finish();
	        }
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Requests a collection after the framework's own low-memory handling. The runtime treats
        // this only as a hint.
        System.gc();
    }
	
}
