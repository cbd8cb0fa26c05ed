// Stand-in for Facebook's share SDK (it talks to Facebook's servers and cannot run here): a post's hashtag.
package com.facebook.share.model;

public class ShareHashtag {
    public final String hashtag;

    public ShareHashtag(Builder builder) {
        hashtag = builder.a;
    }

    public static class Builder {
        public String a;
    }
}
