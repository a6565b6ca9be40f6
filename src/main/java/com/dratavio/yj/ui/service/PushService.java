package com.dratavio.yj.ui.service;

import cn.jpush.android.service.JCommonService;

/**
 * Service
 *
 * 集成极光推送
 */
public class PushService extends JCommonService {
}
