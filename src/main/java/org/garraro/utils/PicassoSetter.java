package org.garraro.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image into a view, the placeholder meanwhile; an empty path shows the placeholder.
 */
public class PicassoSetter {

    public static void set(Context context, String path, int placeholder, ImageView view) {
        Picasso.with(context).load(path.isEmpty() ? null : path).placeholder(placeholder).into(view);
    }

    public static void set(Context context, Uri uri, int placeholder, ImageView view) {
        Picasso.with(context).load(uri).placeholder(placeholder).into(view);
    }
}
