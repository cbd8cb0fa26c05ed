// Stand-in for the androidx.databinding runtime's ViewDataBinding (the runtime is not served).
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    /**
     * Only the root view is kept, unlike the library's ViewDataBinding, which also carries the
     * binding's state.
     */
    private final View root;

    protected ViewDataBinding(View root) { this.root = root; }
    public View getRoot() { return root; }
}
