/*
 * Stand-in for the QQ open SDK's result listener (QQ sign-in, profile and share). Its callers implement these three
 * answers; the stand-ins of this package only ever give onCancel.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
