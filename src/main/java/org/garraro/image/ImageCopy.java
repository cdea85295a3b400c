/*
 * Copies bytes from a source to a destination path, both held in fields, through a 1 KB buffer.
 * copy() opens the source as a file path and returns true or false. copy(Context) opens it as a
 * content Uri string through the content resolver and returns the destination path or null. Both
 * create or overwrite the destination and print an IOException's stack trace rather than throw it.
 */
package org.garraro.image;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCopy {

    String source;
    String destination;

    File srcFile;
    File desFile;

    public ImageCopy() {
    }

    public ImageCopy(String source) {
        this.source = source;
    }

    public ImageCopy(String source, String destination) {
        this.source = source;
        this.destination = destination;
    }

    public boolean copy() {

        // Resources open in order, so a missing source throws before the destination is opened and
        // leaves it untouched, and both streams close on every path.
        try (InputStream in = new FileInputStream(getSrcFile());
             OutputStream out = new FileOutputStream(getDestFile())) {

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            Log.d("IMAGE-COPY", "File copied to: " + destination);

            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * Copies what the content Uri in source holds, for a provider that gives no readable file
     * path. Gives the destination path, or null when the content can't be read.
     */
    public String copy(Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
             OutputStream out = new FileOutputStream(getDestFile())) {

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return destination;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public File getDestFile() {
        // destination must be set before either copy, since new File(null) throws
        // NullPointerException, which the IOException handlers do not catch.
        return new File(destination);
    }

    public File getSrcFile() {
        return new File(source);
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
