/*
 * Robolectric tests for the app's WeChat login and payment callback activities, which check that a
 * response reaches the registered handler and that the activity finishes. The test class is itself
 * the handler: each test stores it in the base class's static handler field, and onResp keeps the
 * response in received for the assertions.
 */
package com.cylalor.running.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
  Each callback activity started the way WeChat starts it when it hands back a result
 */
@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest implements IWXAPIEventHandler {
	/**
	 * Holds the last response delivered; null means nothing was dispatched.
	 */
	private BaseResp received;

	@Override
	public void onReq(BaseReq req) {
	}

	/* this test is the login or payment that sent the request */
	@Override
	public void onResp(BaseResp resp) {
		received = resp;
	}

	/* the intent that WeChat sends to the class of this app */
	private static Intent fromWeChat(BaseResp resp, Class<? extends Activity> target) {
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = "com.cylalor.running";
		args.targetClassName = target.getName();
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		// The second login case builds an intent without this token or the send path, and expects
		// no response.
		args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
		// Robolectric records the activity start instead of launching it, so the intent is read
		// back from the shadow application.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void loginHandsTheCodeToTheLoginAndCloses() {
		// This must be set before the activity is built, because onCreate dispatches the response
		// at once.
		AbsWXCallbackActivity.handler = this;
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "code-1";
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp, WXEntryActivity.class)).setup().get();
		assertEquals("code-1", ((SendAuth.Resp) received).code);
		assertTrue(activity.isFinishing());

		// The reset keeps the first case's response from satisfying the null check below.
		received = null;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		Intent notFromWeChat = new Intent().putExtras(bundle);
		activity = Robolectric.buildActivity(WXEntryActivity.class, notFromWeChat).setup().get();
		assertNull(received);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelledPaymentReachesThePaymentAndCloses() {
		AbsWXPayCallbackActivity.handler = this;
		PayResp resp = new PayResp();
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		resp.prepayId = "prepay-1";
		Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp, WXPayEntryActivity.class)).setup().get();
		// ERR_USER_CANCEL, set above, equals -2, so this checks that the code survives the round
		// trip through the bundle.
		assertEquals(-2, received.errCode);
		assertEquals("prepay-1", ((PayResp) received).prepayId);
		assertTrue(activity.isFinishing());
	}
}
