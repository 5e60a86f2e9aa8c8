/*
 * Chooses whether an HttpRequest is sent as POST or as GET.
 */
package com.ralviza.milemex.request;

public enum RequesMode {
    Post, Get
}
