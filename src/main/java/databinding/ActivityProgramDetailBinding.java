/*
 * Gives the program detail screen its overlay view, found by id once when the binding is built.
 * NavigationTest hides it with a tap.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sql.database.programming.coding.db.dbms.R;

public class ActivityProgramDetailBinding extends ViewDataBinding {
    public final View layoutOverlay;

    public ActivityProgramDetailBinding(View root) {
        super(root);
        layoutOverlay = root.findViewById(R.id.layoutOverlay);
    }
}
