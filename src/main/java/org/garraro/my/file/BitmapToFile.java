/*
 * Compresses a bitmap to JPEG at quality 100 and writes it into the app's private files directory
 * under the given name. It runs as a Callable, so a caller can run it on an executor and wait for
 * the result. The result is true once the bytes are written, and false if opening or writing the
 * file throws an IOException.
 */
package org.garraro.my.file;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class BitmapToFile implements Callable<Boolean> {
     File file;
     Bitmap bitmap;
     Context context;

    boolean success = false;
    String fileName;

    public BitmapToFile(Context context, Bitmap bitmap, String fileName) {
        this.context = context;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public Boolean call() throws Exception {

        return  convert();

    }

    private boolean convert() {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole compressed image is held in memory before the file is opened, so nothing is
        // written if compression is never reached.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        file = new File(context.getFilesDir() + File.separator + fileName);
        try {
            FileOutputStream fileout = new FileOutputStream(file);
            fileout.write(bytes.toByteArray());
            fileout.flush();
            fileout.close();
            success=true;
        } catch (IOException e) {
            success=false;
            e.printStackTrace();
        }
        return  success;
    }
}
