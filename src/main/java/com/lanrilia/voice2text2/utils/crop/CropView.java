package com.lanrilia.voice2text2.utils.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked image for turning and cropping. The crop frame starts on the whole image; in
 * FREE mode its edges follow the finger, to any shape.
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

    /** The picked image as turned so far. */
    private Bitmap bitmap;
    /** The crop frame, in the pixels of bitmap. */
    private final RectF frame = new RectF();
    /** Null until setCropMode: the frame then stays on the whole image. */
    private CropModeEnum mode;
    /** The frame edges the finger holds. */
    private boolean left, top, right, bottom;
    private final Paint paint = new Paint();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the image at uri: a content or file URI, or a plain path. */
    @Override
    public void setImageURI(Uri uri) {
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Turns the image clockwise (ROTATE_90D) or anticlockwise, the frame with it. */
    public void rotateImage(RotateDegreesEnum degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees == RotateDegreesEnum.ROTATE_90D ? 90 : -90);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap moves the turned image to start at 0, 0; the frame moves the same way.
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        matrix.mapRect(frame);
        bitmap = turned;
        setImageBitmap(turned);
    }

    public void setCropMode(CropModeEnum mode) {
        this.mode = mode;
        invalidate();
    }

    /** Hands the framed part of the turned image to callback, on another thread. */
    public void cropImage(CropCallback callback) {
        Bitmap image = bitmap;
        Rect part = new Rect();
        frame.round(part);
        new Thread(() -> callback.onCropped(
                Bitmap.createBitmap(image, part.left, part.top, part.width(), part.height()))).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == CropModeEnum.FREE) {
            RectF shown = new RectF(frame);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            // The picture outside the frame is dimmed, and the frame is a white line with a black
            // one just inside it, so that it shows on light and on dark pixels.
            canvas.save();
            canvas.clipRect(shown, Region.Op.DIFFERENCE);
            canvas.drawColor(0x99000000);
            canvas.restore();
            paint.setColor(Color.WHITE);
            canvas.drawRect(shown, paint);
            shown.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
            paint.setColor(Color.BLACK);
            canvas.drawRect(shown, paint);
        }
    }

    /** In FREE mode, a touch near frame edges takes hold of them and drags them along. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != CropModeEnum.FREE || bitmap == null) {
            return super.onTouchEvent(event);
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        float x = Math.max(0, Math.min(point[0], bitmap.getWidth()));
        float y = Math.max(0, Math.min(point[1], bitmap.getHeight()));
        // 24dp in the image's pixels: how near an edge must be to be held, and the smallest frame.
        float reach = inverse.mapRadius(24 * getResources().getDisplayMetrics().density);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            left = Math.abs(x - frame.left) < reach;
            top = Math.abs(y - frame.top) < reach;
            right = Math.abs(x - frame.right) < reach;
            bottom = Math.abs(y - frame.bottom) < reach;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (left) {
                frame.left = Math.min(x, frame.right - reach);
            }
            if (top) {
                frame.top = Math.min(y, frame.bottom - reach);
            }
            if (right) {
                frame.right = Math.max(x, frame.left + reach);
            }
            if (bottom) {
                frame.bottom = Math.max(y, frame.top + reach);
            }
            invalidate();
        }
        return true;
    }
}
