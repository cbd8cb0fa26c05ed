/*
 * Builds a two-color vertical gradient from color strings.
 */
package utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {
    public static GradientDrawable createGradient(String bottomColor, String topColor) {
        // BOTTOM_TOP puts the first color at the bottom. Color.parseColor throws
        // IllegalArgumentException for a string it doesn't know, such as a misspelled name.
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor(bottomColor), Color.parseColor(topColor)});
    }
}
