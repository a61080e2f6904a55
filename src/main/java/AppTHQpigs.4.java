import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static c a;
    private static Object b = new Object();
    private static int p;
    private static int s;
    private static boolean c;
    private static boolean d;
    private static int[] c_2 = {0, 3, 0};
    private static String[] a_10 = new String[776];
    private static String a_11;
    private static byte[] b_4;
    private static DataInputStream a_12;
    private static int[] i;
    private static long a_13;
    private static boolean j;
    private static byte[][] a_14;
    private static byte[][] b_5;
    private static boolean k;
    private static short[][] c_5;
    private static byte[][] i_3;
    private static byte[][] j_2;
    private static short[] a_19;
    private static int J;
    private static String c_7;
    private static int K;
    private static String d_6;
    private static final f[] a_20;
    private static short[] b_9;
    private static String[] b_10;
    private static int W;
    private static byte[][] k_2;
    private static int Y;
    private static boolean x_2;
    private static int ai;
    private static int aj;
    private static int ak;
    private static boolean B_2;
    private static byte c_8;
    private static int[] r_3;
    private static boolean O_2;
    private static byte d_7;
    private static byte e_8;
    private static byte f_7;
    private static int ap;
    private static byte g_5;
    private static byte h_4;
    private static byte i_4;
    private static byte j_4;
    private static byte k_4;
    private static byte l_3;
    private static boolean P_2;
    private static byte[] g_6;
    private static int[] s_3;
    private static byte[] h_5;
    private static int at;
    private static byte m_3;
    private static byte[] i_5;
    private static byte n_3;
    private static byte o_4;
    private static byte p_4;
    private static boolean V_2;
    private static long h_7;
    private static int[] u_3;
    private static int aG;
    private static int aH;
    private static byte y_3;
    private static int aI;
    private static byte C_3;
    private static int aM;
    private static int aN;
    private static long i_6;

    private static void b(String s) {
        String fileName = "pigs" + s;

        try {
            RecordStore recordStore;
            if ((recordStore = RecordStore.openRecordStore(fileName, false)) == null) {
                a(s);
                return;
            }

            if (recordStore.getNumRecords() == 0) {
                a(s);
                return;
            }

            // The record must fit in b_4. An oversized record, a missing store or a short buffer
            // throws, and the catch then falls back to a(s) just as an empty store does.
            recordStore.getRecord(1, b_4, 0);
            int i = 0;
            if (s.equals("la")) { // locale
                K = b_4[i++]; // locale index
            } else if (s.equals("gd")) {
                V_2 = a(b_4, i++);
                B_2 = a(b_4, i++);
                x_2 = a(b_4, i++);
                ai = a_10(b_4, i);
                i += 4;
                aj = a_10(b_4, i);
                i += 4;
                ak = a_10(b_4, i);
                i += 4;
                // This byte is what c("gd") writes from c_2[1].
                e(b_4[i++]);
                aG = a_10(b_4, i);
                i += 4;
                aH = a_10(b_4, i);
                i += 4;
                y_3 = b_4[i++];
                aI = a_10(b_4, i);
                i += 4;

                for (int i1 = 0; i1 < 15; i1++) {
                    r_3[i1] = a_10(b_4, i);
                    i += 4;
                }
            } else if (s.equals("pigsgf")) {
                if (V_2) {
                    h_7 = a_11(b_4, i);
                    i += 8;

                    for (int i2 = 0; i2 < 20; i2++) {
                        u_3[i2] = a_10(b_4, i);
                        i += 4;
                    }

                    C_3 = b_4[i++];
                    aM = a_10(b_4, i);
                    i += 4;
                    aN = a_10(b_4, i);
                    i += 4;
                    i_6 = a_11(b_4, i);
                    i += 8;
                    W();
                }

                O_2 = b_4[i++] == 1;
                d_7 = b_4[i++];
                e_8 = b_4[i++];
                f_7 = b_4[i++];
                ap = a_10(b_4, i);
                i += 4;
                g_5 = b_4[i++];
                h_4 = b_4[i++];
                i_4 = b_4[i++];
                j_4 = b_4[i++];
                k_4 = b_4[i++];
                l_3 = b_4[i++];
                P_2 = a(b_4, i);
                i++;

                for (int i3 = 0; i3 < 4; i3++) {
                    g_6[i3] = b_4[i++];
                    s_3[i3] = a_10(b_4, i);
                    i += 4;
                    h_5[i3] = b_4[i++];
                    i_5[i3] = b_4[i++];
                }

                at = a_10(b_4, i);
                i += 4;
                m_3 = b_4[i++];
                n_3 = b_4[i++];
                o_4 = b_4[i++];
                p_4 = b_4[i++];
                c_8 = b_4[i++];
            }

            recordStore.closeRecordStore();
        } catch (Exception exception) {
            a(s);
        }
    }

    private static void c(String s) {
        String fileName = "pigs" + s;

        try {
            int j = 0;
            if (s.equals("la")) {
                b_4[j++] = (byte) K;
            } else if (s.equals("gd")) {
                j = a(b_4, j, V_2);
                j = a(b_4, j, B_2);
                j = a(b_4, j, x_2);
                j = a(b_4, j, ai);
                j = a(b_4, j, aj);
                j = a(b_4, j, ak);
                b_4[j++] = (byte) c_2[1];
                j = a(b_4, j, aG);
                j = a(b_4, j, aH);
                b_4[j++] = y_3;
                j = a(b_4, j, aI);

                for (int k = 0; k < 15; k++) {
                    j = a(b_4, j, r_3[k]);
                }
            } else if (s.equals("pigsgf")) {
                // The V_2 block is written only when V_2 is set, and the reader checks V_2 the
                // same way. Changing V_2 between saving "gd" and "pigsgf" shifts every later
                // field.
                if (V_2) {
                    j = a(b_4, j, h_7);

                    for (int l = 0; l < 20; l++) {
                        j = a(b_4, j, u_3[l]);
                    }

                    b_4[j++] = C_3;
                    j = a(b_4, j, aM);
                    j = a(b_4, j, aN);
                    j = a(b_4, j, i_6);
                }

                b_4[j++] = (byte) (O_2 ? 1 : 0);
                b_4[j++] = d_7;
                b_4[j++] = e_8;
                b_4[j++] = f_7;
                j = a(b_4, j, ap);
                b_4[j++] = g_5;
                b_4[j++] = h_4;
                b_4[j++] = i_4;
                b_4[j++] = j_4;
                b_4[j++] = k_4;
                b_4[j++] = l_3;
                j = a(b_4, j, P_2);

                for (int i1 = 0; i1 < 4; i1++) {
                    b_4[j++] = g_6[i1];
                    j = a(b_4, j, s_3[i1]);
                    b_4[j++] = h_5[i1];
                    b_4[j++] = i_5[i1];
                }

                j = a(b_4, j, at);
                b_4[j++] = m_3;
                b_4[j++] = n_3;
                b_4[j++] = o_4;
                b_4[j++] = p_4;
                b_4[j++] = c_8;
            }

            RecordStore recordStore;
            // In a new store the first added record gets id 1, which is the id setRecord and
            // getRecord use afterwards.
            if ((recordStore = RecordStore.openRecordStore(fileName, true)).getNumRecords() == 0) {
                recordStore.addRecord(b_4, 0, j);
            } else {
                recordStore.setRecord(1, b_4, 0, j);
            }

            recordStore.closeRecordStore();
        } catch (Exception exception) {
            return;
        }
    }

    private static boolean a(byte[] buffer, int offset) {
        return buffer[offset] != 0;
    }

    /**
     * Big-endian. Only the first byte keeps its sign, so FF FF FF FE reads as -2.
     */
    private static int a_10(byte[] buffer, int offset) {
        return buffer[offset] << 24 | (buffer[offset + 1] & 255) << 16 | (buffer[offset + 2] & 255) << 8
                | buffer[offset + 3] & 255;
    }

    /**
     * Big-endian 8-byte counterpart of a_10.
     */
    private static long a_11(byte[] buffer, int offset) {
        return (long) buffer[offset] << 56 | (long) (buffer[offset + 1] & 255) << 48
                | (long) (buffer[offset + 2] & 255) << 40 | (long) (buffer[offset + 3] & 255) << 32
                | (long) (buffer[offset + 4] & 255) << 24 | (long) (buffer[offset + 5] & 255) << 16
                | (long) (buffer[offset + 6] & 255) << 8 | buffer[offset + 7] & 255;
    }

    private static short a_12(byte[] buffer, int offset) {
        return (short) (buffer[offset] << 8 | buffer[offset + 1] & 255);
    }

    private static int a(byte[] buffer, int offset, boolean value) {
        buffer[offset++] = (byte) (value ? 1 : 0);
        return offset;
    }

    /**
     * Writes big-endian and returns the offset after the last byte written, so calls can be
     * chained.
     */
    private static int a(byte[] buffer, int offset, int value) {
        buffer[offset++] = (byte) (value >> 24);
        buffer[offset++] = (byte) (value >> 16);
        buffer[offset++] = (byte) (value >> 8);
        buffer[offset++] = (byte) value;
        return offset;
    }

    private static int a(byte[] buffer, int offset, long value) {
        buffer[offset++] = (byte) ((int) (value >> 56));
        buffer[offset++] = (byte) ((int) (value >> 48));
        buffer[offset++] = (byte) ((int) (value >> 40));
        buffer[offset++] = (byte) ((int) (value >> 32));
        buffer[offset++] = (byte) ((int) (value >> 24));
        buffer[offset++] = (byte) ((int) (value >> 16));
        buffer[offset++] = (byte) ((int) (value >> 8));
        buffer[offset++] = (byte) ((int) value);
        return offset;
    }

    // Reads a big-endian entry of j_2[set][row] bytes; the first byte keeps its sign.
    private static int b(int set, int col, int row) {
        byte[] layer = i_3[set];
        short tileOffset = a_19[set];
        byte layerWidth = j_2[set][row];
        int x = 0;

        // Rows lie one after another, each a_19[set] entries wide at that row's byte width. With
        // a_19 = 10 and widths {1, 2, 2}, row 2 starts at 10*1 + 10*2 = 30, and col 3 adds 3*2.
        for (int r = 0; r < row; r++) {
            x += tileOffset * j_2[set][r];
        }

        x += col * layerWidth;
        int tile = 0;

        for (int i = 0; i < layerWidth; i++) {
            int value = layer[x + i];
            if (i > 0) {
                value &= 255;
            }
            // With width 2, bytes 80 01 give -32767 because the first byte is sign-extended.
            tile = tile << 8 | value;
        }

        return tile;
    }

    private static Image a_13(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception exception) {
            return null;
        }
    }

    private static void a(Graphics graphics, Image image, int x, int y, int anchor, int manipulation) {
        DirectUtils.getDirectGraphics(graphics).drawImage(image, x, y, anchor, manipulation);
    }

    // Converts palette indices to ARGB pixels. Bits 0-1 of format rotate the image, bit 3 flips it
    // vertically and bit 2 horizontally; returns true when width and height are swapped.
    private static final boolean a(int[] pixels, byte[] indices, int width, int height, byte[] palette,
            byte[] alpha, int format) {
        int alphaCount = 0;
        if (alpha != null) {
            // The alpha table starts with a big-endian entry count. Its per-index alpha bytes
            // begin at offset 8.
            alphaCount = (alpha[0] & 255) << 24 | (alpha[1] & 255) << 16 | (alpha[2] & 255) << 8
                    | alpha[3] & 255;
        }

        boolean flag = (format & 3) == 1 || (format & 3) == 3;
        int dstWidth = flag ? height : width;
        int dstHeight = flag ? width : height;
        if (format != 0) {
            byte[] bytes = new byte[width * height];
            switch (format & 3) {
            // Counterclockwise quarter turn: the source top row becomes the left column.
            case 1:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        bytes[(dstHeight - x - 1) * dstWidth + y] = indices[y * width + x];
                    }
                }
                break;
            // Half turn with the same dimensions.
            case 2:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        bytes[(height - y - 1) * width + (width - x - 1)] = indices[y * width + x];
                    }
                }
                break;
            // Clockwise quarter turn: the source top row becomes the right column.
            case 3:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        bytes[x * dstWidth + (dstWidth - y - 1)] = indices[y * width + x];
                    }
                }
                break;
            default:
                System.arraycopy(indices, 0, bytes, 0, width * height);
            }

            // Flips run after rotation, on the rotated dimensions.
            if ((format & 8) != 0) {
                int half = dstHeight >> 1;

                for (int x = 0; x < dstWidth; x++) {
                    for (int y = 0; y < half; y++) {
                        int top = y * dstWidth + x;
                        int bottom = (dstHeight - y - 1) * dstWidth + x;
                        byte byte1 = bytes[top];
                        bytes[top] = bytes[bottom];
                        bytes[bottom] = byte1;
                    }
                }
            }

            if ((format & 4) != 0) {
                int half = dstWidth >> 1;

                for (int y = 0; y < dstHeight; y++) {
                    for (int x = 0; x < half; x++) {
                        int left = y * dstWidth + x;
                        int right = y * dstWidth + dstWidth - x - 1;
                        byte byte0 = bytes[left];
                        bytes[left] = bytes[right];
                        bytes[right] = byte0;
                    }
                }
            }

            indices = bytes;
        }

        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                int row = y * dstWidth;
                int index = indices[row + x] & 255;
                // Indices covered by the alpha table take their alpha from it. Otherwise index 0
                // is fully transparent and every other index is opaque (0xFF000000).
                int alphaBits = index < alphaCount ? (alpha[index + 8] & 255) << 24 : index == 0 ? 0 : -16777216;
                // Palette entries are 3 bytes, R G B, so palette must hold 3*(largest index + 1)
                // bytes.
                pixels[row + x] = alphaBits | (palette[index * 3] & 255) << 16
                        | (palette[index * 3 + 1] & 255) << 8 | palette[index * 3 + 2] & 255;
            }
        }

        return flag;
    }

    private void j_2(int index) {
        // Read before k_2 sets c_7, because only a change from an already-chosen locale needs the
        // reload below.
        boolean fromNeutral = c_7 == null;
        k_2(index);
        c("la");
        if (!fromNeutral) {
            p();
            k();

            // Clears all 776 cached strings so they are fetched again in the new language.
            for (int j = 0; j < 776; j++) {
                a_10[j] = null;
            }

            System.gc();
        }
    }

    private static String b_4(int index) {
        // Each b_10 entry is a comma list with one column per language in "en,de,es,fr,it" order.
        // With no locale chosen, column 0 is used.
        int nextIndex = c_7 == null ? 0 : a("en,de,es,fr,it", c_7);
        return a(b_10[index], nextIndex, ',');
    }

    private static String c_5(int index) {
        return a("English,Deutsch,Español,Français,Italiano",
                a("en,de,es,fr,it", a(d_6, index, ',')), ',');
    }

    private static int a(String list, String locale) {
        int index = b_5(list);

        for (int i = 0; i < index; i++) {
            if (a(list, i, ',').equals(locale)) {
                return i;
            }
        }

        // -1 when the locale is not among the first b_5(list) items.
        return -1;
    }

    private static int b_5(String list) {
        int i = 0;
        int j = -1;
        do {
            // Counts items as commas + 1, so "en,de,es" gives 3. A comma at position 0 is not
            // counted.
            if ((j = list.indexOf(",", j + 1)) != 0) {
                i++;
            }
        } while (j != -1);
        return i;
    }

    private static void s() {
        String defaultLocale = a();
        if (defaultLocale != null) {
            for (int i = 0; i < J; i++) {
                if (a(d_6, i, ',').equals(defaultLocale)) {
                    k_2(i);
                    return;
                }
            }
        }

        // No device language matched. K = -1 marks "not chosen" while c_7 stays unset.
        K = -1;
    }

    private static String a() {
        String defaultLocale = null;
        try {
            defaultLocale = System.getProperty("microedition.locale");
        } catch (Exception e) {
        }

        if (defaultLocale != null && !defaultLocale.equals("")) {
            int i = defaultLocale.indexOf('-');
            if (i == -1) {
                i = defaultLocale.indexOf('_');
            }

            if (i != -1) {
                // Keeps only the language part, so "de-DE" or "de_AT" becomes "de".
                defaultLocale = defaultLocale.substring(0, i);
            }

            if (!defaultLocale.equals("")) {
                if ("en,de,es,fr,it".indexOf(defaultLocale) != -1) {
                    if (defaultLocale.equals("ml")) {
                        defaultLocale = "en";
                    }

                    return defaultLocale;
                }
            }
        }

        return null;
    }

    private static void k_2(int index) {
        // Wraps around, so stepping past either end cycles: -1 goes to J-1 and J goes to 0.
        K = index < 0 ? J - 1 : index >= J ? 0 : index;
        c_7 = a(d_6, K, ',');
    }

    private static void b(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    private static void c(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    private static void d(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillArc(x, y, width, height, 0, 360);
    }

    private static void b(Graphics graphics, int x, int y, int x2) {
        graphics.drawLine(x, y, x2, y);
    }

    private static void c(Graphics graphics, int x, int y, int y2) {
        graphics.drawLine(x, y, x, y2);
    }

    // Blends the RGB of c1 towards c2 by amount/256.
    private static int c(int c1, int c2, int amount) {
        // Red and blue blend together under mask 0xFF00FF, and green separately, so no channel
        // carries into another. amount is 0..256. Blending 0x000000 towards 0xFF00FF by 128 gives
        // 0x7F007F. The result has no alpha bits.
        return (c1 & 16711935) + (((c2 & 16711935) - (c1 & 16711935)) * amount >> 8) & 16711935
                | (c1 & 65280) + (((c2 & 65280) - (c1 & 65280)) * amount >> 8) & 65280;
    }

    private static f a_14() {
        int info;
        // Only entries whose low byte is 1 refer to a_20. Bits 8-15 hold the index.
        return ((info = b(0, Y, 2)) & 255) != 1 ? null : a_20[info >> 8 & 255];
    }

    private static void a(f layer, int index, long time, int some, int other, int type) {
        layer.a(time, some, other, 13);
        a_20[index] = layer;
    }

    private static void a(Graphics g, int x, int y, int width, int height, String text, int begin,
            int end, int anchor) {
        boolean rtl = a_15(text);
        // Also fills b_9 with the line lengths that the loop below walks through, so it must run
        // first.
        int textHeight = a(width, height, text, begin, end);
        int offset = 0;
        int line = -1;
        short length;

        // Stops at the -1 terminator in b_9 or after 20 lines.
        for (int i = 0; i < 20 && (length = b_9[i]) >= 0; i++) {
            int lineHeight = j(line = b(line, text, offset, begin, end));
            if (i == 0) {
                // For VCENTER (2) or BOTTOM (32), y is moved once for the whole block, and each
                // line is then drawn TOP-anchored (16).
                if ((anchor & 2) != 0) {
                    y += height - textHeight >> 1;
                    anchor = (anchor & ~2) | 16;
                } else if ((anchor & 32) != 0) {
                    y = y + height - textHeight;
                    anchor = (anchor & ~32) | 16;
                }
            }

            a(g, line, text, offset, length, -1, 0, y, anchor, rtl, width);
            y += lineHeight;
            offset += length;
        }
    }

    private static int a(int width, int height, String text, int begin, int end) {
        int totalHeight = 0;
        int offset = 0;
        int lines = 0;

        int line;
        int lineHeight;
        int n;
        // Breaks lines until the text ends, the height is used up or 20 lines are reached.
        for (line = -1; lines < 20 && offset < text.length() && totalHeight < height; offset += b_9[lines++]) {
            lineHeight = j(line = b(line, text, offset, begin, end));
            b_9[lines] = (short) a(line, width, text, offset);
            totalHeight += lineHeight;
        }

        if (lines < 20) {
            // Unused slots are set to -1, which marks the end of the line list for the drawing
            // loop.
            for (n = lines; n < 20; n++) {
                b_9[n] = -1;
            }

            return totalHeight;
        } else {
            // All 20 slots are full with no terminator. height + 1 reports that the text did not
            // fit.
            return height + 1;
        }
    }
}
