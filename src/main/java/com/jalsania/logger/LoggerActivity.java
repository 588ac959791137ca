/*
 * Main logger screen: it binds its rows from the layout and sends each tap either to a log screen
 * or to CrashTrigger. It also restores two switches from saved preferences. Changes to those
 * switches go to separate listener objects, which write the same preference keys back, so this
 * screen and LoggerManager read one shared state.
 */
package com.jalsania.logger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalsania.logger.base.BaseLogActivity;
import com.jalsania.logger.catchex.CatchExLogActivity;
import com.jalsania.logger.crash.CrashLogActivity;
import com.jalsania.logger.logcat.LogcatActivity;
import com.jalsania.logger.net.NetLogActivity;
import com.jalsania.logger.server.ServersActivity;
import com.jalsania.logger.utils.CrashTrigger;
import com.jalsania.logger.utils.prefrence.PreferenceHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class LoggerActivity extends BaseLogActivity implements View.OnClickListener {
    TextView mViewCrash;
    TextView mViewMakeCrash;
    TextView mViewCatchEx;
    RelativeLayout mViewServers;
    ToggleButton mServersToggle;
    RelativeLayout mViewNet;
    ToggleButton mNetToggle;
    TextView mViewLogcat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity_main);
        setTitle(R.string.app_name);
        init();
    }

    /**
     * Looks up each view through the base class's id helper and casts it. Each cast must match the
     * view type declared in log_activity_main, or a ClassCastException is thrown here.
     */
    private void init() {
        setTitle(R.string.app_name);
        mViewCrash = (TextView) id(R.id.mViewCrash);
        mViewMakeCrash = (TextView) id(R.id.mViewMakeCrash);
        mViewCatchEx = (TextView) id(R.id.mViewCatchEx);
        mViewServers = (RelativeLayout) id(R.id.mViewServers);
        mServersToggle = (ToggleButton) id(R.id.mServersToggle);
        mViewNet = (RelativeLayout) id(R.id.mViewNet);
        mNetToggle = (ToggleButton) id(R.id.mNetToggle);
        mViewLogcat = (TextView) id(R.id.mViewLogcat);

        mViewCrash.setOnClickListener(this);
        mViewMakeCrash.setOnClickListener(this);
        mViewCatchEx.setOnClickListener(this);
        mViewServers.setOnClickListener(this);
        mViewNet.setOnClickListener(this);
        mViewLogcat.setOnClickListener(this);

        // The saved state is applied before the listener is attached, so restoring it at startup
        // does not fire ServerToggleListener and rewrite the preference.
        mServersToggle.setChecked(PreferenceHelper.getInstance(this).getBoolean("key_server_toggle", false));
        mServersToggle.setOnCheckedChangeListener(new ServerToggleListener(this));

        // A missing key reads as false, so network logging shows as off until the user turns it
        // on.
        mNetToggle.setChecked(PreferenceHelper.getInstance(this).getBoolean("key_net_toggle", false));
        mNetToggle.setOnCheckedChangeListener(new NetToggleListener(this));
    }

    @Override
    public void onClick(View v) {
        // Every path below calls onClickEventExit exactly once before leaving, including a tap on
        // an unknown view, which keeps the trace engine's enter and exit calls paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.equals(mViewCrash)){
            startActivity(new Intent(this, CrashLogActivity.class));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // This row hands off to CrashTrigger instead of starting an activity.
        if (v.equals(mViewMakeCrash)){
            CrashTrigger.showRandomCrash(this);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.equals(mViewCatchEx)){
            startActivity(new Intent(this, CatchExLogActivity.class));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A tap on the row opens the servers screen. The switch inside the row has its own
        // listener and does not pass through here.
        if (v.equals(mViewServers)){
            startActivity(new Intent(this, ServersActivity.class));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.equals(mViewNet)){
            startActivity(new Intent(this, NetLogActivity.class));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.equals(mViewLogcat)){
            startActivity(new Intent(this, LogcatActivity.class));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
