/*
 * Shows an about dialog whose two text views are filled from raw resources: the legal text as
 * plain text, and the info text parsed as HTML with clickable links drawn in white.
 * readRawResource is static and reads through the context saved by the most recent constructor
 * call. An AboutDialog must therefore be constructed before that method is used; until then
 * appContext is null.
 */
package com.garsalix.waterfallnow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutDialog extends Dialog {
	/**
	 * Static, so it is shared by every instance and replaced by each newly built dialog.
	 */
	private static Context appContext = null;

	public AboutDialog(Context context) {
		super(context);
		appContext = context;
	}

	/**
	 * Lines are joined with no separator because readLine strips line endings. Returns null on a
	 * read error. The reader, and with it the resource stream, is closed either way.
	 */
	public static String readRawResource(int resourceId) {
		InputStream in = appContext.getResources().openRawResource(resourceId);
		BufferedReader buf = new BufferedReader(new InputStreamReader(in));
		String line;
		StringBuilder text = new StringBuilder();

		try {
			while ((line = buf.readLine()) != null) {
				text.append(line);
			}
		} catch (IOException e) {
			return null;
		} finally {
			try {
				buf.close();
			} catch (IOException e) {
			}
		}

		return text.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.about);
		TextView tv = findViewById(R.id.legal_text);
		// Shown unparsed, so any line breaks in the resource are lost once the lines are joined.
		tv.setText(readRawResource(R.raw.legal));
		tv = findViewById(R.id.info_text);
		// Parsed as HTML so that markup, not the dropped line endings, supplies the layout; the
		// movement method set next makes the anchors respond to taps.
		tv.setText(Html.fromHtml(readRawResource(R.raw.info)));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setLinkTextColor(Color.WHITE);

	}

}
