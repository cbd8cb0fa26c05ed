/*
 * Wraps the intro bottom sheet layout. Its only view is the root it is built from.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LayoutIntroBottomSheetBinding extends ViewDataBinding {
    public final View bottomSheet;

    // The sheet is the layout's root (an <include> gives it the include's id).
    public LayoutIntroBottomSheetBinding(View root) {
        super(root);
        bottomSheet = root;
    }
}
