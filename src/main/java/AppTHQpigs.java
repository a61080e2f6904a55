import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {

    private static c a;
    private static AppTHQpigs a_2;
    private static Object b = new Object();
    private static Graphics a_4;
    private static int s;
    private static int[] a_5 = new int[72];
    private static final int[] b_2 = new int[16];
    protected static final Object[] a_6 = new Object[17];
    private static b[] a_7 = new b[17];
    private static a[] a_8 = new a[1];
    /**
     * a_9, c_2, d_2 and b_3 are indexed 0..2 together by a(boolean, int).
     */
    private static boolean[] a_9 = {false, true, false};
    private static boolean c;
    private static int[] c_2 = {0, 3, 0};
    private static int[] d_2 = {0, 3, 0};
    private static boolean[] b_3 = new boolean[3];
    /**
     * a_10 and f_2 are both indexed by string id. The bound 776 is repeated in b_2, e and n and
     * must change with these sizes.
     */
    private static String[] a_10 = new String[776];
    private static final int[] f_2 = new int[776];
    private static String a_11;
    private static int[] g = new int[129];
    private static int[] h;
    private static byte[] b_4;
    private static DataInputStream a_12;
    /**
     * w is the mask tested against b(5, id, 0). x is the next id e() reads, and y the bytes
     * already consumed from a_12.
     */
    private static int w;
    private static int x;
    private static int y;
    private static int[] i;
    private static boolean j;
    private static byte[][] d_3;
    private static int z;
    private static boolean k;
    private static boolean l;
    private static byte[][] g_3;
    private static String c_7;
    private static volatile boolean m;
    private static boolean n;

    /**
     * Switching an index on restores the value saved when it was switched off, or 3 if none was
     * saved. Switching off saves it to d_2 and zeroes c_2. Repeating the current state does
     * nothing.
     */
    private static final void a(boolean flag, int index) {
        if (flag != a_9[index]) {
            a_9[index] = flag;
            if (flag) {
                if (d_2[index] != 0) {
                    c_2[index] = d_2[index];
                } else {
                    c_2[index] = 3;
                }
                if (index != 0) {
                    // a_8 has one entry. a() is called and b_3 set only when its a_6().i equals
                    // index.
                    for (int i = 0; i < 1; i++) {
                        if (a_8[0] != null && a_8[0].a_6() != null
                                && a_8[0].a_6().i == index) {
                            a_8[0].a();
                            b_3[index] = true;
                        }
                    }
                }
            } else {
                d_2[index] = c_2[index];
                c_2[index] = 0;
                if (index == 0) {
                    // Index 0 skips the a_8 check and calls b(4, 63, 0, 0) when switched off.
                    b(4, 63, 0, 0);
                } else {
                    for (int i = 0; i < 1; i++) {
                        if (a_8[0] != null && a_8[0].a_6() != null
                                && a_8[0].a_6().i == index) {
                            a_8[0].a(false);
                            b_3[index] = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for an index that is switched off.
     */
    static final int a_4(int index) {
        return c_2[index];
    }

    /**
     * An index above 775 throws. Entries stay null until e() loads them, and again after b_2 drops
     * them.
     */
    private static String getString(int index) {
        if (index < 0) {
            return null;
        }
        return a_10[index];
    }

    /**
     * Indices below 47 read a_10 from 110 on: 0 gives a_10[110] and 46 gives a_10[156]. Index 47
     * passes 1 to b_4.
     */
    private static String a_5(int index) {
        if (index >= 47) {
            return b_4(index + 1 - 47);
        }
        return a_10[index + 110];
    }

    private static void k() {
        // Any read failure stops indexing. Ids not yet reached keep f_2 = 0, and b_2 and n treat
        // them as absent. An id above 775 also throws here and ends indexing.
        try {
            DataInputStream in = new DataInputStream(
                    a_2.getClass().getResourceAsStream(new StringBuffer().append("/pigs").append(c_7).toString()));
            in.readUnsignedByte();
            in.readUnsignedByte();
            in.readUnsignedByte();
            int n = in.readUnsignedShort();
            // Three header bytes and the two-byte count have been read at this point.
            int offset = 2 + 3;
            for (int i = 0; i < n; i++) {
                int id = in.readUnsignedShort();
                offset += 2;
                // f_2[id] holds the offset of the record's length field, which is where e() skips
                // to. The first record's id sits at bytes 5-6, so its entry is 7. No entry can be
                // 0, so 0 marks an id with no record.
                f_2[id] = offset;
                int len = in.readUnsignedShort();
                in.skipBytes(len);
                offset += 2 + len;
            }
            in.close();
        } catch (Exception e) {
        }
    }

    /**
     * Drops strings whose b(5, i, 0) shares no bit with w. Returns how many wanted, indexed ids
     * are still unloaded. With w = -1, only ids whose b(5, i, 0) is 0 are dropped.
     */
    private static int b_2() {
        int count = 0;
        for (int i = 0; i < 776; i++) {
            if ((b(5, i, 0) & w) == 0) {
                a_10[i] = null;
            } else if (a_10[i] == null && f_2[i] != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens the resource only when no stream is open, so a call during a load keeps the current
     * position. n() moves x from -1 to the first wanted id.
     */
    private static void l() {
        if (a_12 == null) {
            a_12 = new DataInputStream(
                    a_2.getClass().getResourceAsStream(new StringBuffer().append("/pigs").append(c_7).toString()));
            y = 0;
            x = -1;
            n();
        }
    }

    /**
     * Loads at most one missing string per call, and passes over ids already loaded without
     * decoding them. Returns true once every id has been passed and the stream is closed.
     */
    private static boolean e() {
        boolean found = false;
        while (x < 776 && !found) {
            try {
                // The stream only moves forward, so records must appear in the resource in
                // ascending id order. If f_2[x] were below y, the skip count would be negative and
                // nothing would be skipped.
                a_12.skipBytes(f_2[x] - y);
                int len = a_12.readUnsignedShort();
                if (a_10[x] == null) {
                    // readUTF reads its own two-byte length and then the text, so each record's
                    // len bytes must be exactly one UTF block. Otherwise y stops matching the real
                    // stream position.
                    a_10[x] = a_12.readUTF();
                    h[1]++;
                    found = true;
                } else {
                    a_12.skipBytes(len);
                }
                // y counts the bytes already consumed, so the next skip is relative to it.
                // Example: f_2[x] = 7 and len = 12 leave y at 21.
                y = f_2[x] + 2 + len;
                n();
            } catch (Exception e) {
            }
        }
        if (x == 776) {
            try {
                a_12.close();
            } catch (Exception e) {
            }
            // Nulling the stream makes the next l() open a fresh one from the start.
            a_12 = null;
            return true;
        }
        return false;
    }

    // Loads every string and collects those that break their layout limits, listed per string id
    private static void m() {
        // Calls alternate. When a report exists, this call clears it and returns without scanning.
        if (a_11 != null) {
            a_11 = null;
            c(true);
            return;
        }
        // The mask is widened to -1 and every string is loaded synchronously before the check file
        // is read.
        int savedMask = w;
        w = -1;
        b_2();
        l();
        while (!e()) {
        }
        StringBuffer out = new StringBuffer();
        StringBuffer line = new StringBuffer();
        // A read failure ends the scan with whatever has been gathered. The mask is still restored
        // and the strings reloaded below.
        try {
            DataInputStream in = new DataInputStream(
                    a_2.getClass().getResourceAsStream("/$check"));
            // The check file is a list of records ending at id -1. Each record has a short id and
            // a signed byte count of references. Each reference has a style byte, a row byte, a
            // token byte and, when style is non-zero, one extra byte.
            short id = in.readShort();
            while (id != -1) {
                // The count is a signed byte, so more than 127 references would read as negative
                // and the bytes after it would be misread.
                byte refCount = in.readByte();
                for (int i = 0; i < refCount; i++) {
                    byte style = in.readByte();
                    int rowLimit = in.readUnsignedByte();
                    byte rightToken = in.readByte();
                    if (style != 0) {
                        // This byte must be consumed even though it is unused, or every later
                        // field would shift.
                        in.readByte();
                    }
                    String text = getString(id);
                    line.setLength(0);
                    if (text != null) {
                        int errorCode = 0;
                        boolean strict = style == 2;
                        boolean leftRight = style != 0;
                        int maxLines = rowLimit;
                        byte rightLimit = rightToken;
                        byte leftToken = rightToken;
                        long packed;
                        // rowLimit selects a packed pair of limits. Any row above 112 takes -1,
                        // which unpacks to 65535 in both halves.
                        switch (maxLines) {
                            case 0:
                                packed = 7318615683432462L;
                                break;
                            case 1:
                                packed = 3940954626392081L;
                                break;
                            case 2:
                                packed = 4785353786261612L;
                                break;
                            case 3:
                                packed = 34363211792L;
                                break;
                            case 4:
                                packed = 13511168253952059L;
                                break;
                            case 5:
                                packed = 1688858460946481L;
                                break;
                            case 6:
                                packed = 1407791497740324L;
                                break;
                            case 7:
                                packed = 24770618294861841L;
                                break;
                            case 8:
                                packed = 40813961817948169L;
                                break;
                            case 9:
                                packed = 5911223619878925L;
                                break;
                            case 10:
                                packed = 5066785813233697L;
                                break;
                            case 11:
                                packed = 7318791783645210L;
                                break;
                            case 12:
                                packed = 4785353781608502L;
                                break;
                            case 13:
                                packed = 282295326998545L;
                                break;
                            case 14:
                                packed = 40251200843350029L;
                                break;
                            case 15:
                                packed = 7318448186785896L;
                                break;
                            case 16:
                                packed = 845245274456081L;
                                break;
                            case 17:
                                packed = 1408010549723174L;
                                break;
                            case 18:
                                packed = 3659196181905450L;
                                break;
                            case 19:
                                packed = 39969893370953750L;
                                break;
                            case 20:
                                packed = 7600193741717525L;
                                break;
                            case 21:
                                packed = 41939951919104009L;
                                break;
                            case 22:
                                packed = 2815514276397069L;
                                break;
                            case 23:
                                packed = 37999538470125604L;
                                break;
                            case 24:
                                packed = 558357282847L;
                                break;
                            case 25:
                                packed = 11534544L;
                                break;
                            case 26:
                                packed = 11534544L;
                                break;
                            case 27:
                                packed = 25895732222361615L;
                                break;
                            case 28:
                                packed = 11534544L;
                                break;
                            case 29:
                                packed = 3941156489855048L;
                                break;
                            case 30:
                                packed = 11534544L;
                                break;
                            case 31:
                                packed = 11534544L;
                                break;
                            case 32:
                                packed = 11534544L;
                                break;
                            case 33:
                                packed = 11534544L;
                                break;
                            case 34:
                                packed = 11534544L;
                                break;
                            case 35:
                                packed = 11534544L;
                                break;
                            case 36:
                                packed = 4222360883429393L;
                                break;
                            case 37:
                                packed = 18859433325166628L;
                                break;
                            case 38:
                                packed = 23925549114458117L;
                                break;
                            case 39:
                                packed = 5066785813233692L;
                                break;
                            case 40:
                                packed = 36310950603456538L;
                                break;
                            case 41:
                                packed = 7881376664846492L;
                                break;
                            case 42:
                                packed = 14073980768419899L;
                                break;
                            case 43:
                                packed = 11534544L;
                                break;
                            case 44:
                                packed = 45036747893964815L;
                                break;
                            case 45:
                                packed = 11534544L;
                                break;
                            case 46:
                                packed = 2251838473568277L;
                                break;
                            case 47:
                                packed = 11534544L;
                                break;
                            case 48:
                                packed = 11534544L;
                                break;
                            case 49:
                                packed = 42502833152851973L;
                                break;
                            case 50:
                                packed = 11534544L;
                                break;
                            case 51:
                                packed = 90205847604L;
                                break;
                            case 52:
                                packed = 3659196181905592L;
                                break;
                            case 53:
                                packed = 10696689066573846L;
                                break;
                            case 54:
                                packed = 6192595525173269L;
                                break;
                            case 55:
                                packed = 11534544L;
                                break;
                            case 56:
                                packed = 4503599636807699L;
                                break;
                            case 57:
                                packed = 3940774237765674L;
                                break;
                            case 58:
                                packed = 11534349L;
                                break;
                            case 59:
                                packed = 8726334170857508L;
                                break;
                            case 60:
                                packed = 41940312696356873L;
                                break;
                            case 61:
                                packed = 12385040715087956L;
                                break;
                            case 62:
                                packed = 5348170595434627L;
                                break;
                            case 63:
                                packed = 25051272932622349L;
                                break;
                            case 64:
                                packed = 3096370782470199L;
                                break;
                            case 65:
                                packed = 845103537913882L;
                                break;
                            case 66:
                                packed = 55846109213L;
                                break;
                            case 67:
                                packed = 24207509422407716L;
                                break;
                            case 68:
                                packed = 42503236879777797L;
                                break;
                            case 69:
                                packed = 10133292442648602L;
                                break;
                            case 70:
                                packed = 23926030150795269L;
                                break;
                            case 71:
                                packed = 7599991882907726L;
                                break;
                            case 72:
                                packed = 5066979086761993L;
                                break;
                            case 73:
                                packed = 40814571703304201L;
                                break;
                            case 74:
                                packed = 11534349L;
                                break;
                            case 75:
                                packed = 3941332583448602L;
                                break;
                            case 76:
                                packed = 34621456498622480L;
                                break;
                            case 77:
                                packed = 3659320735957082L;
                                break;
                            case 78:
                                packed = 7600378429374477L;
                                break;
                            case 79:
                                packed = 1407460793843879L;
                                break;
                            case 80:
                                packed = 5066906072317953L;
                                break;
                            case 81:
                                packed = 844631089217658L;
                                break;
                            case 82:
                                packed = 7318877683449916L;
                                break;
                            case 83:
                                packed = 7318551266001000L;
                                break;
                            case 84:
                                packed = 5066785813233799L;
                                break;
                            case 85:
                                packed = 3378146398568470L;
                                break;
                            case 86:
                                packed = 11822228200620116L;
                                break;
                            case 87:
                                packed = 6192771614179341L;
                                break;
                            case 88:
                                packed = 7881316530389003L;
                                break;
                            case 89:
                                packed = 25051311587131413L;
                                break;
                            case 90:
                                packed = 2533884686172196L;
                                break;
                            case 91:
                                packed = 4222760315387930L;
                                break;
                            case 92:
                                packed = 45036232497889295L;
                                break;
                            case 93:
                                packed = 21955142674022569L;
                                break;
                            case 94:
                                packed = 14074410265542692L;
                                break;
                            case 95:
                                packed = 111680684187L;
                                break;
                            case 96:
                                packed = 6474293840052237L;
                                break;
                            case 97:
                                packed = 4503999069093943L;
                                break;
                            case 98:
                                packed = 12666640246571021L;
                                break;
                            case 99:
                                packed = 14074410262855716L;
                                break;
                            case 100:
                                packed = 6192763028897866L;
                                break;
                            case 101:
                                packed = 1407374888927245L;
                                break;
                            case 102:
                                packed = 11534544L;
                                break;
                            case 103:
                                packed = 670026432564L;
                                break;
                            case 104:
                                packed = 10414879088377869L;
                                break;
                            case 105:
                                packed = 9570398323343384L;
                                break;
                            case 106:
                                packed = 41940231091978249L;
                                break;
                            case 107:
                                packed = 41940514559819785L;
                                break;
                            case 108:
                                packed = 40251419886682125L;
                                break;
                            case 109:
                                packed = 5629778707939341L;
                                break;
                            case 110:
                                packed = 19140865354498105L;
                                break;
                            case 111:
                                packed = 7881316535631883L;
                                break;
                            case 112:
                                packed = 8726334165745700L;
                                break;
                            default:
                                packed = -1L;
                                break;
                        }
                        // low 16 bits: width limit, next 16 bits: line limit
                        int seed = (int) (packed & 0xFFFF);
                        int variant = (int) ((packed >> 16) & 0xFFFF);
                        // The checks are exclusive. Once a branch has run, the later ones are
                        // skipped, even when it found no error.
                        boolean handled = false;
                        if (g_3[leftToken][0] == 1
                                && a(text, leftToken)) {
                            errorCode = 2;
                            handled = true;
                        }
                        if (!handled && g_3[rightLimit][0] == 1
                                && a(text, rightLimit)) {
                            errorCode = 2;
                            handled = true;
                        }
                        if (!handled && leftRight) {
                            handled = true;
                            if (!strict && a(variant, seed, text, leftToken, rightLimit) > seed) {
                                errorCode = 5;
                            } else {
                                int err = a(text, variant, leftToken, rightLimit, strict);
                                if (err != 0) {
                                    errorCode = err;
                                } else {
                                    int wd = j(text.indexOf("{h}") >= 0 ? (int) leftToken : (int) rightLimit);
                                    // A limit of 0 turns this width check off, as it does the line
                                    // check below.
                                    if (wd > seed && seed > 0) {
                                        errorCode = 5;
                                    }
                                }
                            }
                        }
                        if (!handled) {
                            if (a(rightLimit, text) > variant && variant > 0) {
                                errorCode = 4;
                            } else if (j(rightLimit) > seed && seed > 0) {
                                errorCode = 5;
                            }
                        }
                        // Each failing reference adds "index:code", where index counts references
                        // within this id. Codes: 2 from the token test, 3 for a break inside a
                        // word, 4 for too many lines, 5 for too wide, 6 for over the line cap.
                        if (errorCode != 0) {
                            if (line.length() != 0) {
                                line.append(",");
                            }
                            line.append(i);
                            line.append(":");
                            line.append(errorCode);
                        }
                    }
                }
                // Ids with no failure are left out. Example report: 12=0:5,2:4; 40=1:3.
                if (line.length() != 0) {
                    if (out.length() != 0) {
                        out.append("; ");
                    }
                    out.append(id);
                    out.append("=");
                    out.append(line);
                }
                id = in.readShort();
            }
            in.close();
            System.gc();
            try {
                Thread.sleep(50L);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        // Restores the caller's mask, drops strings outside it and reloads the rest. e() closed
        // the stream, so l() reopens it from the start.
        w = savedMask;
        b_2();
        l();
        while (!e()) {
        }
        // Set last, so a non-null report means the normal string set is back. An empty report
        // means every reference passed.
        a_11 = out.toString();
    }

    /**
     * A null report draws nothing and an empty one fills the top half green. Otherwise the screen
     * is filled red and the report is wrapped at spaces in white.
     */
    private static void a(Graphics g, int w, int h) {
        if (a_11 != null) {
            if (a_11.length() > 0) {
                g.setColor(16711680);
                c(g, 0, 0, w, h);
                g.setColor(16777215);
                int len = a_11.length();
                int pos = 0;
                int lineNo = 0;
                Font f = g.getFont();
                int lineH = f.getHeight();
                while (pos < len) {
                    int limit = w;

                    String s = a_11;
                    int start = pos;
                    int end = s.length();
                    int bestEnd = end;
                    // With no space, or a first word already as wide as the line, bestEnd stays at
                    // the end and the whole remainder goes on one line. Each pass therefore
                    // advances pos, so the loop ends.
                    int breakPos = s.indexOf(32, start);
                    if (breakPos >= 0) {
                        while (f.substringWidth(s, start, breakPos - start) < limit
                                && breakPos < end) {
                            // The space stays on this line, so the next line starts on a word.
                            bestEnd = breakPos + 1;
                            breakPos = s.indexOf(32, breakPos + 1);
                            if (breakPos < 0) {
                                breakPos = end;
                                if (f.substringWidth(s, start, breakPos
                                        - start) < limit) {
                                    bestEnd = end;
                                    break;
                                }
                                break;
                            }
                        }
                    }
                    int readable = bestEnd - start;

                    g.drawSubstring(a_11, pos, readable, 0, lineNo
                            * lineH, 0);
                    pos += readable;
                    lineNo++;
                }
                return;
            }
            g.setColor(65280);
            c(g, 0, 0, w, h >> 1);
        }
    }

    /**
     * Moves x to the next id that matches w and has a record. x ends at 776 when none remain, and
     * e() takes that as the end.
     */
    private static void n() {
        x++;
        while (x < 776) {
            if ((b(5, x, 0) & w) != 0
                    && f_2[x] != 0) {
                break;
            }
            x++;
        }
    }

    /**
     * Returns 3 if a break falls after anything other than a space, hyphen, soft hyphen or '|'.
     * Returns 6 if the line count passes 128 (strict) or 20, and 0 otherwise. The final line's
     * break is not checked.
     */
    private static final int a(String text, int maxLines,
                               int limitA, int limitB, boolean requireStrict) {
        int len = text.length();
        int line = 0;
        int pos = 0;
        int lastWord = -1;
        while (pos < len) {
            int nextWord = b(lastWord, text, pos, limitA, limitB);
            lastWord = nextWord;
            int used = a(nextWord, maxLines, text, pos);
            // A line that takes no characters ends the layout and leaves the rest unchecked
            // instead of looping.
            if (used == 0) {
                break;
            }
            line++;
            pos += used;
            if (pos >= len) {
                break;
            }
            char c = text.charAt(pos - 1);
            if (c != ' ' && c != '-' && c != '\u00ad' && c != '|') {
                return 3;
            }
        }
        int soft = requireStrict ? 128 : 20;
        if (line > soft) {
            return 6;
        }
        return 0;
    }

    private static String a_6(String text) {
        StringBuffer out = new StringBuffer();
        if (text != null) {
            int start = -2;
            for (int idx = text.indexOf("\\u"); idx < text.length() && idx >= 0; idx = text
                    .indexOf("\\u", idx + 1)) {
                if (idx > 0) {
                    out.append(text.substring(start >= 0 ? start + 5 + 1 : 0, idx));
                }
                String hex = text.substring(idx + 2, idx + 6);
                short code = Short.parseShort(hex.trim(), 16);
                out.append(String.valueOf((char) code));
                start = idx;
            }
            if (start >= 0) {
                out.append(text.substring(start + 5 + 1));
            } else if (start == -2) {
                out.append(text);
            }
        }
        return out.toString();
    }

    private static int abs(int v) {
        return v < 0 ? -v : v;
    }

    private static int max(int a, int b) {
        return a > b ? a : b;
    }

    static final int min(int a, int b) {
        return a < b ? a : b;
    }

    static final int a_7(int v, int lo, int hi) {
        if (v < lo) {
            return lo;
        }
        return v > hi ? hi : v;
    }

    /**
     * Adding 128, a quarter of the 512-step turn, turns the sine into a cosine: a(0, amp) reads
     * g[128].
     */
    private static int a(int angle, int amp) {
        return b_3(angle + 128, amp);
    }

    // Sine lookup with 512 steps per turn, using a quarter-wave table
    private static int b_3(int angle, int scale) {
        // Masking wraps any angle into 0..511, negatives included: -1 becomes 511 and reads -g[1].
        // Quadrant 1 mirrors with 256 - angle and can reach g[128], hence 129 entries.
        angle &= 0x1ff;
        long v = 0L;
        switch (angle >> 7) {
            case 2:
                v = -g[angle - 256];
                break;
            case 3:
                v = -g[512 - angle];
                break;
            case 0:
                v = g[angle];
                break;
            case 1:
                v = g[256 - angle];
                break;
        }
        // The product is a long so the table value times scale cannot overflow. The result is
        // scale times the table value divided by 65536.
        return (int) ((v * scale) >> 16);
    }

    private static int b(int bound) {
        // bound must be non-zero. The result lies in 0..bound-1, except when e.l() returns
        // Integer.MIN_VALUE, whose negation stays negative.
        return abs(e.l()) % bound;
    }

    // Replaces tokens of the form {<number>} whose number equals max
    private static void a(StringBuffer sb, int max, String repl) {
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) != '{') {
                continue;
            }
            int n = 0;
            int j = i + 1;
            // At most three digits are read after '{', so {1234} never matches. Leading zeros are
            // accepted ({007} matches 7), and {} matches max 0.
            while (j < i + 4 && j < sb.length()) {
                int d = sb.charAt(j) - '0';
                if (d < 0 || d >= 10) {
                    if (d == '}' - '0' && n == max) {
                        sb.delete(i, j + 1);
                        sb.insert(i, repl);
                        // Jumps past the inserted text so braces inside repl are not rescanned.
                        // With an empty repl, the character now at i is examined next.
                        i += repl.length() - 1;
                    }
                    break;
                }
                n = n * 10 + d;
                j++;
            }
        }
    }

    /**
     * Returns the idx-th comma-separated field. Empty input, or an idx past the fields, gives
     * null.
     */
    private static String a(String s, int idx, char delim) {
        int len = s.length();
        int start = 0;
        while (start < len - 1) {
            int end = s.indexOf(',', start);
            if (end == -1) {
                end = len;
            }
            if (idx == 0) {
                return s.substring(start, end);
            }
            idx--;
            start = end + 1;
        }
        return null;
    }

    private static int c_2(int v) {
        int c = 0;
        // i becomes 0 after bit 31, so all 32 bits are counted. Example: 11 gives 3 and -1 gives
        // 32.
        for (int i = 1; i != 0; i <<= 1) {
            if ((v & i) != 0) {
                c++;
            }
        }
        return c;
    }

    private static int d_3(int flags) {
        // Flags 4 give 1, flags 1 give -1, and flags 5 give 0.
        return ((flags & 4) != 0 ? 1 : 0) + ((flags & 1) != 0 ? -1 : 0);
    }

    private static int a_8(String path) {
        int n = 0;
        try {
            DataInputStream in = new DataInputStream(
                    a_2.getClass().getResourceAsStream(path));
            // One read may fill less than b_4 even when the resource is longer. An empty resource
            // gives -1, and any failure returns 0.
            n = in.read(b_4);
            in.close();
        } catch (Exception e) {
        }
        return n;
    }

    /**
     * Layout: three skipped bytes, then blocks each led by an unsigned short length, ended by a
     * length of 0. Copies block index into b_4 and returns its length, or 0 if the list ends
     * first. A block larger than b_4 throws inside the try, and its length is still returned.
     */
    private static int a(String path, int index, boolean countBytes) {
        int total = 0;
        DataInputStream in = null;
        try {
            in = new DataInputStream(
                    a_2.getClass().getResourceAsStream(path));
            in.skipBytes(3);
            int len = in.readUnsignedShort();
            total = len;
            int i = 0;
            while (len > 0) {
                if (i == index) {
                    in.readFully(b_4, 0, len);
                    break;
                }
                in.skipBytes(len);
                len = in.readUnsignedShort();
                total = len;
                i++;
            }
            in.close();
        } catch (Exception e) {
        }
        return total;
    }

    private static int a(DataInputStream in, byte[] buf, int off,
                         int len) throws IOException {
        // readFully either fills len bytes or throws EOFException, so the return value always
        // equals len.
        in.readFully(buf, off, len);
        return len;
    }

    private static void a(Graphics g, int w, int h, int align) {
        a(g, w, h, align, 0);
    }

}
