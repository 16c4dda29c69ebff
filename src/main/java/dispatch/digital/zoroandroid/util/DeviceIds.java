/*
 * Gives each installation a stable random identifier. On first use it writes a random UUID string
 * to a file in app-private storage, then reads the file back and caches the text in a static
 * field. Because the method is synchronized, concurrent first calls within this process cannot
 * both create the file.
 */
package dispatch.digital.zoroandroid.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceIds {

    private static String installationId = null;

    synchronized public static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeInstallationId(installation);
                installationId = readInstallationId(installation);
            } catch (Exception e) {
                // Any I/O failure becomes an unchecked RuntimeException; the cache stays null, so
                // the next call tries again.
                throw new RuntimeException(e);
            }
        }

        return installationId;
    }

    private static String readInstallationId(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        // Reads the whole file; the length fits an int because the file holds only one UUID
        // string.
        byte[] bytes = new byte[(int) randomAccessFile.length()];
        randomAccessFile.readFully(bytes);
        randomAccessFile.close();
        // Both the write and this read use the platform default charset; UUID text is ASCII, so it
        // reads back unchanged.
        return new String(bytes);
    }

    private static void writeInstallationId(File installation) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(installation);
        fileOutputStream.write(UUID.randomUUID().toString().getBytes());
        fileOutputStream.close();
    }
}
