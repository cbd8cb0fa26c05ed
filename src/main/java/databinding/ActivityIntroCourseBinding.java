/*
 * Holds the intro course screen's header bar and the binding for its included bottom sheet, both
 * looked up once from the root view.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import sql.database.programming.coding.db.dbms.R;

public class ActivityIntroCourseBinding extends ViewDataBinding {
    public final AppBarLayout headerView;
    public final LayoutIntroBottomSheetBinding layoutBottomSheet;

    public ActivityIntroCourseBinding(View root) {
        super(root);
        headerView = root.findViewById(R.id.headerView);
        // The nested binding is given the included view itself, which becomes its bottomSheet.
        layoutBottomSheet = new LayoutIntroBottomSheetBinding(root.findViewById(R.id.layoutBottomSheet));
    }
}
