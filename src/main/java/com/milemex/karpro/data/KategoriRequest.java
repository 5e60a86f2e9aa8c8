/*
 * Gson reply model whose exposed content field holds the list of Kategori entries.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class KategoriRequest {

    @Expose
    private List<Kategori> content;

    public List<Kategori> getContent() {
        return content;
    }

}
