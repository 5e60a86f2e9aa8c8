/*
 * Keeps a one-way hint flag in private SharedPreferences: isHint reports true until disableHint
 * stores false, and nothing here sets it back to true.
 */
package com.ralviza.milemex.data;

import android.content.Context;
import android.content.SharedPreferences;

public class HintHelper {

    public final static String PREF_NAME="hint_count";

    public static void disableHint(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("hint",false);
        // commit writes synchronously, so the flag is already stored when this method returns.
        editor.commit();
    }

    public static boolean isHint(Context ctx){
        SharedPreferences preferences   = ctx.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        return preferences.getBoolean("hint",true);
    }
}
