/*
 * Gson reply model for settings: a success flag, a message and a list of ContentSetting values;
 * its flag getter is getSuccess, not isSuccess as in the other replies.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SettingRequest {

    @Expose
    private boolean success;
    @Expose
    private String message;
    @Expose
    private List<ContentSetting> content;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ContentSetting> getContent() {
        return content;
    }

}
