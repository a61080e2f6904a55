import com.nokia.mid.ui.DirectUtils;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int o = 60;
    private static c a;
    private static Object b = new Object();
    private static int p;
    private static Graphics a_4;
    private static int q;
    private static int r;
    private static int t;
    private static int[] a_5 = new int[72];
    private static int u;
    private static int v;
    private static b[] a_7 = new b[17];
    private static boolean c;
    private static boolean d;
    private static int[] c_2 = {0, 3, 0};
    private static boolean[] b_3 = new boolean[3];
    private static int[] g = new int[129];
    private static int[] h;
    private static int[] i;
    private static boolean e_3;
    private static boolean j;
    private static boolean k;
    private static boolean l;
    private static Font[] a_17;
    private static char[] a_18;
    private static short[] a_19;
    private static int I;
    private static final f[] a_20;
    private static int S;
    private static int W;
    private static volatile boolean m;
    private static final e a_23;
    private static int Y;
    private static int Z;
    private static int[] l_2;
    private static int aa;
    private static int ab;
    private static int ac;
    private static int ad;
    private static boolean n;
    private static boolean p_2;
    private static StringBuffer a_25;
    private static boolean u_2;
    private static String e_6;
    private static boolean y_2;
    private static byte b_12;
    private static byte[] e_7;
    private static int[] p_3;
    private static int[] q_3;
    private static byte[] f_6;
    private static int[][] a_27;
    private static int[][] b_13;
    private static int[][] c_9;
    private static boolean M_2;
    private static boolean O_2;
    private static byte d_7;
    private static byte f_7;
    private static int ap;
    private static byte g_5;
    private static boolean P_2;
    private static int[] s_3;
    private static byte[] i_5;
    private static byte o_4;
    private static byte p_4;
    private static byte q_4;
    private static byte r_4;
    private static int[] t_3;
    private static byte[] j_5;
    private static int au;
    private static byte s_4;
    private static int aB;
    private static int[] u_3;
    private static int aC;
    private static int aI;
    private static int aL;
    private static int aN;
    private static int aO;
    private static boolean ac_2;
    private static boolean ad_2;
    private static int aP;
    private static boolean ak_2;
    private static boolean al_2;
    private static byte[] m_5;
    private static byte D_3;
    private static boolean ao_2;
    private static int be;
    private static int bf;
    private static int bg;
    private static int bj;
    private static boolean ax_2;
    private static boolean az_2;

    /**
     * The right-hand variant is drawn against q - 1 and q - 10 and uses frames 4 higher. The
     * returned y + 8 is the next row.
     */
    private static int a(boolean left, int value, int y, int frame) {
        Graphics g = a_4;
        c(g, left ? 0 : q - 1, min(value, y - 1), y);
        a(g, 49, left ? 0 : q - 10, y, frame + (left ? 0 : 4));
        return y + 8;
    }

    private static String d_7(int str) {
        return getString(str + 231);
    }

    private static String e_6() {
        return getString(169 + S);
    }

    private static byte c_9() {
        // The flags are tested in this order, so the first one set wins. -1 means none is set.
        if ((aL & 0x80000) != 0) {
            return 19;
        }
        if ((aL & 0x100000) != 0) {
            return 20;
        }
        if ((aL & 0x2000000) != 0) {
            return 25;
        }
        return -1;
    }

    private static String e_7(int index) {
        a_17(getString(162));
        a(a_25, 0, getString(index + 237));
        // index % 3 picks one of the three strings 206..208.
        a(a_25, 1, getString(206 + index % 3));
        return a_25.toString();
    }

    private static String a_27(String text, int index) {
        a_17(getString(161));
        // Above 2000 the text is shown. Otherwise both parts are blanked and ak_2 is raised.
        if (aC > 2000) {
            a(a_25, 0, text);
            a(a_25, 1, getString(206 + index % 3));
        } else {
            a(a_25, 0, "");
            a(a_25, 1, "");
            c(true);
            ak_2 = true;
        }
        return a_25.toString();
    }

    private static String f_6(int index) {
        return a(204, 0, getString(index + 91)).toString();
    }

    private static String f_7() {
        if (o_4(4)) {
            return e_7(b_12());
        }
        if (o_4(5)) {
            return f_6(2);
        }
        if (o_4(6)) {
            return f_6(1);
        }
        return null;
    }

    private static void Z() {
        if (al_2) {
            l(0);
        }
        al_2 = false;
    }

    private static final void l(boolean hide) {
        a(a_4, 15, 0, 0, hide ? 0 : 1);
    }

    // Extracts one 8-bit channel of a packed RGB colour.
    private static int f(int i, int i2) {
        switch (i2) {
            case 0:
                return i >> 8 & 255;
            case 1:
                return i >> 16 & 255;
            case 2:
                return i & 255;
            default:
                return 0;
        }
    }

    private static void d(String str) {
        Graphics g = a_4;
        int oldWhiteAngle = a_28(1, false);
        int whiteAngle = a_28(2, false);
        boolean startingToWhite = false;
        if (oldWhiteAngle < 0 || whiteAngle < 0) {
            startingToWhite = true;
        }
        // A change of state restarts the 2000-unit fade from the current k() value, so the colours
        // move from the old pair to the new one.
        if (startingToWhite != ac_2) {
            aP = a_23.k();
            ad_2 = true;
            ac_2 = startingToWhite;
        }
        int color = startingToWhite ? 5334931 : 2384865;
        int borderColor = startingToWhite ? 8099235 : 5748199;
        if (ad_2) {
            // (k - aP) << 8, since minus binds tighter than the shift, so frac runs 0..255 over
            // 2000 units of k(); e.g. 1000 elapsed gives 128. At 256 the fade ends and ad_2 is
            // cleared.
            int frac = (a_23.k() - aP << 8) / 2000;
            if (frac < 256) {
                // Passes the colour pair of the state being left together with the target pair and
                // frac.
                if (ac_2) {
                    color = c(2384865, color, frac);
                    borderColor = c(5748199, borderColor, frac);
                } else {
                    color = c(5334931, color, frac);
                    borderColor = c(8099235, borderColor, frac);
                }
            } else {
                ad_2 = false;
            }
        }
        e(a_4, color, borderColor, 0, 169);

        int elapsed = W - aB;
        int offset;
        // Only the first 18 ticks after aB get an offset. (elapsed << 9) / 18 goes from 0 to 512
        // over those ticks; after that the offset stays 0.
        if (elapsed <= 18) {
            c(true);
            offset = 15 - a((elapsed << 9) / 18, 15);
        } else {
            offset = 0;
        }
        a(558357282847L, 0, 2 + offset);
        int x = be;
        int frame = p_3(5);
        int sinceStart = W - aB;
        if (sinceStart <= 9) {
            frame = p_3(14);
            if (sinceStart == 9 && p_3(0) > 0) {
                a((byte) 0, 87, 160, 999);
            }
        }
        // 181 is the width of one 90 + 91 pair. Stepping back by it makes the tiling start at or
        // left of 0. The do-while always draws at least one pair and then continues until x
        // reaches q.
        if (x > 0) {
            x -= 181;
        }
        do {
            a(g, 55, x, 0, frame);
            x += 90;
            a(g, 56, x, 0, frame);
            x += 91;
        } while (x < q);
        g();
        a(0, 156, 176, 16);
        c(57, 0, bf, 0);
        g();
        a(0, 172, 176, 36);
        d(7192671);
        g();
        if (u_2() && aN != 65) {
            ad();
        }
        if (ax_2 && !u_2()) {
            a(a_4);
            ax_2 = false;
        }
        // Drops are drawn in the "to white" state and during a fade in either direction, but never
        // when r_4 is 1.
        if (startingToWhite || ad_2) {
            g = a_4;
            if (r_4 != 1) {
                int iterations = 30;
                if (ad_2) {
                    // Uses a 0..1024 scale. When fading away from white it is reversed so the drop
                    // count shrinks. A frac of 512 gives 512 * 30 >> 10 = 15 drops.
                    int frac = (a_23.k() - aP << 10) / 2000;
                    if (!ac_2) {
                        frac = 1024 - frac;
                    }
                    iterations = a_7(frac, 0, 1023) * 30 >> 10;
                }
                aO = 23666;
                g.setColor(8099235);
                for (int drop = 0; drop < iterations; drop++) {
                    int dropX = t(q) + b_3(((drop << 4) + W << 3) % 512, 16);
                    // (r - t(32)) must not be zero, or the modulo throws.
                    int dropY = (t(r) + (W << 4)) % (r - t(32));
                    c(g, dropX, dropY, dropY + t(16));
                }
                c(true);
            }
        }
        a(str, false);
        if (!ao_2) {
            ac();
        }
    }

    private static int f(int i, int i2, int i3) {
        // i % 1000 is mapped onto 0..255; e.g. i = 1500 gives 128. A negative i gives a negative
        // index.
        return (i3 >> 1) - a(256 * (i % 1000) / 1000, i3 >> 1);
    }

    private static void aa() {
        s_3(0);
        s_3(1);
        t_3(0);
        t_3(1);
    }

    private static void s_3(int i) {
        Graphics g = a_4;
        a(p_3[i] + 6, 130 + (bj >> 10), 52, 28);
        // The ellipse scales with q_3[i] / 95, so 95 fills the full width and height. (q - rW) >>
        // 1 centres it horizontally.
        int rW = q_3[i] * q / 95;
        int rH = q_3[i] * r / 95;
        g.setColor(1080381);
        int x = q - rW >> 1;
        g.fillArc(x, 0, rW, rH, 0, 360);
        g();
    }

    private static void t_3(int i) {
        Graphics g = a_4;
        if (M_2) {
            a(g, 38, a_27[i][0], b_13[i][0], c_9[i][0]);
            a(g, 39, a_27[i][1], b_13[i][1], c_9[i][1]);
        }
        a(g, 37, p_3[i], q_3[i], f_6[i]);
    }

    private static void m(boolean z) {
        // Nothing is drawn in state 7, or in state 8 until g_5() passes 700.
        if (Y == 7 || (Y == 8 && g_5() <= 700)) {
            return;
        }
        if (d((byte) 1)) {
            return;
        }
        Graphics g = a_4;
        a(34363211792L, 0, 0);
        a(g, 61, 0, 0, au != ap && g_5() > 1000 ? 2 : 0);
        g();
        if (!O_2) {
            a(34621456498622480L, 0, 0);
            a(g, 61, 0, 0, 1);
        } else {
            a(25895732222361615L, 0, 0);
            int heartsAmount = p_3(4);
            for (int i = 0; i < heartsAmount; i++) {
                a(g, 66, q - (i << 4), 0);
            }
        }
        g();
        a(1407374888927245L, 0, 0);
        if (O_2) {
            a_17(getString(D_3 == 0 ? 45 : 46));
        } else {
            a_19(u(d_7), 0, d_7 + 1);
        }
        a(5, a_25.toString(), 6);
        g();
        a(2251838473568277L, 0, 0);
        int angle = 0 + a(2, g, a_18(a(true)).toString(), 0, 0, 20);
        if (!d((byte) 2) && !O_2) {
            a_17(getString(33)).append(s_3[d_7] + ap).append(getString(34));
            a(4, g, a_25.toString(), angle, r >> 2, 20);
        }
        g();
        if (!O_2) {
            a(25051272932622349L, 0, 0);
            a(5, getString(32), 10);
            g();
            a(25051311587131413L, 0, 0);
            a(2, a_18(a(false)).toString(), 10);
            g();
        }
        // The icon row is drawn when z is set. Otherwise it is drawn only in state 9, and not when
        // p_2() holds or when c(d_7) and P_2 are both set.
        if (!z && (Y != 9 || p_2() || c(d_7) && P_2)) {
            return;
        }
        int count = i_5();
        // Icons are 36 wide on a 39 pitch, so the row spans count * 39 - 3. It is centred on 57;
        // e.g. 3 icons span 114, giving mx = 0.
        int mx = 57 - (count * 39 - 3 >> 1);
        // In this mode only icon q_4 is drawn, always at the fixed slot 39, and mx does not
        // advance.
        if (c(d_7)) {
            mx = 39;
        }
        for (byte i2 = 0; i2 < count; i2++) {
            boolean unlocked = !c(d_7) || i2 == q_4;
            if (unlocked) {
                a(mx + 31, 142, 36, 36);
                int id = a(i2 == q_4 && !z && !u_2(), true, W - bg >> 1, e_3(i2 + 11) - 1);
                boolean focused = !c(d_7) && i2 == q_4 && !u_2();
                b(i2 + 11, id, focused);
                g();
                if (i2 == q_4) {
                    a(mx + 10, 178, 78, 13);
                    a(5, getString(i2 + 36), 33);
                    g();
                }
            }
            if (!c(d_7)) {
                mx += 39;
            }
        }
    }

    private static void n(boolean z) {
        boolean selected = D_3 == 0;
        a(46, 59, 1, b_16(7, (!selected) && z), !selected, z, 0);
        a(45, 58, 0, b_16(3, (selected) && z), selected, z, 0);
    }

    private static void o(boolean z) {
        boolean selected = p_3(19) == 0;
        a(47, 10, 0, b_16(7, (selected) && z), selected, z, 0);
        a(48, 10, 1, b_16(7, !selected) + 8, !selected, z, 0);
    }

    /**
     * Always returns false, and the last argument is ignored. The label box is 3..45 for column 0;
     * for other columns it spans from right of the next icon slot to 174.
     */
    private static boolean a(int textId, int iconId, int column, int frame, boolean selected, boolean focused, int unused) {
        int left;
        int right;
        a(11534544L, 0, 6);
        a(50 + (column * 41), 154, 36, 36);
        b(iconId, frame, selected && focused);
        g();
        if (selected && focused) {
            if (column == 0) {
                left = 3;
                right = 45;
            } else {
                left = 50 + ((column + 1) * 41);
                right = 174;
            }
            a(left, 158, right - left, 26);
            a(getString(textId), 5, 5, 0, (column == 0 ? 8 : 4) | 2);
            g();
        }
        g();
        return false;
    }

    private static void p(boolean z) {
        for (int i = 0; i < 2; i++) {
            int mx = (i * 39) + 20;
            a(31 + mx, 142, 36, 36);
            int menuIndexToIcon = i == 0 ? 12 : 11;
            b(menuIndexToIcon, a(i == s_4, true, W - bg >> 1, e_3(menuIndexToIcon) - 1), i == s_4 && z);
            g();
            if (i == s_4 && z) {
                a(mx + 10, 178, 78, 13);
                int stringIndex = i == 0 ? 114 : 113;
                a(5, getString(stringIndex), 33);
                g();
            }
        }
    }

    private static int j_5() {
        int mx = 0;
        // Only during the first 500 of g_5(), and never in state 13.
        if (g_5() <= 500 && Y != 13) {
            mx = 0 + g(g_5(), 71);
            c(true);
        }
        return mx;
    }

    private static int u(int m) {
        return c((byte) m) ? 14 : 13;
    }

    private static void u_3(int i) {
        Graphics g = a_4;
        a(0, 12, q, r - 24);
        e(g, 3679524, 4928049, 0, r);
        int mx = r >> 2;
        int x = 3;
        int y = 0;
        int rW = 2;
        int rH = r >> 1;
        g.setColor(14465554);
        // Side bars sit 3 pixels in from each edge in three colour bands: the upper half, a middle
        // quarter, and the lower half.
        c(g, x, y, rW, rH);
        c(g, q - 3 - rW - 1, y, rW, rH);
        g.setColor(16776126);
        c(g, x, (r >> 1) - (mx >> 1), rW, mx);
        c(g, q - 3 - rW - 1, (r >> 1) - (mx >> 1), rW, mx);
        g.setColor(16773120);
        c(g, 3, r >> 1, rW, (r >> 1) + 1);
        c(g, q - 3 - rW - 1, r >> 1, rW, (r >> 1) + 1);
        g();
        c(9, 12, 16777215, 3153180, 0);
        d(9, 27, 1, 4);
        a(27, 0, 2, 3, 5);
        a(6192595525173269L, getString(i), 2, 3);
    }

    /**
     * value / max selects the entry, so max must not be zero.
     */
    private static int g(int value, int max) {
        return m_5[a_7(value / max, 0, 6)];
    }

    private static void ab() {
        if (r_4 == 2) {
            a(0, getString(2), 3);
        }
    }

    private static void c_10(int centerX, int baseWidth, int color) {
        Graphics g = a_4;
        int border = baseWidth >> 1;
        g.setColor(color);
        int tipX = q >> 1;
        // The tip sits below the clip height: r * 10 >> 3 is 1.25 * r, e.g. 125 for r = 100.
        int tipY = r * 10 >> 3;
        int argb = g.getColor() | 0xff000000;
        if ((argb & 0xffffff) == (I & 0xffffff)) {
            argb = I;
        }
        DirectUtils.getDirectGraphics(g).fillTriangle(tipX, tipY, centerX - border, 0, centerX + border, 0, argb);
    }

    private static void a(String name, boolean showSubMenu) {
        Graphics g = a_4;
        if (name != null) {
            if (showSubMenu) {
                a(11534349L, 0, 0);
                d(681008);
                g();
                a(55846109213L, 0, 0);
                c(24, 0, 0, 0);
                g();
            }
            a(1688858460946481L, 0, 0);
            if (showSubMenu) {
                a(g, 23, 0, 0, 0);
                a(6, 0, q - 12, r);
                c(22, 0, 0, 0);
                g();
                a(g, 23, q - 6, 0, 1);
            }
            a(3659196181905450L, 0, 0);
            boolean expanded = az_2;
            boolean showTip = u_2 && Y == 43;
            if (name.equals("")) {
                if (showTip) {
                    a(g, 36, q >> 1, (r - j(5)) - 10);
                } else {
                    a(g, 36, q >> 1, r >> 1);
                }
            } else if (expanded) {
                a(g, 0, 0, q, r - j(5), name, 2, 2, 33);
            } else {
                a(g, 0, 0, q, r, name, 2, 2, 3);
            }
            if (expanded) {
                a_17(getString(12));
                a_20(0, b_15(false));
                a_20(1, b_15(true));
                a(g, 0, 0, q, r, a_25.toString(), 5, 5, 33);
            } else if (showTip) {
                a(5, getString(263), 33);
            }
            g();
            g();
        }
    }

    private static int b_15(boolean right) {
        return right ? 23 : c_2(aI) - (p_4(25) ? 3 : 2);
    }

    private static void ac() {
        a(282295326998545L, 0, 0);
        int height = Y == 122 ? 5 : 0;
        a(845245274456081L, 0, 0);
        int i = l_2[0];
        // -128 marks an empty slot. Slot 0 falls back to slot 5 and slot 1 to slot 3; if both are
        // empty, null is passed.
        if (i == -128) {
            i = l_2[5];
        }
        String t = i == -128 ? null : a_5(i);
        // y_2 overrides the first text whatever l_2 holds.
        if (y_2) {
            t = getString(129);
        }
        a(height, t, 6);
        g();
        a(24770618294861841L, 0, 0);
        int j = l_2[1];
        if (j == -128) {
            j = l_2[3];
        }
        a(height, j == -128 ? null : a_5(j), 10);
        g();
        g();
    }

    private static void v(int i) {
        boolean showBar = Y != 121 && Y != 108;
        if (showBar && i != -1) {
            a(0, 86, q, 13);
            a(5, getString(i), 3);
            g();
        }
        a(5066979086761993L, 0, 0);
        int done = h[1];
        int total = h[0];
        // An empty total counts as complete, which also avoids dividing by zero.
        if (total == 0) {
            done = 1;
            total = 1;
        }
        boolean full = done == total;
        // One eighth of q is always shown and the rest grows with progress. done * 7 >> 3 is
        // truncated before it is scaled, so with q = 176 and 4 of 8 done: 22 + 176 * 3 / 8 = 88.
        // The result is capped at q.
        int length = full ? q : min(q, (q >> 3) + q * (done * 7 >> 3) / total);
        if (showBar) {
            Graphics g = a_4;
            // The fill width never goes below 0, even when length is under 4.
            int fill = max(0, length - 4);
            int right = q - 4;
            a(g, 29, 0, 0, 0);
            a(2, 0, fill, r);
            c(28, 0, 0, 0);
            g();
            a(fill + 2, 0, right - fill, r);
            c(28, 1, 0, 0);
            g();
            a(g, 29, q - 2, 0, full ? 1 : 3);
        } else {
            Graphics g = a_4;
            a(g, 1, 1, q - 1, r - 1, 0);
            a(g, 0, 0, length - 1, r - 1, 16777215);
            if (length == q) {
                c(true);
            }
        }
        g();
    }

    private static void a(boolean z, byte b, int i, int imgYesCenterY, int imgNoCenterY) {
        Graphics g = a_4;
        if (i >= 0) {
            a(z ? 13511168253952059L : 14073980768419899L, 0, imgYesCenterY);
            a(g, 21, 0, 0, i);
            g();
        }
        // 127 and negative values both mean no second image.
        if (b >= 0 && b != 127) {
            a(z ? 11822228200620116L : 12385040715087956L, 0, imgNoCenterY);
            // Falls back to frame 26 when p_4(b) is false.
            a(a_4, 14, 0, 0, p_4(b) ? (int) b : 26);
            g();
        }
    }

    private static void b(int id, int i2, boolean complemented) {
        Graphics g = a_4;
        q(complemented);
        a(g, id, q >> 1, r >> 1, i2);
    }

    private static void q(boolean complemented) {
        int corner = 19;
        int frameImage = 33;
        int fillColor = -1;
        // The complemented style uses corner 18 and a solid fill instead of frame image 33.
        if (complemented) {
            corner = 18;
            frameImage = -1;
            fillColor = 12529193;
        }
        a(0, 6, q, r - 12);
        if (frameImage == -1) {
            d(fillColor);
        } else {
            c(frameImage, 0, 0, 0);
        }
        g();
        c(5, 6, 16777215, -1, 0);
        d(5, corner, 1, 4);
        a(corner, 0, 2, 3, 5);
    }

    private static void d_8(int unused, int color1, int color2) {
        a(0, 5, q, r - 10);
        e(a_4, color1, color2, 0, r);
        g();
    }

    private static void d(int min, int image, int topFrame, int bottomFrame) {
        Graphics g = a_4;
        int rH = g_2(image);
        int rW = f_3(image);
        a(min, 0, q - (min << 1), r);
        int x = 0;
        // This tiles the top and bottom edges. The do-while draws at least one tile, and
        // f_3(image) must be positive or the loop never ends.
        do {
            a(g, image, x, 0, topFrame);
            a(g, image, x, r - rH, bottomFrame);
        } while ((x += rW) <= q);
        g();
    }

    private static void a(int image, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        Graphics g = a_4;
        int rW = f_3(image);
        int rH = g_2(image);
        // One frame per corner, each inset by the image's own size from the right and bottom
        // edges.
        a(g, image, 0, 0, topLeft);
        a(g, image, q - rW, 0, topRight);
        a(g, image, 0, r - rH, bottomLeft);
        a(g, image, q - rW, r - rH, bottomRight);
    }
}
