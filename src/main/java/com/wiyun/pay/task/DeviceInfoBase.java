/*
 * Supplies a device id and subscriber id read through Android's telephony and settings services, a
 * base-62 form of a string, and an HMAC-SHA1 signature in Base64. Each getter returns an empty
 * string rather than null or an exception, so callers can join the results into requests directly.
 */
package com.wiyun.pay.task;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.wiyun.common.WiCommon;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/*
 * Device identity and request signing for the tasks that talk to the pay server.
 */

public abstract class DeviceInfoBase extends AsyncPayTask {
	static final String SIGN_KEY = "Signature-OF-Key";
	/**
	 * The digit alphabet: value 0 is '0', 10 is 'a' and 36 is 'A'.
	 */
	static final String BASE62 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/** The phone's device id, or ANDROID_ID where the phone gives none. */
	public String getDeviceId2() {
		Context context = WiCommon.getContext();
		String id = null;
		try {
			// Any exception here, such as a missing permission or no telephony, leaves id null and
			// falls through to ANDROID_ID.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(id))
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never null: an empty string when neither source gives an id.
		return id == null ? "" : id;
	}

	public String getImsi() {
		try {
			String imsi = ((TelephonyManager) WiCommon.getContext().getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	/** The UTF-8 bytes of s read as one number, written in base 62. */
	public String encodeBase62(String s) {
		// Sign 1 reads the bytes as a non-negative number. Leading zero bytes are lost, and an
		// empty string gives an empty result. "a" is byte 97 = 1 · 62 + 35, which becomes "1z".
		BigInteger n = new BigInteger(1, s.getBytes(StandardCharsets.UTF_8));
		BigInteger base = BigInteger.valueOf(62);
		StringBuilder sb = new StringBuilder();
		while (n.signum() > 0) {
			BigInteger[] qr = n.divideAndRemainder(base);
			sb.append(BASE62.charAt(qr[1].intValue()));
			n = qr[0];
		}
		// The digits come out least significant first, hence the reverse.
		return sb.reverse().toString();
	}

	public String hmacSha1Base64(String data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			// NO_WRAP keeps the signature on one line; any failure returns an empty string.
			return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
