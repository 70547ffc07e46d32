package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Properties;

import unnamed.DebugFlags;
import unnamed.MessageHelper;
import unnamed.UninstallRecords;

public class PackageReceiver extends BroadcastReceiver {

	public PackageReceiver() {
		MessageHelper.register(PackageReceiver.class);
	}

	@Override public final void onReceive(final Context context, final Intent intent) {
		// Every Throwable, including a removal intent without data, is printed and swallowed.
		try {
			if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
				final String packageName = intent.getData().getSchemeSpecificPart();
				// Only packages named from com.dorlavia are recorded, keyed by name with the
				// removal time in milliseconds, so a later removal overwrites the earlier time.
				if (packageName.startsWith("com.dorlavia")) {
					if (DebugFlags.isDebug())	context.getPackageName();
					final Properties	uninstallRecords = UninstallRecords.getUninstallRecords(context);
					uninstallRecords.put(packageName, String.valueOf(System.currentTimeMillis()));
					UninstallRecords.store(context, uninstallRecords);
				}
			}
		}
		catch (final Throwable throwable) {	throwable.printStackTrace(); }
	}

}
