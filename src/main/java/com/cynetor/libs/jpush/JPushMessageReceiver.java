/*
 * Adds nothing to the JPush SDK message receiver and inherits its behaviour unchanged.
 */
package com.cynetor.libs.jpush;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {

}
