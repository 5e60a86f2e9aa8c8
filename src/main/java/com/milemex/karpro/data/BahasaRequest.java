/*
 * Gson reply model holding only an exposed content list of Bahasa entries.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BahasaRequest {

    @Expose
    private List<Bahasa> content;

    public List<Bahasa> getContent() {
        return content;
    }

}
