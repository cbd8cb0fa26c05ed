/*
 * Builds each banner page on demand from the item_home_banner layout and adds it to the container
 * itself, returning the page as the key the ViewPager keeps for it. Type 1 pages take their title,
 * icon and background from the model. Every other type ignores the model's fields and loads the
 * stored offer's slider image with Glide.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.freeit.java.models.home.ModelBanner;
import com.freeit.java.models.response.billing.ExtraProData;

import java.util.List;

import common.GlideApp;
import pager.BasePagerAdapter;
import sql.database.programming.coding.db.dbms.R;

/** Home banner pages: type 1 the bundled banner, type 2 the offer's home slider image. */
public class BannerAdapter extends BasePagerAdapter {

    public final List<ModelBanner> banners;
    public OnItemClickListener clickListener;

    public BannerAdapter(List<ModelBanner> banners, OnItemClickListener clickListener) {
        this.banners = banners;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        ModelBanner banner = banners.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_home_banner, container, false);
        ImageView ivBanner = page.findViewById(R.id.ivBanner);
        if (banner.getType() == 1) {
            ((TextView) page.findViewById(R.id.tvBannerTitle)).setText(banner.getTitle());
            ivBanner.setImageResource(banner.getIcon());
            page.setBackgroundResource(banner.getBackground());
        } else {
            // Reads ExtraProData from preferences each time a page is built, so a newly stored
            // offer shows on the next page that is instantiated.
            GlideApp.with(context).load(ExtraProData.getInstance().getOffer().getHome().getSlider()).into(ivBanner);
        }
        page.setOnClickListener(new ClickHandler(this, position, 0));
        // The page has to be added to the container here, because the ViewPager does not add the
        // returned object itself.
        container.addView(page);
        return page;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
