package com.dranonex.jcycrm.utils;

import com.dranonex.jcycrm.activity.FileUtil;

/** The app's file helpers under the name the screens import; getBaseDirPath is FileUtil's. */
public class FileUtils extends FileUtil {
}
