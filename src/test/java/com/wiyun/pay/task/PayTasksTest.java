/*
 * Runs each pay task against a PayServer and checks both the result waitResult returns and the
 * variables left in the PayRequest. Every task is started with the request and a map of
 * parameters, and vars() reads the request back by substituting ${name} placeholders. WiGame.init
 * supplies the app key that a request also carries, and a fresh server is started before and
 * stopped after each test.
 */
package com.wiyun.pay.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.wiyun.game.WiGame;
import com.wiyun.pay.ConfirmActivity;
import com.wiyun.pay.PayServer;
import com.wiyun.pay.core.PayCore;
import com.wiyun.pay.model.PayRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTasksTest {
	Application app = RuntimeEnvironment.getApplication();
	PayServer server;
	/**
	 * Item code 001 and one context value, user, which holds a space.
	 */
	PayRequest req = new PayRequest("001", new HashMap<String, String>(Map.of("user", "u 1")));

	@Before
	public void setUp() throws Exception {
		// The app key key1 shows up later in a request's answer.
		WiGame.init(app, "key1", "secret", "1.0");
		server = new PayServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	String vars(String text) {
		// replaceVariables returns an array; the first element is the substituted text.
		return req.replaceVariables(text)[0];
	}

	@Test
	public void chargeCodeStoresDeviceIdAndTheServersCodeForIt() throws Exception {
		// The device id the charge code task reads.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		ChargeCodeTask task = new ChargeCodeTask();
		task.start(req, Map.of("url", server.url("/chargecode?app=1")));
		assertEquals(AsyncPayTask.SUCCESS, task.waitResult(5));
		assertEquals("ulpDpiBJ CCulpDpiBJ", vars("${yxjd_deviceid} ${yxjd_chargecode}"));
	}

	@Test
	public void verifyFailsWhenTheServerAnswersUnpaidOrNoNetwork() throws Exception {
		req.setVariable("yxjd_deviceid", "abc");
		VerifyTask task = new VerifyTask();
		// ${yxjd_deviceid} in the url is replaced before the request is sent; this answer counts
		// as unpaid.
		task.start(req, Map.of("url", server.url("/verify?dId=${yxjd_deviceid}")));
		assertEquals(AsyncPayTask.FAILURE, task.waitResult(5));
		// With no network it fails at once.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		task = new VerifyTask();
		task.start(req, Map.of("url", server.url("/verify?dId=${yxjd_deviceid}")));
		assertEquals(AsyncPayTask.FAILURE, task.waitResult(5));
	}

	@Test
	public void urlRequestGetTurnsJsonIntoPrefixedVariables() throws Exception {
		UrlRequestTask task = new UrlRequestTask();
		// Each JSON key becomes a variable with prefix r_, and those hold the request's item code,
		// its user context value and the app key.
		task.start(req, Map.of("url", server.url("/query?order=7"), "prefix", "r_"));
		assertEquals(AsyncPayTask.SUCCESS, task.waitResult(5));
		assertEquals("7 001 u 1 key1", vars("${r_order} ${r_item_code} ${r_c_user} ${r_app_key}"));
	}

	@Test
	public void urlRequestFailsOnServerErrorAndIsRejectedOn4xx() throws Exception {
		UrlRequestTask task = new UrlRequestTask();
		task.start(req, Map.of("url", server.url("/error")));
		assertEquals(AsyncPayTask.FAILURE, task.waitResult(5));
		req.setVariable("n", "8");
		task = new UrlRequestTask();
		// A 4xx answer gives REJECTED, not FAILURE, and its variables are still stored, here
		// without a prefix.
		task.start(req, Map.of("url", server.url("/reject?order=${n}"), "method", "post"));
		assertEquals(AsyncPayTask.REJECTED, task.waitResult(5));
		assertEquals("8 001", vars("${order} ${item_code}"));
	}

	@Test
	public void waitingCallbackSucceedsWhenPayCoreHandsItACallback() throws Exception {
		WaitingCallbackTask task = new WaitingCallbackTask();
		task.start(req, Map.of("timeout", "30"));
		int result = AsyncPayTask.RUNNING;
		// A callback is dispatched once a second, up to ten times, until the task has taken one.
		for (int i = 0; i < 10 && result == AsyncPayTask.RUNNING; i++) {
			PayCore.dispatch("http://pay/notify", "ok");
			result = task.waitResult(1);
		}
		assertEquals(AsyncPayTask.SUCCESS, result);
	}

	@Test
	public void waitingCallbackSucceedsWhenItsTimeoutPasses() throws Exception {
		WaitingCallbackTask task = new WaitingCallbackTask();
		task.start(req, Map.of("timeout", "1"));
		// With a one-second timeout and no callback, the task still ends in SUCCESS.
		assertEquals(AsyncPayTask.SUCCESS, task.waitResult(5));
	}

	int typeAndConfirm(String text) throws Exception {
		InputActivityTask task = new InputActivityTask();
		task.start(req, Map.of("context_key", "phone", "message", "Your phone number?"));
		// The task starts a ConfirmActivity, and the test builds that activity from the intent.
		Intent dialog = shadowOf(app).getNextStartedActivity();
		ConfirmActivity activity = Robolectric.buildActivity(ConfirmActivity.class, dialog).setup().get();
		((EditText) activity.findViewById(android.R.id.edit)).setText(text);
		activity.findViewById(android.R.id.button1).performClick();
		// Runs the work the click posted to the main looper before waiting for the result.
		shadowOf(Looper.getMainLooper()).idle();
		return task.waitResult(1);
	}

	@Test
	public void inputStoresTheTypedTextUnderContextKeyOnConfirm() throws Exception {
		assertEquals(AsyncPayTask.SUCCESS, typeAndConfirm("13800000000"));
		assertEquals("13800000000", vars("${phone}"));
	}

	@Test
	public void emptyInputStoresNothing() throws Exception {
		assertEquals(AsyncPayTask.SUCCESS, typeAndConfirm(""));
		// Empty text sets no variable, so the placeholder stays as written.
		assertEquals("${phone}", vars("${phone}"));
	}
}
