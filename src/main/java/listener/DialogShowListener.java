/*
 * Acts when a dialog appears and chooses what to do by type. target is cast to the class that type
 * expects.
 */
package listener;

import android.content.DialogInterface;
import android.view.View;

import com.freeit.java.modules.home.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sql.database.programming.coding.db.dbms.R;

/** Type 1: opens the MainActivity's bottom sheet fully once it shows. */
public class DialogShowListener implements DialogInterface.OnShowListener {

    public final Object target;
    public final int type;

    public DialogShowListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (type == 1) {
            // design_bottom_sheet is the Material container inside a BottomSheetDialog. Expanding
            // it shows the whole sheet instead of the peek height. Any other type does nothing.
            View sheet = ((MainActivity) target).bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
