/*
 * Loads and saves a Properties map in the "uninstall" file of the app's files directory. Each load
 * replaces the static records with a new object, so references taken earlier keep the old
 * contents.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Removal times of the maker's packages, by package name, in the app's "uninstall" file.
 */
public final class UninstallRecords {

    public static Properties records = new Properties();

    public static Properties getUninstallRecords(Context context) throws IOException {
        records = new Properties();
        File file = new File(context.getFilesDir(), "uninstall");
        // A missing file leaves the returned records empty instead of failing; read errors still
        // propagate as IOException.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                records.load(in);
            }
        }
        return records;
    }

    public static void store(Context context, Properties uninstallRecords) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "uninstall"))) {
            uninstallRecords.store(out, null);
        }
    }
}
