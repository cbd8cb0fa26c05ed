/*
 * Builds the home screen from three parts: a banner pager revealed by a grow-and-fade animation, a
 * pro card styled either from the shared offer data or from bundled resources, and course lists
 * grouped by category and fetched from the API. initView wires the views and queues the first
 * loadLanguages. That call shows shimmer placeholders and enqueues a request whose
 * LanguageFetchCallback later calls showContent and populateCourses. The binding, view model,
 * offer data and banner adapter are public fields that the listener classes in this package read
 * directly. Taps on the banner, on the offer card and on the get-pro button all end in onClick
 * with the get-pro button, so they share one routing path.
 */
package app.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.freeit.java.PhApplication;
import com.freeit.java.models.home.ModelBanner;
import com.freeit.java.models.language.ModelLanguage;
import com.freeit.java.models.language.ModelLanguageData;
import com.freeit.java.models.response.billing.ExtraProData;
import com.freeit.java.modules.home.MainActivity;
import com.freeit.java.modules.home.SearchCourseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.CourseAdapter;
import base.BaseFragment;
import common.GlideApp;
import database.CourseTransaction;
import databinding.FragmentHomeBinding;
import listener.DialogShowListener;
import repository.CourseRepository;
import sql.database.programming.coding.db.dbms.R;
import user.UserManager;
import utils.CommonUtil;
import utils.DrawableUtil;
import utils.PreferenceUtil;

