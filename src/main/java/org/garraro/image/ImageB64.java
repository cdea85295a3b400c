/*
 * Converts between an image file and Base64 text of PNG bytes, keeping the last text in one field
 * that getB64(String) fills and getBitmap decodes.
 */
package org.garraro.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageB64 {

    String b64 = "";

    public ImageB64() {
    }

    public ImageB64(String b64) {
        this.b64 = b64;
    }


    public String getB64(String path) {

        Bitmap bm = BitmapFactory.decodeFile(path);
        // A missing or undecodable file gives no image: the empty string.
        if (bm == null) {
            return b64 = "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so any decodable source, JPEG included,
        // is stored as PNG bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return b64 = Base64.encodeToString(b, Base64.DEFAULT);

    }


    public Bitmap getBitmap() {
        // An empty string decodes to no bytes, so decodeByteArray returns null.
        byte[] decodedString = Base64.decode(b64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }


    public String getB64() {
        return b64;
    }

    public void setB64(String b64) {
        this.b64 = b64;
    }

}
