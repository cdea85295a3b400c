/*
 * Tests plant creation from the Dashboard: capturing a photo, the form that follows, saving a
 * plant to the server with its uploaded photo, a cancelled crop, and the camera waiting for
 * permissions. Each test signs in user 12 first. Camera and cropper results are fed in by hand,
 * and the server's rows and media folder are checked afterwards.
 */
package org.garraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import org.garraro.home.ui.Mains;
import org.garraro.my.ui.Up_Plant;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CreatePlantTest extends AppTest {

    @Test
    public void aNewPlantIsSavedAndItsCroppedPhotoUploaded() throws Exception {
        Mains mains = signedIn(12);
        // Granted up front so the upload button opens the camera directly instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mains, R.id.btn_create_plant);
        click(mains, R.id.btn_upload);
        // The camera request the app just started; the test answers it below in the camera's
        // place.
        ShadowActivity.IntentForResult camera = shadowOf(mains).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // A 1200 by 600 capture, unlike the 700 by 467 file expected in the bucket, so the size
        // check below shows the photo was reshaped before upload.
        Bitmap photo = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        shadowOf(mains).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Once a photo comes back, the image step hides and the form shows.
        assertEquals(View.VISIBLE, mains.findViewById(R.id.layout_plant_create).getVisibility());
        assertEquals(View.GONE, mains.findViewById(R.id.layout_image_upload).getVisibility());

        type(mains, R.id.tf_name, "Holy Basil");
        type(mains, R.id.tf_date, "15/08/2026");
        type(mains, R.id.tf_descr, "By the window");
        click(mains, R.id.btn_save);
        // The test waits for the form to be replaced before reading the server, since saving
        // finishes on other threads.
        waitFor(() -> !(shown(mains) instanceof Up_Plant));

        // The table starts empty in every test, so the first row is the one just saved.
        JSONObject plant = server.rows("PLANT_LIST").get(0);
        assertEquals("12", plant.getString("USER_ID"));
        assertEquals("Holy Basil", plant.getString("NAME"));
        // Expected as the name lowercased with its space turned into a hyphen.
        assertEquals("holy-basil", plant.getString("ALT_NAME"));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse("15/08/2026").getTime(), plant.getLong("PLANT_DATE"));
        // The photo name is myplant_ plus the user id padded to eight digits, so 12 gives
        // 00000012.
        assertEquals("https://media-bucket.example/app-media/images/myplant_00000012.jpg", plant.getString("PHOTO"));
        BitmapFactory.Options image = new BitmapFactory.Options();
        // Reads only the header, so type and size are checked without decoding pixels.
        image.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(media, "app-media/images/myplant_00000012.jpg").getPath(), image);
        assertEquals("image/jpeg", image.outMimeType);
        assertEquals(700, image.outWidth);
        assertEquals(467, image.outHeight);
    }

    @Test
    public void aCancelledCropKeepsTheCamera() {
        Mains mains = signedIn(12);
        click(mains, R.id.btn_create_plant);
        // Delivered straight to the shown fragment, as the cropper would report a cancel.
        shown(mains).onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_CANCELED, null);
        // Cancelling keeps the image step showing instead of moving on to the form.
        assertEquals(View.VISIBLE, mains.findViewById(R.id.layout_image_upload).getVisibility());
        assertEquals(View.GONE, mains.findViewById(R.id.layout_plant_create).getVisibility());
    }

    @Test
    public void theCameraWaitsForThePermissions() {
        Mains mains = signedIn(12);
        click(mains, R.id.btn_create_plant);
        click(mains, R.id.btn_upload);
        // With nothing granted, the click asks for the permissions with code 100 and doesn't start
        // the camera.
        ShadowActivity.PermissionsRequest asked = shadowOf(mains).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertEquals(3, asked.requestedPermissions.length);
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(mains).getNextStartedActivityForResult().intent.getAction());

        // The three zeros are PERMISSION_GRANTED, delivered to the activity; only now must the
        // camera start.
        mains.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(mains).getNextStartedActivityForResult().intent.getAction());
    }
}
