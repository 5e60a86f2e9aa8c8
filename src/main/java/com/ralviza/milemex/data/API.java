/*
 * Every request URL is the same base address joined with a path, so changing base_url moves all
 * endpoints together. The two mutable flags are app-wide state.
 */
package com.ralviza.milemex.data;

public class API {
    public static final String base_url     = "http://192.168.1.250/fixpro/karaoke";
    public static final String send_playlist= base_url+"/playlist.php";
    public static final String token        = base_url+"/token.php";
    public static final String kategori     = base_url+"/category.php";
    public static final String bahasa       = base_url+"/bahasa.php";
    public static final String lagu         = base_url+"/lagu.php";
    public static final String playlist     = base_url+"/getplaylist.php";
    public static final String top          = base_url+"/top.php";
    public static final String setting      = base_url+"/setting.php";
    
    /**
     * Both flags start true, and ActivityLogin overwrites them from the server's setting replies.
     */
    public static boolean draganddrop       = true;
    public static boolean controll          = true;

}
