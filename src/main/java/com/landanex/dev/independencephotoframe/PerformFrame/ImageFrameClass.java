/*
 * Edits one framed picture. The frame and photo bitmaps are read from static fields of
 * PitureCollectionActivity on create, and the gallery and camera buttons replace the photo through
 * onActivityResult. Text stickers are added to frameArea and styled through dialogs;
 * currentSticker points at the most recently added sticker, and the font, size and colour buttons
 * act only on it. save hides every sticker's border and controls, draws frameArea into a bitmap,
 * stores it in PitureCollectionActivity.secondFinal and writes it as a PNG into an app-named
 * folder under Pictures.
 */
package com.landanex.dev.independencephotoframe.PerformFrame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.landanex.dev.independencephotoframe.PitureCollectionActivity;
import com.landanex.dev.independencephotoframe.R;
import com.landanex.dev.independencephotoframe.text_classes.FontTypeface_Adapter;
import com.landanex.dev.independencephotoframe.text_classes.Font_TextSize_Adapter;
import com.landanex.dev.independencephotoframe.text_classes.StickerTextView;
import com.landanex.dev.independencephotoframe.text_classes.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Frame editor: the user's photo (LargBitmap) under the chosen frame (FrameBitmap), with text
 * stickers on top. Save writes the framed picture into the device's Pictures folder.
 */
public class ImageFrameClass extends Activity {
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    static final int PICK_IMAGE = 1, TAKE_PHOTO = 2;
    FrameLayout frameArea;
    ImageView userPhoto;
    /**
     * Null until the first text is added; textAdded stops the style buttons from using it before
     * then.
     */
    StickerTextView currentSticker;
    /**
     * Raised before each new sticker is made, so stickers are numbered 1, 2, 3 and so on.
     */
    int stickerCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_frame_layout);
        frameArea = findViewById(R.id.frame_area);
        userPhoto = findViewById(R.id.user_photo);
        ((ImageView) findViewById(R.id.frame_image)).setImageBitmap(PitureCollectionActivity.FrameBitmap);
        userPhoto.setImageBitmap(PitureCollectionActivity.LargBitmap);

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
            }
        });
        findViewById(R.id.btn_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askText();
            }
        });
        findViewById(R.id.btn_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textAdded()) {
                    // The same array feeds the adapter and the click handler, so the tapped row
                    // index picks the matching font name.
                    final String[] names = getResources().getStringArray(R.array.font_names);
                    new AlertDialog.Builder(ImageFrameClass.this).setTitle("Font")
                            .setAdapter(new FontTypeface_Adapter(ImageFrameClass.this, names), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    currentSticker.setTface(names[which]);
                                }
                            }).show();
                }
            }
        });
        findViewById(R.id.btn_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textAdded()) {
                    // As with fonts, row which of the size dialog maps to sizes[which]; a tap on
                    // the third row applies sizes[2].
                    final int[] sizes = getResources().getIntArray(R.array.font_sizes);
                    new AlertDialog.Builder(ImageFrameClass.this).setTitle("Size")
                            .setAdapter(new Font_TextSize_Adapter(ImageFrameClass.this, sizes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    currentSticker.setfontsize(sizes[which]);
                                }
                            }).show();
                }
            }
        });
        findViewById(R.id.btn_colour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textAdded()) {
                    currentSticker.setMyColor(ImageFrameClass.this);
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Returns whether there is a sticker to style, and asks the user to add text first when there
     * is none.
     */
    private boolean textAdded() {
        if (currentSticker == null) {
            Toast.makeText(this, "Add a text first", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void askText() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle("Text").setView(input)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new sticker becomes the target of the style buttons; stickers added
                        // earlier keep the styles they already have.
                        currentSticker = new StickerTextView(ImageFrameClass.this, ImageFrameClass.this, ++stickerCount);
                        currentSticker.getMainView().setText(input.getText().toString());
                        frameArea.addView(currentSticker);
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture, or one that returns no intent, leaves the photo unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A gallery pick returns a content URI, which is decoded at full size into the shared
        // LargBitmap.
        if (requestCode == PICK_IMAGE && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                PitureCollectionActivity.LargBitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == TAKE_PHOTO && data.getExtras() != null) {
            // No output file is passed with the capture intent, so the camera returns its picture
            // as a bitmap in the data extra.
            PitureCollectionActivity.LargBitmap = (Bitmap) data.getExtras().get("data");
        }
        // The photo view is set again whichever branch ran; if decoding gave null, the view is
        // cleared.
        userPhoto.setImageBitmap(PitureCollectionActivity.LargBitmap);
    }

    /** Draws the editing area, without the stickers' controls, and writes it as a PNG file. */
    private void save() {
        // The controls are hidden only while the area is drawn, so the written picture holds the
        // frame, the photo and the text without borders or buttons.
        setStickerControlsHidden(true);
        // The bitmap takes the area's laid-out size in pixels; createBitmap needs both sides above
        // zero, so this depends on the area having been laid out.
        Bitmap picture = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
        frameArea.draw(new Canvas(picture));
        PitureCollectionActivity.secondFinal = picture;
        setStickerControlsHidden(false);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        // mkdirs returns false when the folder already exists; the result is not checked, because
        // a folder that cannot be made makes the file open below fail into the catch.
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name, so earlier saves are kept.
        File file = new File(folder, "Frame_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks only the direct children of frameArea; the photo and frame views are skipped because
     * only StickerView children have controls to hide.
     */
    private void setStickerControlsHidden(boolean hidden) {
        for (int i = 0; i < frameArea.getChildCount(); i++) {
            if (frameArea.getChildAt(i) instanceof StickerView) {
                ((StickerView) frameArea.getChildAt(i)).setControlItemsHidden(hidden);
            }
        }
    }
}
