/*
 * Shows a course certificate image and lets the user download its PDF or share the image to social
 * apps or a generic share sheet. initView reads one of two argument sets. With a course id, title
 * and user name, it asks the API service to create a certificate, and the response supplies the
 * image link (loaded with Glide) and the PDF link (kept in pdfUrl). With existing image and PDF
 * URLs, it loads the image directly. The loaded bitmap is kept in certificateBitmap, and sharing
 * writes it to a JPEG under the app's external files directory, wraps it in a FileProvider URI and
 * routes it by the tapped view id. Download and share both pass a storage permission check first,
 * and resume through onPermissionResult with request codes 504 and 505.
 */
package app.certificate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import base.BaseActivity;
import base.BaseFragment;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.freeit.java.PhApplication;
import com.freeit.java.models.certificate.ModelCertificateDownload;
import com.freeit.java.models.certificate.ModelCertificateRequest;
import com.freeit.java.modules.certificate.CertificateActivity;
import com.freeit.java.modules.course.FullCourseCompletionActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import user.UserManager;

import databinding.FragmentCertificateDownloadBinding;

import common.GlideApp;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import helpers.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import listeners.SnackbarActionListener;

import sql.database.programming.coding.db.dbms.R;

import utils.CommonUtil;
import utils.FileUtils;

public class CertificateDownloadFragment extends BaseFragment implements BaseActivity.PermissionListener {

    /**
     * Default for languageId when the arguments hold no course id, so requestCertificate then
     * sends 0.
     */
    public static final int NO_ID = 0;
    public FragmentCertificateDownloadBinding binding;
    public String languageTitle = "";
    public int languageId = NO_ID;
    public NotificationManager notificationManager;
    /**
     * Stays null until the arguments or the API response set it; downloadCertificate refuses to
     * start while it is empty.
     */
    public String pdfUrl = null;
    public String userName = "";
    /**
     * When still empty after initView reads the arguments, a new certificate is requested from the
     * server instead of loading an existing image.
     */
    public String imgUrl = null;
    /**
     * Set only by the Glide success callback in loadCertificateImage; while it is null,
     * shareCertificate falls straight through to the "can't share" snackbar.
     */
    public Bitmap certificateBitmap;
    /**
     * Remembered so that a share interrupted by a permission request can resume with the same
     * target in onPermissionResult.
     */
    public int clickedViewId;
    /**
     * Chooses whether Continue also opens the full course completion screen before closing the
     * host activity.
     */
    public boolean isFromShowCertificate;

    /**
     * Kept so onDestroy can cancel a download that is still pending or running.
     */
    public AsyncTask<Void, Void, String> downloadTask;

