/*
 * Returns the file paths for two saved images, "pic.png" and "pic2.png". Both sit in one base
 * folder: external storage when it is mounted, otherwise the app's internal files directory.
 */
package com.dranonex.jcycrm.activity;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static File getSaveFile(Context context) {
        File file = new File(getBaseDirPath(context), "pic.png");
        return file;
    }

    public static File getSaveFile2(Context context) {
        File file = new File(getBaseDirPath(context), "pic2.png");
        return file;
    }




    /**
     * 得到SD卡的根目录文件夹，未挂载时使用应用内部文件目录
     *
     * @return
     */
    public static String getBaseDirPath(Context context){
        String path;
        String state = Environment.getExternalStorageState();
        // Any state other than mounted, including read-only, selects the internal directory.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        else {
            path= context.getFilesDir().getAbsolutePath();
        }
        return path;
    }




}
