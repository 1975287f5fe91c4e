// Stand-in for uCrop's crop screen (com.github.yalantis:ucrop), which is not served here. It shows
// no editor: it crops the source image at once (centred, to the requested aspect ratio; the whole
// image when none is set), writes it to the output uri and returns as uCrop does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Input data is absent");
            }
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode " + input);
            }
            Bitmap cropped = crop(source,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            Bitmap.CompressFormat format = formatName != null
                    ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
            int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null || !cropped.compress(format, quality, out)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra("com.yalantis.ucrop.ImageWidth", cropped.getWidth())
                    .putExtra("com.yalantis.ucrop.ImageHeight", cropped.getHeight()));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /** The largest centred part of the bitmap with the ratio x:y; the whole bitmap without one. */
    static Bitmap crop(Bitmap source, float x, float y) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (x <= 0f || y <= 0f) {
            return source;
        }
        int cropWidth = width;
        int cropHeight = Math.round(width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * x / y);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
