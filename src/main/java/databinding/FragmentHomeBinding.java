/*
 * Gathers the home screen's views by id once from the root. These are the search and banner area,
 * the offer and pro cards, the course list container, the loading shimmer with its placeholder
 * list, and the pull-to-refresh wrapper.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;

import sql.database.programming.coding.db.dbms.R;
import widget.MultiSwipeRefreshLayout;

public class FragmentHomeBinding extends ViewDataBinding {

    public final View layoutSearch, layoutBanner, layoutIndicator, layoutOffer, layoutPro;
    public final Button btnGetPro;
    public final ViewPager viewPagerBanner;
    public final ImageView ivOfferBackground, ivProIllustration;
    public final TextView tvProTitle, tvProSubtitle;
    /**
     * The custom refresh layout, which only starts a pull when none of its registered children can
     * still scroll up.
     */
    public final MultiSwipeRefreshLayout swipeRefresh;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * HomeTest reads the loaded courses from this container's text: a heading for each level,
     * followed by its course names.
     */
    public final LinearLayout layoutCourses;
    public final RecyclerView rvPlaceholder;

    public FragmentHomeBinding(View root) {
        super(root);
        layoutSearch = root.findViewById(R.id.layoutSearch);
        layoutBanner = root.findViewById(R.id.layoutBanner);
        layoutIndicator = root.findViewById(R.id.layoutIndicator);
        layoutOffer = root.findViewById(R.id.layoutOffer);
        layoutPro = root.findViewById(R.id.layoutPro);
        // Reads Get Pro by default. Its text and the pro title change when the offer data carries
        // home styling.
        btnGetPro = root.findViewById(R.id.btnGetPro);
        // HomeTest waits for this pager to be shown before checking the list, and taps its first
        // page to open the pro intro.
        viewPagerBanner = root.findViewById(R.id.viewPagerBanner);
        ivOfferBackground = root.findViewById(R.id.ivOfferBackground);
        ivProIllustration = root.findViewById(R.id.ivProIllustration);
        tvProTitle = root.findViewById(R.id.tvProTitle);
        tvProSubtitle = root.findViewById(R.id.tvProSubtitle);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        shimmerLayout = root.findViewById(R.id.shimmerLayout);
        layoutCourses = root.findViewById(R.id.layoutCourses);
        rvPlaceholder = root.findViewById(R.id.rvPlaceholder);
    }
}
