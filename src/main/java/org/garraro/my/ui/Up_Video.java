/*
 * Records a video with the camera app and previews it in a VideoView with playback controls. On
 * upload, it resolves the video to a readable local file and sends it to S3 under a timestamped
 * key. When S3 reports completion, it posts a video record to the backend and closes the screen. A
 * map from transfer id to key lets the completion callback recover which file finished.
 */
package org.garraro.my.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.peasx.app.droidglobal.http.connect.HttpPost;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.garraro.R;
import org.garraro.image.ImageCopy;
import org.garraro.models.AppStatic;
import org.garraro.models.Users;
import org.garraro.s3.upload.S3Upload;
import org.garraro.utils.Permissions;

public class Up_Video extends Fragment implements TransferListener {

    VideoView vdo_full_view;
    ImageView btn_open_camera;
    Button btn_upload;
    View root;
    /**
     * One request code serves both the permission request and the video capture result.
     */
    static final int OPEN_CAMERA = 100;
    Bitmap capturedImage;
    Uri  videoUri;
    Users user = AppStatic.getUsers();
    String  remoteFile  = "";
    /**
     * Maps each S3 transfer id to its key. onStateChanged can then name the finished file even if
     * a later tap has overwritten remoteFile.
     */
    Map<Integer, String> remoteFiles = new HashMap<>();
    boolean cameraIsAllowed = false;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.upload_video, container, false);
            init();
        }
        return root;
    }

    private void init() {
        user = AppStatic.getUsers();

        vdo_full_view   = root.findViewById(R.id.vdo_full_view);
        btn_open_camera  = root.findViewById(R.id.btn_open_camera);
        btn_upload       = root.findViewById(R.id.btn_upload);
        // Stays disabled until onActivityResult receives a captured video.
        btn_upload.setEnabled(false);

        btn_open_camera.setOnClickListener(V->{
            if(Permissions.checkCamera(getActivity(),OPEN_CAMERA)){
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), OPEN_CAMERA);
            }
        });

        btn_upload.setOnClickListener(V-> upload());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The camera is launched only when exactly three permissions come back and all of them are
        // granted.
        if (permissions.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), OPEN_CAMERA);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A capture that returns no intent stops here, leaving the upload button in its current
        // state.
        if(data==null ){
            Toast.makeText(getActivity(),"No Image captured", Toast.LENGTH_LONG).show();
            return;
        }
        // videoUri is kept for upload, which resolves it to a file path.
        videoUri = data.getData();
        vdo_full_view.setVideoURI(videoUri);
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(vdo_full_view);
        mediaController.setMediaPlayer(vdo_full_view);
        vdo_full_view.setMediaController(mediaController);
        btn_upload.setEnabled(true);

    }

    private void upload()
    {
        // For example, a millisecond clock of 1234567890123 and user id 42 give
        // "1234567890123_00000042.mp4". remoteFile must be set before getVideoPath, which names
        // its fallback copy after it.
        remoteFile  =System.currentTimeMillis()+"_"+String.format("%08d", user.getId())+".mp4";
        String filePath = getVideoPath(videoUri);
        remoteFiles.put(new S3Upload(getActivity()).uploadVideo(filePath,remoteFile,this), remoteFile);
    }

    // Resolves a content Uri to the file path stored in the media store, or, where that is
    // missing or unreadable as under scoped storage, to a copy of the video in the app's files
    private String getVideoPath(Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if(cursor.moveToFirst()){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        if (path == null || !new File(path).canRead()) {
            // The fallback copy lands in the app files directory under the same name as the S3
            // key.
            path = new ImageCopy(uri.toString(), getActivity().getFilesDir() + "/" + remoteFile).copy(getActivity());
        }
        return path;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Only completion is acted on; progress and error callbacks are empty.
        if(state== TransferState.COMPLETED)
        {
            // Restores the key that belongs to this transfer before building the database record.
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

    private void updateToDb()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", user.getId());
        // Both dates are in seconds, taken from two separate clock reads.
        map.put("LONGDATE", System.currentTimeMillis()/1000);
        map.put("SUBMIT_DATE", System.currentTimeMillis()/1000);
        map.put("TYPE", "V");
        // The link uses the same key that was uploaded, recovered from remoteFiles.
        map.put("LINK", "https://media-bucket.example/app-media/videos/"+remoteFile);
        map.put("RATING", 0);
        map.put("RATING_BY", 0);
        map.put("CREATE_ON", 0);
        map.put("IS_ACTIVE", 1);

        new HttpPost(getActivity())
                .setUrl("http://app-backend.example/?url=db_in/save/VIDEOS")
                .setParams(map)
                .getResponse(s -> {
                    Log.d("UPLOAD_VIDEO", "upload: "+s);
                    // The fragment may already be detached when the response arrives, so the back
                    // stack is popped only while an activity is present.
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                  btn_upload.setText("UPLOADED");
                });
    }
}
