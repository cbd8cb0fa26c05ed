// Stand-in for Facebook's share SDK (it talks to Facebook's servers and cannot run here): photos plus hashtag.
package com.facebook.share.model;

import java.util.ArrayList;

public class SharePhotoContent {
    public final ArrayList<SharePhoto> photos;
    public final ShareHashtag hashtag;

    SharePhotoContent(Builder builder) {
        photos = builder.photos;
        hashtag = builder.hashtag;
    }

    public static class Builder {
        final ArrayList<SharePhoto> photos = new ArrayList<>();
        ShareHashtag hashtag;

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
