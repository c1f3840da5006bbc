// Stand-in for com.lidong.pdf's com.lidong.pdf.PDFView (not served by any registry here). A plain
// view for layouts: fileFromLocalStorage downloads the PDF at the URL to the app's files under the
// given name (on the served okhttp), counts its page objects and reports loadComplete on the main
// thread. It renders no pages, so the page-change and draw listeners are never called.
package com.lidong.pdf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the URL into the app's files directory and reports a page count taken by matching page
 * dictionaries in the raw bytes, not by parsing the PDF as the library does, so a file whose pages
 * sit in compressed object streams reports 0 pages.
 */
public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static OkHttpClient client;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fileFromLocalStorage(OnPageChangeListener pageListener,
                                     final OnLoadCompleteListener loadListener,
                                     OnDrawListener drawListener, String url, String fileName) {
        final File file = new File(getContext().getFilesDir(), fileName);
        httpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("PDFView", "download failed: " + call.request().url(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.e("PDFView", "download failed: HTTP " + response.code() + " " + call.request().url());
                        return;
                    }
                    byte[] data = response.body().bytes();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    Matcher m = PAGE_OBJECT.matcher(new String(data, StandardCharsets.ISO_8859_1));
                    int pages = 0;
                    while (m.find()) {
                        pages++;
                    }
                    final int nbPages = pages;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadListener != null) {
                                loadListener.loadComplete(nbPages);
                            }
                        }
                    });
                } catch (IOException e) {
                    Log.e("PDFView", "download failed: " + call.request().url(), e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
