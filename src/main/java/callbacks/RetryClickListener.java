/*
 * Holds a target object and a type code, and dispatches on the code in onClick. Any type other
 * than 5 does nothing.
 */
package callbacks;

import android.view.View;

import app.certificate.NavigationClickListener;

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
            // Creates a new NavigationClickListener with type 2 on each click and forwards the
            // same view. This reuses the retry view's handling rather than repeating it.
            case 5:
                // GetStartedActivity's retry: the same as its retry view's tap
                new NavigationClickListener(target, 2).onClick(view);
                break;
        }
    }
}
