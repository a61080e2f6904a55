import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static c a;
    private static AppTHQpigs a_2;
    private static Object b = new Object();
    private static int p;
    private static int r;
    private static boolean c;
    private static int w;
    private static int y;
    private static byte[][] a_14;
    private static byte[] d_4;
    private static boolean l;
    private static long e_5;
    private static int E;
    private static int F;
    private static int[] j_3;
    private static volatile boolean m;
    private static int[] k_3;
    private static final e a_23;
    private static int Y;
    private static int Z;
    private static int[] l_2;
    private static int ab;
    private static int ac;
    private static f a_24;
    private static int ae;
    private static int af;
    private static boolean q_2;
    private static boolean r_2;
    private static boolean s_2;
    private static boolean t_2;
    private static int[] n_2;
    private static int ap;
    private static byte h_4;
    private static byte i_4;
    private static byte j_4;
    private static byte l_3;

    // Switches to screen i; n_2 links each screen to the one it was entered from.
    private static final void a(int i, boolean z) {
        int previous = Y;
        if (!z) {
            if (n_2[i] != 0) {
                // Going back to a screen already in the history: drop the links up to it.
                int next;
                // Walks back from the current screen, clearing each link until reaching i or a
                // screen with no link (0). The link stored for i itself is kept.
                for (int screen = previous; screen != i && screen != 0; screen = next) {
                    next = n_2[screen];
                    n_2[screen] = 0;
                }
            } else {
                n_2[i] = previous;
            }
        } else {
            // With z set, the screen being left loses its back link.
            n_2[previous] = 0;
        }
        t_2 = true;
        int header = b(0, Y, 0);
        // The top byte of the old screen's word 0 goes to p only when q_2 is not already set.
        if (!q_2) {
            p(header >>> 24);
            q_2 = true;
        }
        p(header >> 8 & 0xff);
        if (a_24 != null) {
            f.aq();
        }
        a_24 = null;
        ae = 0;
        af = 0;
        z();
        E = 0;
        F = 0;
        Y = i;
        q_2 = false;
        s_2 = false;
        r_2 = false;
        p(b(0, Y, 0) >> 16 & 0xff);
        int kind;
        if ((kind = b(0, Y, 2) & 0xff) == 1) {
            f form = a_14();
            a_24 = form;
            int textId = b(0, Y, 2) >> 16 & 0xff;
            form.e(textId == 0 ? a_2.b_7() : getString(textId + 156));
        } else if (kind == 2) {
            ae = e_5();
            // Out-of-range selection is clamped to the last item, e.g. ae 3 and af 5 give af 2.
            if ((af = d_4()) >= ae) {
                l(af = ae - 1);
            }
        }
        y();
        a_23.ao();
        ab = a_23.k();
        if (l_3(n_2(50) & 0xff)) {
            int timeout;
            // Unsigned shift gives 0..65535. For example, ab 1000 and a high half of 200 give ac
            // 1200.
            if ((timeout = b(0, Y, 1) >>> 16) > 0) {
                ac = ab + timeout;
            } else {
                ac = Integer.MAX_VALUE;
            }
        }
        t_2 = false;
        c(previous != i);
    }

    private static final boolean i_4(int i) {
        if (l_2[i] != -128) {
            h_4(i);
            r();
            return true;
        }
        return false;
    }

    private static boolean j_3() {
        if (Z != -1) {
            return j_4(Z);
        }
        return false;
    }

    private static boolean j_4(int i) {
        // Clearing Z first means a pending value is handled only once.
        Z = -1;
        if (ae > 0) {
            int oldIndex = af;
            // On these screens the selection wraps around.
            switch (Y) {
                case 28:
                case 31:
                case 48:
                case 51:
                case 55:
                case 118:
                    af = a(af, ae, true);
                    break;
                default:
                    break;
            }
            if (af != oldIndex) {
                c(false);
                l(af);
            }
        }
        if (a_24 != null && a_24.m() == i) {
            a_24.ap();
            w();
            return true;
        }
        int screen = Y;
        int action;
        if (!l_3((action = n_2(i)) & 0xff)) {
            return false;
        }
        p(action >> 8 & 0xff);
        // If byte 1 of the action changed the screen, its upper half is not applied and false is
        // returned.
        if (screen == Y) {
            return k_3(action >> 16);
        }
        return false;
    }
}
