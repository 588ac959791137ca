/*
 * Turns raw response bytes into text for subclasses. The byte-array onSuccess and onFailure decode
 * with the handler's charset via getResponseString and forward to the String overloads that
 * subclasses implement. The charset is set in the constructor and is UTF-8 by default.
 */
package com.jalsania.android.networking.http;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 以文本形式来处理Http请求返回结果的实体
 */
public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler {

    /**
     * 创建新的实体，使用UTF-8编码来解析返回结果
     */
    public TextHttpResponseHandler() {
        this("UTF-8");
    }

    /**
     * 创建新的实体
     *
     * @param encoding 使用的字符编码（如UTF-8）
     */
    public TextHttpResponseHandler(String encoding) {
        super();
        // The stored charset is read back by getCharset in both byte callbacks.
        setCharset(encoding);
    }

    /**
     * 当http请求成功返回结果回调
     *
     * @param statusCode 状态码
     * @param headers    响应头
     * @param response   返回的文本
     */
    abstract public void onSuccess(int statusCode, Header[] headers, String response);

    /**
     * 当http请求失败回调
     *
     * @param statusCode    状态码
     * @param headers       响应头
     * @param errorResponse 返回的文本
     * @param throwable     异常信息
     */
    abstract public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        onSuccess(statusCode, headers, getResponseString(responseBytes, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), throwable);
    }

    /**
     * 解析返回的数据
     *
     * @param msgBytes    返回的字节数组
     * @param encoding    使用的编码
     * @return 解析完成的文本
     */
    public static String getResponseString(byte[] msgBytes, String encoding) {
        String result = null;
        try {
            // Null bytes give a null result and skip decoding.
            result = (msgBytes == null) ? null : new String(msgBytes, encoding);
            if (result == null) {
                return result;
            }
            if (!result.startsWith("\ufeff")) {
                return result;
            }
            result = result.substring(1);
        } catch (UnsupportedEncodingException e) {
            // An unknown encoding name leaves result null, so the callback receives null text.
            Log.e("BTNetworking", "Encoding response into string failed", e);
        }
        return result;
    }

}
