package com.cynetor.libs.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 通知中心
 */

public class JPushService extends JCommonService {

}
