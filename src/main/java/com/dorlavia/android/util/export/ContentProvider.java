/*
 * Serves one read-only file to other apps through openFile: a URI ending in "uninstall" opens the
 * file named "uninstall" in the app's private files directory, or throws FileNotFoundException if
 * that file doesn't exist. Any other URI gets a null descriptor, and the table operations return
 * null or zero. MessageHelper.register receives the class once, when it is loaded.
 */
package com.dorlavia.android.util.export;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

import unnamed.DebugFlags;
import unnamed.MessageHelper;
import unnamed.UninstallRecords;

public class ContentProvider extends android.content.ContentProvider {

	/**
	 * Empty subclass, so it inherits every final override unchanged.
	 */
	public static class radar extends ContentProvider	{}

	static {
		MessageHelper.register(ContentProvider.class);
	}

	/**
	 * Reports the provider as loaded; nothing is set up here.
	 */
	@Override public final boolean onCreate() {
		return true;
	}

	@Override public final String getType(final Uri uri) {
		return null;
	}

	@Override public final Uri insert(final Uri uri, final ContentValues values) {
		return null;
	}

	@Override public final int delete(final Uri uri, final String where, final String[] whereArgs) {
		return 0;
	}

	@Override public final int update(final Uri uri, final ContentValues values, final String where, final String[] whereArgs) {
		return 0;
	}

	@Override public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		return null;
	}

	@Override public final ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
		ParcelFileDescriptor parcelFileDescriptor = null;

		if (uri.toString().endsWith("uninstall")) {
			if (DebugFlags.isDebug())	getContext().getPackageName();
			final Properties	properties = UninstallRecords.records;
			final File	uninstallFile = new File(getContext().getFilesDir(), "uninstall");
			if (uninstallFile.exists()) {
				// Read-only mode; the receiving app owns the descriptor and must close it.
				parcelFileDescriptor = ParcelFileDescriptor.open(uninstallFile, ParcelFileDescriptor.MODE_READ_ONLY);
			}
			else {
				throw new FileNotFoundException();
			}
		}

		// Stays null when the URI did not match.
		return parcelFileDescriptor;
	}

}
