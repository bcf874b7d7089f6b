package com.lanrilia.voice2text2.utils.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picked image for turning and cropping. Turning and cropping come with a later change.
 */
public class CropView extends AppCompatImageView {

    public enum RotateDegreesEnum {
        ROTATE_90D, ROTATE_M90D
    }

    public enum CropModeEnum {
        FREE
    }

    public interface CropCallback {
        void onCropped(Bitmap bitmap);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void rotateImage(RotateDegreesEnum degrees) {
    }

    public void setCropMode(CropModeEnum mode) {
    }

    public void cropImage(CropCallback callback) {
    }
}
