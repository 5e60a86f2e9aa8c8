/*
 * Five-string record built from JSON, with a getter and a setter for each field. Only getArtist
 * changes the stored value on the way out.
 */
package com.ralviza.milemex.data;

import com.google.gson.annotations.Expose;

public class Lagu {
    @Expose private String kode_lagu;
    @Expose private String judul;
    @Expose private String artist;
    @Expose private String bahasa;
    @Expose private String kategori;

    public Lagu(){

    }

    public Lagu(String kode_lagu, String judul, String artist, String bahasa, String kategori){
        this.kode_lagu  = kode_lagu;
        this.judul      = judul;
        this.artist     = artist;
        this.bahasa     = bahasa;
        this.kategori   = kategori;
    }

    public String getKode_lagu() {
        return kode_lagu;
    }

    public void setKode_lagu(String kode_lagu) {
        this.kode_lagu = kode_lagu;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    /**
     * Lowercases with the default locale on every call, so a stored "HELLO" comes back as "hello"
     * while the field keeps its case. artist must be non-null here, because a null value cannot be
     * lowercased.
     */
    public String getArtist() {
        return artist.toLowerCase();
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getBahasa() {
        return bahasa;
    }

    public void setBahasa(String bahasa) {
        this.bahasa = bahasa;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }
}
