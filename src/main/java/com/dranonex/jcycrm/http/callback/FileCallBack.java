/*
 * Streams an HTTP reply body into destFileDir/destFileName, creating the directory when it is
 * missing. After each chunk is written it posts a progress fraction to the main thread, then
 * returns the written file.
 */
package com.dranonex.jcycrm.http.callback;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * A callback that writes the reply body to destFileDir/destFileName, reporting the progress
 * (0..1 of the total length) on the main thread, and hands the written file to onResponse.
 */
public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        // contentLength is -1 when the length is unknown, so total can be -1 or 0.
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        // If the directory is missing and mkdirs fails, an IOException is thrown before any file
        // is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buf = new byte[8192];
        long done = 0;
        // Both streams are closed even when a read or write throws. A file already at that path is
        // overwritten.
        try (InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // For example, 16384 of 65536 bytes gives 0.25; an unknown total gives 0. The
                // fraction is held in a final local for each chunk because the Runnable runs later
                // on the main thread.
                final float progress = total > 0 ? done * 1.0f / total : 0f;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        }
        return file;
    }
}
