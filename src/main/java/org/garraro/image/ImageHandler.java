/*
 * Adds to GalleryReader a step that copies each gallery pick into a fixed file in the app's files
 * directory, and shows Base64 image text in an ImageView.
 */
package org.garraro.image;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import java.io.File;

public class ImageHandler extends GalleryReader {

    File tempDirectory;

    Context context;
    boolean defaultImageExist = false;

    File pImage;
    String propertyImage = "";

    String uploadDirectory = "/choladhara";

    public ImageHandler(Context context) {
        super(context);

        this.context = context;

        tempDirectory = context.getFilesDir();

    }

    public void readGallery(Intent data) {

        loadImage(data);

        // The pick is copied to this fixed file and every field reloaded from it, so the getters
        // describe that file.
        propertyImage = tempDirectory + "/__choladhara.jpg";
        // If this copy fails, setImage below reads whatever the fixed file already held, or no
        // file at all.
        new ImageCopy(getImagePath(), propertyImage).copy();
        setImage(propertyImage);

    }


    public void loadPropertyDefaultImage(String b64String, ImageView estateImage) {

        ImageB64 imageB64 = new ImageB64(b64String);

        // Empty text leaves the view's image unchanged, and null text would throw here.
        if (!b64String.isEmpty())
            estateImage.setImageBitmap(imageB64.getBitmap());


    }


}
