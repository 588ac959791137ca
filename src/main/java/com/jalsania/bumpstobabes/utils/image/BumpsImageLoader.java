/*
 * Central image helper built on two libraries: Universal Image Loader (UIL) for plain bitmap
 * loads, the captcha and the disk cache, and Fresco for BumpsImageView display. It also sends
 * multipart image uploads. Static initialisers load the configured width steps and build the
 * captcha and upload URLs, the scheme prefix and the image-URL regex from AppDomain and
 * ConfigManager. After initLoader registers DomainRefreshListener, a config change rebuilds them.
 * Display calls first give a URL a scheme; when it matches the image pattern they append a width
 * suffix from ImageSizeConfig, then build a Fresco controller. Uploads build RequestParams from a
 * Bitmap or File and post them through BTNetService, and UploadResultHandler reports back through
 * UploadCallback.
 */
package com.jalsania.bumpstobabes.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalsania.android.networking.NetResult;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.BTTag;
import com.jalsania.device.DeviceInfo;
import com.jalsania.widgets.image.BumpsImageConfig;
import com.jalsania.widgets.image.BumpsImageControllerFactory;
import com.jalsania.widgets.image.BumpsImageMarker;
import com.jalsania.widgets.image.BumpsImageView;
import com.jalsania.widgets.image.ImageLoadListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.regex.Pattern;

public class BumpsImageLoader {
    //配置-------------------------------------------------------------------
    public static String captchaUrl;
    /**
     * Like captchaUrl, the upload endpoints are rebuilt from the upload domain each time
     * refreshDomains runs.
     */
    public static String avatarUploadUrl;
    public static String idCardUploadUrl;
    public static String commentPicUploadUrl;
    public static String returnGoodsPicUploadUrl;

    /**
     * refreshDomains compiles imageUrlPattern from imagePattern, so the two stay in step.
     * protocolPrefix is the configured scheme plus a colon, e.g. "http:".
     */
    private static String imagePattern;
    private static String protocolPrefix;
    private static Pattern imageUrlPattern;
    /**
     * displayImageWithCallbacks uses this for views at least 300 px wide when the caller passes no
     * options.
     */
    private static final BumpsImageConfig defaultLargeOptions = new BumpsImageConfig.Builder()
            .setPlaceholderImageId(R.drawable.image_default_large)
            .setFailImageId(R.drawable.image_default_large)
            .build();
    static {
        // Static initialisers run in text order, so the sizes load before refreshDomains. Touching
        // ImageSizeConfig here also runs its own static block, which registers its reload
        // listener.
        ImageSizeConfig.loadSizes();
    }
    //Loader 相关--------------------------------------------------------------
    public static com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions =
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();

    /**
     * Placeholder and failure image used by displayImageWithSize.
     */
    public static BumpsImageConfig defaultSmallOptions = new BumpsImageConfig.Builder()
            .setPlaceholderImageId(R.drawable.image_default_small)
            .setFailImageId(R.drawable.image_default_small)
            .build();


    /**
     * Caches neither in memory nor on disk and samples down by powers of two.
     * displayWithQueryParams uses it so each captcha is fetched afresh.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions thumbnailOptions =
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

    /**
     * Default for displayImage: the avatar drawable serves as both placeholder and failure image.
     */
    public static BumpsImageConfig avatarOptions = new BumpsImageConfig.Builder()
            .setFailImageId(R.drawable.image_default_avatar)
            .setPlaceholderImageId(R.drawable.image_default_avatar)
            .build();

    /**
     * Kept in a static field so initLoader registers this one instance. On each config change it
     * calls refreshDomains.
     */
    private static ConfigManager.ConfigChangeListener configListener = new DomainRefreshListener();


    /**
     * Rebuilds every domain-derived field. If requestProtocol is absent, protocolPrefix becomes
     * "http:". It is package-private so DomainRefreshListener can call it.
     */
    static void refreshDomains(){
        captchaUrl = AppDomain.getInstance().getMainDomain() + "/a/captcha";
        avatarUploadUrl = AppDomain.getInstance().getUploadDomain() + "/upload/avatar";
        idCardUploadUrl = AppDomain.getInstance().getUploadDomain() + "/upload/idcard";
        commentPicUploadUrl = AppDomain.getInstance().getUploadDomain() + "/upload/commentPic";
        returnGoodsPicUploadUrl = AppDomain.getInstance().getUploadDomain() + "/upload/returnGoodsPic";
        imagePattern = AppDomain.getInstance().getImagePattern();

        protocolPrefix = ConfigManager.getInstance().getString("requestProtocol", "http") + ":";
        imageUrlPattern = Pattern.compile(imagePattern);
    }

