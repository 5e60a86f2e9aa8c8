/*
 * Gson reply model for login: a success flag, a message, and a ContentLogin carrying the address
 * and room name.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

public class LoginRequest {

    @Expose
    private boolean success;
    @Expose
    private String message;
    @Expose
    private ContentLogin content;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ContentLogin getContent() {
        return content;
    }

}
