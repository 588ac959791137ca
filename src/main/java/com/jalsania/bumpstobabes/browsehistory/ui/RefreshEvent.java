package com.jalsania.bumpstobabes.browsehistory.ui;

/**
 * 通知浏览历史需要刷新的事件
 */
public class RefreshEvent {
}
