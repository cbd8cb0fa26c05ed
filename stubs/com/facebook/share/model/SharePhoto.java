// Stand-in for Facebook's share SDK (it talks to Facebook's servers and cannot run here): a photo to share.
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    public final Bitmap bitmap;

    public SharePhoto(Builder builder) {
        bitmap = builder.b;
    }

    public static class Builder {
        public Bitmap b;
    }
}
