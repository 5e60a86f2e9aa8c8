/*
 * Gson reply model for songs: a success flag, the server's message and the list of Lagu entries in
 * content.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LaguRequest {

    @Expose
    private boolean success;
    @Expose
    private String message;
    @Expose
    private List<Lagu> content;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Lagu> getContent() {
        return content;
    }

}
