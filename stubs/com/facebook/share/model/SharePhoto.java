// Stand-in for Facebook's share SDK (it talks to Facebook's servers and cannot run here): a photo to share.
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    public final Bitmap bitmap;

    SharePhoto(Builder builder) {
        bitmap = builder.bitmap;
    }

    public static class Builder {
        Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
