/*
 * Turns raw network callbacks into typed results: the response body is parsed as JSON, its "code",
 * "popups" and "data" fields are read, and "data" is converted to the bean type T found by
 * reflection on the concrete subclass. Callbacks run directly when the network layer calls in on
 * the thread that built the handler, and are otherwise posted to the main looper through the small
 * Runnable classes in this package. An optional cache set by setCache is read when the request
 * starts and written whenever a response carries data. Each success, failure or cancel path ends
 * with onFinished.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.android.cache.ICacheAware;
import com.jalletra.net.NetRequest;
import com.jalletra.net.NetResponse;
import com.jalletra.net.ResponseCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 将返回数据规范化,不关心内容,只关心code,popup<br/>
 * 对onSuccess方法回调bean
 */
public abstract class JsonResultHandler<T> implements ResponseCallback {
    /**
     * 泛型T的实际类型
     */
    private Type mBeanType = null;

    /**
     * The thread that ran the constructor, which isMainThread compares against. Posted work always
     * goes to the main looper, so construct the handler on the main thread if direct and posted
     * callbacks should share a thread.
     */
    private Thread mUIThread;
    /**
     * Stays null unless setCache is called; every cache read and write is skipped while it is
     * null.
     */
    private ICacheAware mCacheAware;
    private String mCacheKey;

    public JsonResultHandler() {
        // T is the first type argument of the concrete subclass's direct superclass. For example,
        // new JsonResultHandler<Foo>(){...} yields Foo, while a superclass without type arguments
        // makes the constructor throw.
        mBeanType = generateBeanType(getClass());
        mUIThread = Thread.currentThread();
    }

    /**
     * 若不为null,请求开始时将尝试从缓存(实现ICacheAware接口)读取数据<br/>
     * 若缓存命中,onCacheHit()方法将被回调,命中的bean将被解析传入<br/>
     * 请求返回data时,data的json字符串将被存入缓存<br/>
     */
    public final void setCache(ICacheAware cacheAware, String cacheKey) {
        mCacheAware = cacheAware;
        mCacheKey = cacheKey;
    }

    /**
     * 若使用了缓存,需覆写该方法
     *
     * @param bean   缓存命中的bean
     */
    protected void onCacheHit(T bean, Object extras) {
    }

    /**
     * 当网络请求开始时被回调
     */
    public void onStarted(Object extras) {
    }

    /**
     * 当JSON数据解析成功且code不小于0时被回调
     *
     * @param popup  需要调用者负责显示
     * @param bean   若JSON data不为null,对应bean不为null
     */
    public abstract void onSuccess(Code code, Popup popup, T bean, Object extras);

    /**
     * 当网络出错、数据解析失败或code小于0时被回调
     *
     * @param code   code小于0
     * @param popup  需要调用者负责显示
     */
    public abstract void onFailure(Code code, Popup popup, Object extras);

    /**
     * 当请求被取消时被回调
     */
    public void onCancelled(Object extras) {
    }

    /**
     * 当请求完成时被回调
     */
    public void onFinished(Object extras) {

    }

    @Override
    public final void onNetStarted(NetRequest task) {
        if (isMainThread()) {
            onStarted(task.getExtras());
        } else {
            // 抛到主线程
            new Handler(Looper.getMainLooper()).post(new StartedRunnable(this, task));
        }

        // 检查缓存
        checkCache(task);
    }

    private void checkCache(NetRequest task) {
        if (mCacheAware != null) {
            // The cached value is expected to be the JSON text written by writeToCacheIfNeeded,
            // and toString() feeds it back to the parser.
            Object object = mCacheAware.get(mCacheKey);
            if (object != null) {
                T t = null;
                try {
                    t = JSON.parseObject(object.toString(), mBeanType);
                } catch (Throwable th) {
                    // A parse failure only logs: t stays null, no cache hit is reported, and the
                    // request carries on.
                    th.printStackTrace();
                }

                if (t != null) {
                    if (isMainThread()) {
                        onCacheHit(t, task.getExtras());
                    } else {
                        // 抛到主线程
                        new Handler(Looper.getMainLooper()).post(new CacheHitRunnable(this, t, task));
                    }
                }
            }
        }
    }

