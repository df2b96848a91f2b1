/*
 * Opens ConfirmActivity with the task's "message" parameter and listens for its answer broadcast.
 * callbackKey must be set and registerReceivers called before the answer arrives, because the
 * receiver drops answers for any other key. A confirm runs onConfirmed, which unregisters by
 * default, then onSuccess; a refusal unregisters and runs onFailure.
 */
package com.wiyun.pay.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.wiyun.common.WiCommon;
import com.wiyun.pay.ConfirmActivity;

/*
 * A task that asks the user through the SDK's confirm dialog: OK succeeds, Cancel fails.
 */

public abstract class ConfirmDialog extends AsyncPayTask {
	protected String callbackKey;
	BroadcastReceiver receiver;

	protected Intent buildDialogIntent() {
		Intent intent = new Intent(WiCommon.getContext(), ConfirmActivity.class);
		// Android needs NEW_TASK to start an activity from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("message", getParam("message"));
		return intent;
	}

	/** Listens for the dialog's answer to callbackKey. */
	protected void registerReceivers() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Answers for another key are dropped, and so is every answer while callbackKey is
				// null.
				if (callbackKey == null || !callbackKey.equals(intent.getStringExtra("callback")))
					return;
				if (intent.getBooleanExtra("confirmed", false)) {
					// A subclass that overrides onConfirmed without calling super leaves the
					// receiver registered.
					onConfirmed(intent);
					onSuccess();
				} else {
					unregisterReceivers();
					onFailure();
				}
			}
		};
		// Registered as not exported, so only broadcasts from this app reach it.
		WiCommon.getContext().registerReceiver(receiver, new IntentFilter(ConfirmActivity.ACTION_ANSWER),
				Context.RECEIVER_NOT_EXPORTED);
	}

	void unregisterReceivers() {
		if (receiver != null)
			WiCommon.getContext().unregisterReceiver(receiver);
		// Cleared afterwards, so a second call does nothing.
		receiver = null;
	}

	protected void onConfirmed(Intent data) {
		unregisterReceivers();
	}
}
