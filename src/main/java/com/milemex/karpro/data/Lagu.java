package com.milemex.karpro.data;

import com.google.gson.annotations.Expose;

public class Lagu {

    @Expose
    private String kode_lagu;
    @Expose
    private String judul;
    @Expose
    private String artist;
    @Expose
    private String bahasa;
    @Expose
    private String kategori;

    public Lagu() {

    }

    public Lagu(String kode_lagu, String judul, String artist, String bahasa, String kategori) {
        this.kode_lagu = kode_lagu;
        this.judul = judul;
        this.artist = artist;
        this.bahasa = bahasa;
        this.kategori = kategori;
    }

    /**
     * @return The kode_lagu
     */
    public String getKode_lagu() {
        return kode_lagu;
    }

    /**
     * @param kodeLagu The kode_lagu
     */
    public void setKode_lagu(String kodeLagu) {
        this.kode_lagu = kodeLagu;
    }

    /**
     * @return The judul
     */
    public String getJudul() {
        return judul;
    }

    /**
     * @param judul The judul
     */
    public void setJudul(String judul) {
        this.judul = judul;
    }

    /**
     * @return The artist
     */
    public String getArtist() {
        return artist.toLowerCase();
    }

    /**
     * @param artist The artist
     */
    public void setArtist(String artist) {
        this.artist = artist;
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

    /**
     * @return The kategori
     */
    public String getKategori() {
        return kategori;
    }

    /**
     * @param kategori The kategori
     */
    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

}
