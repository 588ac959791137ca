/*
 * Stand-in for the WeChat SDK's request type (what IWXAPI sends and IWXAPIEventHandler.onReq receives).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
