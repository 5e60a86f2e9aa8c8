/*
 * Persists one boolean, "hint", in its own private preferences file. isHint reads true until
 * disableHint writes false, and no shown code writes true again, so a dismissed hint stays off.
 */
package com.milemex.karpro.data;

import android.content.Context;
import android.content.SharedPreferences;

public class HintHelper {
    public static final String PREF_NAME = "hint_count";

    public static void disableHint(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hint", false);
        editor.commit();
    }

    public static boolean isHint(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return preferences.getBoolean("hint", true);
    }
}
