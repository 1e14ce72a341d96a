/*
 * Shows a one-button screen whose layout and button are found by resource name at runtime.
 * Pressing the button closes the screen and then runs the shared listener, if one is set.
 */
package com.jh.game.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DialogActivity extends Activity implements View.OnClickListener {
	private Button bt_yes;

	/**
	 * Static, so one listener set before launch serves every instance and stays set after the
	 * dialog closes.
	 */
	public static OnClick onClick;

	@Override
	public void onClick(View v) {
		if (v.getId() == bt_yes.getId()) {
			if (onClick == null) {
				this.finish();
			} else {
				this.finish();
				onClick.click();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("u8_activity_dialog", "layout", getPackageName()));
		bt_yes = findViewById(getResources().getIdentifier("bt_yes", "id", getPackageName()));
		bt_yes.setOnClickListener(this);
	}

	public interface OnClick {
		void click();
	}
}
