package pl.droidsonroids.gif;

/**
 * Stand-in for the GIF library's drawable type (the served android-gif-drawable AAR would bring its
 * own GifTextView and native decoder, which do not load under the tests): the app's GIF cache only
 * names it as its value type; nothing here decodes GIFs.
 */
public class GifDrawable {
}
