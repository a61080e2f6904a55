import javax.microedition.lcdui.Graphics;

/**
 * The paged text box of the form screens. setText(String) breaks the text into lines that fit the
 * width of the box and into pages that fit its height; paint draws the current page. One form is
 * on screen at a time: the statics describe it (firstLine its first line, hasNextPage() and
 * hasPreviousPage() whether a next or a previous page exists) until release() releases it.
 */
public class TextForm {
    // the first line of the current page of the form on screen
    public static int firstLine;
    // the form on screen, or null
    private static TextForm shown;
    // the text last set on a form, kept after it is released
    private static String lastText;
    // the packed rectangle the box is laid out in
    public long rect;
    // the slot of the form's "more" command
    private final int moreSlot;
    private int normalFont;
    private int heavyFont;
    private int anchor;
    private String text;
    // characters per line
    private short[] lineLengths = new short[0];
    // first line of each page, and one past the last line at the end
    private int[] pageStarts = new int[1];
    private int pageCount;
    private int currentPage;
    // the key press last acted on
    private int lastPress;

    public TextForm(int slot) {
        moreSlot = slot;
    }

    /**
     * Lays the box out in rect with the fonts of normal lines and of lines after {h}; of the
     * alignment, 13 asks for centred lines.
     */
    public void layOut(long rect, int normalFont, int heavyFont, int anchor) {
        this.rect = rect;
        this.normalFont = normalFont;
        this.heavyFont = heavyFont;
        this.anchor = (anchor & 1) | Graphics.TOP;
    }

    // Sets the text (null for none), breaks it into lines and pages and shows its first page.
    public void setText(String text) {
        shown = this;
        lastText = this.text = text;
        int width = (int) (rect >> 16) & 0xffff;
        int height = (int) rect & 0xffff;
        short[] lengths = new short[text == null ? 0 : text.length()];
        int[] pages = new int[lengths.length + 1];
        int lines = 0;
        int count = 0;
        int used = 0;
        int font = -1;
        for (int pos = 0; text != null && pos < text.length(); lines++) {
            font = AppTHQpigs.pickLineFont(font, text, pos, heavyFont, normalFont);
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
        pageStarts = new int[count + 1];
        System.arraycopy(pages, 0, pageStarts, 0, count);
        pageStarts[count] = lines;
        lineLengths = lengths;
        pageCount = count;
        showPage(0);
    }

    // Shows the given page.
    private void showPage(int page) {
        currentPage = page;
        if (shown == this) {
            firstLine = pageStarts[page];
        }
        AppTHQpigs.requestRedraw(true);
    }

    /**
     * Per frame: up or left shows the previous page, down or right the next; one page per
     * press, and one per frame while a key is held past the repeat delay.
     */
    public void update() {
        int direction = AppTHQpigs.heldDirection();
        if (direction == 0) {
            return;
        }
        int press = AppTHQpigs.pollKeyPress(lastPress, 0);
        if (press < 0) {
            return;
        }
        lastPress = press;
        if ((direction == 1 || direction == 8) && currentPage > 0) {
            showPage(currentPage - 1);
        } else if ((direction == 4 || direction == 2) && currentPage < pageCount - 1) {
            showPage(currentPage + 1);
        }
    }

    // The slot of the "more" command while a next page exists, else -128.
    public int getMoreSlot() {
        return currentPage < pageCount - 1 ? moreSlot : -128;
    }

    // Shows the next page.
    public void nextPage() {
        if (currentPage < pageCount - 1) {
            showPage(currentPage + 1);
        }
    }

    // Draws the current page from the top of the current box, y pixels down.
    public void paint(Graphics graphics, int x, int y) {
        if (pageCount > 0) {
            int start = 0;
            for (int line = 0; line < pageStarts[currentPage]; line++) {
                start += lineLengths[line];
            }
            AppTHQpigs.drawTextLines(graphics, normalFont, y, text, start, lineLengths, 0,
                    pageStarts[currentPage], pageStarts[currentPage + 1] - pageStarts[currentPage],
                    heavyFont, normalFont, anchor, AppTHQpigs.hasSoftHyphen(text));
        }
    }

    // Whether the form on screen has a next page.
    public static boolean hasNextPage() {
        return shown != null && shown.currentPage < shown.pageCount - 1;
    }

    // Whether the form on screen has a previous page.
    public static boolean hasPreviousPage() {
        return shown != null && shown.currentPage > 0;
    }

    // The text last set on a form.
    public static String getLastText() {
        return lastText;
    }

    // Releases the form on screen when its screen is left.
    public static void release() {
        shown = null;
        firstLine = 0;
    }
}
