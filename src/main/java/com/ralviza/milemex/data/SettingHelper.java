/*
 * Stores and reads the room IP and the room name in one private preferences file. UDPHelper reads
 * the IP when it is built, and ActivityLogin writes both values after a successful login.
 */
package com.ralviza.milemex.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingHelper {

    public final static String PREF_NAME="fixkaraoke";

    public static void setIpRoom(Context ctx, String param) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ip", param);
        // commit is synchronous, so a getIpRoom call made right afterwards already sees the new
        // value.
        editor.commit();
    }

    public static String getIpRoom(Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);

        // Falls back to a fixed address when no IP has been saved yet, for example before the
        // first successful login.
        return prefs.getString("ip","192.168.1.1");
    }

    public static void setNamaRoom(Context ctx, String param) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("room", param);
        editor.commit();
    }

    public static String getNamaRoom(Context ctx){
        SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);

        // Returns an empty string, not null, when no room name is stored.
        return prefs.getString("room","");
    }
}
