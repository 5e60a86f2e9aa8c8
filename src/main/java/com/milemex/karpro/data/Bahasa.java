/*
 * Gson-mapped record of two strings, kdbahasa and bahasa, both marked @Expose. ActivityBahasa
 * fills a list of these from the language endpoint, and on a tap passes the item's kdbahasa to
 * ActivityLagu as the "bahasa" extra.
 */
package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

public class Bahasa {

    @Expose
    private String kdbahasa;
    @Expose
    private String bahasa;

    public Bahasa() {

    }

    public Bahasa(String kdbahasa, String bahasa) {
        this.kdbahasa = kdbahasa;
        this.bahasa = bahasa;
    }

    /**
     * @return The kdbahasa
     */
    public String getKdbahasa() {
        return kdbahasa;
    }

    /**
     * @param kdbahasa The kdbahasa
     */
    public void setKdbahasa(String kdbahasa) {
        this.kdbahasa = kdbahasa;
    }

    /**
     * @return The bahasa
     */
    public String getBahasa() {
        return bahasa;
    }

    /**
     * @param bahasa The bahasa
     */
    public void setBahasa(String bahasa) {
        this.bahasa = bahasa;
    }

}
