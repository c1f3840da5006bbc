package com.dranonex.jcycrm.webprobe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        File f = File.createTempFile("ppp", ".png");
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        byte[] bytes = java.nio.file.Files.readAllBytes(f.toPath());
        System.out.println("PROBE len=" + bytes.length + " first=" + (bytes[0] & 0xff) + " " + (char) bytes[1]);
        Bitmap d = BitmapFactory.decodeFile(f.getAbsolutePath());
        System.out.println("PROBE decoded=" + d + " " + (d == null ? "" : d.getWidth()));
        System.out.println("PROBE ext=" + android.os.Environment.getExternalStorageState() + " " + android.os.Environment.getExternalStorageDirectory());
    }
}