    /**
     * The "currId", "currTitle" and "user.data" keys match the first branch of initView; the
     * presence of "currId" selects the request-a-new-certificate path.
     */
    public static CertificateDownloadFragment newInstance(int currId, String currTitle, String username) {
        CertificateDownloadFragment fragment = new CertificateDownloadFragment();
        Bundle args = new Bundle();
        args.putInt("currId", currId);
        args.putString("currTitle", currTitle);
        args.putString("user.data", username);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Dispatches by comparing the clicked view with the bound views by identity rather than by id.
     * Request code 504 marks a pending download and 505 a pending share, so onPermissionResult can
     * tell which action to resume.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.btnDownload) {
            if (PermissionHelper.isPermissionCheckRequired())
            { if (PermissionHelper.hasStoragePermission())
                downloadCertificate();
                else activity.requestStoragePermission(this, 504);
            } else
                downloadCertificate();
        }
        else if (v == binding.btnShareOnLinkedIn || v == binding.ivFb || v == binding.ivTwitter || v == binding.ivInsta || v == binding.ivShare)
        { clickedViewId = v.getId();
            // The share target is stored before any permission request, because the result
            // callback only carries the request code.
            if (PermissionHelper.isPermissionCheckRequired())
          { if (PermissionHelper.hasStoragePermission())
                shareCertificate(clickedViewId);
                else activity.requestStoragePermission(this, 505);
          } else
                shareCertificate(clickedViewId);
        }
        else if (v == binding.btnContinue)
        { if (isFromShowCertificate) {
            // Both Continue branches cast the host to CertificateActivity and return RESULT_OK
            // with the language id as an extra. This branch also starts the completion screen
            // before finishing.
            CertificateActivity certificateActivity = (CertificateActivity) requireActivity();
            Intent intent = new Intent();
            intent.putExtra("languageId", certificateActivity.language.getLanguageId());
            certificateActivity.setResult(Activity.RESULT_OK, intent);
            certificateActivity.startActivity(FullCourseCompletionActivity.getStartIntent(certificateActivity,
                    certificateActivity.language.getName(), certificateActivity.language.getLanguageId()));
            certificateActivity.finish();
        }
        else {
        CertificateActivity certificateActivity = (CertificateActivity) requireActivity();
            Intent intent = new Intent();
            intent.putExtra("languageId", certificateActivity.language.getLanguageId());
            certificateActivity.setResult(Activity.RESULT_OK, intent);
            certificateActivity.finish();
        }
    }
    }

    /**
     * Maps the request code back to the interrupted action. A denial only shows a toast, and only
     * while the fragment still has its activity.
     */
    @Override
    public void onPermissionResult(int requestCode, boolean isGranted) {
        if (isGranted) {
            // Permission granted! Perform download or share.
            if (requestCode == 504)
            downloadCertificate();
            else if (requestCode == 505)
                shareCertificate(clickedViewId);
        } else {
            // Permission not granted. Show message to user.
            BaseActivity baseActivity = this.activity;
            String message = getString(R.string.storage_permission_needed);
            if (baseActivity != null) {
                Toast.makeText(baseActivity, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and later a notification must name an existing channel, so a "Download"
        // channel is created here. Creating a channel with an id that already exists does not add
        // a second one.
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Download";
            String description = "All Downloading Tasks";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("Download", name, importance);
            mChannel.setDescription(description);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_certificate_download, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels with interruption so a download does not keep running against a destroyed
        // fragment.
        if (downloadTask != null && (downloadTask.getStatus() == AsyncTask.Status.RUNNING || downloadTask.getStatus() == AsyncTask.Status.PENDING))
            downloadTask.cancel(true);
    }

    @Override
    public void initView() {
        binding.setListener(this);

        // If both argument sets were present, the "currId" branch wins and the URL keys are
        // ignored.
        Bundle bundle = getArguments();
        if (bundle != null)
        { if (bundle.containsKey("currId"))
            {
                languageId = bundle.getInt("currId");
                languageTitle = bundle.getString("currTitle");
                userName = bundle.getString("user.data");
            }
            else if (bundle.containsKey("pdfUrl"))
            {   pdfUrl = bundle.getString("pdfUrl");
                imgUrl = bundle.getString("imgUrl");
                languageTitle = bundle.getString("currTitle");
                isFromShowCertificate = bundle.getBoolean("isFromShowCertificate", false);
            }
        }

        // With no image URL, a certificate is requested only when the network is available;
        // otherwise a snackbar with a retry action is shown.
        if (TextUtils.isEmpty(imgUrl)) {
            if (CommonUtil.isNetworkAvailable(activity)) {
                requestCertificate();
            } else {
                CommonUtil.showSnackbar(activity, getString(R.string.err_no_internet), true, new SnackbarActionListener(this, 2));
            }
        }
        else {
            loadCertificateImage(imgUrl);
        }
    }

    /**
     * Builds the request from the current user's id, a name (the userName argument when non-empty,
     * otherwise the stored user's name), languageId and today's date. The date is written as
     * zero-padded month/day/four-digit year with an English locale, so the result does not depend
     * on the device locale.
     */
    public void requestCertificate() {
        ModelCertificateRequest modelCertificateRequest = new ModelCertificateRequest();
        modelCertificateRequest.getData().setUserId(UserManager.getInstance().getUser().getUserid());
        modelCertificateRequest.getData().setName(TextUtils.isEmpty(userName) ? UserManager.getInstance().getUser().getName() : userName);
        modelCertificateRequest.getData().setLanguageId(languageId);

        String dateFormat = "MM/dd/yyyy";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        String date = dateFormatter.format(Calendar.getInstance().getTime());
        modelCertificateRequest.getData().setDate(date);

        // The share row is hidden while the call is in flight; both callbacks restore it.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.layoutShare.setVisibility(View.GONE);
        Call<ModelCertificateDownload> certificateDownloadCall = PhApplication.instance.getApiService().createCertificate(modelCertificateRequest);
        certificateDownloadCall.enqueue(new Callback<ModelCertificateDownload>() {
            @Override
            public void onResponse(@NonNull Call<ModelCertificateDownload> call, @NonNull Response<ModelCertificateDownload> response) {
                binding.progressBar.setVisibility(View.GONE);
                binding.layoutShare.setVisibility(View.VISIBLE);
                ModelCertificateDownload certificateDownload = response.body();
                // Retrofit gives a null body for unsuccessful responses, so in that case only the
                // progress and share views are restored.
                if (certificateDownload != null) {
                    try {
                        // The image load starts before pdfUrl is assigned, so if it throws, pdfUrl
                        // keeps its old value and a later download may refuse.
                        loadCertificateImage(certificateDownload.getCertimagelink());
                        pdfUrl = certificateDownload.getCertpdflink();
                    } catch (Exception e) {
                        CommonUtil.showSnackbar(activity, activity.getString(R.string.msg_error), false, null);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelCertificateDownload> call, @NonNull Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                binding.layoutShare.setVisibility(View.VISIBLE);
                t.printStackTrace();
                CommonUtil.showSnackbar(activity, activity.getString(R.string.msg_error), false, null);
            }
        });
    }

    @Override
    public void initData() {

    }


    public void loadCertificateImage(String imageUrl) {
        // An empty URL does nothing, so the progress bar is not shown without a load that would
        // hide it again.
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            GlideApp.with(activity)
                                    .asBitmap()
                                    .load(imageUrl)
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            certificateBitmap = resource;
                                            binding.progressBar.setVisibility(View.GONE);
                                            // Returning false lets Glide still put the bitmap into
                                            // ivCertificate. The listener only captures the bitmap
                                            // for sharing and hides the progress bar.
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            binding.progressBar.setVisibility(View.GONE);
                                            return false;
                                        }
                                    })
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .apply(new RequestOptions().placeholder(R.drawable.ic_certificate_mockup).error(R.drawable.ic_certificate_mockup))
                                    .into(binding.ivCertificate);
        }
    }

    /**
     * Builds the path "<external files dir>/<app name without spaces>/<user name>_<languageTitle>"
     * with a .jpg or .pdf extension, creating the folder if needed. For user name U and title T
     * the image becomes U_T.jpg, so each share overwrites the previous file for that course.
     * Returns null if any step throws.
     */
    @Nullable
    public String getCertificateFilePath(boolean isImage) {
        String path = null;
        try {
            File mediaStorageDir = new File(activity.getExternalFilesDir(null) + File.separator +
                    getString(R.string.app_name).replace(" ", ""));
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            File mediaFile;

            mediaFile = new File(mediaStorageDir.getAbsolutePath() + File.separator +
                    UserManager.getInstance().getUser().getName() + "_" + languageTitle +
                    (isImage ? ".jpg" : ".pdf"));

            mediaFile = mediaFile.getAbsoluteFile();
            path = mediaFile.getAbsolutePath();

        } catch (Exception e) {

            e.printStackTrace();
        }
        return path;
    }

    public void shareToFacebook(Uri uri) {
        try {
            // Decodes the saved JPEG back into a bitmap because the share dialog takes photo
            // content rather than a content URI. Any exception in building or showing the dialog
            // falls back to the generic chooser.
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getFile(activity, uri).getAbsolutePath());
            SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
            photoBuilder.setBitmap(bitmap);
            SharePhoto photo = photoBuilder.build();
            ShareHashtag.Builder hashtagBuilder = new ShareHashtag.Builder();
            hashtagBuilder.setHashtag("#SkillForge");
            ShareHashtag shareHashtag = hashtagBuilder.build();

            SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
            contentBuilder.addPhoto(photo);
            contentBuilder.setShareHashtag(shareHashtag);
            ShareDialog.show(activity, contentBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
            shareGeneric(uri);
        }
    }

    public void shareGeneric(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
        startActivity(Intent.createChooser(shareIntent, "Share Certificate"));
    }

    /**
     * Writes certificateBitmap as a JPEG at quality 100 to the path from
     * getCertificateFilePath(true), makes a FileProvider URI and dispatches on the tapped view id,
     * logging the channel before each share. An exception while making the URI or sharing is sent
     * to Crashlytics and returns without a message. A missing bitmap or path, a failed write or a
     * failed report ends at the snackbar below.
     */
    public void shareCertificate(int itemId) {
        Exception sharingException = null;
        String certificateImagePath = getCertificateFilePath(true);
        if (certificateBitmap != null && certificateImagePath != null) {
            try {
                // try-with-resources closes the stream before the URI is handed out, so the
                // receiving app reads a complete file.
                try (FileOutputStream out = new FileOutputStream(certificateImagePath)) {
                    certificateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); //100-best quality
                    out.flush();
                }

                Uri uri;
                try {
                    uri = FileProvider.getUriForFile(
                            activity, "sql.database.programming.coding.db.dbms.fileprovider",
                            new File(certificateImagePath));
                    if (itemId == R.id.btnShareOnLinkedIn)
                    { trackShare("linkedin");
                        shareToApp("linkedin", uri, "https://www.linkedin.com/feed");
                    }
                    else if (itemId == R.id.ivFb)
                    { trackShare("Facebook");
                        shareToFacebook(uri);
                    }
                    else if (itemId == R.id.ivTwitter)
                    { trackShare("twitter");
                        // The share text is URL-encoded because a raw '#' would start the URL
                        // fragment and drop the hashtags from the query parameter.
                        shareToApp("twitter", uri, "https://twitter.com/intent/tweet?text="+ URLEncoder.encode(getShareText(), "UTF-8"));
                    }
                    else if (itemId == R.id.ivInsta)
                    { trackShare("instagram");
                        shareToApp("instagram", uri, "https://www.instagram.com/create/style?text="+ URLEncoder.encode(getShareText(), "UTF-8"));
                    }
                    else if (itemId == R.id.ivShare)
                    { trackShare("shareIntent");
                        shareGeneric(uri);
                    }

                    // An item id that matches no branch also returns here, without sharing
                    // anything.
                    return;
                } catch (Exception e) {
                    sharingException = e;
                }

                try {
                    FirebaseCrashlytics.getInstance().recordException(sharingException);
                    return;
                } catch (Exception e) {
                    sharingException = e;
                }
            } catch (Exception e) {
                sharingException = e;
            }
        }

        // The snackbar is styled with white text on colorGrayBlue, the same as in
        // downloadCertificate.
        BaseActivity baseActivity = this.activity;
        String message = getString(R.string.msg_cant_share_certificate);
        if (baseActivity != null) {
            Snackbar snackbar = Snackbar.make(baseActivity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbarView.setBackgroundColor(baseActivity.getResources().getColor(R.color.colorGrayBlue));
            snackbar.show();
        }
    }

    /**
     * Records which channel was used for which language under one fixed event name.
     */
    public void trackShare(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Language", languageTitle);
        params.put("ShareVia", type);
        PhApplication.instance.eventTracker.trackEvent("sqlFlavorCertificateShare", params);
    }

    public void downloadCertificate() {
        if (!TextUtils.isEmpty(pdfUrl)) {
            // The task receives this fragment, and the returned AsyncTask is stored so onDestroy
            // can cancel it.
            downloadTask = new CertificateDownloadTask(this).execute();
        } else {
            BaseActivity baseActivity = this.activity;
            String message = getString(R.string.msg_cant_download_certificate);
            if (baseActivity != null) {
                Snackbar snackbar = Snackbar.make(baseActivity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                snackbarView.setBackgroundColor(baseActivity.getResources().getColor(R.color.colorGrayBlue));
                snackbar.show();
            }
        }
    }

    public Uri getFileUri(File file) {
        // Uses the same FileProvider authority as shareCertificate; a FileProvider only serves a
        // URI whose authority matches its declared provider.
        return FileProvider.getUriForFile(activity, "sql.database.programming.coding.db.dbms.fileprovider", file);
    }

    /**
     * Gives two fixed hashtags followed by '#' plus languageTitle when a title is set, for example
     * "#SQL" for the title "SQL".
     */
    public String getShareText() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("#SkillForge #Certificate ");
        if (!TextUtils.isEmpty(languageTitle)) {
            stringBuilder.append("#").append(languageTitle);
        }
        return stringBuilder.toString();
    }

    /**
     * Grants read and write access on the URI to every package whose activity matches the intent
     * with the default category.
     */
    public void grantUriPermissions(Intent intent, Uri uri) {
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }


    public void shareToApp(String app, Uri uri, String fallbackUrl) {
        Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
        targetedShareIntent.setType("image/*");

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(targetedShareIntent, 0);
        boolean isAppFound = false;

        if (activityList.isEmpty()) {
            return;
        } else {
            for (ResolveInfo resolveInfo : activityList) {
                if ((resolveInfo.activityInfo.packageName.toLowerCase().contains(app)
                        || resolveInfo.activityInfo.name.toLowerCase().contains(app))) {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
                    targetedShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    targetedShareIntent.setPackage(resolveInfo.activityInfo.packageName);
                    // The FileProvider URI is not readable by other apps by default and the intent
                    // carries no grant flag, so read access is granted to the chosen package
                    // explicitly.
                    activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    isAppFound = true;
                    break;
                }
            }

            if (!isAppFound) {
                targetedShareIntent = new Intent();
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
                targetedShareIntent.setAction(Intent.ACTION_VIEW);
                targetedShareIntent.setData(Uri.parse(fallbackUrl));
                startActivity(targetedShareIntent);
            } else {
                startActivity(Intent.createChooser(targetedShareIntent, "Select"));
            }
        }
    }
}
