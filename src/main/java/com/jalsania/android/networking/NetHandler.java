package com.jalsania.android.networking;

import com.jalsania.android.networking.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives one request's result as the server's envelope: onSuccess for a code of 0 or above with
 * the data parsed into T, onFailure otherwise (NET_ERROR when the request itself failed). Every
 * callback gets the tag given to the constructor. Callbacks run on the thread that created the
 * handler when it has a Looper, else on the request's thread.
 */
public abstract class NetHandler<T extends NetBean> extends TextHttpResponseHandler {

    private final Object tag;
    private final List<ICallback> callbacks = new ArrayList<ICallback>();

    /**
     * T as the subclass gives it, e.g. CartInfoBean for extends SimpleNetHandler&lt;CartInfoBean&gt;;
     * NetBean when no subclass names it (a raw subclass).
     */
    final Type beanType;

    /**
     * Replaced by the client that sends the request, so its parsers see the result.
     */
    NetParser parser = new NetParser();

    public NetHandler() {
        this(null);
    }

    public NetHandler(Object tag) {
        super();
        this.tag = tag;
        this.beanType = findBeanType(getClass());
    }

    public void addCallback(ICallback callback) {
        callbacks.add(callback);
        callback.onAttachToHandler(this);
    }

    public abstract void onSuccess(NetResult netResult, BTMsg btMsg, T bean, Object tag);

    public abstract void onFailure(NetResult netResult, BTMsg btMsg, Object tag);

    public void onStart(Object tag) {
    }

    public void onFinish(Object tag) {
    }

    /**
     * For a result served from a cache; the client itself keeps no cache.
     */
    public void onHitCache(T bean, Object tag) {
    }

    @Override
    public void onStart() {
        for (ICallback callback : callbacks) {
            callback.onStart(this);
        }
        onStart(tag);
    }

    @Override
    public void onFinish() {
        for (ICallback callback : callbacks) {
            callback.onFinish(this);
        }
        onFinish(tag);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        String json = response;
        for (ICallback callback : callbacks) {
            json = callback.onParseJson(this, json);
        }
        parser.parse(this, headers, json);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        NetResult result = new NetResult(ResultCode.NET_ERROR, throwable == null ? null : throwable.getMessage());
        parser.onDispatchResult(this, result, null, headers, response);
    }

    /**
     * The end of the parser chain. The bean is of beanType, so the unchecked cast holds.
     */
    @SuppressWarnings("unchecked")
    void dispatchResult(NetResult result, Object bean, Header[] headers, String rawResult) {
        for (ICallback callback : callbacks) {
            callback.onDispatchResult(this, result, bean, headers, rawResult);
        }
        if (result.getCode() >= 0) {
            for (ICallback callback : callbacks) {
                callback.onSuccess(this, result, bean, headers, rawResult);
            }
            onSuccess(result, result.msg, (T) bean, tag);
        } else {
            for (ICallback callback : callbacks) {
                callback.onFailure(this, result, headers, rawResult);
            }
            onFailure(result, result.msg, tag);
        }
        for (ICallback callback : callbacks) {
            callback.onDispatchedResult(this, result, bean, headers, rawResult);
        }
    }

    /**
     * Walks up from the handler's class, binding each superclass's type variables to what the
     * class below gave, until NetHandler's own T is known.
     */
    private static Type findBeanType(Class<?> clazz) {
        Map<TypeVariable<?>, Type> bound = new HashMap<TypeVariable<?>, Type>();
        Class<?> current = clazz;
        while (current != NetHandler.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                current = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] variables = current.getTypeParameters();
                Type[] arguments = parameterized.getActualTypeArguments();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    bound.put(variables[i], bound.containsKey(argument) ? bound.get(argument) : argument);
                }
            } else {
                current = (Class<?>) superType;
            }
        }
        Type type = bound.get(NetHandler.class.getTypeParameters()[0]);
        return type == null || type instanceof TypeVariable ? NetBean.class : type;
    }
}
