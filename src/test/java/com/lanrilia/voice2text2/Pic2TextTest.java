/*
 * Runs picture-to-text end to end. It opens Pic2TextActivity from the home tab and feeds the
 * picture selector's result callback a generated PNG. The picture is then turned and cropped in
 * the CropView by synthetic touches, and the test waits for recognition to start
 * TextResultActivity and store a HistoryBean row. A second test writes rows through the app's
 * DaoSession and checks that the history tab lists them and opens the matching screen. A third
 * drives TextResultActivity alone for copy and share. Every click is followed by draining the main
 * looper, since the activities post their work there.
 */
package com.lanrilia.voice2text2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.voice2text2.bean.HistoryBean;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.greenDao.DaoSession;
import com.lanrilia.voice2text2.ui.main.activity.MainActivity;
import com.lanrilia.voice2text2.ui.main.fragment.HistoryFragment;
import com.lanrilia.voice2text2.ui.second.Pic2TextActivity;
import com.lanrilia.voice2text2.ui.second.Text2VoiceResultActivity;
import com.lanrilia.voice2text2.ui.second.TextResultActivity;
import com.lanrilia.voice2text2.utils.crop.CropView;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picture to text: pick, turn, crop and recognise (Debian's tesseract); the result screen; the
 * history tab. Graphics are native (robolectric.properties), so the drawn text is real pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class Pic2TextTest {

    private static void idle() {
        // Runs the tasks queued on the main looper; posted work such as fragment transactions and
        // view updates only happens when this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens Pic2TextActivity from the home tab, which opens the picker at once. */
    private static Pic2TextActivity openPic2Text(MainActivity main) throws Exception {
        // The activity starts the picker as it is created, so the first started intent must be the
        // selector library's activity. getNextStartedActivity also removes it from the queue.
        Pic2TextActivity pic = (Pic2TextActivity) LaunchTest.open(main, "图片转文字");
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(pic).getNextStartedActivity().getComponent().getClassName());
        return pic;
    }

    /** The result listener the picker answers. */
    private static OnResultCallbackListener<LocalMedia> picker() {
        // The selector library keeps the listener in its singleton config, so the test answers it
        // directly instead of going through the picker screen. It always reaches the screen that
        // opened the picker last.
        return SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A touch on view at the point of its image's pixel (x, y). */
    private static void touch(CropView view, int action, float x, float y) {
        // An image pixel is mapped through the view's image matrix, then shifted by the padding,
        // because the matrix places the drawable inside the content area, not from the view's
        // edges. At a scale of 0.5, pixel (160, 320) lands at (80, 160) plus the padding.
        float[] at = {x, y};
        view.getImageMatrix().mapPoints(at);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + view.getPaddingLeft(), at[1] + view.getPaddingTop(), 0));
    }

    private static void assertSize(int width, int height, CropView view) {
        Drawable shown = view.getDrawable();
        // Width and height are joined into one string so a failure shows both. The drawable's
        // intrinsic size swaps with each quarter turn.
        assertEquals(width + "x" + height, shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight());
    }

    @Test
    public void pickedPictureIsTurnedCroppedAndRecognised() throws Exception {
        MainActivity main = LaunchTest.start();
        // Cancelling the picker leaves the screen: there is nothing to crop.
        Pic2TextActivity cancelled = openPic2Text(main);
        picker().onCancel();
        assertTrue(cancelled.isFinishing());

        // HELLO above WORLD, 640x320, saved turned a quarter clockwise (320x640).
        Bitmap upright = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(upright);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(90);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The baselines 115 and 275 put HELLO in rows 0 to 160 and WORLD in rows 160 to 320, so a
        // crop at the middle row separates the words.
        canvas.drawText("HELLO", 60, 115, paint);
        canvas.drawText("WORLD", 60, 275, paint);
        Matrix quarter = new Matrix();
        // A 90 degree turn moves the top rows to the right side, so in the saved 320x640 file
        // HELLO fills the right half.
        quarter.setRotate(90);
        File image = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(upright, 0, 0, 640, 320, quarter, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Pic2TextActivity pic = openPic2Text(main);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        picker().onResult(new ArrayList<>(List.of(media)));
        idle();
        CropView crop = pic.findViewById(R.id.crop_img);
        // The picture is shown as saved, not yet turned.
        assertSize(320, 640, crop);
        // Free crop: the frame's left edge is dragged to the middle, leaving HELLO only.
        click(pic, R.id.full);
        // The presses rely on the frame spanning the whole picture in free crop. A press at (0,
        // 320), halfway down the left edge, grabs that edge, and the move and release leave it at
        // x 160, over the right half holding HELLO.
        touch(crop, MotionEvent.ACTION_DOWN, 0, 320);
        touch(crop, MotionEvent.ACTION_MOVE, 160, 320);
        touch(crop, MotionEvent.ACTION_UP, 160, 320);
        // Drawn over the white picture: outside the frame dimmed, inside white, and the frame dark
        // just inside its dragged left edge and its bottom edge.
        Bitmap shot = Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888);
        crop.draw(new Canvas(shot));
        // Border samples are taken 2 dp inside the edge, converted to pixels by the density, so
        // they fall on the drawn line rather than the dimmed side.
        float inset = 2 * crop.getResources().getDisplayMetrics().density;
        // Four image points, mapped in place to view coordinates. (80, 600) lies outside the
        // frame, (240, 600) inside it, (160, 600) on the dragged left edge, and (240, 640) on the
        // bottom edge, which is why that y steps up by the inset.
        float[] at = {80, 600, 240, 600, 160, 600, 240, 640};
        crop.getImageMatrix().mapPoints(at);
        // On a white picture, red below 0x80 means the area was dimmed, and below 0x40 means a
        // dark border line. The inside sample must stay exactly white.
        assertTrue(Color.red(shot.getPixel((int) at[0], (int) at[1])) < 0x80);
        assertEquals(Color.WHITE, shot.getPixel((int) at[2], (int) at[3]));
        assertTrue(Color.red(shot.getPixel((int) (at[4] + inset), (int) at[5])) < 0x40);
        assertTrue(Color.red(shot.getPixel((int) at[6], (int) (at[7] - inset))) < 0x40);
        // Left twice and right once: a quarter anticlockwise in all, the text upright again and
        // the frame on its upper half.
        click(pic, R.id.left);
        assertSize(640, 320, crop);
        // The second left and the right cancel out, so the size stays 640x320, and the frame must
        // follow all three turns to cover the upper half.
        click(pic, R.id.left);
        click(pic, R.id.right);
        assertSize(640, 320, crop);
        click(pic, R.id.scan);

        // Recognition finishes off the main thread, so the loop sleeps and drains the looper until
        // a screen is started or two minutes pass. The null check after it reports a timeout.
        long end = System.currentTimeMillis() + 120_000;
        while (shadowOf(pic).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        Intent next = shadowOf(pic).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TextResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("识别结果", next.getStringExtra("tv_title"));
        String text = next.getStringExtra("result");
        // The text is also the failure message. It is compared in upper case so letter case from
        // recognition does not matter. HELLO present and WORLD absent shows that only the framed
        // half was read.
        assertTrue(text, text.toUpperCase(Locale.ROOT).contains("HELLO"));
        assertFalse(text, text.toUpperCase(Locale.ROOT).contains("WORLD"));
        assertTrue(pic.isFinishing());
        // What was recognised: the framed upper half of the upright image.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded, which gives the size of cache.jpg, the image handed to
        // recognition. 640x160 is the upper half of the upright 640x320 picture.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(pic.getCacheDir().getAbsolutePath() + "/cache.jpg")) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals("640x160", bounds.outWidth + "x" + bounds.outHeight);

        List<HistoryBean> rows = ((MyApplication) pic.getApplication()).getDaoSession().loadAll(HistoryBean.class);
        // Exactly one row is expected, so the history must be empty when this test starts. The
        // stored text must equal the string handed to the result screen.
        assertEquals(1, rows.size());
        assertEquals(HistoryBean.HistoryType.Pic2Text, rows.get(0).getType());
        assertEquals(text, rows.get(0).getText());
    }

    @Test
    public void historyTabListsTheRowsAndOpensTheirScreens() throws Exception {
        MainActivity main = LaunchTest.start();
        click(main, R.id.rl_main_menu_two);
        ViewGroup tab = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag(HistoryFragment.TAG).getView();
        // The tab's root must hold the list at index 0 and the placeholder text at index 1. With
        // no rows, the placeholder shows and the adapter is empty.
        RecyclerView list = (RecyclerView) tab.getChildAt(0);
        TextView placeholder = (TextView) tab.getChildAt(1);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        // Rows stored meanwhile are read when the tab is shown again.
        DaoSession session = ((MyApplication) main.getApplication()).getDaoSession();
        // The rows go straight through the DAO while the tab is on screen. The list only shows
        // them after leaving the tab and returning.
        session.insert(new HistoryBean("2024-05-01 10:00", HistoryBean.HistoryType.Text2Voice, "问候", "你好",
                "/sdcard/hello.wav", "xiaojing"));
        session.insert(new HistoryBean("2024-05-01 11:00", HistoryBean.HistoryType.Pic2Text, "识别结果", "HELLO",
                null, null));
        click(main, R.id.rl_main_menu_one);
        click(main, R.id.rl_main_menu_two);
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(2, list.getChildCount());
        // The Text2Voice row comes first, and its type label reads 文字转音频.
        View voiceRow = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("问候", ((TextView) voiceRow.findViewById(R.id.title)).getText().toString());
        assertEquals("文字转音频", ((TextView) voiceRow.findViewById(R.id.tv_type)).getText().toString());

        // A Text2Voice row opens the voice result screen with the stored file path, text and
        // voice.
        voiceRow.performClick();
        Intent voice = shadowOf(main).getNextStartedActivity();
        assertEquals(Text2VoiceResultActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("/sdcard/hello.wav", voice.getStringExtra("filePath"));
        assertEquals("你好", voice.getStringExtra("text"));
        assertEquals("xiaojing", voice.getStringExtra("voice"));
        // Drains the first click's posted work before the second row is clicked.
        idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent picture = shadowOf(main).getNextStartedActivity();
        assertEquals(TextResultActivity.class.getName(), picture.getComponent().getClassName());
        // A Pic2Text row opens TextResultActivity under the fixed title 图片识别结果, not the stored
        // title 识别结果, with the stored text as result.
        assertEquals("图片识别结果", picture.getStringExtra("tv_title"));
        assertEquals("HELLO", picture.getStringExtra("result"));
    }

    @Test
    public void resultScreenCopiesAndSharesTheEditedText() {
        // Started straight from an intent, without the main screen. With tv_title present, the
        // fixed title label shows and the editable title is hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextResultActivity.class)
                .putExtra("tv_title", "识别结果")
                .putExtra("result", "HELLO WORLD");
        TextResultActivity result = Robolectric.buildActivity(TextResultActivity.class, intent).setup().get();
        assertEquals("识别结果", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.title).getVisibility());
        EditText field = result.findViewById(R.id.text_result);
        assertEquals("HELLO WORLD", field.getText().toString());

        // Copy and share take the text as edited.
        field.setText("edited");
        click(result, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("edited", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(result, R.id.share);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser is titled with the app name followed by 结果, and wraps a plain-text
        // ACTION_SEND.
        assertEquals(result.getString(R.string.app_name) + "结果", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("edited", send.getStringExtra(Intent.EXTRA_TEXT));

        // Without tv_title (a speech result from the history) the title is editable.
        intent.removeExtra("tv_title");
        intent.putExtra("title", "会议");
        TextResultActivity titled = Robolectric.buildActivity(TextResultActivity.class, intent).setup().get();
        assertEquals("会议", ((EditText) titled.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, titled.findViewById(R.id.tv_title).getVisibility());
    }
}
