/*
 * Holds the special discount countdown views, looked up by id once from the root view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sql.database.programming.coding.db.dbms.R;

public class ActivitySpecialDiscountBinding extends ViewDataBinding {
    public final View layoutTimer;
    /**
     * Days come as value, label and separator, so the whole days part can be hidden together.
     * NavigationTest expects all three, and layoutTimer, to be gone when the countdown ends.
     */
    public final TextView tvDays, tvDaysLabel, tvDaysSeparator, tvHours, tvMinutes, tvSeconds;

    public ActivitySpecialDiscountBinding(View root) {
        super(root);
        layoutTimer = root.findViewById(R.id.layoutTimer);
        tvDays = root.findViewById(R.id.tvDays);
        tvDaysLabel = root.findViewById(R.id.tvDaysLabel);
        tvDaysSeparator = root.findViewById(R.id.tvDaysSeparator);
        tvHours = root.findViewById(R.id.tvHours);
        tvMinutes = root.findViewById(R.id.tvMinutes);
        tvSeconds = root.findViewById(R.id.tvSeconds);
    }
}
