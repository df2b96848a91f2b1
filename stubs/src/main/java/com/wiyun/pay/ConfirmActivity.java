// Stand-in for the WiYun pay SDK's confirm dialog: a message, an input field when asked, OK and Cancel, answered by broadcast.
package com.wiyun.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the intent's message, an input field if requireinput is set, and OK and Cancel buttons.
 * Either button broadcasts the callback extra, the confirmed flag and any input within this
 * package, then finishes.
 */
public class ConfirmActivity extends Activity {
	public static final String ACTION_ANSWER = "com.wiyun.pay.CONFIRM_ANSWER";
	EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(this);
		message.setId(android.R.id.message);
		message.setText(getIntent().getStringExtra("message"));
		layout.addView(message);
		if (getIntent().getBooleanExtra("requireinput", false)) {
			input = new EditText(this);
			input.setId(android.R.id.edit);
			layout.addView(input);
		}
		layout.addView(button(android.R.id.button1, "OK", true));
		layout.addView(button(android.R.id.button2, "Cancel", false));
		setContentView(layout);
	}

	Button button(int id, String text, final boolean confirmed) {
		Button b = new Button(this);
		b.setId(id);
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent answer = new Intent(ACTION_ANSWER).setPackage(getPackageName());
				answer.putExtra("callback", getIntent().getStringExtra("callback"));
				answer.putExtra("confirmed", confirmed);
				if (input != null)
					answer.putExtra("inputreturn", input.getText().toString());
				sendBroadcast(answer);
				finish();
			}
		});
		return b;
	}
}
