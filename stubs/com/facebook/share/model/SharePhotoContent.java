// Stand-in for Facebook's share SDK (it talks to Facebook's servers and cannot run here): photos plus hashtag.
package com.facebook.share.model;

import java.util.ArrayList;

public class SharePhotoContent {
    public final ArrayList<SharePhoto> photos;
    public final ShareHashtag hashtag;

    public SharePhotoContent(Builder builder) {
        photos = builder.photos;
        hashtag = builder.f;
    }

    public static class Builder {
        public final ArrayList<SharePhoto> photos = new ArrayList<>();
        public ShareHashtag f;

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }
    }
}
