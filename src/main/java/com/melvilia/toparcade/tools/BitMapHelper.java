package com.melvilia.toparcade.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps from views and picked images: snapshots, merging and saving to the gallery.
 */
public class BitMapHelper {

	/**
	 * Draws the view as it is laid out now into a new bitmap of its size.
	 */
	public static Bitmap loadBitmapFromView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Decodes a picked image; null when it cannot be read.
	 */
	public static Bitmap getBitmapFromUri(Context context, Uri uri) {
		try (InputStream input = context.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(input);
		} catch (IOException | RuntimeException e) {
			Logger.e(e.getMessage());
			return null;
		}
	}

	/**
	 * Draws upBitmap over background, top pixels down from its top edge; null when either is
	 * missing.
	 */
	public static Bitmap mergeBitmap(Bitmap background, Bitmap upBitmap, int top) {
		if (background == null || upBitmap == null) {
			return null;
		}
		Bitmap merged = background.copy(Bitmap.Config.ARGB_8888, true);
		new Canvas(merged).drawBitmap(upBitmap, 0, top, null);
		return merged;
	}

	/**
	 * Saves a snapshot of the view to the gallery; false when the gallery refuses it.
	 */
	public static boolean saveImageToGallery(Context context, View view) {
		Bitmap bitmap = loadBitmapFromView(view);
		String title = String.valueOf(System.currentTimeMillis());
		return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
	}
}
