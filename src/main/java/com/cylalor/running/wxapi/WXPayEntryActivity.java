package com.cylalor.running.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/*
  微信支付回调对应的activity
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
