/*
 * Reads the bundled EPUB from assets, takes the table-of-contents entry at index count and shows
 * that resource's HTML in the WebView, then highlights every match of find. count and find are
 * static, so whoever starts this activity must set them first; with no extras read, an intent
 * alone opens nothing different.
 */
package com.OblaTia;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.epub.EpubReader;

/**
 * Shows chapter number count of the bundled book, with the searched text find highlighted.
 */
public class ContentViewActivity extends Activity{

	/** The chapter to open: 0 the title page, 1 to 15 the chapters, 16 Going Further. */
	public static int count;
	/** The text searched for in Search, highlighted in the chapter. */
	public static String find;
	/** Set once chapters past 7 are unlocked. */
	public static boolean purchase;

	WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);
		webview = findViewById(R.id.webview);
		try (InputStream is = getAssets().open(Search.BOOK_NAME))
		{
			Book book = (new EpubReader()).readEpub(is);
			// An index outside the table of contents throws IndexOutOfBoundsException, which the
			// IOException catch does not handle; the bytes are decoded with the platform charset
			// although the load below declares UTF-8.
			String data = new String(book.getTableOfContents().getTocReferences().get(count).getResource().getData());
			// The asset base URL lets relative image and style links in the chapter resolve inside
			// the assets folder.
			webview.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
		} catch (IOException e)
		{
			Log.e("epublib", e.getMessage());
		}
		// A null or empty find skips highlighting.
		if(find != null && find.length() > 0)
		{
			webview.findAllAsync(find);
		}
	}
}
