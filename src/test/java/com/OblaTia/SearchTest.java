/*
 * Drives the Search activity in Robolectric as a user would: launches it through the manifest's
 * launcher intent, types into the search box, clicks results and opens the reader on the intent
 * Search started. Static fields on ContentViewActivity and PurchaseLevelsActivity carry state
 * between activities and across tests, so freshApp resets them before each one. Purchase tests
 * press a dialog button, build the store activity from the intent Search asked for and hand its
 * result back to Search, checking that locked chapters open only after a paid answer.
 */
package com.OblaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Without this reset a test that sets paid or purchase would leave chapters unlocked for the
	 * next test in the same JVM.
	 */
	@Before
	public void freshApp() {
		ContentViewActivity.purchase = false;
		ContentViewActivity.find = null;
		PurchaseLevelsActivity.paid = false;
	}

	/** Starts the activity that the manifest's launcher intent names, as a phone would. */
	private Search start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher is not Search.
		assertEquals(Search.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Search.class, launch).setup().get();
	}

	private List<String> search(Search search, String word) {
		((EditText) search.findViewById(R.id.m1)).setText(word);
		search.findViewById(R.id.submit).performClick();
		ListView list = (ListView) search.findViewById(R.id.listView1);
		List<String> shown = new ArrayList<String>();
		// Rows are built with a null convertView, so each text is read from a fresh row in adapter
		// order.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return shown;
	}

	/** Chooses the heading in the list, and returns the activity it started, if any. */
	private Intent choose(Search search, String heading) {
		ListView list = (ListView) search.findViewById(R.id.listView1);
		// Searching for "" lists all 17 headings, so indexOf gives the heading's list position; as
		// a side effect the list afterwards holds every heading.
		shadowOf(list).performItemClick(search(search, "").indexOf(heading));
		// Null when the click started nothing, which is how a locked chapter shows.
		return shadowOf(search).getNextStartedActivity();
	}

	private WebView read(Intent intent) {
		// The reader takes count and find from its static fields, which the earlier click set.
		ContentViewActivity reader = Robolectric.buildActivity(ContentViewActivity.class, intent).setup().get();
		return (WebView) reader.findViewById(R.id.webview);
	}

	private String page(WebView webview) {
		return shadowOf(webview).getLastLoadDataWithBaseURL().data;
	}

	/** Presses a button of the purchase dialog and lets the store's stand-in answer. */
	private void askStore(Search search, int button, int requestCode, String action) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Runs the dialog's click handlers posted to the main looper before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
		shadowOf(search).getNextStartedActivity(); // the same start, in the list that choose reads
		assertEquals(requestCode, asked.requestCode);
		assertEquals(PurchaseLevelsActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(action, asked.intent.getStringExtra("INAPP_ACTION"));
		// The store activity finishes inside onCreate, so its result code, which depends on paid,
		// is ready right after setup.
		PurchaseLevelsActivity store = Robolectric.buildActivity(PurchaseLevelsActivity.class, asked.intent).setup().get();
		assertTrue(store.isFinishing());
		// Delivers the answer to Search's onActivityResult under the request code checked above.
		shadowOf(search).receiveResult(asked.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
	}

	@Test
	public void startShowsFullScreenSearchWithEmptyList() {
		Search search = start();
		assertTrue((search.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(search.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(search.findViewById(R.id.m1).isShown());
		assertEquals("Search", ((Button) search.findViewById(R.id.submit)).getText().toString());
		assertEquals("Back", ((Button) search.findViewById(R.id.backsearch)).getText().toString());
		assertEquals(0, ((ListView) search.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void searchListsEachMatchingChapterOnceInBookOrder() {
		Search search = start();
		List<String> variable = Arrays.asList("Chapter2:Variables", "Chapter3:InputandOutput",
				"Chapter4:UsingArithmeticinVisualBasic");
		// Matching ignores case and lists each chapter once: "variable" and "VARIABLE" both give
		// chapters 2, 3 and 4.
		assertEquals(variable, search(search, "variable"));
		assertEquals(variable, search(search, "VARIABLE"));
		assertEquals(Arrays.asList("Chapter14:Inheritance"), search(search, "overrides"));
		assertEquals(0, search(search, "zebra").size());
		List<String> all = search(search, "");
		// 17 rows are the title page, chapters 1 to 15 at indexes 1 to 15, and GoingFurther at 16.
		assertEquals(17, all.size());
		assertEquals("TitlePage", all.get(0));
		assertEquals("Chapter15:GUIProgrammingusingWindowsForms", all.get(15));
		assertEquals("GoingFurther", all.get(16));
	}

	@Test
	public void freeChapterOpensInReaderWithSearchedWord() {
		Search search = start();
		search(search, "Dim");
		ListView list = (ListView) search.findViewById(R.id.listView1);
		shadowOf(list).performItemClick(0);
		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals(ContentViewActivity.class.getName(), opened.getComponent().getClassName());
		// The first hit for "Dim" is Chapter 2, so count is the table-of-contents index 2, not the
		// row position 0.
		assertEquals(2, ContentViewActivity.count);
		assertEquals("Dim", ContentViewActivity.find);
		WebView webview = read(opened);
		assertEquals("file:///android_asset/", shadowOf(webview).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(page(webview).contains("<h1>Chapter 2: Variables</h1>"));
		assertTrue(page(webview).contains("Dim"));
		// Chapter 7 still opens without a purchase.
		assertTrue(page(read(choose(search, "Chapter7:Strings"))).contains("Chapter 7: Strings"));
	}

	@Test
	public void lockedChapterOffersPurchaseAndCancelLeavesItLocked() {
		Search search = start();
		// Chapter 8 shows the purchase dialog instead of starting the reader.
		assertNull(choose(search, "Chapter8:Loops"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("PURCHASE THE APP...", shadowOf(dialog).getTitle().toString());
		assertEquals("UPGRADE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("RESTORE", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("CANCEL", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel asks the store for nothing and leaves purchase false.
		assertNull(shadowOf(search).getNextStartedActivityForResult());
		assertFalse(ContentViewActivity.purchase);
		// GoingFurther is locked as well as chapters 8 to 15.
		assertNull(choose(search, "GoingFurther"));
	}

	/** Asks the store from a locked chapter's dialog: unpaid keeps it locked, paid opens it. */
	private void unlockOnlyWhenPaid(Search search, int button, int requestCode, String action) {
		choose(search, "Chapter8:Loops");
		askStore(search, button, requestCode, action);
		// A RESULT_CANCELED answer leaves Chapter 8 locked.
		assertNull(choose(search, "Chapter8:Loops"));
		PurchaseLevelsActivity.paid = true;
		askStore(search, button, requestCode, action);
		assertTrue(page(read(choose(search, "Chapter8:Loops"))).contains("Chapter 8: Loops"));
	}

	@Test
	public void upgradeUnlocksOnlyWhenPaidAndTheUnlockHoldsAfterRestart() {
		unlockOnlyWhenPaid(start(), AlertDialog.BUTTON_POSITIVE, 2013, "purchase");
		// Clearing the static flag shows that the new Search sets purchase again on start rather
		// than relying on the field.
		ContentViewActivity.purchase = false;
		Search again = start();
		assertTrue(ContentViewActivity.purchase);
		choose(again, "GoingFurther");
		// GoingFurther opens at index 16 once unlocked.
		assertEquals(16, ContentViewActivity.count);
	}

	@Test
	public void restoreUnlocksOnlyWhenPaid() {
		// Restore uses the neutral button, request code 2014 and action "restore".
		unlockOnlyWhenPaid(start(), AlertDialog.BUTTON_NEUTRAL, 2014, "restore");
	}

	@Test
	public void backButtonOpensReaderAndBackKeyClosesSearch() {
		Search search = start();
		search.findViewById(R.id.backsearch).performClick();
		assertEquals(ContentViewActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		// The back key finishes Search without starting the reader.
		search.onBackPressed();
		assertTrue(search.isFinishing());
	}
}
