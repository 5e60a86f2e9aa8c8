/*
 * Stores the room's IP address and name in a private preferences file under the keys "ip" and
 * "room". ActivityLogin writes both after a successful token login, and UDPHelper reads the IP
 * when it is constructed.
 */
package com.milemex.karpro.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingHelper {
    public static final String PREF_NAME = "fixkaraoke";

    public static void setIpRoom(Context context, final String ip) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ip", ip);
        // commit writes synchronously, so the value is stored before the caller goes on to start
        // the next screen.
        editor.commit();
    }

    public static String getIpRoom(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return preferences.getString("ip", "192.168.1.1");
    }

    public static void setNamaRoom(Context context, final String nama) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("room", nama);
        editor.commit();
    }

    public static String getNamaRoom(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Returns an empty string until setNamaRoom has stored a name.
        return preferences.getString("room", "");
    }
}
