package app.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts the loaded drawable into the offer-card ImageView. The other callback does nothing.
 */
public final class ImageLoadTarget implements m0.f_2<Drawable> {

    public final ImageView imageView;

    public ImageLoadTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void a(Object resource) {
        Drawable drawable = (Drawable) resource;
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final void b() {
    }
}
