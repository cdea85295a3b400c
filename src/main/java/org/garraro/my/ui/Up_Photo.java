/*
 * Fragment that takes a photo with the camera, keeps it as a local file, uploads it to the media
 * bucket and then records the upload on the backend. Control runs from the camera button through
 * the permission check, the camera result and the file write, then the upload button, the S3
 * transfer, and on completion a POST of the record, after which the screen pops itself. The upload
 * button stays disabled until a capture has been written. remoteFiles links each transfer id to
 * its remote name so the completion callback posts the right link.
 */
package org.garraro.my.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.peasx.app.droidglobal.http.connect.HttpPost;
import com.peasx.app.droidglobal.http.connect.NetRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.garraro.R;
import org.garraro.models.AppStatic;
import org.garraro.models.Users;
import org.garraro.my.file.BitmapToFile;
import org.garraro.s3.upload.S3Upload;
import org.garraro.utils.Permissions;

public class Up_Photo extends Fragment implements TransferListener {

    ImageView img_photo, btn_open_camera;
    Button btn_upload;
    View root;
    static final int OPEN_CAMERA = 100;
    Bitmap capturedImage;
    /**
     * Read again in init, so the user current when the view is first built is the one used for
     * file names and records.
     */
    Users user = AppStatic.getUsers();
    /**
     * remoteFile is overwritten by each upload and by each completed transfer; localFile is the
     * name in the app's files directory that upload reads.
     */
    String remoteFile = "", localFile = "photo.jpg";
    /**
     * Keyed by the transfer id S3Upload returns, since the listener callbacks are told only the
     * id.
     */
    Map<Integer, String> remoteFiles = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired once and reused when the fragment's view is built again,
        // so the listeners and the upload button's state carry over.
        if (root == null) {
            root = inflater.inflate(R.layout.upload_photo, container, false);
            init();
        }
        return root;
    }

    private void init() {
        user = AppStatic.getUsers();

        img_photo = root.findViewById(R.id.img_photo);
        btn_open_camera = root.findViewById(R.id.btn_open_camera);
        btn_upload = root.findViewById(R.id.btn_upload);
        // Stays disabled until a captured photo has been written to the local file.
        btn_upload.setEnabled(false);

        btn_open_camera.setOnClickListener(V -> {
            // checkCamera asks for the three permissions and returns false when any is missing, so
            // the camera opens here only when all were already granted.
            if (Permissions.checkCamera(getActivity(), OPEN_CAMERA)) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), OPEN_CAMERA);
            }
        });

        btn_upload.setOnClickListener(V -> upload());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens the camera only when three results came back and every one is granted.
        if (permissions.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), OPEN_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no intent shows a toast and leaves the previous photo and button state
        // untouched.
        if (data == null) {
            Toast.makeText(getActivity(), "No Image captured", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The "data" extra of an image capture is a small bitmap; a missing extras bundle
            // throws here and is only logged.
            capturedImage = (Bitmap) data.getExtras().get("data");
            img_photo.setImageBitmap(capturedImage);
            // BitmapToFile runs on a new single-thread executor, and get blocks until it finishes,
            // so the button is enabled only by the Boolean result of the write.
            btn_upload.setEnabled(Executors.newSingleThreadExecutor()
                    .submit(new BitmapToFile(getActivity(), capturedImage, localFile)).get());
        } catch (Exception e) {
            Log.d(NetRequest.TAG, "Error in saving image:: " + e);
        }
    }

    private void upload() {
        // Millis, an underscore, then the id padded to eight digits: millis 1234 and id 12 give
        // 1234_00000012.jpg; ids longer than eight digits are written in full.
        remoteFile = System.currentTimeMillis() + "_" + String.format("%08d", user.getId()) + ".jpg";
        File file = new File(getActivity().getFilesDir(), localFile);
        // Registers this fragment as the transfer's listener and files the remote name under the
        // id returned.
        remoteFiles.put(new S3Upload(getActivity()).uploadImage(file, remoteFile, this), remoteFile);
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Only completion acts; every other state is ignored.
        if (state == TransferState.COMPLETED) {
            // Looks the name up by transfer id instead of trusting the field, since a later upload
            // may have overwritten remoteFile meanwhile.
            remoteFile = remoteFiles.get(id);
            updateToDb();
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

    }

    @Override
    public void onError(int id, Exception ex) {

    }

    private void updateToDb() {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", user.getId());
        // Both times are whole seconds since the epoch taken by separate calls, so they can differ
        // by one when a second boundary falls between them.
        map.put("LONGDATE", System.currentTimeMillis() / 1000);
        map.put("SUBMIT_DATE", System.currentTimeMillis() / 1000);
        map.put("TYPE", "P");
        // Built from the bucket's images path plus the name the file was uploaded under, matching
        // the key S3Upload used.
        map.put("LINK", "https://media-bucket.example/app-media/images/" + remoteFile);
        map.put("RATING", 0);
        map.put("RATING_BY", 0);
        map.put("CREATE_ON", 0);
        map.put("IS_ACTIVE", 1);

        // The reply is only logged; the screen pops whatever it contains.
        new HttpPost(getActivity())
                .setUrl("http://app-backend.example/?url=db_in/save/VIDEOS")
                .setParams(map)
                .getResponse(s -> {
                    Log.d("UPLOAD_PHOTO", "upload: " + s);
                    // After the fragment is detached, getActivity is null and the pop is skipped,
                    // but the button text is still set.
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    btn_upload.setText("UPLOADED");
                });
    }
}
