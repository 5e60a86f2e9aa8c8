/*
 * Plain holder for two strings filled from JSON responses, with a getter and a setter for each
 * field.
 */
package com.ralviza.milemex.data;

import com.google.gson.annotations.Expose;

public class Bahasa {
    @Expose private String kdbahasa;
    @Expose private String  bahasa;

    public Bahasa(){

    }

    public Bahasa(String kdbahasa, String bahasa){
        this.kdbahasa = kdbahasa;
        this.bahasa   = bahasa;
    }

    public String getKdbahasa() {
        return kdbahasa;
    }

    public void setKdbahasa(String kdbahasa) {
        this.kdbahasa = kdbahasa;
    }

    public String getBahasa() {
        return bahasa;
    }

    public void setBahasa(String bahasa) {
        this.bahasa = bahasa;
    }
}
