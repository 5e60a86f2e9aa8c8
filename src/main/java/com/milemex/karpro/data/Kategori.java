/*
 * Category entry with an id and a name: Gson fills the exposed fields through the empty
 * constructor, while the two-argument one builds entries in code.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

public class Kategori {

    @Expose
    private String id;
    @Expose
    private String kategori;

    public Kategori() {

    }

    public Kategori(String id, String kategori) {
        this.id = id;
        this.kategori = kategori;
    }

    public String getId() {
        return id;
    }

    public String getKategori() {
        return kategori;
    }

}
