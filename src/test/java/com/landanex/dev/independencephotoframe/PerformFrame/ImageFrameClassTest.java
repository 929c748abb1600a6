/*
 * Drives the app from the picture gallery into the frame editor and then through that editor's own
 * buttons. openEditor must run first: it clicks the first gallery item and builds ImageFrameClass
 * from the intent the gallery started. The main test picks a photo, adds a text sticker, changes
 * its font, size and colour, saves, and then checks the saved file. The checks read the static
 * bitmaps LargBitmap, FrameBitmap and secondFinal on PitureCollectionActivity, which the editor
 * fills as it works. The other tests cover a font press with no sticker, the sticker's delete
 * control and the cache in TypefaceManager.
 */
package com.landanex.dev.independencephotoframe.PerformFrame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.landanex.dev.independencephotoframe.PitureCollectionActivity;
import com.landanex.dev.independencephotoframe.R;
import com.landanex.dev.independencephotoframe.TypefaceManager;
import com.landanex.dev.independencephotoframe.text_classes.ColorPickerDialog;
import com.landanex.dev.independencephotoframe.text_classes.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The frame editor, its text stickers and the fonts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFrameClassTest {
    /**
     * The application context supplies the content resolver, the assets and the display metrics
     * that the checks below use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Chooses the first frame in the gallery and opens the editor that the gallery starts. */
    private ImageFrameClass openEditor() {
        // An ANDROID_ID is stored before the gallery is set up; StartTest does the same before
        // each of its tests.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e12ab34cd");
        PitureCollectionActivity gallery = Robolectric.buildActivity(PitureCollectionActivity.class).setup().get();
        ((GridView) gallery.findViewById(R.id.gallery)).performItemClick(null, 0, 0);
        // The click starts the editor through main-looper work with a short delay, so the looper
        // runs 10 ms of tasks before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // The editor is built with the gallery's own intent, so it receives whatever extras the
        // gallery chose for item 0.
        return Robolectric.buildActivity(ImageFrameClass.class, intent).setup().get();
    }

    /**
     * Presses the text button, types into the dialog's EditText and confirms, then returns the
     * last child of frame_area; this relies on the new sticker being added after every earlier
     * child.
     */
    private StickerTextView addText(ImageFrameClass editor, String text) {
        editor.findViewById(R.id.btn_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work posted by the positive button runs here, before frame_area's children are read.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout area = editor.findViewById(R.id.frame_area);
        return (StickerTextView) area.getChildAt(area.getChildCount() - 1);
    }

    /**
     * Clicks the item at the given position in the newest list dialog, such as the font list or
     * the size list, and runs what the click posts.
     */
    private static void pickFromList(int position) {
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        list.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void framesAPhotoWithTextAndSavesIt() throws Exception {
        ImageFrameClass editor = openEditor();
        editor.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The gallery button has to send an ACTION_PICK intent; the test answers it below with a
        // Uri that it registered itself.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/42");
        // The 200x200 blue PNG is served from this content Uri, so the editor decodes real image
        // bytes from its result.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // A width of 200 shows that the photo was decoded at full size, without downsampling.
        assertEquals(200, PitureCollectionActivity.LargBitmap.getWidth());

        StickerTextView sticker = addText(editor, "Freedom");
        TextView text = sticker.getMainView();
        assertEquals("Freedom", text.getText().toString());
        Typeface before = text.getTypeface();
        editor.findViewById(R.id.btn_font).performClick();
        pickFromList(8);
        // Only a change is checked: the ninth font in the list has to set a different Typeface
        // object.
        assertNotSame(before, text.getTypeface());
        editor.findViewById(R.id.btn_size).performClick();
        pickFromList(0);
        // getTextSize is in pixels, so the first size, 12 sp, is multiplied by scaledDensity; at a
        // scaledDensity of 2 it would be 24 px.
        assertEquals(12 * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        editor.findViewById(R.id.btn_colour).performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The picker's content view holds rows of swatches, and the first swatch of the second row
        // has to set pure red.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) swatches.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(Color.RED, text.getCurrentTextColor());

        editor.findViewById(R.id.btn_save).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Saved to "));
        // The toast carries the full path after its "Saved to " prefix, so the file is opened from
        // that path.
        File file = new File(toast.substring("Saved to ".length()));
        assertTrue(file.getParentFile().getPath().endsWith("Pictures/Independence Photo Frame"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        assertEquals(PitureCollectionActivity.secondFinal.getWidth(), saved.getWidth());
        // the frame's border at the edge, the photo in the clear middle
        int frame = PitureCollectionActivity.FrameBitmap.getPixel(0, 0);
        // The pixel is compared with the frame bitmap's own corner, not with a fixed colour, so
        // the check holds whichever frame comes first in the gallery.
        assertEquals(frame, saved.getPixel(2, 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 5));
    }

    @Test
    public void fontBeforeAnyTextOnlyToasts() {
        ImageFrameClass editor = openEditor();
        editor.findViewById(R.id.btn_font).performClick();
        assertEquals("Add a text first", ShadowToast.getTextOfLatestToast());
        // No AlertDialog at all may open; the toast is the only response.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void stickerDeleteControlRemovesIt() {
        ImageFrameClass editor = openEditor();
        StickerTextView sticker = addText(editor, "Hello");
        FrameLayout area = editor.findViewById(R.id.frame_area);
        assertSame(area, sticker.getParent());
        // children: the text, the border, then the delete control
        sticker.getChildAt(2).performClick();
        // A null parent shows that the sticker was removed from frame_area, not just hidden.
        assertNull(sticker.getParent());
    }

    @Test
    public void typefaceManagerCachesEachFont() {
        TypefaceManager fonts = new TypefaceManager(app.getAssets(), app);
        // Repeated calls have to return the same instance, and two different fonts must never
        // share one.
        assertSame(fonts.getVerdana(), fonts.getVerdana());
        assertNotSame(fonts.getVerdana(), fonts.getBaskerville());
    }
}
