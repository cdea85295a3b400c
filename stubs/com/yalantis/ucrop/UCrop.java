package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for uCrop, which the registry serves only as 2.2.0, built on the old support library,
 * whose start takes no androidx Fragment. It crops with no screen: the source file is cut to the
 * aspect ratio about its centre, scaled down to fit the maximum size, written to the destination
 * file as JPEG, and the destination handed to the fragment's onActivityResult, as the crop screen
 * would.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    Uri source, destination;
    float aspectX, aspectY;
    int maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;

    public static UCrop of(Uri source, Uri destination) {
        UCrop crop = new UCrop();
        crop.source = source;
        crop.destination = destination;
        return crop;
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) throws IOException {
        Bitmap image = BitmapFactory.decodeFile(source.getPath());
        if (image == null) {
            throw new IOException("Can't read " + source);
        }
        int width = image.getWidth(), height = image.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = Math.round(height * aspectX / aspectY);
            } else {
                height = Math.round(width * aspectY / aspectX);
            }
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        Bitmap cut = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        Bitmap result = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        try (OutputStream out = new FileOutputStream(destination.getPath())) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, destination));
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
