/*
 * Inherits all callback handling unchanged from the social library's callback activity.
 */
package com.qz.reader.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
