import javax.microedition.lcdui.Graphics;

/**
 * The paged text box of the form screens. e(String) breaks the text into lines that fit the
 * width of the box and into pages that fit its height; paint draws the current page. One form is
 * on screen at a time: the statics describe it (bx its first line, x() and y() whether a next or
 * a previous page exists) until aq() releases it.
 */
public class f {
    // the first line of the current page of the form on screen
    public static int bx;
    // the form on screen, or null
    private static f a;
    // the text last set on a form, kept after it is released
    private static String b;
    // the packed rectangle the box is laid out in
    public long q;
    // the slot of the form's "more" command
    private final int c;
    private int d;
    private int e;
    private int f;
    private String g;
    // characters per line
    private short[] h = new short[0];
    // first line of each page, and one past the last line at the end
    private int[] i = new int[1];
    private int j;
    private int k;
    // the key press last acted on
    private int l;

    public f(int slot) {
        c = slot;
    }

    /**
     * Lays the box out in rect with the fonts of normal lines and of lines after {h}; of the
     * alignment, 13 asks for centred lines.
     */
    public void a(long rect, int normalFont, int heavyFont, int anchor) {
        q = rect;
        d = normalFont;
        e = heavyFont;
        f = (anchor & 1) | Graphics.TOP;
    }

    // Sets the text (null for none), breaks it into lines and pages and shows its first page.
    public void e(String text) {
        a = this;
        b = g = text;
        int width = (int) (q >> 16) & 0xffff;
        int height = (int) q & 0xffff;
        short[] lengths = new short[text == null ? 0 : text.length()];
        int[] pages = new int[lengths.length + 1];
        int lines = 0;
        int count = 0;
        int used = 0;
        int font = -1;
        for (int pos = 0; text != null && pos < text.length(); lines++) {
            font = AppTHQpigs.pickLineFont(font, text, pos, e, d);
            int length = AppTHQpigs.fitLineLength(font, width, text, pos);
            if (length == 0) {
                break;
            }
            int lineHeight = AppTHQpigs.fontHeight(font);
            // a line that does not fit under the lines before it starts a page
            if (lines == 0 || used + lineHeight > height && used > 0) {
                pages[count++] = lines;
                used = 0;
            }
            used += lineHeight;
            lengths[lines] = (short) length;
            pos += length;
        }
        i = new int[count + 1];
        System.arraycopy(pages, 0, i, 0, count);
        i[count] = lines;
        h = lengths;
        j = count;
        a(0);
    }

    // Shows the given page.
    private void a(int page) {
        k = page;
        if (a == this) {
            bx = i[page];
        }
        AppTHQpigs.requestRedraw(true);
    }

    /**
     * Per frame: up or left shows the previous page, down or right the next; one page per
     * press, and one per frame while a key is held past the repeat delay.
     */
    public void ar() {
        int direction = AppTHQpigs.heldDirection();
        if (direction == 0) {
            return;
        }
        int press = AppTHQpigs.pollKeyPress(l, 0);
        if (press < 0) {
            return;
        }
        l = press;
        if ((direction == 1 || direction == 8) && k > 0) {
            a(k - 1);
        } else if ((direction == 4 || direction == 2) && k < j - 1) {
            a(k + 1);
        }
    }

    // The slot of the "more" command while a next page exists, else -128.
    public int m() {
        return k < j - 1 ? c : -128;
    }

    // Shows the next page.
    public void ap() {
        if (k < j - 1) {
            a(k + 1);
        }
    }

    // Draws the current page from the top of the current box, y pixels down.
    public void paint(Graphics graphics, int x, int y) {
        if (j > 0) {
            int start = 0;
            for (int line = 0; line < i[k]; line++) {
                start += h[line];
            }
            AppTHQpigs.drawTextLines(graphics, d, y, g, start, h, 0, i[k], i[k + 1] - i[k], e, d, f,
                    AppTHQpigs.hasSoftHyphen(g));
        }
    }

    // Whether the form on screen has a next page.
    public static boolean x() {
        return a != null && a.k < a.j - 1;
    }

    // Whether the form on screen has a previous page.
    public static boolean y() {
        return a != null && a.k > 0;
    }

    // The text last set on a form.
    public static String g() {
        return b;
    }

    // Releases the form on screen when its screen is left.
    public static void aq() {
        a = null;
        bx = 0;
    }
}
