/*
 * start stores the request and parameters, then runs execute. A subclass ends the task through
 * onSuccess, onFailure or onRejected, which set the outcome and open a one-shot latch. Another
 * thread can block in waitResult until that happens or its time runs out.
 */
package com.wiyun.pay.task;

import com.wiyun.pay.model.PayRequest;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/*
 * Base of every pay task: the request it works on, its parameters and its outcome.
 */

public abstract class AsyncPayTask {
	public static final int RUNNING = 0, SUCCESS = 1, FAILURE = 2, REJECTED = 3;

	protected PayRequest request;
	protected Map<String, String> params;
	/**
	 * Volatile so a thread returning from waitResult reads the reported value; report writes it
	 * before releasing the latch.
	 */
	volatile int outcome = RUNNING;
	/**
	 * Opens on the first report; a later report overwrites outcome, but nothing waits again.
	 */
	final CountDownLatch done = new CountDownLatch(1);

	public abstract void execute(PayRequest req);

	/** Sets the request and parameters, then runs the task. */
	public void start(PayRequest req, Map<String, String> taskParams) {
		request = req;
		params = taskParams;
		// execute runs on the calling thread; params must already be set, because getParam reads
		// them.
		execute(req);
	}

	public String getParam(String name) {
		return params == null ? null : params.get(name);
	}

	/** Waits at most seconds for the outcome; RUNNING if none came. */
	public int waitResult(long seconds) throws InterruptedException {
		// Whether the wait timed out is ignored: an unreported task still reads RUNNING.
		done.await(seconds, TimeUnit.SECONDS);
		return outcome;
	}

	protected void onSuccess() {
		report(SUCCESS);
	}

	protected void onFailure() {
		report(FAILURE);
	}

	protected void onRejected() {
		report(REJECTED);
	}

	private void report(int outcome) {
		this.outcome = outcome;
		done.countDown();
	}
}
