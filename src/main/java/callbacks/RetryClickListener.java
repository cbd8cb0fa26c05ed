package callbacks;

import android.view.View;

import com.freeit.java.modules.getstarted.GetStartedActivity;

import sql.database.programming.coding.db.dbms.R;
import utils.CommonUtil;

/** A snackbar's retry action; type chooses the target's reload, like NavigationClickListener. */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public RetryClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 5: {
                GetStartedActivity activity = (GetStartedActivity) target;
                if (CommonUtil.isNetworkAvailable(activity)) {
                    activity.beginLoading();
                    activity.loadContent();
                } else {
                    CommonUtil.showSnackbar(activity, activity.getString(R.string.err_no_internet), false,
                            new RetryClickListener(activity, 5));
                }
                break;
            }
        }
    }
}
