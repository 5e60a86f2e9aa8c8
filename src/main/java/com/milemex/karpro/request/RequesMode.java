/*
 * Request method choice; every request in ActivityBahasa and ActivityLogin passes Post.
 */
package com.milemex.karpro.request;

public enum RequesMode {
    Post, Get
}
