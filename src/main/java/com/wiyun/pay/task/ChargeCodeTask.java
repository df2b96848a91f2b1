/*
 * Fetches a charging code for the current device and stores it, together with an encoded device
 * id, as request variables. execute runs on the calling thread. It appends the id to the
 * configured url as dId, signs the sorted query parameters, and sends a GET with device and
 * signature headers. From a 200 reply it takes the text between the chargingCode tags.
 */
package com.wiyun.pay.task;

import android.text.TextUtils;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.NetworkUtilities;
import com.wiyun.common.utils.Utilities;
import com.wiyun.pay.model.PayRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ChargeCodeTask extends DeviceInfoBase {

    @Override
    public void execute(PayRequest req) {
    	String yxjd_chargecode = "";
    	// The same encoded value is both stored as yxjd_deviceid and sent as dId, so the server
    	// and later tasks see one id.
    	String id = encodeBase62(getDeviceId2());
        request.setVariable("yxjd_deviceid", id);
		if (NetworkUtilities.isNetworkConnected(WiCommon
				.getContext())) {
			String url = getParam("url");
			
			url = url + "&dId=" + id;
			
			// Without a "?" indexOf gives -1 and the whole url is treated as its query.
			String serverAddr = url.substring(url.indexOf("?") + 1);

			String httpMethod = "GET";

			StringBuffer cStr = new StringBuffer();
			cStr.append("+" + "Signature-OF-Secret");
			cStr.append("+" + httpMethod);
			cStr.append("+");

			// Example: query "b=2&a=1&dId=X" sorts to keys a, b, dId and signs
			// "+Signature-OF-Secret+GET+a=1&b=2&dId=X". A key with no value or with several "=" is
			// written as "key=null", and a repeated key appears twice with its last value.
			String list[] = serverAddr.split("&");
			int index = 0;
			HashMap<String, String> map = new HashMap<String, String>();
			ArrayList<String> keyList = new ArrayList<String>();
			for(String param : list) {
				String[] pair = param.split("=");
				if(pair.length == 2) {
					map.put(pair[0], pair[1]);
				}
				keyList.add(pair[0]);
			}
			Collections.sort(keyList);
			for(String key : keyList) {
				if(index++ != 0) {
					cStr.append("&");
				}
				cStr.append(key + "=" + map.get(key));
			}

			String xOfSignature = hmacSha1Base64(cStr.toString());

			HttpClient client = NetworkUtilities
					.createBetterHttpClient(10);

			HttpGet httpGet;
			String retVal = "";
			httpGet = new HttpGet(url);
			httpGet.setHeader("platform", "Android");
			httpGet.setHeader("apiVersion", "1.0");

			httpGet.setHeader("imei", getDeviceId2());
			httpGet.setHeader("imsi", getImsi());
			httpGet.setHeader("OS_TYPE", "1");

			httpGet.setHeader("X-OF-Signature", xOfSignature);
			httpGet.setHeader("signer", xOfSignature);
			httpGet.setHeader("X-Of-Key", "Signature-OF-Key");
			try {

				HttpResponse ret = client
						.execute(httpGet);
				if (ret != null && ret.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					retVal = Utilities
							.getBodyAsString(ret.getEntity());
					yxjd_chargecode = "";
					int pos, pos_end;
					String chargingCode = "";
					pos = retVal.indexOf("<chargingCode>");
					// A tag found at index 0 is not read, and when no tag is found the code stays
					// empty.
					if (pos > 0) {
						pos += "<chargingCode>".length();
						pos_end = retVal.indexOf("</chargingCode>", pos);
						chargingCode = retVal.substring(pos, pos_end);
					}
					yxjd_chargecode = chargingCode;
					
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		if (TextUtils.isEmpty(yxjd_chargecode)) {
			request.setVariable("yxjd_chargecode", yxjd_chargecode);
		}else {
			request.setVariable("yxjd_chargecode", yxjd_chargecode);
		}
		// Reached on every path, including offline, non-200 and I/O errors, so yxjd_chargecode may
		// be empty when the next task runs.
		onSuccess();
    }
}
