// Stand-in for Facebook's share SDK's share dialog (it talks to Facebook's servers and cannot run here).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {

    /** Hands the photos and hashtag to Facebook's app; throws when that app is not installed. */
    public static void show(Activity activity, SharePhotoContent content) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (SharePhoto photo : content.photos) bitmaps.add(photo.bitmap);
        // The intent goes straight to the Facebook app's package. The SDK's own dialog and its
        // result callbacks are not imitated.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.facebook.katana")
                .putParcelableArrayListExtra("photos", bitmaps)
                .putExtra(Intent.EXTRA_TEXT, content.hashtag.hashtag);
        if (intent.resolveActivity(activity.getPackageManager()) == null) throw new ActivityNotFoundException();
        activity.startActivity(intent);
    }
}
