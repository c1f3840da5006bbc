/*
 * Downloads a URL into a directory on OkHttp's background thread and reports progress, success or
 * failure through OnDownloadListener. One shared instance, created on the first get(), holds one
 * OkHttpClient that every download reuses. The saved file's name comes from the URL's last path
 * segment. Helpers read the external storage root and create a directory under it.
 */
package com.dranonex.jcycrm.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadUtils {

    private static DownLoadUtils downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Lazy creation with no locking, so calls to get() are expected from one thread.
     */
    public static DownLoadUtils get() {
        if (downloadUtil == null) {
            downloadUtil = new DownLoadUtils();
        }
        return downloadUtil;
    }
    private DownLoadUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url             下载连接
     * @param saveDir         储存下载文件的目录
     * @param listener        下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once. Every listener callback below runs on OkHttp's worker thread,
        // not the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status reports failure before any file is created. The already
                    // opened stream is still closed in finally.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    // contentLength is -1 when the size is unknown; progress is then reported as 0.
                    long total = response.body().contentLength();
                    // saveDir must already exist, otherwise FileOutputStream throws and the catch
                    // reports failure. An existing file with the same name is overwritten.
                    File file = new File(saveDir, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // Progress is reported once per chunk of up to 2048 bytes, so the same
                    // percentage may be reported several times in a row. For example, 1024 of 4096
                    // bytes reports 25.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Also catches the URISyntaxException thrown by getNameFromUrl, so a bad file
                    // name reports failure instead of escaping the callback.
                    listener.onDownloadFailed();
                } finally {
                    // The two streams are closed in separate try blocks, so a failure closing one
                    // still lets the other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
    /**
     * 获取外部储存卡的路径
     */
    public String getSDPath() {
        // With no mounted storage sdDir stays null and null is returned.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * 根据SD的绝对路径 创建一个目录 :
     *
     * @param savePath sd卡的绝对路径
     */
    private String isExistDir(String savePath) throws IOException {
        // 如果没有SDCard 返回空值
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), savePath);
        // mkdirs returns false both when the directory already exists and when creation fails. In
        // either case createNewFile runs, and it leaves an existing path untouched.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        String savePathIsExist = file.getAbsolutePath();
        Log.e("savePath", savePathIsExist);
        return savePathIsExist;
    }
    /**
     * url 中截取的文件名 例如：url = "http://..../123121.apk" fileName = 123121.apk
     */
    private String getNameFromUrl(String url) throws URISyntaxException {
        // Takes the text after the last "/". A base name over 150 characters is cut to its first
        // 100 plus "...." plus the text after its first dot; a long name with no dot gets
        // nothing after the "....".
        String fileName = new URI(url.substring(url.lastIndexOf("/") + 1)).toASCIIString();
        LogUtil.e("--file-length=", fileName.length() + "");
        // The regex escapes the dot. For "a.b.apk" the first part is "a" and the second is "b", so
        // a long name of that shape would keep only "b".
        String str[] = fileName.split("\\.");
        if (str[0].length() > 150) {
            String top = str[0].substring(0, 100);
            String buttom = str.length > 1 ? str[1] : "";
            fileName = top + "...." + buttom;
        }
        return fileName;
    }
    /**
     * 下载监听
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File apkFile);
        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);
        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
