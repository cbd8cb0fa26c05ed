// Stand-in for Facebook's share SDK (it talks to Facebook's servers and cannot run here): a post's hashtag.
package com.facebook.share.model;

public class ShareHashtag {
    public final String hashtag;

    ShareHashtag(Builder builder) {
        hashtag = builder.hashtag;
    }

    public static class Builder {
        String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(this);
        }
    }
}