    static {
        // Declared after all option fields, so every static field above is already set and the
        // URLs exist before any public method runs.
        refreshDomains();
    }


    /**
     * Must run before any UIL load or display in this class. Domain fields follow config changes
     * only after this call registers configListener.
     */
    public static void initLoader(Context context, File cacheDir) {
        // Makes displayOptions UIL's default, so calls that pass null options use it. The memory
        // cache holds weak references, and downloads go through a cookie-adding downloader.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache(cacheDir, 64L * 1024 * 1024))
                .defaultDisplayImageOptions(displayOptions)
                .imageDownloader(new RedirectFollowingDownloader(context))
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .imageDownloader(new CookieDownloader(context, BTNetService.getCookieStore()))
                .build();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        ConfigManager.getInstance().addListener(configListener);
    }


    //Display Image相关--------------------------------------------------------
    public static void loadImage(String url, com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener){
        // Null size and options fall back to UIL defaults, including the displayOptions set in
        // initLoader.
        BumpsImageLoader.loadImageWithOptions(url, null, null, imageLoadListener, null);
    }

    public static void loadImageWithOptions(String url, com.nostra13.universalimageloader.core.assist.ImageSize targetSize, com.nostra13.universalimageloader.core.DisplayImageOptions options, com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener, com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener imageLoadingProgressListener) {
        String imageUrl = normalizeUrl(url);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageUrl,  targetSize, options, imageLoadListener, imageLoadingProgressListener);
    }

    /**
     * Synchronous: the calling thread blocks until UIL has decoded the file.
     */
    public static Bitmap loadBitmap(String absolutePath){
        absolutePath = "file://" + absolutePath;
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(absolutePath);
    }


    public static void displayImage(String url, BumpsImageView imageView){
        // Uses avatarOptions, so any image shown this way gets the avatar placeholder.
        BumpsImageLoader.displayImageWithOptions(url, imageView, avatarOptions);
    }

    public static void displayImageWithoutPlaceholder(String url, BumpsImageView bumpsImageView){
        // Null options set no placeholder or failure drawable, unless the URL matches the image
        // pattern and the view is at least 300 px wide; then defaultLargeOptions is used.
        displayImageWithCallbacks(url, bumpsImageView, null, null, null);
    }

    /**
     * Builds captchaUrl?k1=v1&...&t=<now in ms> from BTNetService.sBasicParams. The timestamp
     * makes each URL distinct, so no cached captcha comes back.
     */
    public static void displayWithQueryParams(ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener){
        String captchaUrl = BumpsImageLoader.captchaUrl + "?";
        for(Map.Entry<String, String> item: BTNetService.sBasicParams.entrySet()){
            captchaUrl += String.format("%s=%s&", item.getKey(), item.getValue());
        }
        captchaUrl += String.format("%s=%s", "t", System.currentTimeMillis());

        com.nostra13.universalimageloader.core.ImageLoader
            .getInstance()
            .displayImage(captchaUrl, imageView, thumbnailOptions, imageLoadListener, null);
    }

    public static void displayImageWithOptions(String url, BumpsImageView bumpsImageView, BumpsImageConfig options) {
        displayImageWithCallbacks(url, bumpsImageView, options, null, null);
    }

    /**
     * The target width is the measured width once the view is laid out, else its layout width.
     * MATCH_PARENT and WRAP_CONTENT are negative, and resizeUrl treats a negative width as the
     * screen width. Example: an unmeasured view with layout width 360 and no options gets
     * defaultLargeOptions and is sized for 360, unless 360 exceeds the largest configured width.
     */
    public static void displayImageWithCallbacks(String url, BumpsImageView bumpsImageView, BumpsImageConfig options, ImageLoadListener imageLoadListener, BumpsImageMarker bumpsImageMarker){
        int width = -1;
        // Unless the URL matches the image pattern, width stays -1 and options stay as given.
        if(isImageUrl(url)){
            if(bumpsImageView != null){
                if(bumpsImageView.getMeasuredWidth() > 0){
                    width = bumpsImageView.getMeasuredWidth();
                }

                ViewGroup.LayoutParams params = bumpsImageView.getLayoutParams();
                if(params != null){
                    width = width > 0 ? width : params.width;
                }
            }

            // Caller options always win; the large default applies only when none were given.
            if(width >= 300 && options == null){
                options = defaultLargeOptions;
            }
        }
        displayResizedImage(url, bumpsImageView, options, imageLoadListener, bumpsImageMarker, width);
    }

    /**
     * size is the wanted width in px; zero or negative means screen width inside resizeUrl. The
     * view must not be null, because its hierarchy is configured on every call.
     */
    public static void displayResizedImage(String absoluteUrl, BumpsImageView bumpsImageView, BumpsImageConfig options, ImageLoadListener imageLoadListener, BumpsImageMarker bumpsImageMarker, int size){
        String imageUrl = normalizeUrl(absoluteUrl);
        if(BumpsImageLoader.isImageUrl(imageUrl)){
            // Widths above the largest configured step load unresized. With no steps configured,
            // no width counts as too large.
            if(!ImageSizeConfig.isLargerThanMax(size)){
                imageUrl = resizeUrl(imageUrl, size);
            }
        }

        resetView(bumpsImageView);

        if(options != null){
            Resources res = bumpsImageView.getResources();
            // For each image, an id or scale type set in the view's XML (id >= 0, type non-null)
            // overrides the one from options.
            int placeholderId = bumpsImageView.getXmlPlaceHolderImageId() < 0
                    ? options.getPlaceholderImageId()
                    : bumpsImageView.getXmlPlaceHolderImageId();
            ScalingUtils.ScaleType placeholderScaleType = bumpsImageView.getXmlPlaceHolderImageScaleType() == null
                    ? options.getPlaceholderScaleType()
                    : bumpsImageView.getXmlPlaceHolderImageScaleType();
            bumpsImageView.getHierarchy().setPlaceholderImage(resolveDrawable(res, placeholderId), placeholderScaleType);

            int failImageId = bumpsImageView.getXmlFailImageId() < 0
                    ? options.getFailImageId()
                    : bumpsImageView.getXmlFailImageId();
            ScalingUtils.ScaleType failImageScaleType = bumpsImageView.getXmlFailImageScaleType() == null
                    ? options.getFailScaleType()
                    : bumpsImageView.getXmlFailImageScaleType();
            bumpsImageView.getHierarchy().setFailureImage(resolveDrawable(res, failImageId), failImageScaleType);
        }
        // Applies a 300 ms fade on every display, even when options is null.
        bumpsImageView.getHierarchy().setFadeDuration(300);


        // The listener gets the final, possibly resized URL, so callbacks see the address actually
        // fetched.
        com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> controllerListener = BumpsImageControllerFactory.createListener(imageLoadListener, bumpsImageView, imageUrl);

        PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true);
        DraweeController controller = controllerBuilder.setUri(imageUrl)
                .build();
        // Replaces the view's previous controller, so the view shows the latest URL.
        bumpsImageView.setController(controller);
    }

    /**
     * The two-argument getDrawable exists only from API 21, and the null theme resolves without
     * theme attributes. Older versions use the one-argument form.
     */
    public static Drawable resolveDrawable(Resources res, int id){
        Drawable drawable = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if(sdkVersion >= 21){
            drawable = res.getDrawable(id, null);
        } else {
            drawable = res.getDrawable(id);
        }
        return drawable;
    }

    public static void displayImageWithSize(String url, BumpsImageView imageView, int targetSize){
        // Skips the width choice of displayImageWithCallbacks and always uses the small
        // placeholders.
        displayResizedImage(url, imageView, defaultSmallOptions, null, null, targetSize);
    }

    //Upload相关----------------------------------------------------------
    /**
     * 上传头像
     */
    public static void uploadBitmap(Bitmap imageBitmap, UploadCallback uploadCallback){
        // Targets avatarUploadUrl as last set by refreshDomains.
        uploadBitmapTo(avatarUploadUrl, imageBitmap, uploadCallback);
    }

    /**
     * 上传Bitmap
     * @param url 上传地址
     * @param imageBitmap Bitmap图
     * @param uploadCallback 实现了UploadCallback接口的类必须实现BtTag
     */
    public static void uploadBitmapTo(String url, Bitmap imageBitmap, UploadCallback uploadCallback){
        RequestParams params = buildBitmapParams(imageBitmap);
        postUpload(url, uploadCallback, params);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(String url, File imageFile, UploadCallback uploadCallback){
        // Only opening the file is guarded. A missing file is reported at once through
        // onUploadError with code -1 and the exception message, and nothing is posted.
        try{
            RequestParams params = buildFileParams(imageFile);
            postUpload(url, uploadCallback, params);
        } catch (FileNotFoundException e){
            e.printStackTrace();
            uploadCallback.onUploadError(new NetResult(-1, e.getMessage()));
        }
    }

    private static void postUpload(String url, UploadCallback uploadCallback,RequestParams params){
        // UploadResultHandler turns the response into onUploadSuccess or onUploadError and drives
        // the progress ticks.
        BTNetService.postForUpload(uploadCallback, url, params, new UploadResultHandler(uploadCallback));
    }

    private static RequestParams buildFileParams(File imageFile) throws FileNotFoundException{
        RequestParams params = new RequestParams();
        // Opening the file here makes a missing file fail before any request is built.
        FileInputStream fileInputStream = new FileInputStream(imageFile);
        params.put("image", fileInputStream);
        return params;
    }

    private static RequestParams buildBitmapParams(Bitmap imageBitmap){
        //设置上传数据的类型
        RequestParams params = new RequestParams();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Always JPEG at quality 70, whatever format the bitmap came from, encoded fully in
        // memory.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
        byte[] imageData = os.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(imageData);
        // Sent as form field "image", labelled jpg with type image/jpeg to match the encoding
        // above.
        params.put("image", bais, "jpg", "image/jpeg");
        return params;
    }


    private static String normalizeUrl(String url){
        if(url != null && !url.matches("\\w+://.*")){
            String imageUrl = protocolPrefix + url;
            if(imageUrl.matches("\\w+://.*")){
                url = imageUrl;
            } else {
                //url 不以 // 开头时，补上 // 再加协议
                url = protocolPrefix + "//" + url;
            }
        }
        return url;
    }

    /**
     * Appends "!<width>.jpg". With sizes [200, 400, 800] and size 350, ".../a.png" becomes
     * ".../a.png!400.jpg". Empty URLs and URLs containing "captcha" pass through unchanged. A size
     * <= 0 is first replaced by the screen width.
     */
    public static String resizeUrl(String url, int size){
        if(!TextUtils.isEmpty(url) && !url.contains("captcha")){
            if(size <= 0){
                DisplayMetrics displayMetrics = DeviceInfo.getDisplayMetrics(BumpsApplication.getInstance());
                size = displayMetrics.widthPixels;
            }
            size = ImageSizeConfig.getSuitableSize(size);

            url += String.format("!%d.jpg", size);
        }
        return url;
    }

    /**
     * Null returns false. The whole URL must match the configured pattern, not just part of it.
     */
    private static boolean isImageUrl(String targetImageUrl){
        if(targetImageUrl == null){
            return false;
        }

        return imageUrlPattern.matcher(targetImageUrl).matches();
    }

    //Drawee view related----------------------------------------------------------
    public static void resetView(BumpsImageView targetImageView){
    }


    public static void setResourceImage(BumpsImageView target, int resId){
        target.setImageURI(Uri.parse("res://" + BumpsApplication.getInstance().getPackageName() + "/" + resId));
    }

    /**
     * onUploadSuccess receives the uploaded image's URL. onUploadError receives the failing
     * NetResult, or a -1 result from uploadFile.
     */
    public interface UploadCallback extends BTTag {
        void onUploadSuccess(String imageUrl);
        void onUploadError(NetResult error);
    }

    /**
     * Implement this instead of UploadCallback to also receive progress ratios from
     * UploadProgressForwarder.
     */
    public interface UploadProgressCallback extends UploadCallback {
        void onUploadProgress(float progress);
    }
}
