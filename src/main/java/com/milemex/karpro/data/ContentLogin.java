package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

/**
 * The room that a token opens: its player's address and its name.
 */
public class ContentLogin {

    @Expose
    private String ip;
    @Expose
    private String room;

    public String getIp() {
        return ip;
    }

    public String getRoom() {
        return room;
    }

}
