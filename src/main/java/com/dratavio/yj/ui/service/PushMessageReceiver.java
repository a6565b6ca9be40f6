package com.dratavio.yj.ui.service;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送
 */
public class PushMessageReceiver extends JPushMessageReceiver {
}
