/*
 * Reads asset files whose first 16 bytes give the image byte count in ASCII decimal, followed by
 * the image data. loadImage reads the whole asset with readAssetBytes, parses the header with
 * parseLengthHeader, copies that many bytes after the header and decodes them into a mutable
 * ARGB_8888 bitmap. loadDrawable wraps that bitmap for the app's resources. A missing asset, or a
 * header without leading digits, gives a null bitmap.
 */
package com.tormenia.image.quiz.ar1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public class AssetImageLoader {

    /**
     * Overwritten by every loadImage call with the caller's context.
     */
    private static Context appContext;

    private static final String[] SUFFIXES = {".png", ".jpg", "jpeg", ".patch.9.png", ".9.png"};

    /**
     * Reads an image asset stored as a 16-byte decimal length header followed by the image data.
     * @param assetName it has to contain suffix
     */
    public static  Bitmap loadImage(Context context, String assetName) {

        appContext = context;

        byte[] fileContent = readAssetBytes(assetName, appContext);
        if (fileContent == null) {
            return null;
        }

        // copyOfRange pads with zeros when the file is shorter than 16 bytes; a zero byte is not a
        // digit, so it ends the number.
        byte[] lengthHeader = Arrays.copyOfRange(fileContent, 0, 16);
        int imageLength = parseLengthHeader(lengthHeader);
        Bitmap bitmap = null;
        if (imageLength != -1) {
            byte[] imageData = new byte[imageLength];
            // The file must hold at least 16 + imageLength bytes, otherwise arraycopy throws
            // IndexOutOfBoundsException; bytes past that count are ignored.
            System.arraycopy(fileContent, 16, imageData, 0, imageLength);
            bitmap = toMutableBitmap(imageData);
        }
        return bitmap;
    }

    /**
     *
     * Reads image file from assets folder.
     * @param assetName it has to contain suffix
     */
    public static Drawable loadDrawable(Context context, String assetName) {

        Bitmap bitmap = loadImage(context, assetName);
        // loadImage's result is wrapped as is, so a null bitmap still produces a drawable.
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        return drawable;
    }

    private static Bitmap toMutableBitmap(byte[] imageData) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        // Decoded bitmaps are immutable; copy with isMutable true returns a new ARGB_8888 bitmap
        // that can be drawn on. If decoding fails, decodeByteArray returns null and this call
        // throws NullPointerException.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas bmpcanvas = new Canvas(bitmap);

        return bitmap;
    }

    public static byte[] readAssetBytes(String assetName, Context context) {
        byte[] fullBuffer = null;
        try {
            InputStream istr = context.getAssets().open(assetName);
            // The buffer is sized from available() and filled completely, over as many reads as
            // the stream needs.
            int length = istr.available();
            fullBuffer = new byte[length];
            new DataInputStream(istr).readFully(fullBuffer);
            istr.close();

        } catch (IOException e) {
            // Any read failure, including a missing asset, yields null, which loadImage turns into
            // a null bitmap.
            fullBuffer = null;
        }
        return fullBuffer;
    }

    private static int parseLengthHeader(byte[] header) {

        int length = -1;
        // If all 16 bytes are digits, digitsEnd stays 15, so only the first 15 are parsed.
        int digitsEnd = header.length - 1;
        for (int i = 0; i < header.length; i++) {
            // The byte widens to an int, so negative bytes never count and only ASCII 0 to 9 are
            // digits here.
            if (!Character.isDigit(header[i])) {
                digitsEnd = i;
                break;
            }
        }
        byte[] digitsAsBytes = Arrays.copyOfRange(header, 0, digitsEnd);
        String digitsAsStr = new String(digitsAsBytes, Charset.forName("UTF-8"));
        try {
            // Example: header "2048" followed by a non-digit gives digitsEnd 4 and length 2048. A
            // non-digit first byte leaves an empty string, and digits beyond int range overflow;
            // both make parseInt throw.
            length = Integer.parseInt(digitsAsStr);
        } catch (NumberFormatException e) {
            // header is not a number; report -1
            length = -1;
        }

        return length;
    }
}
