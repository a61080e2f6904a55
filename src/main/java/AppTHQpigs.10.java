import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static c a;
    private static AppTHQpigs a_2;
    private static Object b = new Object();
    private static int p;
    private static int r;
    private static int s;
    private static boolean c;
    private static boolean d;
    private static int[] c_2 = {0, 3, 0};
    private static boolean[] b_3 = new boolean[3];
    private static int[] h;
    private static int w;
    private static int x;
    private static int y;
    private static boolean j;
    private static byte[][] a_14;
    private static byte[][] d_3;
    private static byte[] c_4;
    private static int z;
    private static boolean k;
    private static int A;
    private static int B;
    private static boolean l;
    private static int C;
    private static int D;
    private static long b_8;
    private static long c_6;
    private static int E;
    private static int F;
    private static byte[][] j_2;
    private static short[] a_19;
    private static int I;
    private static int K;
    private static int M;
    private static int N;
    private static int O;
    private static short[] b_9;
    private static int P;
    private static int Q;
    private static int R;
    private static int S;
    private static int T;
    private static String[] b_10;
    private static Image[] b_11;
    private static int U;
    private static int V;
    private static int W;
    private static byte[][] k_2;
    private static int[] k_3;
    private static final e a_23;
    private static int Y;
    private static int Z;
    private static int[] l_2;
    private static int[] m_2;
    private static boolean n;
    private static boolean o_2;
    private static boolean p_2;
    private static f a_24;
    private static boolean r_2;
    private static boolean s_2;
    private static boolean t_2;
    private static int ag;
    private static StringBuffer a_25;
    private static int ah;
    private static boolean u_2;
    private static String e_6;
    private static boolean v_2;
    private static boolean w_2;
    private static boolean x_2;
    private static int ai;
    private static int aj;
    private static boolean y_2;
    private static int al;
    private static boolean z_2;
    private static boolean A_2;
    private static boolean C_2;
    private static byte a_26;
    private static boolean D_2;
    private static boolean E_2;
    private static boolean F_2;
    private static boolean G_2;
    private static boolean H_2;
    private static boolean I_2;
    private static boolean J_2;
    private static boolean K_2;
    private static byte b_12;
    private static int[] o_3;
    private static byte c_8;
    private static int[] p_3;
    private static int[][] a_27;
    private static int[][] b_13;
    private static int[][] c_9;
    private static int[] r_3;
    private static boolean O_2;
    private static byte d_7;
    private static byte e_8;
    private static int ap;
    private static byte g_5;
    private static byte i_4;
    private static byte j_4;
    private static byte l_3;
    private static boolean P_2;
    private static byte[] g_6;
    private static int[] s_3;
    private static byte[] h_5;
    private static byte[] i_5;
    private static byte o_4;
    private static byte p_4;
    private static byte q_4;
    private static String f_8;
    private static String g_7;
    private static String h_6;
    private static byte r_4;
    private static int au;
    private static int av;
    private static boolean Q_2;
    private static byte s_4;
    private static int aw;
    private static int ax;
    private static byte t_4;
    private static int ay;
    private static boolean R_2;
    private static int az;
    private static int aA;
    private static boolean S_2;
    private static int aB;
    private static boolean V_2;
    private static int aC;
    private static boolean W_2;
    private static boolean X_2;
    private static int aD;
    private static boolean Y_2;
    private static int aE;
    private static byte[] k_5;
    private static byte u_4;
    private static int aF;
    private static byte v_4;
    private static boolean Z_2;
    private static byte w_3;
    private static byte x_3;
    private static int aG;
    private static int aH;
    private static byte y_3;
    private static int aI;
    private static byte z_3;
    private static byte A_3;
    private static int aJ;
    private static int aK;
    private static int aL;
    private static byte B_3;
    private static byte C_3;
    private static int aM;
    private static int aN;
    private static long i_6;
    private static byte[] l_4;
    private static int aQ;
    private static boolean ae_2;
    private static boolean af_2;
    private static long m_4;
    private static boolean al_2;
    private static byte[] m_5;
    private static byte[] n_4;
    private static byte D_3;
    private static int bc;
    private static int bd;
    private static int be;
    private static int bf;
    private static byte E_3;
    private static byte F_3;
    private static byte G_3;
    private static String i_7;
    private static String j_7;
    private static byte H_3;
    private static int bg;
    private static boolean aq_2;
    private static String l_6;
    private static boolean aw_2;
    private static int bp;
    private static boolean aB_2;

    /**
     * Runs one numbered step action, updating the game state and the screen.
     */
    private static final void p(int action) {
        // Each case runs in a single call. Many cases only set Z, and nothing in this method reads
        // Z back, so its value takes effect after the method returns.
        switch (action) {
            case 1:
                if (e_8(2 | 32, 0)) {
                    C();
                }
                break;
            case 2:
                av = 0;
                break;
            case 3: {
                int distance;
                if ((distance = h_5()) != 0) {
                    // Moves av by the step read from h_5(). b_8 is cleared and r() is called
                    // before c(true), the same order used by every other case that reacts to
                    // input.
                    av = b_9(0, 12, av, distance);
                    b_8 = 0;
                    r();
                    c(true);
                }
                break;
            }
            case 4:
                b((byte) 10, 5);
                break;
            case 5:
                break;
            case 6:
                if (!v_2()) {
                    // O_2 alone is enough to set Z. Without it, c(d_7) must hold and g_5() must
                    // also have passed 2000.
                    if (O_2 || (c(d_7) && g_5() > 2000)) {
                        Z = 52;
                    }
                }
                break;
            case 7:
                r_4 = 2;
                break;
            case 8:
                r_4 = 1;
                F();
                al_2 = true;

                S_2 = false;
                // S_2 is cleared first so that it ends up true only when Y is 19.
                if (Y == 19) {
                    S_2 = true;
                }
                break;
            case 9:
                r_4 = 0;
                C();

                S_2 = false;
                break;
            case 10:
                Z();
                break;
            case 11:
                r_4 = 0;
                a(null, null, null);

                S_2 = false;
                break;
            case 12:
                l_3 = 3;
                P_2 = true;
                e(false);
                x();
                break;
            case 13:
                h(true);
                break;
            case 14:
                j(true);
                break;
            case 15:
                b_8 = 0;
                r();
                b((byte) 11, Y);
                b((byte) 12, Y);
                b((byte) 17, Y);
                b((byte) 18, Y);
                b((byte) 20, Y);
                // aA falls somewhere above 500, depending on what b(1000) returns; case 16
                // compares g_5() against it.
                aA = 500 + b(1000);
                break;
            case 16:
                if (!v_2()) {
                    a((byte) 0);
                    int previous = az;
                    // az starts as 512 minus the distance found by b_3, so a value nearer the
                    // cycle point gives a larger az.
                    az = 512 - abs(b_3(((g_5() + 1200)) >> 3, 512));
                    // Squaring and shifting right by 9 bends the curve but leaves both ends where
                    // they were: 512 gives 512*512>>9 = 512, and 256 gives 128.
                    az = (az * az) >> 9;
                    // A start value below -512 squares to more than 512. For example -600 gives
                    // 360000>>9 = 703, which is capped here.
                    az = min(az, 512);
                    // This applies only while az is rising. Once it passes 448 it jumps straight
                    // to 512, so the top value is always reached.
                    if ((previous < az) && az > 448) {
                        az = 512;
                    }
                    if (c(d_7)) {
                        // When l_3 is 3 the step finishes at once; otherwise it waits until g_5()
                        // passes the aA drawn in case 15.
                        if ((l_3 == 3 || g_5() > aA)) {
                            a(null, null, null);
                            Z = 52;
                        }
                    }
                }
                break;
            case 17:
                b_8 = 0;
                r();
                a(null, null, null);
                I();
                // Bits are never added during demo mode (u_2), and never when O_2 or c(d_7) holds.
                if (!O_2 && !c(d_7) && !u_2) {
                    // aL only gains bit 21 while aI does not have it yet, so the bit is new
                    // exactly once. It is merged into aI straight after.
                    if (a(c_8, (byte) 4) == 2 && !b(c_8) && (aI & (1 << 21)) == 0) {
                        aL |= 1 << 21;
                    }
                    aI |= aL;
                }
                Q_2 = false;
                break;
            case 18:
                if (l_3 == 3 || a((byte) 1)) {
                    e((l_3 != 3));
                    f((l_3 != 3));
                    K();
                    ay = -1;
                    Z = 61;
                }
                break;
            case 19:
                if (!l_4() && (d((byte) 1) || (c(d_7) && l_3 == 3) || (g_5() > 900 && au == ap))) {
                    Z = 61;
                }
                break;
            case 20:
                break;
            case 21:
                b((byte) 13, Y);
                b((byte) 14, Y);
                b((byte) 15, Y);
                b((byte) 16, Y);
                b((byte) 21, Y);
                if (t_4 != 0) {
                    i(true);
                }
                b_8 = 0;
                r();
                break;
            case 22: {
                if (!v_2()) {
                    int v6 = g_5();
                    if (!o_3()) {
                        if (!c(d_7)) {
                            if (t_4 == 0) {
                                // t_4 is set to -1 so this branch runs only once. The break leaves
                                // the whole switch, so the d((byte)1) check at the end is skipped.
                                t_4 = -1;
                                Z = 53;
                                break;
                            }
                            int i3;
                            if ((i3 = h_5()) != 0) {
                                // With a step of plus or minus one, this keeps q_4 between 0 and
                                // i_5() - 1. Any move that would leave that range is ignored.
                                if ((i3 < 0 && q_4 > 0)
                                        || (i3 > 0 && q_4 < (i_5() - 1))) {
                                    q_4 += i3;
                                    ag();
                                }
                            }
                        } else if (!p_2()) {
                            if (l_3 == 0) {
                                N();
                                // q_4 is set from the l_3 that N() has just produced, so N() must
                                // run first.
                                q_4 = (byte) ((l_3 == 1) ? 0 : 1);
                                ag();
                            } else if (l_3 != 3) {
                                if (v6 > 400) {
                                    Q();
                                }
                            } else {
                                O();
                                Z = 61;
                            }
                        } else {
                            if (v6 > 500) {
                                Z = 61;
                            }
                        }

                    } else {
                        Z = 61;
                    }
                    // This runs after every branch above except the early break for t_4.
                    if (d((byte) 1)) {
                        c(true);
                    }
                }
                break;
            }
            case 23:
                Q();
                break;
            case 24: {
                int v7 = g_5();
                // The three strings are cleared at 100, 400 and 700 in that order, and each only
                // once because of its null check; at 1200 Z is set. When n_4() or m_4() holds,
                // everything is cleared together at 100.
                if (!n_4() && !m_4()) {
                    if (v7 > 100 && f_8 != null) {
                        f_8 = null;
                        c(true);
                    }

                    if (v7 > 400 && g_7 != null) {
                        g_7 = null;
                        c(true);
                    }

                    if (v7 > 700 && h_6 != null) {
                        h_6 = null;
                        c(true);
                    }

                    if (v7 > 1200) {
                        Z = 61;
                    }
                } else {
                    if (v7 > 100) {
                        a(null, null, null);
                        Z = 61;
                    }
                }
                break;
            }
            case 25:
                ay = -1;
                if (!d((byte) 1)) {
                    if (!O_2 && m_4()) {
                        a(a_19(19, 0, ap).toString(),
                                null,
                                a_19(21, 0, 0).toString());
                    } else {
                        a(null,
                                a_19(O_2 ? 20 : 19, 0, ap).toString(),
                                null);
                    }
                }
                break;
            case 26: {
                int v8 = g_5();
                if (a((byte) 2) && (d((byte) 1) || v8 > 1500)) {
                    a(null, null, null);
                    // 1000 + 900 = 1900. Z is set only when the wait has reached this far; with a
                    // shorter wait the text is cleared but Z stays as it is.
                    if (v8 > (1000 + 900)) {
                        Z = 61;
                    }
                }
                break;
            }
            case 27:
                if (Y == 13 && g_5() > 500) {
                    Z = 61;
                }
                break;
            case 28:
                M();
                break;
            case 29:
                h();

                E();
                break;
            case 30:
                h();

                E();
                break;
            case 31:
                // The whole sequence runs at least once, and is repeated until o_3() returns true.
                do {
                    h(false);
                    P();
                    if (!p_2()) {
                        O();
                    }
                    M();
                } while (!o_3());

                a(null, null, null);
                break;
            case 32:
                b_11 = null;
                break;
            case 33:
                n(0);
                break;
            case 34:
                e_8(w, 2048);
                break;
            case 35:
                e_8(w, 0);
                break;
            case 36:
                h();
                j = true;
                break;
            case 37:
                l(K);
                break;
            case 38:
                B();
                break;
            case 39:
                Z_2 = true;
                v_4 = 2;
                // Slot 1 starts at 23, the same value that case 44 loads into z_3 and A_3 when Z_2
                // is set.
                g_6[0] = 0;
                g_6[1] = 23;
                break;
            case 40:
                if (Z_2) {
                    v_4 = 1;
                }
                break;
            case 41: {
                int kk;
                if ((kk = h_5()) != 0) {
                    boolean flag = kk > 0;

                    if (R > 0) {
                        int step = flag ? 1 : -1;
                        int range = l_2(R);

                        // f(range, 0), f(range, 1) and f(range, 2) are read here as the low bound,
                        // the high bound and the current value. Nothing is stepped unless the high
                        // bound is above the low one.
                        int yTmp = f(range, 1);
                        int xTmp = f(range, 0);
                        int zTmp = f(range, 2);

                        if (yTmp > xTmp) {
                            // Step through the range until a selectable value is found or the range ends.
                            boolean breaks;
                            do {
                                // The value moves by one in the chosen direction and is narrowed
                                // to a byte, so anything outside -128..127 wraps.
                                zTmp += step;

                                int close = R;
                                byte _zTmp = (byte) zTmp;

                                breaks = false;
                                switch (close) {
                                    case 1:
                                        // For R == 1 only a value inside xTmp..yTmp is taken. Once
                                        // the value steps past a bound the test fails and the loop
                                        // ends, leaving v_4 unchanged.
                                        if (xTmp <= _zTmp && _zTmp <= yTmp) {
                                            breaks = true;
                                            v_4 = _zTmp;
                                        }
                                        break;
                                    case 2:
                                        if (a((long) aG, (long) _zTmp)) {
                                            breaks = true;
                                            w_3 = _zTmp;
                                        }
                                        break;
                                    case 3:
                                        if (a((long) aH, (long) _zTmp)) {
                                            breaks = true;
                                            x_3 = _zTmp;
                                        }
                                        break;
                                }
                            } while (!breaks && ((flag && zTmp <= yTmp)
                                    || (!flag && zTmp >= xTmp)));
                        }
                        // The state is refreshed even when no new value was accepted.
                        b_8 = 0;
                        r();
                        c(true);
                    }
                }
                break;
            }
            case 42:
                u_4 = 0;
                aF = W;
                Z_2 = false;
                // When v_4 is 1, this switches to the Z_2 layout and raises v_4 to 2 instead of
                // calling b(0, Y).
                if (v_4 != 1) {
                    b((byte) 0, Y);
                } else {
                    Z_2 = true;
                    v_4++;
                }
                z_3 = A_3 = 0;
                aJ = 4;
                aK = 0;
                break;
            case 43:
                if (!v_2()) {
                    if (Z_2) {
                        if (u_4 == 1) {
                            // In the Z_2 layout, slot 1 uses 23..25 and slot 0 uses 0..22; without
                            // Z_2 the full 0..25 is used.
                            a_25(23, 25, false);
                        } else {
                            a_25(0, 22, false);
                        }
                    } else {
                        a_25(0, 25, false);
                    }
                    // u_4 can equal v_4 after case 44, so this bound keeps the write inside g_6.
                    if (u_4 < v_4) {
                        g_6[u_4] = z_3;
                    }
                }
                break;
            case 44:
                // Once the last slot is passed, u_4 is moved back so that it still points at the
                // final slot, and Z is set.
                if (++u_4 >= v_4) {
                    Z = 61;
                    u_4--;
                    break;
                }
                aK = (int) a((long) (aK), (long) (z_3), true);
                a(1, 0, 25, false);
                aF = W;
                if (Z_2) {
                    z_3 = A_3 = 23;
                }
                break;
            case 45:
                z_3 = A_3 = 0;
                break;
            case 46:
                if (Z_2) {
                    v_4 = 1;
                    A_3 = 0;
                    z_3 = 0;
                }
                break;
            case 47:
                b(false, v_4);
                // d_7 and e_8 get the same value. d_7 later indexes s_3 (case 108) and h_5 (case
                // 49), so it must stay inside both arrays.
                d_7 = e_8 = (byte) b((int) (j_4));
                break;
            case 48:
                e_8(2 | 16, 1);
                break;
            case 49:
                if (!R_2) {
                    y_3++;
                }
                U();
                if (!u_2) {
                    if (!c(h_5[0])) {
                        // As in case 17, each bit goes into aL only when aI does not have it yet,
                        // and aI then takes all of aL.
                        if (i_4 < 8 && (aI & (1 << 20)) == 0) {
                            aL |= (1 << 20);
                        }
                        if (o_2(0) - o_2(1) >= 25 && (aI & (1 << 19)) == 0) {
                            aL |= (1 << 19);
                        }
                    }
                    if (!R_2 && y_3 >= 10 && (aI & (1 << 25)) == 0) {
                        aL |= (1 << 25);
                    }
                    aI |= aL;
                    if (!R_2) {
                        // The three thresholds 5, 12 and 20 mark bits 1, 2 and 3. A count of 20
                        // sets all three at once if none was held before.
                        if (y_3 >= 5 && (aH & (1 << 1)) == 0) {
                            B_3 |= (1 << 1);
                        }
                        if (y_3 >= 12 && (aH & (1 << 2)) == 0) {
                            B_3 |= (1 << 2);
                        }
                        if (y_3 >= 20 && (aH & (1 << 3)) == 0) {
                            B_3 |= (1 << 3);
                        }
                        aH |= B_3;
                    }
                }
                aE = s_3[0];
                // aE is doubled when h_5[0] is 0. For example, s_3[0] = 150 gives 300.
                if (h_5[0] == 0) {
                    aE <<= 1;
                }
                break;
            case 50:
                b_8(4, 100, 1000);
                ah = 4;
                break;
            case 51:
                h();

                E();
                break;
            case 52:
                // aL is handled before B_3, and B_3 is only handled while aL is 0. A() runs in
                // either case.
                if (aL != 0) {
                    int cx = a(aL, 0, 26, 26, true);
                    aL = (int) a((long) (aL), (long) (cx), false);
                } else if (B_3 != 0) {
                    int cx = a(B_3, 0, 4, 4, true);
                    B_3 = (byte) (int) a((long) (B_3), (long) (cx), false);
                }
                A();
                break;
            case 53:
                b((byte) 9, Y);
                break;
            case 54:
                if (v_2()) {
                }
                break;
            case 55:
                try {
                    // If c_6 throws, the method returns early and aw_2 keeps its old value.
                    aw_2 = c_6(l_6) == 1;
                } catch (Exception v10) {
                    return;
                }
                break;
            case 56:
                h();
                break;
            case 57:
                B();
                break;
            case 58:
                z_3 = A_3 = 0;
                aJ = 4;
                break;
            case 59:
                a_25(0, 22, true);
                break;
            case 60:
                a_2.j_2(K);
                break;
            case 61: {
                int v17;
                if ((v17 = d_3(c_4())) != 0) {
                    k_2((K + v17));
                    r();
                    b_8 = 0;
                    c(true);
                }
                break;
            }
            case 62:
                al_2 = true;
                break;
            case 63:
                Z();
                break;
            case 64:
                r_4 = 1;
                F();
                al_2 = true;

                if ((Y == 81 || Y == 73)) {
                    Y_2 = true;
                }
                break;
            case 65:
                r_4 = 0;
                S();
                break;
            case 66:
                Z();
                break;
            case 67:
                b(true, 1);
                break;
            case 68: {
                aq_2 = false;
                boolean flag2 = p_3(19) == 0;
                j_7 = i_7 = null;
                // -2 is the default; it stays only when Y matches none of the listed values.
                H_3 = (byte) -2;
                if (Y == 69) {
                    G_3 = 0;
                    F_3 = 4;
                    H_3 = (byte) 2;
                } else if (Y == 74) {
                    G_3 = 0;
                    F_3 = 1;
                    i_7 = b_13((byte) 1);
                    H_3 = (byte) 2;
                } else if (Y == 76) {
                    G_3 = 1;
                    F_3 = 2;
                    j_7 = b_13((byte) 1);
                } else if (Y == 78) {
                    G_3 = 2;
                    F_3 = 1;
                    i_7 = b_13((byte) 4);
                } else if (Y == 80) {
                    G_3 = 1;
                    F_3 = 0;
                    j_7 = b_13((byte) 4);
                    H_3 = (byte) 1;
                } else if (Y == 82) {
                    G_3 = 0;
                    F_3 = 0;
                    H_3 = 2;
                }

                // E_3 is 1 when p_3(19) is 0, and -1 otherwise.
                E_3 = (byte) (flag2 ? 1 : -1);
                break;
            }
            case 69:
                c(true);

                if (g_5() > 2500) {
                    Z = 61;
                }
                break;
            case 70: {
                boolean flag1 = (g_5() > 600);
                if (!flag1) {
                } else {
                    b((byte) 5, Y);
                    if (v_2()) {
                    }
                }
                break;
            }
            case 71:
                if (!l_4()) {
                    b((byte) 2, Y);
                    if (!v_2()) {
                        D_3 = a(D_3, 0, 1);
                    }
                }
                break;
            case 72:
                break;
            case 73:
                Z = 61;
                break;
            case 74:
                if (!l_4()) {
                    b((byte) 3, Y);
                    if (v_2()) {
                    }
                }
                break;
            case 75:
                if (!l_4()) {
                    b((byte) 4, Y);
                    if (!v_2()) {
                        b_10(19, a((byte) p_3(19), 0, 1));
                    }
                }
                break;
            case 76:
                if (!l_4()) {
                    if (v_2()) {
                    }
                }
                break;
            case 77:
                if (l_4()) {
                }
                break;
            case 78: {
                X_2 = true;
                d(1, e(p_3(19), 0),
                        Integer.MAX_VALUE);
                d(2, e(p_3(19), 1),
                        Integer.MAX_VALUE);
                X_2 = false;

                if (!r_3()) {
                    if (!s_2()) {
                        b_11((byte) 1);
                        b_11((byte) 2);
                        b_11((byte) 3);
                        if (!u_2) {
                            if (p_3(1) <= s(0)
                                    || p_3(2) <= s(1)
                                    || p_3(3) <= s(2)) {
                                // If any of the three values is at or below its limit, the step
                                // stops here unless I_2 was set. I_2 is cleared either way, so it
                                // lets only one pass through.
                                boolean flag4 = I_2;
                                I_2 = false;
                                if (!flag4) {
                                    break;
                                }
                            }
                            byte b4 = a_24();
                            b(2, true);
                            boolean hasBonus = p_4(b4);
                            // Without a bonus, flag5 is always true. With one, J_2 decides and is
                            // used up.
                            boolean flag5 = hasBonus ? J_2 : true;

                            if (hasBonus) {
                                J_2 = false;
                            }
                            b(3, flag5);
                            aI |= (1 << b4);
                            d(16, k_5[b4], Integer.MAX_VALUE);
                            d(1, s(3),
                                    Integer.MAX_VALUE);
                            d(2, s(4),
                                    Integer.MAX_VALUE);
                            d(3, s(5),
                                    Integer.MAX_VALUE);
                        }
                    }
                }
                break;
            }
            case 79:
                V_2 = true;
                b_10(0, 0);
                e_8(2 | c_12(true), 5);
                break;
            case 80:
                e_8(2 | c_12(false), (5 + 3));
                break;
            case 81:
                if (e_8(2 | c_12(true), 0)) {
                    // i20 chooses between index 1 and index 2, depending on whether D_3 is 0.
                    int i20 = ((int) D_3 == 0) ? 1 : 2;
                    b_10(18, 0);
                    if (m_4()) {
                        int i4 = p_3(i20);
                        int half;
                        int i19;
                        // A negative amount takes this branch: i4 = -10 gives half = -20 and i19 =
                        // 10.
                        if (i4 < 0) {
                            half = i4 << 1;
                            i19 = abs(half - i4);
                        } else {
                            // A positive amount is split with the odd unit going to index 18: i4 =
                            // 7 gives half = 3 and i19 = 4.
                            half = i4 / 2;
                            i19 = i4 - half;
                        }
                        b_10(i20, half);
                        b_10(18, i19);
                        b_10(17, 0);
                    } else {
                        if (!n_4()) {
                            d(i20, s_3[0],
                                    Integer.MAX_VALUE);

                            b_10(17, s_3[0]);
                        } else {
                            b_10(17, 0);
                        }
                    }
                    a(null, null, null);
                    S();
                }
                break;
            case 82:
                if (e_8(2 | c_12(false), 5)) {
                    S();
                }
                break;
            case 83:
                S();
                break;
            case 84:
                S();
                break;
            case 85:
                b(1, false);
                b((byte) 1, Y);
                break;
            case 86: {
                // v0 stays 0 for any Y not listed, including 67.
                int v0 = 0;

                if (Y == 67) {
                    W();
                    if (p_3(0) > 0) {
                        aB = W;
                    }
                    // p_3(0) is read again after the aB update, so this test sees the value left
                    // by W().
                    if (p_3(0) == 0) {
                        a((byte) 0, 87, 160, 999);
                    }
                } else if (Y == 73) {
                    v0 = 2;
                } else if (Y == 70) {
                    ag();
                    v0 = 1;
                } else if (Y == 75) {
                    v0 = 3;
                } else if (Y == 77) {
                    ag();
                    v0 = 4;
                } else if (Y == 79) {
                    v0 = 5;
                } else if (Y == 81) {
                    v0 = 6;
                } else if (Y == 86) {
                    v0 = 7;
                } else if (Y == 89) {
                    v0 = 8;
                } else if (Y == 91) {
                    v0 = 9;

                }
                b_10(9, v0);
                break;
            }
            case 87:
                h();
                E();
                aC = 0;
                break;
            case 88:
                aC = g_5();
                break;
            case 89:
                if (r_4 != 1) {
                    A();
                }
                aC = 0;
                break;
            case 90:
                b(2, false);
                break;
            case 91:
                b(3, false);
                break;
            case 92:
                R();
                break;
            case 93:
                b_10(8, e(p_3(19), 5));
                break;
            case 94:
                if (l_4()) {
                }
                break;
            case 95:
                if (g_5() > (1000 + 200)) {
                    Z = 61;
                }
                break;
            case 96: {
                b_10(7, 0);
                b_10(6, b(2));
                d(0, 1, 3);
                int v2 = (r_2(2) == 0) ? 1 : 2;
                b_10(5, r_2((p_3(v2) > r_2(3)) ? 1 : 0));
                break;
            }
            case 97:
                b((byte) 6, Y);
                if (v_2()) {
                }
                break;
            case 98:
                aC = 0;
                break;
            case 99:
                aC = g_5();
                break;
            case 100:
                aC = 0;
                break;
            case 101:
                h();
                D();
                break;
            case 102:
                if (o_4(4)) {
                    b(4, false);
                } else if (o_4(5)) {
                    b(5, false);
                } else if (o_4(6)) {
                    b(6, false);
                }
                c(true);
                break;
            case 103:
                V_2 = !t_2() && !aB_2;
                e_8(2 | 4, (6 - 1));
                break;
            case 104: {
                f v22;
                // f's values are copied only when a_14() returns non-null; otherwise aQ, ae_2 and
                // af_2 keep what they held (case 105 resets them).
                if ((v22 = a_14()) != null) {
                    aQ = f.bx;
                    ae_2 = f.y();
                    af_2 = f.x();
                }
                break;
            }
            case 105:
                aQ = 0;
                ae_2 = false;
                af_2 = false;
                break;
            case 106:
                s_4 = 0;
                t_4 = 0;
                break;
            case 107:
                b((byte) 19, Y);
                if (!v_2()) {
                    t_4 = s_4 = a(s_4, 0, 1);
                }
                break;
            case 108:
                d(4, -1, Integer.MAX_VALUE);

                ap = aw;
                // Both d_7 and the value written depend on earlier cases: d_7 comes from case 47
                // and ax is taken as it stands.
                s_3[d_7] = ax;
                j(true);
                break;
            case 109:
                Z = (s_4 == 0) ? 59 : 58;
                break;
            case 110:
                W_2 = false;
                C_3 = -1;
                break;
            case 111:
                // W_2 makes aj() run only once, until case 110 clears it again.
                if (b_14(false) && !W_2 && g_5() > 800) {
                    aj();
                    W_2 = true;
                }
                break;
            case 112:
                V_2 = false;
                break;
            case 113:
                aD = a_23.k();
                Y_2 = false;
                break;
            case 114:
                aB_2 = true;
                break;
            case 115:
                al = c_2[1];
                z_2 = x_2;
                break;
            case 116:
                if (e_8(w, (4 + 12))) {
                    B();
                }
                break;
            case 117:
                if (e_8(w, 1)) {
                    B();
                }
                break;
            case 118:
                x_2 = !x_2;
                c(true);
                break;
            case 119: {
                bc = bd = be = bf = 0;
                E_3 = (byte) (F_3 = (byte) (G_3 = 0));
                j_7 = i_7 = null;
                H_3 = (byte) -2;
                bg = 0;
                // Slot 1 holds H_3, which was set to -2 just above.
                m_5 = new byte[]{0, H_3, -3, -2, 0, 1, 0};
                String prop;
                // A property counts as on only when its trimmed text is exactly "TRUE". The match
                // is case-sensitive, and a missing property counts as off.
                A_2 = ((prop = ((MIDlet) AppTHQpigs.a_2).getAppProperty("Enable-Cheats")) != null)
                        && "TRUE".equals(prop.trim());

                C_2 = false;
                a_26 = (byte) -1;
                D_2 = E_2 = F_2 = G_2 = H_2 = I_2 = J_2 = K_2 = false;
                b_12 = (byte) -1;
                u_2 = ((prop = ((MIDlet) AppTHQpigs.a_2).getAppProperty("Demo-Mode")) != null)
                        && "TRUE".equals(prop.trim());
                // e_6 may be null when the property is missing; case 129 hands it to c_6 inside a
                // try block.
                e_6 = ((MIDlet) AppTHQpigs.a_2).getAppProperty("Demo-URL");
                al();
                T();
                k(true);
                ah = -1;
                V();
                W();
                // These three arrays are created new on every run of this case, so any earlier
                // contents are dropped.
                a_27 = new int[2][2];
                b_13 = new int[2][2];
                c_9 = new int[2][2];
                break;
            }
            case 120:
                if (e_8(64, 0)) {
                    System.gc();
                }
                break;
            case 121:
                e_8(2 | 4, 1);
                break;
            case 122: {
                bp = -1;
                if (Y == 64) {
                    // -1 in ai means there is nothing to carry over, so bp stays -1.
                    if (ai != -1) {
                        bp = ai;
                    }
                } else if (Y == 100) {
                    if (p_3(9) < 7) {
                        ai = p_3(0);
                    } else {
                        ai = -1;
                    }
                }

                if (Y == 83) {
                    if (!r_3()) {
                        if (!t_2()) {
                            if (s_2()) {
                                V_2 = false;
                                b_11((byte) 1);
                                b_11((byte) 2);
                                b_11((byte) 3);
                                d(13, 1, Integer.MAX_VALUE);
                                if (p_3(13) == 1) {
                                    if (!a(aG, 2L)) {
                                        b(5, true);
                                    }
                                    aG |= (1 << 2);
                                } else {
                                    if (p_3(13) == 3) {
                                        if (!a(aG, 1L)) {
                                            b(6, true);
                                        }
                                        aG |= (1 << 1);
                                    }
                                }

                                // The value shown for aj is capped at 5; the separate flag is set
                                // only while aj is still below 5.
                                b(7, aj < 5);

                                b_10(4, min(aj, 5));
                                int tier = e(p_3(19), 5);
                                b_10(8, tier);

                                int j1 = p_3(1);
                                int k1 = p_3(2);
                                int l1 = p_3(3);

                                int i1 = 0;
                                // Rows 0 to 3 are checked in order. The first row whose three
                                // limits are all exceeded (strictly greater) sets entry 10; if no
                                // row qualifies, entry 10 is left as it was.
                                do {
                                    int m1 = e(tier, i1, 1);
                                    int n1 = e(tier, i1, 2);
                                    int o1 = e(tier, i1, 3);
                                    if ((j1 > m1) && (k1 > n1) && (l1 > o1)) {
                                        b_10(10, e(tier, i1, 0));
                                        break;
                                    }
                                } while ((++i1) <= 3);
                                // A stored b_12 takes priority over the row match, and is reset to
                                // -1 after one use.
                                if (b_12 != ((byte) -1)) {
                                    b_10(10, b_12);
                                    b_12 = -1;
                                }

                                int b3;
                                boolean flag8;
                                if (!p_4(b3 = 4 + p_3(10))) {
                                    flag8 = true;
                                } else {
                                    flag8 = G_2;
                                    G_2 = false;
                                }

                                if (flag8) {
                                    b(4, true);
                                    aI |= (1 << b3);
                                }
                                a((byte) 12, j1);
                                a((byte) 13, k1);
                                a((byte) 14, l1);
                                aE = j1 + k1 + l1;
                                // The multiplier is at least 1. For example, totals 10 + 20 + 30 =
                                // 60 with p_3(16) = 2 give 180 before the k_5 factor is applied.
                                aE = aE * max(1, p_3(16) + 1);
                                aE = aE * k_5[(4 + p_3(10))];
                                aB_2 = true;
                            }
                        }
                    }
                } else if (Y == 62) {
                    aB_2 = false;
                    k(false);
                }
                F();
                break;
            }
            case 123:
                if (g_5() > 3000) {
                    Z = 61;
                }
                break;
            case 124:
                B();
                break;
            case 125:
                y_2 = false;
                break;
            case 126:
                l(0);
                break;
            case 127:
                if (x_2 &&
                        C_3 != -1) {

                    // The added amount is aM + C_3*3; for example, aM = 2 and C_3 = 1 add 5. C_3
                    // is then set back to -1, so the same value is applied only once.
                    i_6 = a(i_6, (aM + (C_3 * 3)), true);

                    C_3 = -1;
                    aM = 0;
                    aN = -1;
                    b_8 = 0;
                    r();
                }
                break;
            case 128:
                a((boolean) !b(), 1);
                if (b() && Y == 27) {
                    B();
                }
                c(false);
                break;
            case 129:
                try {
                    // If c_6 throws, the method returns early and v_2 keeps its old value.
                    v_2 = c_6(e_6) == 1;
                } catch (Exception v11) {
                    return;
                }
                break;
            case 130:
                w_2 = false;
                break;
            case 131:
                w_2 = true;
                break;
            case 132:
                break;
            case 133:
                break;
            case 134:
                e_8(3, 1986);
                break;
            case 135:
                e_8(2 | 4, 32);
                break;
            case 136:
                a(true, 1);
                break;
            case 137:
                a(false, 1);
                break;
            case 138:
                A();
                break;
            case 139: {
                int kk = h_5();
                // Y must be a valid index into k_3. Only key 32 changes the setting.
                int key = m_2(k_3[Y]);
                if (kk != 0 && key == 32) {
                    int l1 = c_2[1];
                    // The setting wraps within 0..4. Going up from 4 gives 0, and going down from
                    // 0 gives 4. Only the local copy changes here; e(k1) applies the result.
                    int k1 = ((l1 += kk) >= 5) ? 0 : l1;
                    k1 = (k1 < 0) ? 4 : k1;
                    // a(true, 1) is called only when b() is false and the new value is above 0.
                    if (!b() && k1 > 0) {
                        a(true, 1);
                        if (Y == 27) {
                            B();
                        }
                    }
                    e(k1);
                    Z = 63;
                    b_8 = 0;
                    c(false);
                }
                boolean flag1 = y_2;
                // c(true) is called only when y_2 actually changes, not on every call.
                y_2 = (key == 32 || key == 33 || key == 34 || key == 35);
                if (flag1 != y_2) {
                    c(true);
                }
                break;
            }
            default:
                break;
        }
    }
}
