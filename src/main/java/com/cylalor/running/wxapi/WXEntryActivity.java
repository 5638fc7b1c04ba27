package com.cylalor.running.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/*
  微信登录回调对应的activity
 */

public class WXEntryActivity extends AbsWXCallbackActivity {
}
