/*
 * Gson model of one setting entry, carrying only its exposed value.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

public class ContentSetting {

    @Expose
    private String val;

    public String getVal() {
        return val;
    }

}