    @Override
    public final void onNetSuccess(NetRequest task, NetResponse response) {
        // A missing response or body is reported as CODE_NET_ERROR (-2), which processResult sends
        // to onFailure.
        if (response == null || response.getData() == null) {
            processResultOnMainThread(task, new Code(Code.CODE_NET_ERROR, null), null, null, task.getExtras());
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(new String(response.getData()));

            // getIntValue yields 0 when "code" is absent, so a body without a code counts as
            // success.
            int code = jsonObject.getIntValue("code");
            Code code0 = new Code(code, null);
            Popup popup = jsonObject.getObject("popups", Popup.class);

            T bean = null; // 本次请求获取到的 bean
            Object dataObj = jsonObject.get("data");
            // The cache is written whenever data is present, whatever the code.
            if (dataObj != null) {
                // 从请求结果解析出来的bean
                bean = JSON.parseObject(dataObj.toString(), mBeanType);
                // 缓存数据
                writeToCacheIfNeeded(dataObj.toString());
            }

            // 在主线程处理
            processResultOnMainThread(task, code0, popup, bean, task.getExtras());
        } catch (Throwable th) {
            // Any exception in parsing, in bean conversion or in the cache write becomes
            // CODE_JSON_ERROR (-1000), so a subclass still gets onFailure and onFinished.
            th.printStackTrace();
            processResultOnMainThread(task, new Code(Code.CODE_JSON_ERROR, "data can't be converted to JSONObject!"), null, null, task.getExtras());
        }
    }

    private void writeToCacheIfNeeded(String json) {
        if (mCacheAware != null) {
            mCacheAware.put(mCacheKey, json);
        }
    }

    @Override
    public final void onNetFailure(NetRequest task) {
        processResultOnMainThread(task, new Code(Code.CODE_NET_ERROR, null), null, null, task.getExtras());
    }

    @Override
    public final void onNetCancelled(NetRequest task) {
        if (isMainThread()) {
            onCancelled(task.getExtras());
            onFinished(task.getExtras());
        } else {
            new Handler(Looper.getMainLooper()).post(new CancelRunnable(this, task));
        }
    }

    private void processResultOnMainThread(final NetRequest task, final Code code, final Popup popup, final T bean, final Object extras) {
        if (isMainThread()) {
            processResult(task, code, popup, bean, extras);
        } else {
            // 将结果抛到主线程
            new Handler(Looper.getMainLooper()).post(new ProcessResultRunnable(this, task, code, popup, bean, extras));
        }
    }

    /**
     * Codes of 0 and above go to onSuccess and negative codes to onFailure. For example, -4
     * (CODE_OUT_DATE) calls onFailure and then onFinished. The method is package-private so that
     * ProcessResultRunnable can call it.
     */
    final void processResult(NetRequest task, Code code, Popup popup, T bean, Object extras) {
        if (code.getCode() >= 0) {
            onSuccess(code, popup, bean, extras);
            onFinished(extras);
        } else {
            onFailure(code, popup, extras);
            onFinished(extras);
        }
    }

    private final boolean isMainThread() {
        return mUIThread == Thread.currentThread();
    }

    /**
     * A superclass without type arguments, or any error while reading them, surfaces as the same
     * RuntimeException.
     */
    private static final Type generateBeanType(Class clazz) {
        // 通过反射拿到泛型对应的类型
        if (clazz.getGenericSuperclass() instanceof ParameterizedType) {
            try {
                return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
            } catch (Exception e) {
                throw new RuntimeException("can't find type of T !");
            }
        } else {
            throw new RuntimeException("can't find type of T !");
        }
    }
}
