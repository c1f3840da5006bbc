// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.IDCardParams (not served by any registry
// here). Written from the app's calls: what to recognise, an ID card image and its side.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public File getImageFile() {
        return imageFile;
    }

    public String getIdCardSide() {
        return idCardSide;
    }
}
