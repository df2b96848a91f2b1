/*
 * Sends the configured url as a GET or a form POST carrying the item code, custom data and common
 * parameters, then copies the top-level fields of a JSON reply into request variables. All work
 * runs on a new background thread, so execute returns at once and the outcome arrives later
 * through onSuccess, onRejected or onFailure. The status code picks the outcome, and the HTTP
 * client is shut down on every path.
 */
package com.wiyun.pay.task;

import android.os.Looper;
import android.text.TextUtils;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.NetworkUtilities;
import com.wiyun.common.utils.Utilities;
import com.wiyun.pay.model.PayRequest;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class UrlRequestTask extends AsyncPayTask {

    @Override
    public void execute(final PayRequest req) {
        new Thread() {
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Looper.prepare lets code running on this thread create a Handler without
                // throwing.
                Looper.prepare();
                DefaultHttpClient httpClient = null;
                try {
                	String url = getParam("url");
                	String method = getParam("method");
                	String prefix = getParam("prefix");
                    httpClient = NetworkUtilities.createBetterHttpClient(0);
                    HttpResponse resp;
                    // An empty method defaults to GET and the check ignores case, so any spelling
                    // of POST takes the form branch.
                    if (TextUtils.isEmpty(method)) method = "GET";
                    String uppercase = method.toUpperCase();
                    if (uppercase.equalsIgnoreCase("POST")) {
                        // For POST only, the query string after variable replacement becomes the
                        // form body and is cut off the url. A "?" at index 0, or no "?" at all,
                        // leaves the url whole and the body starts empty.
                        int pos = url.indexOf("?");
                        String params = "";
                        if (pos > 0) {
                            params = request.replaceVariables(url.substring(pos + 1))[0];
                            url = url.substring(0, pos);
                        }
                        StringBuilder sbParams = new StringBuilder(params);
                        WiCommon.appendParam(sbParams, "item_code", request.getItemCode());
                        HashMap<String, String> customData = request.getCustomData();
                        try {
                            if (customData != null) {
                                for (String k : customData.keySet()) {
                                    // Each custom data entry is sent as "c_" plus its key; any
                                    // exception while appending fails the task before a request is
                                    // made.
                                    WiCommon.appendParam(sbParams, "c_" + k, customData.get(k));
                                }
                            }
                        } catch (Exception e) {
                            onFailure();
                            return;
                        }
                        // Common parameters go last, after item_code and the custom data.
                        WiCommon.appendCommonParams(sbParams);
                        HttpPost post = new HttpPost(url);
                        post.setHeader("Content-Type", "application/x-www-form-urlencoded");
                        post.setEntity(new StringEntity(sbParams.toString(), "utf-8"));
                        resp = httpClient.execute(post);
                    } else {
                        StringBuilder sb = new StringBuilder(url);
                        // The GET url is used without variable replacement. item_code is joined
                        // with "&" when a query already exists, otherwise it starts the query.
                        if (url.contains("?")) {
                            WiCommon.appendParam(sb, "item_code", request.getItemCode());
                        } else {
                            WiCommon.appendFirstParam(sb, "item_code", request.getItemCode());
                        }
                        HashMap<String, String> customData = request.getCustomData();
                        try {
                            if (customData != null) {
                                for (String k : customData.keySet()) {
                                    WiCommon.appendParam(sb, "c_" + k, customData.get(k));
                                }
                            }
                        } catch (Exception e) {
                            onFailure();
                            return;
                        }
                        WiCommon.appendCommonParams(sb);
                        HttpGet get = new HttpGet(sb.toString());
                        resp = httpClient.execute(get);
                    }
                    int code = resp.getStatusLine().getStatusCode();
                    // 2xx succeeds, 4xx is rejected, anything else fails
                    if (code < 300 || (code >= 400 && code < 500)) {
                        String txt = Utilities.getBodyAsString(resp.getEntity());
                        if (!TextUtils.isEmpty(txt)) {
                        	try {
    							JSONObject root = new JSONObject(txt);
    							HashMap<String, String> jsonVariables = new HashMap<String, String>();
                            	   // Every top-level key is stored with optString's text, under
                            	   // prefix plus key when prefix is set. For example, prefix
                            	   // "pay_" and body {"status":"ok"} give the variable pay_status
                            	   // = "ok". A body that is not a JSON object is ignored, and the
                            	   // outcome still follows the status code.
                            	   Iterator<String> iterator = root.keys();
                            	   while(iterator.hasNext()){
                            	   	   String k = iterator.next();
                            	   	   if (TextUtils.isEmpty(prefix)) {
                            	   		   jsonVariables.put(k, root.optString(k));
                            	   	   } else {
                            	   		   jsonVariables.put(prefix + k, root.optString(k));
                            	   	   }
                            	    }
                            	request.addVariables(jsonVariables);
    						} catch (Exception e) {}
                        }
                        // 4xx replies still have their JSON variables stored before onRejected
                        // runs.
                        if (code < 300) {
                            onSuccess();
                        } else {
                            onRejected();
                        }
                    } else {
                        onFailure();
                    }
                } catch (Exception ex) {
                	// Any exception while building, sending or reading the request fails the task.
                	onFailure();
                } finally {
                    // Shutdown in finally releases connections whether the request succeeded,
                    // failed or threw; the early returns from the custom data loops pass through
                    // here too.
                    if (httpClient != null)
                        httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }
}
