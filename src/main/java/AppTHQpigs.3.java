import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {

    private static int o = 60;

    private static c a;

    // lock for key events
    private static Object b = new Object();

    private static byte[] a_3;

    private static int p;

    private static int q;

    private static int r;

    private static a[] a_8 = new a[1];

    private static boolean[] a_9 = {false, true, false};

    private static boolean c;
    private static boolean d;

    private static byte[] b_4;

    private static DataInputStream a_12;

    private static int[] i;
    private static boolean f_3;
    private static boolean g_2;
    private static boolean h_2;
    private static boolean i_2;
    private static byte[] c_4;
    private static int z;
    private static boolean k;

    // glyph tables per charset
    private static byte[][] e_4;
    private static short[][] a_16;
    private static byte[][] f_4;
    private static short[][] b_6;

    // font descriptions and their width tables
    private static byte[][] g_3;
    private static byte[][] h_3;
    private static short[][] c_5;

    private static Font[] a_17;

    private static String b_7;
    private static int C;

    // digits typed after '*'
    private static int D;

    // bitmask of held game actions
    private static long b_8;
    // bitmask of game actions released before they were processed
    private static long c_6;

    // bitmasks of held key codes (non-negative / negative codes)
    private static long d_5;
    private static long e_5;

    // bitmasks of key codes released before they were processed
    private static long f_5;
    private static long g_4;

    // time of the last press and release
    private static int E;
    private static int F;
    private static int G;

    private static int[] j_3;
    private static int J;
    private static String c_7;
    private static int K;
    private static int R;

    private static String[] b_10;

    private static int W;

    private static volatile boolean m;

    private static int[] k_3;

    private static final e a_23;

    private static int Y;
    private static int aa;
    private static boolean A_2;
    private static boolean B_2;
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
    private static boolean L_2;
    private static int am;
    private static int an;
    private static int[] p_3;
    private static byte h_4;
    private static byte i_4;
    private static byte j_4;
    private static int[] s_3;
    private static byte[] i_5;
    private static byte n_3;
    private static int aG;
    private static int aH;
    private static byte y_3;
    private static int aI;

    /**
     * Loads and builds the font tables.
     */
    private static void p() {
        // The file is read into b_4, and pos walks through it. The first three bytes are skipped.
        a_8("/fnt");

        int pos = 3;

        byte fontCount = b_4[pos++];

        a_16 = new short[fontCount][];
        e_4 = new byte[fontCount][];

        b_6 = new short[fontCount][];
        f_4 = new byte[fontCount][];

        for (int fontIndex = 0; fontIndex < fontCount; ++fontIndex) {
            pos += 2;
            // a() fills the range and glyph tables for this font and returns the offset that
            // follows them.
            int fc = a(fontIndex, e_4, a_16, pos);
            pos = a(fontIndex, f_4, b_6, fc);

            int size = J;
            // There are J blocks, and only block K is read. Each of its entries is four bytes: a
            // big-endian char, then one glyph byte for each table.
            for (int j = 0; j < size; ++j) {
                byte count = b_4[pos++];
                for (int n = 0; n < count; ++n) {
                    if (j == K) {
                        char ch = (char) (b_4[pos] << 8 | b_4[pos + 1] & 0xff);
                        pos += 2;
                        byte bm = b_4[pos];
                        pos++;
                        byte bmB = b_4[pos];
                        pos++;

                        int range = a(a_16[fontIndex], ch);
                        // Index = range offset + (ch - range start). For example, start 0x41 and
                        // offset 10 put ch 0x43 at 12. The char must lie inside some range,
                        // otherwise range is -1.
                        e_4[fontIndex][a_16[fontIndex][range * 3 + 2] + ch - a_16[fontIndex][range * 3]] = bm;
                        int rangeB = a(b_6[fontIndex], ch);
                        f_4[fontIndex][b_6[fontIndex][rangeB * 3 + 2] + ch - b_6[fontIndex][rangeB * 3]] = bmB;

                    } else {
                        pos += count << 2;
                    }
                }
            }
        }

        byte infoCount;
        c_5 = new short[infoCount = b_4[pos++]][];
        h_3 = new byte[infoCount][];

        for (int fontIndex = 0; fontIndex < infoCount; ++fontIndex) {
            pos += 2;
            short size = a_12(b_4, pos);
            pos += 2;

            g_3[fontIndex] = new byte[size];
            System.arraycopy(b_4, pos, g_3[fontIndex], 0, size);

            pos += size;

            // A width table follows only for type-1 fonts whose byte 12 is set.
            if (g_3[fontIndex][0] == 1 && g_3[fontIndex][12] == 1)
                pos = a(fontIndex, h_3, c_5, pos);
        }

        // type 0 describes a system font
        for (int fontIndex = 0; fontIndex < 6; ++fontIndex)
            if (g_3[fontIndex][0] == 0) {
                byte typeStyles = g_3[fontIndex][1];
                // The masks pick out the MIDP face (0x60: system/monospace/proportional), style
                // (0x7: bold, italic, underlined) and size (0x18: small/large) bits.
                a_17[fontIndex] = Font.getFont(typeStyles & 0x60, typeStyles & 0x7, typeStyles & 0x18);
            }

    }

    // little-endian 16-bit value at offset 10
    private static final int a(byte[] fontInfoElement) {
        // Bytes 0x34, 0x12 give 0x1234.
        return 0xFF & fontInfoElement[10] | 0xFF00 & fontInfoElement[11] << 8;
    }

    // little-endian 16-bit value at offset 7
    private static final int b(byte[] fontInfoElement) {
        return 0xFF & fontInfoElement[7] | 0xFF00 & fontInfoElement[8] << 8;
    }

    // index of the range that holds c, or -1; ranges[24] is the range count
    private static int a(short[] ranges, char c) {
        // Ranges are triples of start, end and table offset. Entries 25 and 26 hold the lowest and
        // highest covered char.
        for (int i = 0; i < ranges[24]; i++) {
            int startIndex = i * 3;
            if (c >= ranges[startIndex] && c <= ranges[startIndex + 1])
                return i;
        }
        return -1;
    }

    /**
     * Glyph index of c in the font's charset, taken from info byte 13, or -1 when no range covers
     * c.
     */
    private static final int b(int fontIndex, char c) {

        byte charSetIndex = g_3[fontIndex][13];
        short[] ranges;
        int range;

        if ((range = a(ranges = a_16[charSetIndex], c)) >= 0)
            return e_4[charSetIndex][ranges[range * 3 + 2] + c - ranges[range * 3]];
        return -1;
    }

    /**
     * Advance width of c: the table value minus info byte 1, plus the derived term. Chars outside
     * the charset bounds count 0. With byte 12 clear, or no table range for c, only the derived
     * term is used.
     */
    private static final int c(int fontIndex, char c) {

        byte[] fontInfoElement = g_3[fontIndex];
        short[] charSet = a_16[fontInfoElement[13]];
        short[] kerningTable = c_5[fontIndex];

        if (c >= charSet[25] && c <= charSet[26]) {
            int range;
            if (fontInfoElement[12] != 0 && (range = a(kerningTable, c)) >= 0)
                return h_3[fontIndex][kerningTable[range * 3 + 2] + c - kerningTable[range * 3]] - fontInfoElement[1] + f_3(b(fontInfoElement));

            return f_3(b(fontInfoElement));
        }
        return 0;
    }

    /**
     * Spacing added after a char. Chars outside the charset use byte 2, or the derived value when
     * byte 2 is negative.
     */
    private static final int d(int fontIndex, char c) {
        byte[] fontInfoElement = g_3[fontIndex];
        short[] charSetRanges = a_16[fontInfoElement[13]];

        if (c >= charSetRanges[25] && c <= charSetRanges[26])
            return fontInfoElement[1] - f_3(b(fontInfoElement));

        if (fontInfoElement[2] < 0)
            return f_3(b(fontInfoElement));

        return fontInfoElement[2];
    }

    // width of a text; '|' is skipped and "{...}" blocks are not measured
    private static final int b(int fontIndex, Object text, int offset, int length) {
        if (length == 0)
            return 0;

        int totalWidth = 0;

        String string = null;
        char[] chars = null;

        if (text instanceof String)
            string = (String) text;
        else {
            chars = (char[]) text;
        }

        int lastIndex = -1;
        // Scanning runs from the end, so a '}' is met before its '{' and the whole block is
        // skipped. A '}' needs a '{' before it within the text.
        for (int i = length - 1; i >= 0; i--) {
            char ch;
            if ((ch = (string != null) ? string.charAt(offset + i) : chars[offset + i]) == '|') {
                // separators have no width
            } else if (ch == '}') {
                do {
                    i--;
                } while ((string != null ? string.charAt(offset + i) : chars[offset + i]) != '{' && i >= 0);
            } else {
                if (lastIndex == -1)
                    lastIndex = i;

                totalWidth += c(fontIndex, ch);

                // Spacing is added for every measured char except the rightmost. With three chars
                // of width 5 and spacing 1, the total is 17.
                if (i < lastIndex) {
                    totalWidth += d(fontIndex, ch);
                }
            }
        }
        return totalWidth;
    }

    /**
     * Line height: the derived value plus info bytes 3 and 4.
     */
    private static final int k(int fontIndex) {
        byte[] fontInfoElement = g_3[fontIndex];
        return g_2(b(fontInfoElement)) + fontInfoElement[3] + fontInfoElement[4];
    }

    // collects the characters of the next bitmap font that has glyphs
    private static void q() {
        // C runs over the six font slots. Past the last, it resets to -1, clears b_7 and calls
        // c(true).
        if (++C >= 6) {
            C = -1;
            b_7 = null;
            c(true);

            return;
        }
        // Only type-1 fonts whose two resources both load are used. Otherwise the next slot is
        // tried, so at most six calls nest.
        if (g_3[C][0] == 1 && a_9(b(g_3[C]), 0) != null && a_9(a(g_3[C]), 0) != null) {
            short[] charSetRanges = a_16[g_3[C][13]];
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < charSetRanges[24]; i++) {
                for (int ch = charSetRanges[i * 3]; ch <= charSetRanges[i * 3 + 1]; ++ch) {
                    int glyph;
                    // Chars with glyph -1 or -2 are left out.
                    if ((glyph = b(C, (char) ch)) != -1 && glyph != -2) {
                        sb.append((char) ch);
                    }
                }
            }
            b_7 = sb.toString();

            return;
        }
        q();
    }

    // pressed direction: 1 up, 4 down, 8 left, 2 right, 0 none
    static final int c_4() {
        // The checks run in this order, so up wins over down, down over left, and left over right
        // when several are held. 50, 56, 52 and 54 are the character codes of keypad 2, 8, 4 and
        // 6.
        if (f_4(1) || e_4(50))
            return 1;
        if (f_4(6) || e_4(56))
            return 4;
        if (f_4(2) || e_4(52))
            return 8;
        if (f_4(5) || e_4(54))
            return 2;
        return 0;
    }

    /**
     * Non-negative codes live in d_5, and negative codes in e_5 at bit -keyCode.
     */
    private static boolean e_4(int keyCode) {
        if (keyCode >= 0) {
            if ((d_5 & 1L << keyCode) > 0L)
                return true;
            return false;
        }
        if ((e_5 & 1L << -keyCode) > 0L)
            return true;
        return false;
    }

    private static boolean f_4(int gameAction) {
        if ((b_8 & 1L << gameAction) > 0L)
            return true;
        return false;
    }

    private static void r() {
        d_5 = 0L;
        e_5 = 0L;
    }

    /**
     * Returns the last press time, negated when it equals the given time and
     * the key is still held or was pressed less than 800 ms ago.
     */
    static final int d(int time, int unused) {

        // A negative result tells the caller the press at this time is still fresh.
        int currentTime = a_23.k();
        int pressTimeLoc = E;
        int releaseTimeLoc = F;

        if (time == pressTimeLoc && (pressTimeLoc < releaseTimeLoc || currentTime - pressTimeLoc < 800))
            return -pressTimeLoc;

        return pressTimeLoc;
    }

    static final void h_2(int code) {
        synchronized (b) {
            // G keeps W as it was at press time. i_2 compares W with G to decide whether the press
            // was already processed.
            G = W;

            if (code == 0)
                return;

            E = a_23.k();

            // A long holds 64 bits, so only codes -63..63 are tracked. Negative codes use bit
            // -code of e_5, and other codes change no mask.
            if (code >= 0 && code <= 63) {
                d_5 |= 1L << code;
                f_5 &= ~(1L << code);
            } else if (code < 0 && code >= -63) {
                e_5 |= 1L << -code;
                g_4 &= ~(1L << -code);
            }

            boolean keyHandled;
            // While h_3() holds, every key is consumed here, and -6 also calls b(false).
            if (h_3()) {
                if (code == -6)
                    b(false);
                keyHandled = true;
            } else if (code == -6) {
                keyHandled = h_4(0) || h_4(5);
            } else if (code == -7) {
                keyHandled = h_4(1) || h_4(3);
            } else if (code == 0) {
                keyHandled = h_4(3);
            } else {
                keyHandled = false;
            }

            if (keyHandled)
                return;

            int keyAction;
            // 8 from getGameAction (codes 0 and -5) is dropped here. Action 8 comes only from n_3.
            if ((keyAction = getGameAction(code)) == 8)
                keyAction = 0;

            if (n_3(code))
                keyAction = 8;

            if (keyAction != 0) {
                b_8 |= 1L << keyAction;
                c_6 &= ~(1L << keyAction);
            }

            // '*' starts a code, digits are collected as hex nibbles, '#' applies it
            if (code == 42)
                D = 0;
            else if (code == 35) {
                // Only the codes in this switch depend on A_2; the three checks after it run
                // whatever A_2 is.
                if (A_2) {
                    boolean applied = true;
                    switch (D) {
                        case 9794:
                            y_3++;
                            break;
                        case 13160:
                            break;
                        case 13841:
                            b_12 = 0;
                            break;
                        case 13842:
                            b_12 = 1;
                            break;
                        case 13843:
                            b_12 = 2;
                            break;
                        case 13844:
                            b_12 = 3;
                            break;
                        case 13846:
                            b_12 = 5;
                            break;
                        case 13847:
                            b_12 = 6;
                            break;
                        case 13848:
                            b_12 = 7;
                            break;
                        case 13858:
                            b_12 = 4;
                            break;
                        case 14214:
                            C_2 = !C_2;
                            break;
                        case 16983:
                            aI = 67108863;
                            break;
                        case 25399:
                            aG = 7;
                            break;
                        case 26440:
                            L_2 = !L_2;
                            am = 0;
                            an = 0;
                            break;
                        case 28945:
                            s_3[0] += 10;
                            break;
                        case 28946:
                            s_3[0] += 50;
                            break;
                        case 29201:
                            s_3[1] += 10;
                            break;
                        case 29202:
                            s_3[1] += 50;
                            break;
                        case 29287:
                            aH = 15;
                            break;
                        case 29288:
                            a(false, 1);
                            break;
                        case 29457:
                            s_3[2] += 10;
                            break;
                        case 29458:
                            s_3[2] += 50;
                            break;
                        case 29713:
                            s_3[3] += 10;
                            break;
                        case 29714:
                            s_3[3] += 50;
                            break;
                        case 30225:
                            a_26 = a((byte) 2, (byte) 1, false);
                            break;
                        case 30226:
                            a_26 = a((byte) 2, (byte) 1, true);
                            break;
                        case 30227:
                            a_26 = a((byte) 2, (byte) 2, false);
                            break;
                        case 30228:
                            a_26 = a((byte) 3, (byte) 1, false);
                            break;
                        case 30230:
                            a_26 = a((byte) 0, (byte) 1, false);
                            break;
                        case 30231:
                            a_26 = a((byte) 0, (byte) 0, false);
                            break;
                        case 30232:
                            a_26 = a((byte) 4, (byte) 1, false);
                            break;
                        case 30233:
                            a_26 = a((byte) 4, (byte) 4, false);
                            break;
                        case 30241:
                            a_26 = a((byte) 5, (byte) 1, false);
                            break;
                        case 30242:
                            a_26 = a((byte) 5, (byte) 5, false);
                            break;
                        case 30243:
                            a_26 = a((byte) 3, (byte) 3, false);
                            break;
                        case 30244:
                            a_26 = -1;
                            break;
                        case 30259:
                            // Steps the value at index 6 through 0..6 and wraps, the same way as 5
                            // (0..9) and 8 (0..3) below.
                            b_10(6, (p_3(6) + 1) % 7);
                            break;
                        case 30264:
                            b_10(5, (p_3(5) + 1) % 10);
                            break;
                        case 30274:
                            d(13, 1, Integer.MAX_VALUE);
                            break;
                        case 30278:
                            b_10(8, (p_3(8) + 1) % 4);
                            break;
                        case 30321:
                            d(1, +10, Integer.MAX_VALUE);
                            break;
                        case 30322:
                            d(2, +10, Integer.MAX_VALUE);
                            break;
                        case 30323:
                            d(3, +10, Integer.MAX_VALUE);
                            break;
                        case 30326:
                            d(1, -10, Integer.MAX_VALUE);
                            break;
                        case 30327:
                            d(2, -10, Integer.MAX_VALUE);
                            break;
                        case 30328:
                            d(3, -10, Integer.MAX_VALUE);
                            break;
                        case 30339:
                            // The count is taken once, so R() runs 2 - p_3(7) times, and not at
                            // all when that is 0 or less.
                            for (int n = 2 - p_3(7); n > 0; --n) {
                                R();
                            }
                            break;
                        case 30360:
                            d(4, -1, 5);
                            break;
                        case 30361:
                            d(4, +1, 5);
                            break;
                        case 30583:
                            // an counts 6..0 and borrows from am, which wraps 9..0. The code below
                            // counts the other way.
                            if (--an < 0) {
                                an = 6;
                                if (--am < 0)
                                    am = 9;
                            }
                            break;
                        case 30737:
                            D_2 = !D_2;
                            break;
                        case 30738:
                            E_2 = !E_2;
                            break;
                        case 30739:
                            F_2 = !F_2;
                            break;
                        case 30740:
                            G_2 = !G_2;
                            break;
                        case 30742:
                            H_2 = !H_2;
                            break;
                        case 30743:
                            I_2 = !I_2;
                            break;
                        case 30744:
                            J_2 = !J_2;
                            break;
                        case 30745:
                            K_2 = !K_2;
                            break;
                        case 30977:
                            i_5[0]++;
                            break;
                        case 30978:
                            i_5[1]++;
                            break;
                        case 30979:
                            i_5[2]++;
                            break;
                        case 30980:
                            i_5[3]++;
                            break;
                        case 34952:
                            if (++an >= 7) {
                                an = 0;
                                if (++am >= 10)
                                    am = 0;
                            }
                            break;
                        case 37145:
                            d(4, 1, 5);
                            d(4, 1, 5);
                            d(4, 1, 5);
                            d(4, 1, 5);
                            d(4, 1, 5);
                            d(13, 1, Integer.MAX_VALUE);
                            d(13, 1, Integer.MAX_VALUE);
                            d(13, 1, Integer.MAX_VALUE);
                            d(13, 1, Integer.MAX_VALUE);
                            d(13, 1, Integer.MAX_VALUE);
                            // falls through
                        default:
                            applied = false;
                            break;
                    }

                    // Any listed code counts as applied, including one whose case changes nothing,
                    // and then sets B_2 and calls c(true).
                    if (applied) {
                        B_2 = true;
                        c(true);
                    }
                }

                if (D == 2168) {
                    if (a_3 == null)
                        a_3 = new byte[2048];
                    else
                        a_3 = null;

                    p = a_23.k();
                    c(true);
                } else if (D == 1927 && c_7 != null)
                    m();
                else if (D == 872)
                    q();

                D = -1;

            } else if (code >= 48 && code <= 57) {
                // Each digit is shifted in as one hex nibble, so "*", "3", "7" leaves D = 0x37 =
                // 55, and only the last eight digits survive. After "#" D is -1, and shifting
                // keeps it negative, so no code can match until "*" resets it to 0.
                D = D << 4 | code - 48;
            }

            if (j_3())
                return;

            boolean optionChanged;
            if (aa != 0) {

                int oldValue = k_3[Y];
                int newValue = oldValue;

                // Only these option indices step with the direction keys. A changed value is
                // stored through o() and ends handling of the key.
                switch (Y) {
                    case 22:
                    case 27:
                    case 43:
                    case 54:
                    case 60:
                        newValue = a(k_3[Y], aa, true);
                        break;
                    default:
                        break;
                }

                if (newValue != oldValue) {
                    o(newValue);
                    optionChanged = true;
                } else {
                    optionChanged = false;
                }

            } else
                optionChanged = false;

            if (optionChanged)
                return;

            if (keyAction != 0) {
                if ((keyAction == 8 && i_4(5)) || (keyAction == -8 && i_4(4)) || j_4(-keyAction))
                    return;
            }

            // Reached only when no earlier step consumed the key.
            j_4(51);
        }
    }

    static final void i_2(int code) {
        synchronized (b) {

            if (code == 0)
                return;

            // Release time, read with the press time by d(int, int).
            F = a_23.k();

            // If W has moved on since the press, the key is simply cleared. Otherwise the release
            // is only recorded in the pending masks, so a quick tap is still seen once before it
            // disappears.
            if (W > G) {
                if (code >= 0 && code <= 63)
                    d_5 &= ~(1L << code);
                else if (code < 0 && code >= -63)
                    e_5 &= ~(1L << -code);
            } else {
                if (code >= 0 && code <= 63)
                    f_5 |= 1L << code;
                else if (code < 0 && code >= -63)
                    g_4 |= 1L << -code;
            }

            int keyAction;
            if ((keyAction = getGameAction(code)) == 8)
                keyAction = 0;

            if (n_3(code))
                keyAction = 8;

            if (keyAction != 0) {
                if (W > G)
                    b_8 &= ~(1L << keyAction);
                else
                    c_6 |= 1L << keyAction;
            }
        }
    }

    // steps current by the pressed direction, wrapping within 0..count-1
    private static int a(int current, int count, boolean wrap) {
        // With count 7 the range is 0..6: from 0 a step of -1 gives 6, and from 6 a step of +1
        // gives 0. Held actions and keys are cleared, so one press moves one step.
        int step = d_3(c_4());
        int max = count;
        int newValue = current;

        if (step != 0) {
            newValue += step;
            max--;

            if (newValue < 0)
                newValue = max;
            if (newValue > max)
                newValue = 0;

            b_8 = 0L;
            r();
        }

        return newValue;
    }

    /**
     * Maps key codes to this class's own action numbers. Soft keys -6 and -7 and unlisted codes
     * give 0 (no action). The keypad digits 1, 3, 7 and 9 give 12, 11... listed below as 11, 12, 9
     * and 10.
     */
    private static int getGameAction(int keyCode) {
        if (keyCode == 0)
            return 8;
        else if (keyCode == -6)
            return 0;
        else if (keyCode == -7)
            return 0;
        else if (keyCode == 55)
            return 9;
        else if (keyCode == 57)
            return 10;
        else if (keyCode == 49)
            return 11;
        else if (keyCode == 51)
            return 12;
        else if (keyCode == -5)
            return 8;
        else if (keyCode == -1)
            return 1;
        else if (keyCode == -2)
            return 6;
        else if (keyCode == -3)
            return 2;
        else if (keyCode == -4)
            return 5;
        else
            return 0;
    }
}