public class HomeFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView. Every other method and the helper listeners dereference it, so none of
     * them may run before the view is created.
     */
    public FragmentHomeBinding binding;

    /**
     * Scoped to the host activity, so it outlives this fragment's view. LanguageFetchCallback
     * reads its cached languageData when deciding whether a refresh brought new content.
     */
    public HomeViewModel viewModel;

    /**
     * Read in initView, onClick and populateCourses to decide between offer styling and the
     * default pro card.
     */
    public ExtraProData proData;

    /**
     * Kept so that BannerPageListener can call notifyDataSetChanged on it when a page is selected.
     */
    public BannerAdapter bannerAdapter;

    public Map<String, ModelLanguageData> languageData;

    /**
     * Also called directly with btnGetPro by the banner click and by the offer card, so those taps
     * open the same pro screen. When an offer is active, its promo code is passed along under
     * "Offer"; otherwise the plain pro screen opens with the same "ProIllustrationHome" source.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.layoutSearch) {
            startActivity(new Intent(activity, SearchCourseActivity.class));
        } else if (v == binding.btnGetPro) {
            if (PreferenceUtil.isOfferEnabled() && proData.getOffer() != null) {
                activity.openProScreenWithExtra("ProIllustrationHome", null, "Offer", proData.getOffer().getPromocode());
            } else {
                activity.openProScreen("ProIllustrationHome", null);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    /**
     * Order matters: the banner and its animation come first, then the pro card styling and the
     * click wiring, and the course load is queued last, after the view model has been fetched.
     */
    @Override
    public void initView() {
        proData = ExtraProData.getInstance();

        // The bundled banner (type 1) is always the first page. A second, empty slider page (type
        // 2) is added only for a non-pro user with an enabled offer whose home section has a
        // slider, for example giving two pages during an offer and one otherwise.
        ArrayList<ModelBanner> modelBannerList = new ArrayList<>();
        modelBannerList.add(new ModelBanner(getString(R.string.home_banner_title), R.drawable.ic_home_banner, R.drawable.ic_home_banner_bg, 1));
        if (!PreferenceUtil.isProUser() && PreferenceUtil.isOfferEnabled() && proData.getOffer() != null && proData.getOffer().getHome() != null && proData.getOffer().getHome().getSlider() != null)
            modelBannerList.add(new ModelBanner("", 0, 0, 2));

        // The click callback ignores the page position and behaves exactly like the get-pro
        // button.
        bannerAdapter = new BannerAdapter(modelBannerList, position -> onClick(binding.btnGetPro));
        binding.viewPagerBanner.setAdapter(bannerAdapter);
        // The pager advances on its own, with 4000 as the interval handed to the adapter.
        bannerAdapter.setAutoScroll(binding.viewPagerBanner, 4000);

        binding.viewPagerBanner.addOnPageChangeListener(new BannerPageListener(this));

        // The banner must be visible and measured before the animator is built, because its
        // measured height becomes the animator's end value.
        binding.layoutBanner.setVisibility(View.VISIBLE);
        // Both specs are UNSPECIFIED, so the banner reports its full natural height with no limit
        // from the parent. For example, a banner that needs 300 px gives an animator that runs
        // from 0 to 300.
        binding.layoutBanner.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(binding.layoutBanner, "alpha", 0f, 1f)
                .setDuration(800);
        // Runs from height 0 up to the measured height over 800 ms, the same duration as the alpha
        // fade, so the growth and the fade end together.
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, binding.layoutBanner.getMeasuredHeight()).setDuration(800);
        mAnimator.addUpdateListener(new BannerHeightUpdater(this));
        // When the height animation ends, the pager and its indicator are shown, so the pages
        // appear only once the banner is fully open.
        mAnimator.addListener(new AnimationEndListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(mAnimator, fadeAnim);
        animatorSet.start();

        // All offer styling comes from the offer's home bottom illustration; an offer without a
        // home section keeps the bundled styling. Color.parseColor throws
        // IllegalArgumentException on a malformed color string.
        if (PreferenceUtil.isOfferEnabled() && proData.getOffer() != null && proData.getOffer().getHome() != null) {
            // The gradient is built with the bottom color first and the top color second.
            binding.layoutOffer.setBackground(DrawableUtil.createGradient(proData.getOffer().getHome().getBottomIllustration()
                    .getBottomColor(), proData.getOffer().getHome().getBottomIllustration().getTopColor()));
            // The pro card is made transparent so that the offer gradient and background image
            // behind it show through.
            binding.layoutPro.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            binding.btnGetPro.setText(proData.getOffer().getHome().getBottomIllustration().getButtonText());
            binding.btnGetPro.setTextColor(Color.parseColor(proData.getOffer().getHome().getBottomIllustration().getButtonTextColor()));

            // Loaded into a custom target so that the image becomes the button background rather
            // than an ImageView source. Clearing the load leaves the last background in place.
            GlideApp.with(activity)
                    .load(proData.getOffer().getHome().getBottomIllustration().getButtonImage())
                    .into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    binding.btnGetPro.setBackground(resource);
                }
            });

            // The offer background replaces the bundled pro illustration, and the default branch
            // below reverses these three visibilities.
            binding.ivOfferBackground.setVisibility(View.VISIBLE);
            binding.layoutOffer.setVisibility(View.VISIBLE);
            binding.ivProIllustration.setVisibility(View.GONE);
            // Memory and disk caching are both turned off, so each initView fetches this image
            // again.
            GlideApp.with(activity)
                    .load(proData.getOffer().getHome().getBottomIllustration().getBgImgUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivOfferBackground);

            binding.tvProTitle.setText(proData.getOffer().getHome().getBottomIllustration().getTitle());
            binding.tvProSubtitle.setText(proData.getOffer().getHome().getBottomIllustration().getSubtitle());
            // The title and the subtitle share the offer's single text color.
            binding.tvProTitle
                    .setTextColor(Color.parseColor(proData.getOffer().getHome().getBottomIllustration().getTextColor()));
            binding.tvProSubtitle
                    .setTextColor(Color.parseColor(proData.getOffer().getHome().getBottomIllustration().getTextColor()));

        } else {
            // Default styling is used whenever offers are disabled or the offer has no home
            // section.
            binding.layoutPro.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlueLightest));
            // The button invites a free trial when that flag is on, and otherwise offers to get
            // pro.
            if (!PreferenceUtil.isFreeTrialEnabled()) {
                binding.btnGetPro.setText(getString(R.string._get_pro));
            } else {
                binding.btnGetPro.setText(getString(R.string.take_a_free_trial));
            }
            binding.btnGetPro.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            binding.btnGetPro.setBackgroundResource(R.drawable.drawable_gradient_blue_rounded_selector);

            binding.ivOfferBackground.setVisibility(View.GONE);
            binding.layoutOffer.setVisibility(View.GONE);
            binding.ivProIllustration.setVisibility(View.VISIBLE);

            binding.tvProTitle.setText(getString(R.string.unlimited_access_home));
            binding.tvProSubtitle.setText(getString(R.string.get_verified_certificates));
            binding.tvProTitle.setTextColor(ContextCompat.getColor(activity, R.color.black));
            binding.tvProSubtitle.setTextColor(ContextCompat.getColor(activity, R.color.colorGrayBlue));
        }

        // The search bar is hidden but still given its listener, so onClick can handle it if it is
        // shown again.
        binding.layoutSearch.setVisibility(View.GONE);
        binding.layoutSearch.setOnClickListener(this);

        // Only a pro user who is also logged in loses the pro card. A pro user who is logged out
        // still sees it, and the button keeps working.
        if (PreferenceUtil.isProUser() && UserManager.getInstance().isLoggedIn())
            binding.layoutPro.setVisibility(View.GONE);
        else
            binding.btnGetPro.setOnClickListener(this);

        // Placeholders cover the screen right away, before the queued first load runs.
        showLoadingPlaceholders();
        // Taken from the activity's provider, so the same instance is shared with anything else
        // scoped to that activity.
        viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // The background thread only posts back to the main thread, so the first load runs after
        // initView has returned.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> activity.runOnUiThread(() -> loadLanguages(false)));
        // shutdown lets the one queued task finish and then ends the executor's thread.
        executor.shutdown();
        binding.swipeRefresh.setColorSchemeResources(R.color.color02, R.color.color41, R.color.color01, R.color.color42);
        // Only the scroll view's scroll position decides whether a pull gesture starts a refresh.
        binding.swipeRefresh.setSwipeableChildren(R.id.scrollView);
        // A pull passes refresh as true, which keeps the current courses on screen instead of
        // swapping in placeholders.
        binding.swipeRefresh.setOnRefreshListener(() -> loadLanguages(true));
    }

    /**
     * Ends both loading states, the pull-to-refresh spinner and the shimmer, and reveals the
     * course container. The callback calls it for first loads and for failures.
     */
    public final void showContent() {
        binding.swipeRefresh.setRefreshing(false);
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.layoutCourses.setVisibility(View.VISIBLE);
    }

    /**
     * Starts one fetch of the course bundle, which LanguageFetchCallback completes. The refresh
     * flag decides whether placeholders are shown and how failures and results are treated.
     */
    public final void loadLanguages(boolean refresh) {
        // Without a network, the spinner stops. A normal load also shows a retry snackbar, while a
        // refresh returns without further feedback.
        if (!CommonUtil.isNetworkAvailable(activity)) {
            binding.swipeRefresh.setRefreshing(false);
            if (!refresh) {
                CommonUtil.showSnackbar(activity.rootView, getString(R.string.err_no_internet), true,
                        null, v -> loadLanguages(false), null, false);
            }
            return;
        }

        // During a refresh the existing courses stay visible, and only the swipe spinner shows
        // progress.
        if (!refresh)
            showLoadingPlaceholders();

        // Requests bundle id 15 under the bundle name from resources. The callback keeps the
        // refresh flag so it can handle the result to match.
        PhApplication.instance.getApiService()
                .fetchLanguageBundleById(15, getString(R.string.bundleName))
                .enqueue(new LanguageFetchCallback(this, refresh));
    }

    public final void showLoadingPlaceholders() {
        binding.rvPlaceholder.setNestedScrollingEnabled(false);
        // Added only once, because this method runs on every non-refresh load and a second
        // decoration would draw doubled dividers.
        if (binding.rvPlaceholder.getItemDecorationCount() == 0)
            binding.rvPlaceholder.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        binding.rvPlaceholder.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        ArrayList<ModelLanguage> modelLanguageList = new ArrayList<>();
        // Two empty models act as skeleton rows while the shimmer runs.
        for (int i = 0; i < 2; i++) {
            modelLanguageList.add(new ModelLanguage());
        }
        // Passes true for the placeholder rows, where populateCourses passes false for real
        // courses.
        binding.rvPlaceholder.setAdapter(new CourseAdapter(activity, modelLanguageList, true, "Home"));
        binding.shimmerLayout.startShimmer();
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.layoutCourses.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the course area as a header followed by a list for each map entry, in the map's
     * iteration order. It then resets the scroll position and may prompt a student for a phone
     * number.
     */
    public final void populateCourses(Map<String, ModelLanguageData> data) {
        // A null map leaves the current course views unchanged, but the scroll reset and the phone
        // check below still run.
        if (data != null) {
            // Views from a previous load are cleared first, so a sync replaces the sections
            // instead of adding to them.
            if (binding.layoutCourses.getChildCount() > 0) {
                binding.layoutCourses.removeAllViews();
            }
            for (Map.Entry<String, ModelLanguageData> entry : data.entrySet()) {
                String courseType = entry.getKey();
                List<ModelLanguage> courses = entry.getValue().getCourses();
                View header = LayoutInflater.from(activity).inflate(R.layout.layout_list_header, binding.layoutCourses, false);
                ((TextView) header.findViewById(R.id.tvTitle)).setText(courseType);
                binding.layoutCourses.addView(header);
                RecyclerView rv = new RecyclerView(activity);
                rv.setNestedScrollingEnabled(false);
                rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                rv.setLayoutParams(layoutParams);
                CourseRepository repository = viewModel.repository;
                // The section's courses are handed to the repository database as an asynchronous
                // CourseTransaction, so the list is shown without waiting for that write.
                repository.getDatabase().executeTransactionAsync(new CourseTransaction(repository, courses, 4));
                rv.setAdapter(new CourseAdapter(activity, courses, false, "Home"));
                // For non-pro users with an active offer that has a home section, the offer card goes
                // above every section whose type contains "advanced", ignoring case.
                if (!PreferenceUtil.isProUser() && PreferenceUtil.isOfferEnabled() && proData.getOffer() != null && proData.getOffer().getHome() != null && courseType.toLowerCase().contains("advanced")) {
                    // The offer card is added after the section header and before its list, so it
                    // sits between them.
                    ImageView imageView = new ImageView(activity);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels, so the 30 px top gap gets smaller on denser screens.
                    param.setMargins(0, 30, 0, 0);
                    imageView.setLayoutParams(param);

                    binding.layoutCourses.addView(imageView);
                    // The image loads only while the fragment is attached and the activity is not
                    // finishing. Otherwise the card stays blank but can still be tapped. A failed
                    // load shows the launcher icon.
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing())
                        GlideApp
                                .with(activity)
                                .load(Uri.parse(proData.getOffer().getHome().getOfferCard().getImageUrl()))
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .listener(new ImageLoadTarget(imageView))
                                .into(imageView);

                    imageView.setOnClickListener(v -> onClick(binding.btnGetPro));
                }
                // The list goes last, after the header and the optional offer card.
                binding.layoutCourses.addView(rv);
            }
        }

        // Posted so that the scroll reset runs after the new children have been laid out.
        binding.layoutCourses.post(() -> binding.layoutCourses.scrollTo(0, 0));

        // Students without a verified phone number are asked to add one
        if (UserManager.getInstance().isLoggedIn()) {
            // A missing verification flag defaults to true, so only a student explicitly marked
            // unverified is prompted. getStudent is unboxed, so it must not be null.
            if (UserManager.getInstance().getUser().getStudent().intValue() == 1 && !PreferenceUtil.getPreferences().getBoolean("student.mobile.isVerified", true)) {
                // The cast assumes the host is MainActivity, whose single bottomSheetDialog slot
                // this sheet takes over.
                MainActivity mainActivity = (MainActivity) activity;
                // Any earlier sheet is dismissed before the slot is replaced, so the old dialog is
                // not left showing.
                mainActivity.dismissBottomSheet();
                View view = mainActivity.getLayoutInflater().inflate(R.layout.bs_add_phone_number, null);
                if (view != null) {
                    mainActivity.bottomSheetDialog = new BottomSheetDialog(mainActivity, R.style.StyleBottomSheetDialog);
                    // The sheet cannot be cancelled, so the student has to go through the phone
                    // form to leave it.
                    mainActivity.bottomSheetDialog.setCancelable(false);
                    mainActivity.bottomSheetDialog.setContentView(view);
                    // After setContentView, the view's parent is the sheet container, and its peek
                    // height is set from the dimension resource.
                    BottomSheetBehavior.from((View) view.getParent())
                            .setPeekHeight(mainActivity.getResources().getDimensionPixelSize(R.dimen.dimen_460));
                    CountryCodePicker picker = view.findViewById(R.id.ccp);
                    EditText etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
                    Button btnNext = view.findViewById(R.id.btnNext);
                    ProgressBar progressBar = view.findViewById(R.id.progress);
                    // Ties the picker to the input field so the number typed there is read
                    // together with the chosen country code.
                    picker.registerCarrierNumberEditText(etPhoneNumber);
                    btnNext.setOnClickListener(new AddPhoneNumberClickListener(mainActivity, picker, view, progressBar));
                    mainActivity.bottomSheetDialog.setOnShowListener(new DialogShowListener(mainActivity, 1));
                    // Guards against calling show on a dialog that is already visible.
                    if (!mainActivity.bottomSheetDialog.isShowing()) {
                        mainActivity.bottomSheetDialog.show();
                    }
                }
            }
        }
    }

}
