package org.garraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.Button;

import org.garraro.home.db.Db_LocalPlantList;
import org.garraro.home.ui.Mains;
import org.garraro.models.PlantList;
import org.garraro.my.ui.MyPlant_Detail;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

public class UploadTest extends AppTest {

    /**
     * inBucket assumes every LINK starts with this prefix; LINKS + "a.mp4" maps to
     * media/app-media/a.mp4.
     */
    static final String LINKS = "https://media-bucket.example/app-media/";

    /** The plant detail screen, reached from the dashboard, for a user with a stored plant. */
    Mains detail() {
        PlantList plant = new PlantList();
        plant.setId(4);
        plant.setUserId(5);
        plant.setPlantName("Tulsi");
        plant.setDescription("By the window");
        // The plant's user id 5 matches the user signed in next, so that user's detail screen
        // finds plant 4.
        new Db_LocalPlantList(RuntimeEnvironment.getApplication()).savePlant(plant);
        Mains mains = signedIn(5);
        click(mains, R.id.btn_view_my_plant);
        // Permissions are granted before any capture button is clicked, so the camera and storage
        // checks find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return mains;
    }

    /** Opens the camera with the button and hands its result back, the main looper left alone. */
    static void capture(Mains mains, String action, Intent result) {
        mains.findViewById(R.id.btn_open_camera).performClick();
        // Takes the camera intent the button started; the action check confirms that the photo or
        // video button asked for the right kind of capture.
        ShadowActivity.IntentForResult camera = shadowOf(mains).getNextStartedActivityForResult();
        assertEquals(action, camera.intent.getAction());
        // The result goes straight back to the activity, and a null result is passed on as it is.
        shadowOf(mains).receiveResult(camera.intent, Activity.RESULT_OK, result);
    }

    /** Uploads, and gives the VIDEOS row that the upload left on the server. */
    JSONObject upload(Mains mains) throws Exception {
        Button upload = mains.findViewById(R.id.btn_upload);
        upload.performClick();
        // The upload ends asynchronously, so this polls until the button text turns to UPLOADED.
        waitFor(() -> upload.getText().toString().equals("UPLOADED"));
        assertTrue(shown(mains) instanceof MyPlant_Detail);
        // Only the first VIDEOS row is read, so this helper suits tests that upload once.
        JSONObject row = server.rows("VIDEOS").get(0);
        assertEquals("5", row.getString("USER_ID"));
        return row;
    }

    @Test
    public void detailShowsTheStoredPlant() {
        Mains mains = detail();

        assertEquals("Tulsi", text(mains, R.id.l_plant_name));
        assertEquals("By the window", text(mains, R.id.l_description));
    }

    @Test
    public void aCapturedVideoIsUploadedAndRecorded() throws Exception {
        Mains mains = detail();
        click(mains, R.id.btn_up_video);
        // resolveTo lets the media store give a file path, unlike the second capture in the
        // two-video test.
        capture(mains, MediaStore.ACTION_VIDEO_CAPTURE, new Intent().setData(MediaStoreStandIn.resolveTo(video("capture"))));

        JSONObject row = upload(mains);
        assertEquals("V", row.getString("TYPE"));
        assertEquals("capture", stored(row));
    }

    /** A recorded video that holds its name. */
    File video(String name) throws Exception {
        File video = folder.newFile(name + ".mp4");
        // The name is written as the file's bytes, so stored() returning "capture" shows the right
        // file reached the bucket.
        Files.write(video.toPath(), name.getBytes());
        return video;
    }

    /** The bucket's file at the row's LINK. */
    File inBucket(JSONObject row) throws Exception {
        return new File(media, "app-media/" + row.getString("LINK").substring(LINKS.length()));
    }

    /** What the bucket holds at the row's LINK. */
    String stored(JSONObject row) throws Exception {
        return new String(Files.readAllBytes(inBucket(row).toPath()));
    }

    @Test
    public void twoVideosFromOneScreenKeepTheirOwnFilesAndRows() throws Exception {
        Mains mains = detail();
        click(mains, R.id.btn_up_video);
        capture(mains, MediaStore.ACTION_VIDEO_CAPTURE, new Intent().setData(MediaStoreStandIn.resolveTo(video("first"))));
        // There is no wait here, so the second capture and upload start while the first upload may
        // still be running.
        mains.findViewById(R.id.btn_upload).performClick();
        // Under scoped storage the media store gives no path, only the content.
        capture(mains, MediaStore.ACTION_VIDEO_CAPTURE, new Intent().setData(MediaStoreStandIn.contentOnly(video("second"))));
        mains.findViewById(R.id.btn_upload).performClick();

        // Both rows must land. Their contents are compared as a set because the row order depends
        // on which upload finished first.
        waitFor(() -> server.rows("VIDEOS").size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("first", "second")),
                new HashSet<>(Arrays.asList(stored(server.rows("VIDEOS").get(0)), stored(server.rows("VIDEOS").get(1)))));
    }

    @Test
    public void anUploadThatEndsAfterLeavingTheScreenIsStillRecorded() throws Exception {
        Mains mains = detail();
        click(mains, R.id.btn_up_video);
        capture(mains, MediaStore.ACTION_VIDEO_CAPTURE, new Intent().setData(MediaStoreStandIn.resolveTo(video("capture"))));
        Button upload = mains.findViewById(R.id.btn_upload);
        upload.performClick();
        // The screen is left while the upload runs; the button reference kept above is still read
        // to see the upload end.
        mains.onBackPressed();

        waitFor(() -> upload.getText().toString().equals("UPLOADED"));
        assertEquals("capture", stored(server.rows("VIDEOS").get(0)));
        // Even after Back, the detail screen is expected to be the one shown once the upload ends.
        assertTrue(shown(mains) instanceof MyPlant_Detail);
    }

    @Test
    public void nothingCapturedLeavesUploadOff() {
        Mains mains = detail();
        click(mains, R.id.btn_up_video);
        // A null result stands for a camera that returned nothing; the app must show the toast and
        // keep upload disabled.
        capture(mains, MediaStore.ACTION_VIDEO_CAPTURE, null);

        assertEquals("No Image captured", ShadowToast.getTextOfLatestToast());
        assertFalse(mains.findViewById(R.id.btn_upload).isEnabled());
    }

    @Test
    public void aCapturedPhotoIsUploadedAndRecorded() throws Exception {
        Mains mains = detail();
        click(mains, R.id.btn_up_photo);
        // Unlike the video tests, the photo comes as a Bitmap in the "data" extra, not as a Uri.
        capture(mains, MediaStore.ACTION_IMAGE_CAPTURE,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));

        JSONObject row = upload(mains);
        assertEquals("P", row.getString("TYPE"));
        // Reading a width of 64 back from the stored file shows the captured bitmap's own size
        // reached the bucket.
        assertEquals(64, BitmapFactory.decodeFile(inBucket(row).getPath()).getWidth());
    }
}
