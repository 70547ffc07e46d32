/*
 * Ignores every broadcast it gets; each new instance passes its class to MessageHelper.register,
 * nothing more.
 */
package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MessageHelper;

public class DorlaviaReceiver extends BroadcastReceiver {

	public DorlaviaReceiver() {
		MessageHelper.register(DorlaviaReceiver.class);
	}

	@Override public final void onReceive(final Context context, final Intent intent) {}

}
