/*
 * Turns a Bitmap into Base64 text of its JPEG encoding at quality 100; a null bitmap or an
 * IOException while writing yields null instead of a string.
 */
package com.mitavo.app.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapEncoder {
	public static String toBase64Jpeg(Bitmap image) {
		ByteArrayOutputStream out = null;
		String encoded = null;
		try {
			if (null != image) {
				out = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				// Flag 0 is Base64.DEFAULT, which breaks the encoded output into lines.
				encoded = Base64.encodeToString(out.toByteArray(), 0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return encoded;
	}
}
