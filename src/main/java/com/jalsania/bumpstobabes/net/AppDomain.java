/*
 * Holds the base URLs the app uses (main, static, upload, wap and dc domains) plus an image-URL
 * pattern, as one shared instance created on first use. On creation, and again on every config
 * change through DomainConfigListener, initDomain reads the "domain" object from ConfigManager. It
 * fills or normalizes that object's fields with the configured request protocol and copies them
 * into the fields the getters return. The debug setters only change values that initDomain reads,
 * so they take effect at its next run, and only when no "domain" config exists.
 */
package com.jalsania.bumpstobabes.net;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.Domain;

public class AppDomain {

    /**
     * Matches any string containing "image" followed later by one of three listed host names; used
     * as the image pattern whenever the config gives none or a blank one.
     */
    public static final String DEFAULT_IMAGE_PATTERN = ".*image.*\\.(store\\.example|market\\.example|shop\\.example).*";
    private static AppDomain sInstance;

    private String imagePattern = DEFAULT_IMAGE_PATTERN;

    private String mainDomain;
    private String debugMainDomain;

    private String staticDomain;
    private String debugStaticDomain;

    private String uploadDomain;
    private String debugUploadDomain;

    private String wapDomain;
    private String debugWapDomain;

    private String dcDomain;
    private String debugDcDomain;

    /**
     * Kept as a field and handed to ConfigManager in the constructor so that each config change
     * re-runs initDomain on this instance.
     */
    private ConfigManager.ConfigChangeListener mOnConfigChangeListener = new DomainConfigListener(this);

    private AppDomain() {
        initDomain();
        ConfigManager.getInstance().addListener(mOnConfigChangeListener);
    }

    public static AppDomain getInstance() {
        if (sInstance == null) {
            sInstance = new AppDomain();
        }
        return sInstance;
    }

    final void initDomain() {
        ConfigManager configManager = ConfigManager.getInstance();
        // Null when no "domain" object is configured; the private overload then builds the
        // defaults.
        Domain domain = configManager.getObject("domain", Domain.class, null);

        domain = initDomain(domain);

        setMainDomain(domain.mainDomain);
        setStaticDomain(domain.staticDomain);
        setUploadDomain(domain.uploadDomain);
        setImagePattern(domain.imagePattern);
        setWapDomain(domain.wapDomain);
        setDcDomain(domain.dcDomain);
    }

    private Domain initDomain(Domain domain) {

        //配置协议name为requestProtocol, 默认为http
        String requestProtocol = ConfigManager.getInstance().getString("requestProtocol", "http");

        // Default branch: each URL is the debug override when one is set. Otherwise it is a
        // built-in URL whose leading "http" is swapped for the configured protocol, so protocol
        // "https" yields an https URL.
        if (domain == null) {
            domain = new Domain();
            domain.mainDomain = TextUtils.isEmpty(debugMainDomain) ? "http://www.shop.example".replace("http", requestProtocol) : debugMainDomain;
            domain.staticDomain = TextUtils.isEmpty(debugStaticDomain) ? "http://static.shop.example".replace("http", requestProtocol) : debugStaticDomain;
            domain.uploadDomain = TextUtils.isEmpty(debugUploadDomain) ? "http://static.shop.example".replace("http", requestProtocol) : debugUploadDomain;
            domain.imagePattern = DEFAULT_IMAGE_PATTERN;
            domain.wapDomain = TextUtils.isEmpty(debugWapDomain) ? "http://m.shop.example".replace("http", requestProtocol) : debugWapDomain;
            domain.dcDomain = TextUtils.isEmpty(debugDcDomain) ? "http://dc.shop.example".replace("http", requestProtocol) : debugDcDomain;
        } else {
            domain.mainDomain = domain.mainDomain.trim().startsWith(requestProtocol) ? domain.mainDomain : "http://".replace("http", requestProtocol) + domain.mainDomain;
            domain.staticDomain = domain.staticDomain.trim().startsWith(requestProtocol) ? domain.staticDomain : "http://".replace("http", requestProtocol) + domain.staticDomain;
            domain.uploadDomain = domain.uploadDomain.trim().startsWith(requestProtocol) ? domain.uploadDomain : "http://".replace("http", requestProtocol) + domain.uploadDomain;
            // A blank or whitespace-only configured pattern falls back to DEFAULT_IMAGE_PATTERN.
            domain.imagePattern = TextUtils.isEmpty(domain.imagePattern.trim()) ? DEFAULT_IMAGE_PATTERN : domain.imagePattern;

            domain.wapDomain = domain.wapDomain.trim().startsWith(requestProtocol) ? domain.wapDomain : "http://".replace("http", requestProtocol) + domain.wapDomain;
            domain.dcDomain = domain.dcDomain.trim().startsWith(requestProtocol) ? domain.dcDomain : "http://".replace("http", requestProtocol) + domain.dcDomain;
        }
        return domain;
    }

    public String getStaticDomain() {
        return staticDomain;
    }

    public void setStaticDomain(String staticDomain) {
        this.staticDomain = staticDomain;
    }

    public String getMainDomain() {
        return mainDomain;
    }

    public void setMainDomain(String mainDomain) {
        this.mainDomain = mainDomain;
    }

    //用于debugging
    public void setDebugMainDomain(String debugMainDomain) {
        this.debugMainDomain = debugMainDomain;
    }

    //用于debugging
    public void setDebugStaticDomain(String debugStaticDomain) {
        this.debugStaticDomain = debugStaticDomain;
    }

    public String getImagePattern() {
        return imagePattern;
    }

    public void setImagePattern(String imagePattern) {
        this.imagePattern = imagePattern;
    }

    public String getUploadDomain() {
        return uploadDomain;
    }

    public void setUploadDomain(String uploadDomain) {
        this.uploadDomain = uploadDomain;
    }

    //用于debugging
    public void setDebugUploadDomain(String debugUploadDomain) {
        this.debugUploadDomain = debugUploadDomain;
    }

    public String getWapDomain() {
        return wapDomain;
    }

    public void setWapDomain(String wapDomain) {
        this.wapDomain = wapDomain;
    }

    public String getDcDomain() {
        return dcDomain;
    }

    public void setDcDomain(String dcDomain) {
        this.dcDomain = dcDomain;
    }
}
