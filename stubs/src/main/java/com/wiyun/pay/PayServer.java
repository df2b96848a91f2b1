// Stand-in for the operator's pay server, on 127.0.0.1: /chargecode, /verify (unpaid), /error (500), /reject (403), else the query as JSON.
package com.wiyun.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PayServer {
	HttpServer server;

	public PayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url(String pathAndQuery) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + pathAndQuery;
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = "POST".equals(ex.getRequestMethod())
				? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : ex.getRequestURI().getRawQuery();
		JSONObject params = new JSONObject();
		try {
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		int code = HttpURLConnection.HTTP_OK;
		String body = params.toString();
		if (path.equals("/chargecode"))
			body = "<?xml version=\"1.0\"?><response><chargingCode>CC" + params.optString("dId") + "</chargingCode></response>";
		else if (path.equals("/verify"))
			body = "hRet=1";
		else if (path.equals("/error"))
			code = HttpURLConnection.HTTP_INTERNAL_ERROR;
		else if (path.equals("/reject"))
			code = HttpURLConnection.HTTP_FORBIDDEN;
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}
}
