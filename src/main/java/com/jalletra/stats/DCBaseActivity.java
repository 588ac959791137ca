/*
 * Base activity that reports each resume/pause cycle as a page view to DcTracker and carries
 * referrer information between activities through intent extras. Outgoing intents get this page as
 * "ref" and, unless already set, its merged params as "refParams". The started activity reads
 * these back from its own intent in getRef and getRefParams. Page params are the subclass's
 * pageParams merged over any "extraParams" JSON passed in the intent.
 */
package com.jalletra.stats;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DCBaseActivity extends FragmentActivity implements DcPageInfo
{
	@Override
	protected void onResume()
	{
		super.onResume();
		if (shouldDoDC()) {
			// Each onResume builds a fresh PageEvent in DcTracker, which onPause then finishes and
			// posts, so one page view spans one resume-pause cycle.
			DcTracker.startPage(getRef(), getRefParams(), pageName(), getDcParams());
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (shouldDoDC()) {
			DcTracker.endPage();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Intent originalIntent = getIntent();
		if (originalIntent != null) {
			// onNewIntent does not replace what getIntent returns, so the new referrer is copied
			// onto the stored intent for the following onResume to report.
			originalIntent.putExtra("ref", intent.getStringExtra("ref"));
			originalIntent.putExtra("refParams", intent.getStringExtra("refParams"));
		}
	}

	@Override
	public void startActivity(Intent intent)
	{
		intent.putExtra("ref", pageNameAsRef());
		// A refParams extra already set by the caller is kept; only an empty or missing one is
		// filled in.
		if (TextUtils.isEmpty(intent.getStringExtra("refParams"))) {
			intent.putExtra("refParams", getDcParams());
		}
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options)
	{
		intent.putExtra("ref", pageNameAsRef());
		if (TextUtils.isEmpty(intent.getStringExtra("refParams"))) {
			intent.putExtra("refParams", getDcParams());
		}
		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	public String pageNameAsRef()
	{
		return pageName();
	}

	public String getRef()
	{
		return getIntent().getStringExtra("ref");
	}

	public String getRefParams()
	{
		return getIntent().getStringExtra("refParams");
	}

	/**
	 * Not named getParams(): since API 31 ContextWrapper has a getParams() returning ContextParams.
	 */
	public String getDcParams()
	{
		String ret;
		try {
			ret = mergeParams();
		} catch (JSONException e) {
			// If either string is not valid JSON, the page's own params are used without merging.
			ret = pageParams();
		}
		return ret;
	}

	private String mergeParams() throws JSONException
	{
		String ret = null;
		String paramsFromIntent = getIntent().getStringExtra("extraParams");
		String params = pageParams();
		if (paramsFromIntent != null) {
			if (params == null) {
				ret = paramsFromIntent;
			} else {
				JSONObject obj1 = NBSJSONObjectInstrumentation.init(paramsFromIntent);
				JSONObject obj2 = NBSJSONObjectInstrumentation.init(params);
				Iterator<String> it = obj2.keys();
				while (it.hasNext()) {
					String key = it.next();
					// Keys from pageParams overwrite same-named keys from the intent. Example:
					// intent {"a":1,"b":2} and page {"b":3} give {"a":1,"b":3}.
					obj1.put(key, obj2.get(key));
				}
				ret = !(obj1 instanceof JSONObject)?obj1.toString():NBSJSONObjectInstrumentation.toString((JSONObject) obj1);
			}
		} else {
			ret = params;
		}
		return ret;
	}

	/**
	 * 根据需求重载此方法来决定本类下是否开启DC统计。
	 * @return 是否开启DC统计
	 */
	protected boolean shouldDoDC()
	{
		return true;
	}
}
