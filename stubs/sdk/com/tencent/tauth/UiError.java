/*
 * Stand-in for the QQ open SDK's error report. Callers only take it as IUiListener.onError's argument and read
 * nothing from it; no stand-in here reports an error.
 */
package com.tencent.tauth;

public class UiError {
}
