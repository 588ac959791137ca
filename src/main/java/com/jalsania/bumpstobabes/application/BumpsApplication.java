/*
 * Application entry point that runs one-time setup in onCreate: language, image loading, logging,
 * channel, networking, patches, APM, analytics, session, push and area data. It reapplies the
 * language on configuration changes. It keeps a static reference to itself, which ChannelUtils and
 * the screen-size helpers read. The order of steps matters: the channel is saved before Analytics
 * reads it, and the disk cache is initialised before the image loader receives its directory.
 */
package com.jalsania.bumpstobabes.application;

import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.jalsania.analytics.Analytics;
import com.jalsania.analytics.umeng.UmengAnalyticsTracker;
import com.jalsania.utils.AppContext;
import com.jalsania.bumpstobabes.analytics.DeviceInfoProvider;
import com.jalsania.bumpstobabes.channel.ChannelUtils;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.Apm;
import com.jalsania.bumpstobabes.f.LanguageManager;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.patch.HotFixManager;
import com.jalsania.bumpstobabes.push.PushManager;
import com.jalsania.bumpstobabes.user.address.IdCardValidator;
import com.jalsania.bumpstobabes.user.address.area.AreaVersionChecker;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.DexIntegrityChecker;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.utils.image.FrescoInitializer;
import com.jalsania.logger.LoggerManager;
import com.jalletra.stats.DcTracker;
import com.networkbench.agent.impl.NBSAppAgent;
import com.zxing.camera.CameraManager;

/**
 * 自定义Application类，APP的入口类，可用于进行一次性的数据初始化工作
 */
public class BumpsApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate and null before then, so getInstance and the screen helpers must not be
     * called earlier.
     */
    private static BumpsApplication instance;

    public static BumpsApplication getInstance() {
        return instance;
    }

    public static int getScreenHeightPixels() {
        return instance.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthPixels() {
        return instance.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, before the ChannelUtils static initializer calls
        // getInstance to open its preferences.
        instance = this;
        LanguageManager.applyCurrentLanguage(this);
        FrescoInitializer.initialize(this);

        //注册日志系统
        LoggerManager.getInstance()
                .setContext(this)
                .setEnabled(false)
                .installCrashHandler()
                .applyNetToggle()
                .fetchServerConfig(new ServerConfigListener(this));

        //存储渠道信息
        ChannelUtils.saveChannel();
        IdCardValidator.isValid("0123456789012345678");
        //初始化网络
        BTNetService.init(this);
        BTNetService.initUUID();
        //加载之前的补丁
        HotFixManager.getInstance(this).loadPreviousPatch();
        HotFixManager.getInstance(this).register();

        AppContext.init(this);
        CameraManager.init(this);

        //进行APM注册
        Apm appConfig = ConfigManager.getInstance().getObject("apm", Apm.class, new Apm());
        if (appConfig != null && appConfig.open) {
            NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                    .withLocationServiceEnabled(true)
                    .start(this);
        }
        //注册大数据收集
        DcTracker.init(this, new DeviceInfoProvider());
        // DcTracker is set up before Analytics.init creates the DcAnalyticsTracker that forwards
        // events to it.
        DcTracker.setServerUrl(AppDomain.getInstance().getDcDomain());
        //进行友盟统计
        Analytics.init(this, ChannelUtils.getChannel());
        // Each Umeng tracker's setPageName receives this value and forwards it to
        // StatsConfig.setAppKey.
        Analytics.setPageNameFor("YOUR_UMENG_APP_KEY", UmengAnalyticsTracker.class);

        //注册事件监听器
        UserSession.getInstance().addListener(new UserUpdateListener(this));


        // Must come before initLoader, which takes its image directory from the cache.
        DiskCache.init(this);
        BumpsImageLoader.initLoader(this, DiskCache.getImageDir());
        //恢复用户信息
        UserSession.getInstance().restoreSession();
        //注册推送
        PushManager.getInstance().register(this);

        //检测地址数据更新
        AreaVersionChecker.getInstance().checkVersion();

        // The dex integrity check is skipped for the two listed channels, which are compared
        // case-insensitively.
        if (!(ChannelUtils.getChannel().equalsIgnoreCase("qihu360")
                || ChannelUtils.getChannel().equalsIgnoreCase("yingyongbao"))) {
            DexIntegrityChecker.checkDexIntegrity();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applied again so that the chosen language is restored after each configuration change.
        LanguageManager.applyCurrentLanguage(this);
    }
}
