package android.support.v8.renderscript;

/**
 * Plain stand-in for the support RenderScript that BlurLayout's blur calls (not served): it only
 * carries the bitmap through, so the "blurred" background is the sharp one. Only the members called.
 */
public class Type {
}
