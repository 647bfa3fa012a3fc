package android.support.v8.renderscript;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Plain stand-in for the support RenderScript that BlurLayout's blur calls (not served): it only
 * carries the bitmap through, so the "blurred" background is the sharp one. Only the members called.
 */
public class Allocation {

	public enum MipmapControl {
		MIPMAP_NONE
	}

	Bitmap mBitmap;

	public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
		Allocation allocation = new Allocation();
		allocation.mBitmap = bitmap;
		return allocation;
	}

	public static Allocation createTyped(RenderScript rs, Type type) {
		return new Allocation();
	}

	public Type getType() {
		return new Type();
	}

	public void copyTo(Bitmap bitmap) {
		if (mBitmap != null && mBitmap != bitmap) {
			new Canvas(bitmap).drawBitmap(mBitmap, 0, 0, null);
		}
	}

	public void destroy() {
	}
}
