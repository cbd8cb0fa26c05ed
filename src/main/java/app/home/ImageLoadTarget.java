/*
 * Glide listener that puts a loaded drawable into its image view itself. Both callbacks return
 * false, so Glide still runs its normal target handling, including any error drawable when a load
 * fails.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadTarget implements RequestListener<Drawable> {

    public final ImageView imageView;

    public ImageLoadTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setImageDrawable(resource);
        // With false returned, Glide also delivers the drawable to the request's own target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
