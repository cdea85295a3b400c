/*
 * Wraps an S3 transfer utility. The constructor reads the bucket, credentials and endpoint from
 * string resources and builds one client. Each upload call starts a background transfer under a
 * folder prefix, attaches the caller's listener and returns the transfer id. Callers match that id
 * against the ids passed to later listener callbacks.
 */
package org.garraro.s3.upload;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import java.io.File;

import org.garraro.R;

/**
 * Puts photos at images/ and videos at videos/ of the media bucket that the string resources name.
 */
public class S3Upload {

    String bucket;
    TransferUtility transferUtility;

    public S3Upload(Context context) {
        bucket = context.getString(R.string.s3_bucket);
        AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials(context.getString(R.string.s3_access_key),
                context.getString(R.string.s3_secret_key)), Region.getRegion(Regions.US_EAST_1));
        // setEndpoint overrides where requests go, so the fixed region above doesn't pick the
        // host.
        s3.setEndpoint(context.getString(R.string.s3_endpoint));
        // Path-style addressing puts the bucket name in the URL path instead of the host name.
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        // Registers the SDK's network-loss handler for this context before the transfer utility is
        // built.
        TransferNetworkLossHandler.getInstance(context);
        transferUtility = TransferUtility.builder().context(context).s3Client(s3).defaultBucket(bucket).build();
    }

    public int uploadImage(File file, String name, TransferListener listener) {
        return upload("images/" + name, file, listener);
    }

    public int uploadVideo(String path, String name, TransferListener listener) {
        return upload("videos/" + name, new File(path), listener);
    }

    /** Gives the id of the transfer, which its listener is told. */
    int upload(String key, File file, TransferListener listener) {
        // The transfer starts at once, and the listener is attached afterwards. The returned id is
        // the one every callback for this transfer carries.
        TransferObserver observer = transferUtility.upload(bucket, key, file);
        observer.setTransferListener(listener);
        return observer.getId();
    }
}
