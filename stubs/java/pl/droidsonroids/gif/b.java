package pl.droidsonroids.gif;

/**
 * Stand-in for the GIF library's drawable type: the app's GIF cache only names it as its value
 * type; nothing here decodes GIFs.
 */
public class b {
}
