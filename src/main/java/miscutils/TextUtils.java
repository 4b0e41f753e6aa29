/*
 * Formats colour ints as hex text for HTML markup.
 */
package miscutils;

public class TextUtils {

    /** The colour as "#RRGGBB", for Html's font colour. */
    public static String colorToHEXString(int color) {
        // The mask drops the alpha byte, so 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
