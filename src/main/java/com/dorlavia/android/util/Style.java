/*
 * Styles Android views from the values map of the one shared StyleConfig: text size and colour
 * come from keys the caller passes, while the background and a list's cache colour hint both come
 * from the "style.background.color" entry. styleListView reuses styleView, so a list gets the
 * plain background plus a matching hint.
 */
package com.dorlavia.android.util;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.StyleConfig;

/**
 * Applies the app's look, read from the one StyleConfig.
 */
public final class Style {

	public static final StyleConfig config = new StyleConfig();

	public static void applyTextStyle(final TextView textView, final String sizeKey, final String colorKey) {
		// The size is applied as a float and the colour as an int, read from the same map by
		// different keys.
		textView.setTextSize(config.values.get(sizeKey).floatValue());
		textView.setTextColor(config.values.get(colorKey).intValue());
	}

	public static TextView createTextView(final Context context, final String sizeKey, final String colorKey) {
		final TextView textView = new TextView(context);
		applyTextStyle(textView, sizeKey, colorKey);
		return textView;
	}

	public static void styleListView(final ListView listView) {
		styleView(listView);
		listView.setCacheColorHint(config.values.get("style.background.color").intValue());
	}

	public static void styleView(final View view) {
		view.setBackgroundColor(config.values.get("style.background.color").intValue());
	}

}
