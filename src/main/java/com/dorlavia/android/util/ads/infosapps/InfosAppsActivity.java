/*
 * Lists the maker's other apps in a vertical list inside a scroll view. When the helper is ready,
 * onHelperReady builds that layout and initialises InfosAppsState. It then fetches the apps on a
 * worker thread and adds one row per app on the UI thread. Each row shows the name, a rating bar
 * and the ad attribution, and a tap opens that app's market page.
 */
package com.dorlavia.android.util.ads.infosapps;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlavia.android.util.infosapps.InfosApp;

import java.util.List;

import unnamed.AdViews;
import unnamed.CameraFlashActivity;
import unnamed.InfosAppsState;
import unnamed.MessageHelper;

/**
 * The maker's other apps, fetched from its server; a tap on a row opens the app's market page.
 */
public class InfosAppsActivity extends CameraFlashActivity {

	public LinearLayout list;

	@Override public final void onHelperReady() {
		list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		final ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setContentView(scrollView);

		// Called before the worker thread starts, so whatever it sets up is in place when getApps
		// runs.
		InfosAppsState.init(this);
		// The network is not used on the main thread; a server out of reach leaves the list empty.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<InfosApp> apps;
				try {
					apps = InfosAppsState.infosAppsService.getApps();
				} catch (final RuntimeException ex) {
					MessageHelper.logError(InfosAppsState.TAG, ex);
					return;
				}
				// Views may only be changed on the UI thread, so the rows are added there rather
				// than on the worker thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (final InfosApp app : apps) {
							addRow(app);
						}
					}
				});
			}
		}).start();
	}

	public final void addRow(final InfosApp app) {
		final LinearLayout row = new LinearLayout(this);
		final TextView name = new TextView(this);
		name.setText(app.name);
		// Width 0 with weight 1 lets the name take all the room the rating bar and attribution
		// leave.
		row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		final RatingBar ratingBar = AdViews.createRatingBar(this);
		ratingBar.setRating(app.rating);
		row.addView(ratingBar);
		row.addView(AdViews.createAdAttribution(this));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Intent.ACTION_VIEW, MessageHelper.getMarketUri(InfosAppsActivity.this, app.packageName)));
			}
		});
		// list is created in onHelperReady, so addRow works only after that has run.
		list.addView(row);
	}
}
