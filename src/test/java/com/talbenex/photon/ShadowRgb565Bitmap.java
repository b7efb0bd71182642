package com.talbenex.photon;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Robolectric's bitmaps (legacy graphics; the native ones have no Arm build here) copy only 4-byte
 * pixels from a buffer. This adds the RGB_565 pixels that the printer's previews arrive in, as a
 * device does, so the preview path runs in the host.
 */
@Implements(Bitmap.class)
public class ShadowRgb565Bitmap extends ShadowLegacyBitmap {
    @RealObject
    public Bitmap bitmap;

    @Implementation
    @Override
    protected void copyPixelsFromBuffer(Buffer source) {
        if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
            super.copyPixelsFromBuffer(source);
            return;
        }
        ByteBuffer bytes = ((ByteBuffer) source).order(ByteOrder.LITTLE_ENDIAN);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = bytes.getShort() & 0xFFFF;
            pixels[i] = Color.rgb((pixel >> 11) * 255 / 31, ((pixel >> 5) & 0x3F) * 255 / 63, (pixel & 0x1F) * 255 / 31);
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
