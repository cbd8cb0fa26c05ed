/*
 * Hands callers Glide's RequestManager for a context by delegating to Glide.with.
 */
package common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

// Glide's entry point.
public class GlideApp {
    public static RequestManager with(Context context) { return Glide.with(context); }
}
