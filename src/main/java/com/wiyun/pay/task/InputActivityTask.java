/*
 * Shows the confirm dialog in input mode and copies the text the user enters into a request
 * variable. execute starts the dialog activity and registers receivers, and onConfirmed later
 * stores the returned text.
 */
package com.wiyun.pay.task;

import android.content.Intent;
import android.text.TextUtils;

import com.wiyun.common.WiCommon;
import com.wiyun.pay.model.PayRequest;

public class InputActivityTask extends ConfirmDialog {

	@Override
	protected void onConfirmed(Intent data) {
		super.onConfirmed(data);
		String key = getParam("context_key");
		String inputReturn = data.getStringExtra("inputreturn");
		// Nothing is stored unless both the target variable name and the entered text are
		// non-empty.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(inputReturn)) {
			request.setVariable(key, inputReturn);
		}
	}

	@Override
	public void execute(final PayRequest req) {
		final Intent intent = this.buildDialogIntent();
		this.callbackKey = String.valueOf(System.currentTimeMillis());
		intent.putExtra("callback", callbackKey);
		intent.putExtra("requireinput", true);
		String type = getParam("type");
		if (!TextUtils.isEmpty(type))
			intent.putExtra("inputtype", type);
		WiCommon.getContext().startActivity(intent);
		this.registerReceivers();
	}
}
