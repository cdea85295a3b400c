/*
 * Turns a picked or given image into a readable file path and keeps, for that one image, its File,
 * Uri, extension, decoded Bitmap and Base64 text. loadImage, setImage and setImageUri each
 * overwrite all of these fields together, so the getters describe the image loaded last and return
 * null before any load. A content Uri is resolved by querying the MediaStore DATA column. When
 * that gives no readable path, the content is copied into the app's files directory through
 * ImageCopy. The Base64 text comes from ImageB64, which decodes the file a second time.
 */
package org.garraro.image;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

public class GalleryReader {

    Context context;
    Bitmap bitmap;
    File imageFile;
    File tempImage;
    Uri imageUri;
    String imagePath;
    String fileExtention;
    String b64;

    public GalleryReader(Context context) {
        this.context = context;
    }

    public void loadImage(Intent data) {

        imagePath = getImagePath(data.getData());
        // getImagePath must give a path here, since a null would make new File throw
        // NullPointerException.
        imageFile = new File(imagePath);
        imageUri = Uri.fromFile(imageFile);
        // The extension is read from the path text, so a fallback copy to gallery.jpg always
        // reports jpg whatever the source format was.
        fileExtention = MimeTypeMap.getFileExtensionFromUrl(imageFile.toString());

        bitmap = BitmapFactory.decodeFile(imagePath);
        b64 = new ImageB64().getB64(imagePath);
    }

    public void setImage(String imgPath) {
        imagePath = imgPath;
        imageFile = new File(imagePath);
        imageUri = Uri.fromFile(imageFile);
        fileExtention = MimeTypeMap.getFileExtensionFromUrl(imageFile.toString());

        bitmap = BitmapFactory.decodeFile(imagePath);
        b64 = new ImageB64().getB64(imagePath);
    }

    public void setImageUri(Uri uri) {

        // Unlike loadImage, imageUri keeps the caller's Uri, which may be a content Uri while
        // imagePath names a copied file.
        imageUri = uri;
        imagePath = getImagePath(uri);
        imageFile = new File(imagePath);
        fileExtention = MimeTypeMap.getFileExtensionFromUrl(imageFile.toString());

        bitmap = BitmapFactory.decodeFile(imagePath);
        b64 = new ImageB64().getB64(imagePath);

    }

    public String getB64() {
        return b64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public File getImageFile() {
        return imageFile;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getFileExtention() {
        return fileExtention;
    }


    //CROP IMAGE URI PATH
    public Uri getCropUri() {
        File croppedImage = new File(context.getFilesDir() + "/choladhara.jpg");
        return Uri.fromFile(croppedImage);
    }

    //COMMONALITIES
    private String getImagePath(Uri uri) {

        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);

        if (cursor.moveToFirst()) {

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        // With no row or no path, as under scoped storage, the image is read from its copy.
        if (result == null || !new File(result).canRead()) {
            result = new ImageCopy(uri.toString(), context.getFilesDir() + "/gallery.jpg").copy(context);
        }
        return result;
    }

}
