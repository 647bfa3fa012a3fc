package android.support.v8.renderscript;

/**
 * Plain stand-in for the support RenderScript that BlurLayout's blur calls (not served): it only
 * carries the bitmap through, so the "blurred" background is the sharp one. Only the members called.
 */
public class ScriptIntrinsicBlur {
	private Allocation mInput;

	public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
		return new ScriptIntrinsicBlur();
	}

	public void setRadius(float radius) {
	}

	public void setInput(Allocation input) {
		mInput = input;
	}

	public void forEach(Allocation output) {
		output.mBitmap = mInput.mBitmap;
	}

	public void destroy() {
	}
}
