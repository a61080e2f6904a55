/**
 * The paged text box of the form screens; its paging comes with issue 4.
 */
public class f {
    public static int bx;
    // the packed rectangle the box is laid out in
    public long q;

    public f(int slot) {
    }

    public void a(long rect, int normalFont, int heavyFont, int anchor) {
        q = rect;
    }

    public void e(String text) {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public void ar() {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public int m() {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public void ap() {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public void paint(javax.microedition.lcdui.Graphics g, int x, int y) {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public static boolean x() {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public static boolean y() {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public static String g() {
        throw new UnsupportedOperationException("text forms: issue 4");
    }

    public static void aq() {
        throw new UnsupportedOperationException("text forms: issue 4");
    }
}
