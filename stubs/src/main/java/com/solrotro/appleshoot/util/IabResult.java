// Stand-in for the store billing helper's result.
package com.solrotro.appleshoot.util;

public class IabResult {
	public static final int OK = 0, ERROR = 6;
	int response;
	String message;

	public IabResult(int response, String message) {
		this.response = response;
		// The message is kept as given; the real IabResult appends a description of the response
		// code.
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return message;
	}

	public String toString() {
		return "IabResult: " + message + " (" + response + ")";
	}
}
