/*
 * Copies the regular files of a given folder into the app's private debug folder, and answers flag
 * checks by whether a file of that name exists there. copyDir must run before hasDebugFlag can see
 * new flags, and copyFile does the byte copy for it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Debug files: a developer drops files into a device folder, they are copied into the app's own
 * "debug" folder at start, and each file name there is a debug flag.
 */
public class FileUtils2 {
    public static File getDebugDir(Context context) {
        return new File(context.getFilesDir(), "debug");
    }

    public static void copyDir(Context context, String srcDir) {
        // listFiles gives null when the folder is missing, is not a folder or cannot be read, so
        // nothing is copied.
        File[] files = new File(srcDir).listFiles();
        if (files == null) {
            return;
        }
        File dest = getDebugDir(context);
        dest.mkdirs();
        for (File file : files) {
            // Only top-level files are copied: subfolders are skipped, and an existing copy of the
            // same name is overwritten.
            if (file.isFile()) {
                copyFile(file, new File(dest, file.getName()));
            }
        }
    }

    public static boolean hasDebugFlag(Context context, String name) {
        return new File(getDebugDir(context), name).exists();
    }

    public static boolean copyFile(File src, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            Logger.log("FileUtils2", "copyFile {?} failed", src, e);
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }
}
