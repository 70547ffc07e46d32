/*
 * Feeds package-removed broadcasts to PackageReceiver and reads what it recorded back through the
 * export ContentProvider, as a properties file mapping package name to removal time in
 * milliseconds. The first test expects only one of two removed packages to be recorded, with a
 * time taken during the test; the second expects no file at all when nothing was recorded.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.dorlavia.android.util.export.ContentProvider;
import com.dorlavia.android.util.export.PackageReceiver;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {

    private static final Uri URI = Uri.parse("content://com.dorlavia.radar.free.export/uninstall");

    private static void removed(String packageName) {
        // Calls the receiver directly with a "package:" data URI, the form the platform uses for
        // this broadcast.
        new PackageReceiver().onReceive(Host.context(), new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
    }

    private static Properties readThroughTheProvider() throws Exception {
        // Registers the provider under the URI's authority so the content resolver can reach it.
        Robolectric.setupContentProvider(ContentProvider.radar.class, URI.getAuthority());
        Properties records = new Properties();
        try (ParcelFileDescriptor file = Host.context().getContentResolver().openFileDescriptor(URI, "r");
             InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(file)) {
            records.load(in);
        }
        return records;
    }

    @Test
    public void onlyTheMakersRemovedPackagesAreRecordedAndServed() throws Exception {
        long before = System.currentTimeMillis();
        removed("com.dorlavia.flashlight.free");
        removed("com.other.app");
        Properties records = readThroughTheProvider();
        assertEquals(Collections.singleton("com.dorlavia.flashlight.free"), records.stringPropertyNames());
        long time = Long.parseLong(records.getProperty("com.dorlavia.flashlight.free"));
        // The stored time must fall between the moment before the broadcasts and now.
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test(expected = FileNotFoundException.class)
    public void withoutRecordsTheProviderHasNoFile() throws Exception {
        removed("com.other.app");
        // With only an unrecorded package removed, opening the file throws FileNotFoundException.
        readThroughTheProvider();
    }
}
