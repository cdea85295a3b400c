/*
 * Tests the image helpers on a 40 by 30 PNG written to a temporary folder and reachable through a
 * media-store Uri. The gallery loaders must describe it the same way whatever the entry point.
 * Picks that only offer content are copied into the app's files folder. Copies fail on a missing
 * source, and a base64 default image is shown only when it decodes.
 */
package org.garraro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.garraro.image.GalleryReader;
import org.garraro.image.ImageB64;
import org.garraro.image.ImageCopy;
import org.garraro.image.ImageHandler;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Context context = RuntimeEnvironment.getApplication();
    File picked;
    Uri pickedUri;

    @Before
    public void pickAnImage() throws Exception {
        picked = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A Uri that resolves back to the file's path, as a gallery pick would.
        pickedUri = MediaStoreStandIn.resolveTo(picked);
    }

    /**
     * Checks every view a reader gives of one image: path, file, extension after the last dot,
     * pixel width, and height after a base64 round trip.
     */
    static void assertDescribes(GalleryReader reader, File file) {
        assertEquals(file.getPath(), reader.getImagePath());
        assertEquals(file, reader.getImageFile());
        // For gallery.jpg this expects jpg although the bytes are PNG, since only the name is
        // compared.
        assertEquals(file.getName().substring(file.getName().lastIndexOf('.') + 1), reader.getFileExtention());
        assertEquals(40, reader.getBitmap().getWidth());
        assertEquals(30, new ImageB64(reader.getB64()).getBitmap().getHeight());
    }

    @Test
    public void readGalleryKeepsThePickInTheFixedFile() throws Exception {
        ImageHandler handler = new ImageHandler(context);
        // readGallery copies the pick to a fixed name in the files folder and describes the copy,
        // not the original.
        handler.readGallery(new Intent().setData(pickedUri));

        File fixed = new File(context.getFilesDir(), "__choladhara.jpg");
        assertDescribes(handler, fixed);
        assertEquals(Uri.fromFile(fixed), handler.getImageUri());
        // Byte-for-byte equal, so the copy isn't re-encoded.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(fixed.toPath()));
    }

    @Test
    public void eachLoaderDescribesTheImage() {
        GalleryReader reader = new GalleryReader(context);
        // A Uri that resolves to a path is used in place, without a copy.
        reader.loadImage(new Intent().setData(pickedUri));
        assertDescribes(reader, picked);
        assertEquals(Uri.fromFile(picked), reader.getImageUri());

        reader = new GalleryReader(context);
        reader.setImage(picked.getPath());
        assertDescribes(reader, picked);

        reader = new GalleryReader(context);
        reader.setImageUri(pickedUri);
        assertDescribes(reader, picked);
        // setImageUri keeps the Uri it was given, while the loadImage reader above reports a file
        // Uri.
        assertEquals(pickedUri, reader.getImageUri());

        reader = new GalleryReader(context);
        // A Uri with content but no path is copied to gallery.jpg in the files folder.
        reader.loadImage(new Intent().setData(MediaStoreStandIn.contentOnly(picked)));
        assertDescribes(reader, new File(context.getFilesDir(), "gallery.jpg"));

        // The crop target is a fixed file in the files folder, separate from both copies.
        assertEquals(Uri.fromFile(new File(context.getFilesDir(), "choladhara.jpg")), reader.getCropUri());
    }

    @Test
    public void copyMakesAnEqualFileOrFails() throws Exception {
        File copy = new File(folder.getRoot(), "copy.png");
        assertTrue(new ImageCopy(picked.getPath(), copy.getPath()).copy());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(copy.toPath()));

        // A missing source gives false instead of an exception.
        assertFalse(new ImageCopy(new File(folder.getRoot(), "missing.png").getPath(), copy.getPath()).copy());
    }

    @Test
    public void defaultImageShowsOnlyAReadableImage() {
        ImageHandler handler = new ImageHandler(context);
        ImageView view = new ImageView(context);
        // The base64 of a missing file must leave the view without a drawable.
        handler.loadPropertyDefaultImage(new ImageB64().getB64(new File(folder.getRoot(), "missing.png").getPath()), view);
        assertNull(view.getDrawable());

        handler.loadPropertyDefaultImage(new ImageB64().getB64(picked.getPath()), view);
        // A readable image fills the view with the decoded 40-pixel-wide bitmap.
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
