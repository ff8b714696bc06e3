/*
 * Finishes at once, answering RESULT_OK if paid is set, else RESULT_CANCELED.
 */
package com.OblaTia;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * A stand-in for the app store's billing screen, which is not part of this project. It reads
 * INAPP_ACTION ("purchase" or "restore") and answers unpaid: RESULT_CANCELED. Only a test's own
 * call sets paid, to make it answer RESULT_OK.
 */
public class PurchaseLevelsActivity extends Activity{

	static boolean paid;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d("PurchaseLevelsActivity", "" + getIntent().getStringExtra("INAPP_ACTION"));
		setResult(paid ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
