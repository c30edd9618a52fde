/*
 * Receives the install referrer broadcast and saves campaign values from it into PreferenceStore.
 * The referrer string is split on '&' into key=value pairs. A key equal to cpid, or ending in
 * gensub, has its non-empty value stored under that name. If no cpid is stored after that, the
 * whole raw referrer is stored as cpid. Any exception is printed, and the broadcast is otherwise
 * ignored.
 */
package com.welvivo.okm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnovia.cache.PreferenceStore;

public class IReferrer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action throws here, and the outer catch handles it like any other failure.
            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                PreferenceStore preferences = new PreferenceStore(context);

                System.out.println("ReferrerReceiver: YES");
                Bundle extras = intent.getExtras();

                if (extras != null) {
                    String referrer = extras.getString("referrer");

                    if(referrer != null && referrer.length() > 0) {
                        try{
                            String[] array = referrer.split("&");
                            if(array!=null && array.length>0){
                                for(String str : array){
                                    // For example, "utm_source=x&cpid=42" stores cpid 42. "cpid="
                                    // splits into one element, because split drops trailing empty
                                    // strings, so that pair is skipped; for "a=b=c" only b is
                                    // used.
                                    String[] array2 = str.split("=");
                                    if(array2.length >= 2 && array2[0] != null && array2[1] != null){
                                        // Later pairs overwrite earlier ones, and a pair found
                                        // here also replaces a cpid kept from an earlier
                                        // broadcast.
                                        if(array2[0].equals("cpid")){
                                            if(array2[1].length()>0){preferences.setString("cpid", array2[1]);}
                                        }else if(array2[0].endsWith("gensub")){
                                            if(array2[1].length()>0){preferences.setString("gensub", array2[1]);}
                                        }
                                    }
                                }
                            }
                            // Fallback: a referrer with no usable cpid pair, such as "abc", is
                            // stored whole as cpid when no cpid is stored yet.
                            String storedCpid = preferences.getString("cpid", "");
                            if(storedCpid == null || storedCpid.trim().equals("")){
                                if(referrer != null && !referrer.trim().equals("")){
                                    preferences.setString("cpid", referrer);
                                }
                            }
                            System.out.println("ReferrerReceiver: "+referrer);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        System.out.println("ReferrerReceiver: REFERRER NULL");
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

}
