import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable
{
    private static c a;
    private static AppTHQpigs a_2;
    private static Object b = new Object();
    private static int p;
    private static Graphics a_4;
    private static int q;
    private static int r;
    private static int s;
    private static b[] a_7 = new b[17];
    private static boolean[] a_9 = {
            false, true, false
    };
    private static boolean c;
    private static boolean d;
    private static int[] c_2 = {
            0, 3, 0
    };
    private static boolean[] b_3 = new boolean[3];
    private static int[] g = new int[129];
    private static int[] h;
    private static int w;
    private static int x;
    private static int y;
    private static int[] i;
    private static byte[][] a_14;
    private static byte[][] b_5;
    private static int z;
    private static byte[] d_4;
    private static int A;
    private static int B;
    private static Font[] a_17;
    private static char[] a_18;
    private static int C;
    private static int D;
    private static long b_8;
    private static long c_6;
    private static long d_5;
    private static int E;
    private static int F;
    private static int G;
    private static int H;
    private static short[] a_19;
    private static int I;
    private static int J;
    private static int K;
    private static String d_6;
    private static final f[] a_20;
    private static short[] b_9;
    private static char a_21;
    private static int R;
    private static volatile boolean m;
    private static byte[][] k_2;
    private static int[] k_3;
    private static final e a_23;
    private static int Y;
    private static int[] l_2;
    private static int[] m_2;
    private static int aa;
    private static boolean p_2;
    private static f a_24;
    private static boolean q_2;
    private static boolean s_2;
    private static boolean t_2;
    private static int ag;
    private static int[] n_2;
    private static StringBuffer a_25;
    private static int ah;
    private static boolean u_2;
    private static boolean w_2;
    private static boolean x_2;
    private static int aj;
    private static int al;
    private static boolean z_2;
    private static boolean B_2;
    private static boolean C_2;
    private static byte a_26;
    private static boolean D_2;
    private static boolean F_2;
    private static boolean G_2;
    private static boolean I_2;
    private static boolean J_2;
    private static int[] o_3;
    private static byte c_8;
    private static int[] p_3;
    private static int[] q_3;
    private static byte[] f_6;
    private static int[][] a_27;
    private static int[][] b_13;
    private static int[][] c_9;
    private static boolean M_2;
    private static boolean N_2;
    private static int ao;
    private static int[] r_3;
    private static boolean O_2;
    private static byte d_7;
    private static int as;
    private static byte h_4;
    private static byte j_4;
    private static byte k_4;
    private static byte l_3;
    private static byte[] h_5;
    private static int at;
    private static byte m_3;
    private static byte n_3;
    private static byte o_4;
    private static byte p_4;
    private static boolean Q_2;
    private static boolean R_2;
    private static int az;
    private static boolean V_2;
    private static byte w_3;
    private static int aL;
    private static byte B_3;
    private static long m_4;
    private static byte[] n_4;
    private static int bi;
    private static boolean av_2;

    // runs a menu command; codes from 128 on pick the first entry of a list whose condition holds
    private static final boolean k_3(int i){

        if(i == 0){
            return false;
        }else{
            if (i == -3)
            {
                return true;
            } else if (i == -2)
            {
                // Command -2 acts on the queued slot under the cursor k_3[Y].
                int cursor = k_3[Y];

                j_4(m_2[cursor]);
            } else if (i == -1)
            {
                Y = 0;
                z();

                a_2.destroyApp(true);
                a_2.notifyDestroyed();
            } else if (i == -4)
            {
                a(n_2[Y], true);
            } else if (i >= 128)
            {
                int entry = b(2, i - 128, 0);
                // This scan has no bound, so every list reached through codes 128 and up must hold
                // an entry whose condition is true, or the loop never stops.
                while(true){
                    // Each entry packs a condition code in the low byte, an argument for p() in
                    // the next byte and a follow-up command from bit 16 up. For example,
                    // 0x0005032C gives condition 44 (always true), then p(3), then command 5.
                    int packed = b(3, entry, 0);

                    int condition = packed & 0xff;
                    if (l_3(condition))
                    {
                        p((packed >> 8) & 0xff);

                        // The unsigned shift keeps the follow-up command at 0 or above, so an
                        // entry cannot chain to the negative commands.
                        k_3(packed >>> 16);
                        return true;
                    }
                    ++entry;
                }
            }else
            {
                a(i, false);
            }
            return true;
        }
    }

    // evaluates a condition code; codes above 127 give the negated result
    private static final boolean l_3(int i)
    {
        boolean result = true;
        switch (i & 0x7f)
        {
            case 1:
                result = O_2;
                break;

            case 2:
                result = !O_2 && x_2;
                break;

            case 3:
                result = !c(d_7) && !u_2();
                break;

            case 4:
                result = q_2();
                break;

            case 5:
                result = d((byte) 2);
                break;

            case 44:
                result = true;
                break;

            case 48:
                result = true;
                break;

            case 6:
                result = (n_3 != -2);
                break;

            case 7:
                // True when d_7 is the index after p_4, wrapping at j_4. With j_4 = 4 and p_4 = 3,
                // it needs d_7 == 0.
                result = (o_4 != 127) && (d_7 == ((p_4 + 1) % j_4));
                break;

            case 8:
                result = p_2() && !c(d_7) && !u_2();
                break;

            case 9:
                result = !p_2() && q_2();
                break;

            case 43:
                result = !(al == c_2[1] && z_2 == x_2);
                break;

            case 10:
                result = !p_2() && !c(d_7) && !u_2();
                break;

            case 11:
                result = o_3();
                break;

            case 12:
                result = C_2? F_2 : !O_2 && (aL & 0x200000) != 0;
                break;

            case 13:
                result = C_2? F_2 : !O_2 && (aL & 0x400000) != 0;
                break;

            case 14:
                result = true;
                if (!R_2)
                {
                    byte idx = 0;
                    // The do-while tests index 0 even when j_4 is 0 or less. The result turns
                    // false at the first index where c(idx) is false and bit idx of at is set.
                    do
                    {
                        if (!c(idx) && a((long) at, (long) idx))
                        {
                            result = false;
                            break;
                        }
                    } while (++idx < j_4);
                } else
                {
                    result = false;
                }
                break;

            case 15:
                result = u_2();
                break;

            case 45:
                f dd = a_14();
                result = (dd != null) && f.x();
                break;

            case 47:
                result = true;
                break;

            case 49:
                result = true;
                break;

            case 16:
                result = J > 1;
                break;

            case 17:
                result = d_4() != K;
                break;

            case 18:
                result = (R == 0);
                break;

            case 19:
                // && binds tighter than ||, so !O_2 gates only the 0x180000 mask. The 0x2000000
                // bit or a non-zero B_3 gives true even while O_2 is set.
                result = C_2? F_2 : !O_2 && (aL & (0x180000)) != 0 || (aL & (0x2000000)) != 0 || (B_3 != 0);
                break;

            case 20:
                result = (aL != 0);
                break;

            case 21:
                result = av_2;
                break;

            case 22: // language selection
                // The do { } while (false) lets each early outcome break to the shared break
                // below.
                do
                {
                    String options = a_2.getAppProperty("Multi-Language-Options");
                    if (options == null)
                    {

                        // Without the property, all five built-in languages are offered.
                        d_6 = "en,de,es,fr,it";
                    } else
                    {

                        options = options.trim();

                        int len = b_5(options);

                        StringBuffer h = new StringBuffer();
                        // Only entries also present in the built-in list are kept, in the
                        // property's order.
                        for (int idx = 0; idx < len; ++idx)
                        {
                            String part = a(options, idx, ',');
                            if (a("en,de,es,fr,it", part) == -1) continue;
                            if (h.length() != 0)
                            {
                                h.append(",");
                            }

                            h.append(part);
                        }
                        d_6 = h.toString();
                    }

                    J = b_5(d_6);
                    K = -1;
                    // With a single language it is selected directly and the condition reports
                    // false.
                    if (J == 1)
                    {
                        k_2(0);
                        result = false;
                        break;
                    }
                    b("la");
                    // A K within range after b("la") becomes the selection. Otherwise s() runs,
                    // index 0 is used if K is still -1, and the condition reports true.
                    if (K >= 0 && K < J)
                    {
                        k_2(K);
                        result = false;
                        break;
                    }
                    s();
                    if (K == -1)
                    {
                        k_2(0);
                    }
                    result = true;
                } while (false);
                break;

            case 23:
                result = V_2;
                break;

            case 46:
                result = u_2;
                break;

            case 24:
                result = d_5(9, 1);
                break;

            case 25:
                result = d_5(9, 2);
                break;

            case 26:
                result = d_5(9, 3);
                break;

            case 27:
                result = d_5(9, 4);
                break;

            case 28:
                result = d_5(9, 5);
                break;

            case 29:
                result = d_5(9, 6);
                break;

            case 30:
                result = d_5(9, 7);
                break;

            case 31:
                result = d_5(9, 8);
                break;

            case 32:
                result = d_5(9, 9);
                break;

            case 33:
                result = C_2? D_2 : o_4(1);
                break;

            case 34:
                result = C_2? I_2 : o_4(2);
                break;

            case 35:
                result = C_2? J_2 : o_4(3);
                break;

            case 36:
                result = r_3();
                break;

            case 37:
                result = s_2();
                break;

            case 38:
                result = C_2? G_2 : o_4(4) || o_4(5) || o_4(6);
                break;

            case 39:
                result = u_2();
                break;

            case 40:
                result = (O_2 && p_3(4) > 0 && (n_4() || m_4()));
                break;

            case 41:
                result = (o_4(7) && p_3(13) <= 1);
                break;

            case 42:
                result = t_2();
                break;

            case 50:
                result = w_2;
                break;
        }

        // Codes above 127 negate the result, so 44 and 172 form a true/false pair. Codes with no
        // case, including 0, keep result true.
        if (i > 127){
            if (!result) {
                return true;
            }else {
                return false;
            }
        }

        return result;
    }

    private static void w()
    {
        if (a_24 != null)
        {
            // This acts only when a_24's value differs from ag. The entries in l_2[0] and l_2[5]
            // are removed first, and -128 leads to a rebuild through x().
            int m = a_24.m();
            if (ag != m)
            {
                r(l_2[0]);
                r(l_2[5]);
                if (m != -128)
                {
                    ag = m;
                    q(m);
                } else
                {
                    ag = -128;
                    x();
                }
                c(true);

            }
        }
    }

    static final void x()
    {
        if (!t_2)
        {
            // Each of the 7 mask bytes enables 8 slots, with slot = maskIdx * 8 + bitIdx, giving
            // 56 slots per Y.
            byte[] masks = k_2[Y];
            boolean changed = false;
            l1:
            for (int maskIdx = 0; maskIdx < 7; ++maskIdx)
            {
                byte mask = masks[maskIdx];
                int slot = maskIdx << 3;
                for (int bitIdx = 0; bitIdx < 8; ++bitIdx)
                {
                    if ((mask & 1 << bitIdx) != 0)
                    {
                        // The rebuild follows the first enabled slot whose condition result and
                        // m_3() disagree; later slots are not checked.
                        if (l_3(n_2(slot) & 255))
                        {
                            if (!m_3(slot))
                            {
                                changed = true;
                                break l1;
                            }
                        } else if (m_3(slot))
                        {
                            changed = true;
                            break l1;
                        }
                    }
                    ++slot;
                }
            }
            if (changed)
            {
                z();
                y();
                c(true);
            }
        }
    }

    private static final int n_2(int i)
    {
        // The lookup key puts Y in the low 16 bits and the slot above it, so Y = 3 and slot 10
        // give 0xA0003. Y must stay below 65536 or keys collide.
        int j = Y | i << 16;

        int idx = -1;

        int count = a_19[4];

        for(int x = 0; x < count; ++x) {
            int entry = b(4, x, 0);
            if(entry == j){
                idx = x;
                break;
            }
        }

        // A slot with no table 4 row yields code 0, which l_3 treats as true.
        if(idx == -1){
            return 0;
        }
        return b(4, idx, 1);
    }

    private static final void y()
    {
        // The first pass (queueMode 1) collects type-2 queue entries and the second pass takes all
        // others, so queue order follows slot order.
        for (int queueMode = 1;; queueMode = 0)
        {
            byte[] masks = k_2[Y];
            for (int maskIdx = 0; maskIdx < 7; ++maskIdx)
            {
                byte mask = masks[maskIdx];
                int i = maskIdx << 3;
                for (int bitIdx = 0; bitIdx < 8; ++bitIdx)
                {
                    if ((mask & 1 << bitIdx) != 0)
                    {
                        int entryType = b(1, i, 0);
                        boolean isQueueEntry = entryType == 2;
                        if (queueMode != 0 && isQueueEntry || queueMode == 0 && !isQueueEntry)
                        {
                            int code = n_2(i) & 255;
                            if (l_3(code))
                            {
                                q(i);
                            }
                        }
                    }
                    ++i;
                }
            }
            if (queueMode == 0)
            {
                break;
            }
            // Between the passes the queue is complete, so a cursor past the last queued entry is
            // pulled back to it.
            int idx = k_3[Y];
            if (idx > 0 && idx > aa - 1)
            {
                k_3[Y] = aa - 1;
            }
        }
        // Resetting ag makes w() treat a_24's current value as changed, unless that value is -128
        // itself.
        ag = -128;
        w();
    }

    private static void q(int i)
    {
        int val = b(1, i, 0);

        if(val == 2){
            // Type 2 appends to the queue with no capacity check, so m_2 must hold every queued
            // slot. Other types keep one slot each in l_2[type], replacing the previous one.
            m_2[aa++] = i;
        }else{
            l_2[val] = i;
        }
    }

    private static void r(int i)
    {
        // -128 marks an empty entry and is ignored.
        if(i == -128){
            return;
        }

        int val = b(1, i, 0);

        if(val == 2){
            for(int x = 0; x < aa; ++x){
                if(m_2[x] == i){
                    // Only the first match is removed. The shifted tail leaves the old last
                    // element duplicated past aa, where loops bounded by aa do not read it.
                    System.arraycopy(m_2, x + 1, m_2, x, m_2.length - (x+1));
                    --aa;
                    break;
                }
            }
        }else{
            l_2[val] = -128;
        }
    }

    private static final boolean m_3(int slot)
    {
        int val = b(1, slot, 0);

        // For queue entries the result is true when the slot is absent from the queue. For other
        // types it is true when the slot is the one held for its type.
        if(val == 2){
            boolean found = false;
            for(int x = 0; x < aa; ++x){
                if(m_2[x] == slot) {
                    found = true;
                    break;
                }
            }

            if(found == false){
                return true;
            }else{
                return false;
            }
        }else{
            if(l_2[val] == slot){
                return true;
            }else{
                return false;
            }
        }
    }

    private static final void z(){
        // -128 is the empty marker for each single-slot type; the queue is emptied by its count
        // alone.
        aa = 0;
        for(int x = 0; x < l_2.length; ++x){
            l_2[x] = -128;
        }
    }

    private static int c_6(String url)
    {
        try
        {
            // platformRequest returns true when the MIDlet must exit before the request can be
            // served. So 1 means exit needed, 0 means handled while running, and 3 means the
            // request threw.
            if (a_2.platformRequest(url))
            {
                return 1;
            } else
            {
                return 0;
            }
        } catch (Exception e) {
            return 3;
        }
    }

    /**
     * These builders all return the one shared a_25, so a result must be used or copied before the
     * next call. A null string gives an empty buffer.
     */
    private static StringBuffer a_17(String str){
        a_25.setLength(0);
        if (str != null) {
            a_25.append(str);
        }
        return a_25;
    }

    private static StringBuffer a_18(int value)
    {
        a_25.setLength(0);
        a_25.append(value);
        return a_25;
    }

    private static StringBuffer a_19(int id, int param, int value)
    {
        String text = getString(id);
        a_17(text);
        return a_20(0, value);
    }

    private static StringBuffer a(int id, int param, String arg)
    {
        String text = getString(id);
        a_17(text);
        a(a_25, 0, arg);
        return a_25;
    }

    private static StringBuffer a_20(int pos, int value)
    {
        String str = Integer.toString(value);
        a(a_25, pos, str);
        return a_25;
    }

    private static void a(String text, int x, int y, int anchor, int color)
    {
        a(a_4, 0, anchor, q, r, text, x, y, color);
    }

    private static void a(long flags, String text, int lineSpacing, int x, int y)
    {
        a(flags, 0, 0);

        a(a_4, 0, 0, q, r, text, 5, 5, 3);

        g();
    }

    private static void a(long font, String text, int x, int y)
    {
        a(font, 0, 0);

        a(x, text, 3);

        g();
    }

    private static int h_5()
    {
        int keys = c_4();
        int dir = 0;
        // Bit 2 gives +1 and bit 8 gives -1; both or neither give 0.
        dir += (keys & 2) != 0 ? 1 : 0;
        dir += (keys & 8) != 0 ? -1 : 0;
        return dir;
    }

    // fire action or key 5
    private static boolean n_3(int keyCode)
    {
        int action = getGameAction(keyCode);
        if (action == 8 || keyCode == 53)
        {
            return true;
        }
        return false;
    }

    private static void A()
    {
        // Replays the sound held in ah once, then clears it.
        if (ah != -1)
        {
            h();
            b_8(ah, 100, 1000);
        }

        ah = -1;
    }

    private static void b_8(int id, int volume, int pan)
    {
        // Plays only when a_9[1] is on and slot id is loaded with i == 1.
        if (a_9[1])
        {
            b curSprite = a_7[id];

            if (curSprite != null && curSprite.i == 1)
            {
                b(2, id, 100, 1000);
            }
        }
    }

    private static void B()
    {
        b_8(0, 100, 1000);
    }

    private static void C()
    {
        b_8(1, 100, 1000);
        ah = 1;
    }

    private static void D()
    {
        b_8(5, 100, 1000);
        ah = 5;
    }

    private static void E()
    {
        b_8(6, 100, 1000);
    }

    private static void F()
    {
        b(5, 63, 0, 1000);
    }

    private static void G()
    {
        V_2 = false;
        B_2 = false;
        x_2 = true;
        aj = 0;
    }

    private static int b_9(int minVal, int maxVal, int currentVal, int direction)
    {
        // Wraps once around the inclusive range: min 0, max 4, current 4 and direction +1 give 5 -
        // 5 = 0. A step larger than the range is not fully wrapped.
        int result = currentVal + direction;
        int range = maxVal - minVal + 1;
        if (result > maxVal)
        {
            result = result - range;
        } else if (result < minVal)
        {
            result = result + range;
        }
        return result;
    }

    private static boolean a(long value, long bit)
    {
        // The shift count is cast to int and Java uses only its low 6 bits, so bit 64 tests bit 0.
        long mask = 1L << (int) bit;
        return (value & mask) != 0;
    }

    private static long a(long value, long bit, boolean set)
    {
        long mask = 1L << (int) bit;
        if (set)
        {
            value |= mask;
        } else
        {
            value &= ~mask;
        }
        return value;
    }

    private static int a(long value, int maxBit)
    {
        // Returns the highest set bit at or below maxBit, capped at 63, or -1 when none is set.
        int searchLimit = maxBit;
        if (searchLimit > 63)
        {
            searchLimit = 63;
        }

        for (int i = searchLimit; i >= 0; --i)
        {
            if (a(value, (long) i))
            {
                return i;
            }
        }
        return -1;
    }

    private static int a(long value, int minBit, int maxBit, int searchRange, boolean forward)
    {
        // Returns the lowest set bit below searchRange, or -1 when maxBit is 0 or less or no such
        // bit is set.
        if (0 >= maxBit)
        {
            return -1;
        }

        for (int i = 0; i < searchRange; ++i)
        {
            if (a(value, (long) i))
            {
                return i;
            }
        }
        return -1;
    }

    private static boolean a(byte stage)
    {
        // Returns false without moving anything while u_2() holds.
        if (u_2())
        {
            return false;
        }

        boolean result = false;
        int gauge = g_5();
        M_2 = false;
        if (stage == 0)
        {
            p_3[0] = 19 + a(gauge, 2);
            q_3[0] = 56 + b_3(gauge, 2);
            p_3[1] = 92 + a(gauge + 256, 2);
            q_3[1] = 69 + b_3(gauge + 256, 2);

            // Frame 0 is re-picked once on entering the first half of each 1000 gauge units, and
            // frame 1 once on entering the second half. N_2 remembers which half was last seen.
            if (gauge % 1000 < 500)
            {
                if (!N_2)
                {
                    f_6[0] = (byte) b(30);
                    N_2 = true;
                }
            } else if (N_2)
            {
                f_6[1] = (byte) b(30);
                N_2 = false;
            }
        } else if (stage == 1)
        {
            H();
            M_2 = true;
            int scale = 512 - az;
            // Multiplication runs before >> 9, so the gauge grows by (512 - az) / 512 of itself,
            // and by at least 1/512. With az 256, a gauge of 400 becomes 600.
            gauge += max(1, scale) * gauge >> 9;

            f_6[0] = (byte) b(30);
            f_6[1] = (byte) b(30);

            // Every 256 units of angle raise depth by one.
            int angle = 64 + (gauge * 3 >> 3);
            int depth = angle >> 8;
            int amplitude = 208 * max(200, az) >> 9;
            // The shift repeats below when depth is positive, so the net shift is 2 * depth. With
            // az 256, the amplitude 104 becomes 26 at depth 1.
            amplitude >>= depth;
            if (depth > 0)
            {
                amplitude >>= depth;
            }
            // 95 is the height that stage 2 tests for before calling a() with 1.
            q_3[0] = 95 - abs(b_3(angle, amplitude));
            q_3[1] = 95 - abs(b_3(angle + 10, amplitude));

            if (b(c_8))
            {
                int offset = min(angle, 256) << 4 >> 8;
                p_3[0] = 19 + offset;
                p_3[1] = 92 - offset;
            } else
            {
                p_3[0] = 19 - (min(gauge, 1024) * (abs(ao) % (q >> 3)) >> 10);
                p_3[1] = 92 + (min(gauge, 1024) * (abs(ao * ao) % (q >> 3)) >> 10);
            }
            // True once angle reaches 512, which takes a scaled gauge of about 1195.
            result = depth > 1;

            // Q_2 latches, so this runs only on the first frame with depth above 0 while Q_2 stays
            // set.
            if (depth > 0 && !Q_2)
            {
                a((byte) 0, p_3[0] + 32, q_3[0] + 47, 2);
                a((byte) 0, p_3[1] + 32, q_3[1] + 47, 2);
                Q_2 = true;
                as = a_23.k();
            }
        } else if (stage == 2)
        {
            H();
            M_2 = true;
            if (gauge <= 400)
            {
                // Gauges up to 400 map to 0..176, then gain square / 512; 400 gives 176 + 60 =
                // 236.
                gauge = gauge * 176 / 400;
                gauge += gauge * gauge >> 9;
                p_3[0] = gauge + 19;
                p_3[1] = gauge + 92;
                if (q_3[0] == 95)
                {
                    a((byte) 0, p_3[0] + 32, q_3[0] + 47, 1);
                }
                if (q_3[1] == 95)
                {
                    a((byte) 0, p_3[1] + 32, q_3[1] + 47, 1);
                }
            } else
            {
                result = true;
            }
        }

        c(true);
        // Subtraction binds before >>, so this is (71 - q_3[0]) >> 1; a q_3[0] of 56 gives 7.
        bi = a_7(71 - q_3[0] >> 1, 0, 999) << 10;
        return result;
    }

    private static void H()
    {
        if (a_27 == null)
        {
            return;
        }
        int i = 0;
        do
        {
            // Index 1 takes the previous value and index 0 the current one, for both figures. Two
            // calls in a row fill both with the current pose, which d() and e() rely on.
            a_27[i][1] = a_27[i][0];
            a_27[i][0] = p_3[i];
            b_13[i][1] = b_13[i][0];
            b_13[i][0] = q_3[i];
            c_9[i][1] = c_9[i][0];
            c_9[i][0] = f_6[i];
        } while (++i < 2);
    }

    private static void d(boolean resetHistory)
    {
        if (resetHistory)
        {
            p_3[0] = 19;
            q_3[0] = 56;
            p_3[1] = 92;
            q_3[1] = 69;
            H();
            H();
        }
        int initialFrame = b(30);
        f_6[0] = (byte) initialFrame;
        initialFrame = b(30);
        f_6[1] = (byte) initialFrame;
        H();
        H();
    }

    private static void e(boolean initialize)
    {
        if (initialize)
        {
            q_3[0] = 95;
            q_3[1] = 95;
            // Frames come from the two 3-bit fields of c_8.
            f_6[0] = a_21(a(0, c_8));
            f_6[1] = a_21(a(1, c_8));
        }
        H();
        H();
    }

    private static final byte a_21(int frameType)
    {
        // Each variant occupies a block of 6 frame numbers.
        return (byte) (frameType + b(5) * 6);
    }

    private static boolean b(byte flag)
    {
        // Bit 64 of a move byte is the jump flag, set by J() and by a(byte, byte, boolean).
        return (flag & 64) != 0;
    }

    private static boolean k_4()
    {
        // True when one field holds 1 and the other holds 2.
        return a(c_8, (byte) 2) == 1 && a(c_8, (byte) 1) == 1;
    }

    private static final byte a(byte frame, boolean primary, byte weight)
    {
        // o_3 holds 6 thresholds per weight and frame row, at weight * 18 + frame * 6; weight 2
        // and frame 1 start at 42.
        int offset = weight * 3 * 6 + frame * 6;
        int total = 0;
        if (!primary)
        {
            // Secondary rolls start from the row's sixth threshold.
            total = o_3[offset + 5];
        }

        total += b(1000 - total);

        for (byte i = 0; i < 6; ++i)
        {
            if (total >= o_3[offset + i])
            {
                return i;
            }
        }

        // 6 means no threshold was met; J() then sets the jump flag and rolls again.
        return 6;
    }

    private static byte a(byte input, byte moveType)
    {
        byte count = 0;

        byte i = 0;
        do
        {
            byte field = a((int) i, input);
            if (field == moveType)
            {
                ++count;
            }
        } while (++i < 2);

        return count;
    }

    private static byte a(int index, byte value)
    {
        // There are two 3-bit fields: index 0 is bits 0-2 and index 1 is bits 3-5. For example,
        // 0x0A gives 2 and 1.
        return (byte) (7 & value >> index * 3);
    }

    private static byte a(int index, byte fieldValue, byte target)
    {
        // This ORs without clearing, so the target field must be zero beforehand; J() starts from
        // c_8 = 0.
        return (byte) (target | fieldValue << index * 3);
    }

    private static byte a(byte col0, byte col1, boolean jump)
    {
        // col0 2, col1 1 and jump give 2 | 8 | 64 = 74.
        byte result = a(1, col1, a(0, col0, (byte) 0));
        if (jump)
        {
            result |= 64;
        }
        return result;
    }

    private static void I()
    {
        J();
        if (h_4 == 0 && O_2 && p_3(0) == 0)
        {
            // Rerolls until the move has no jump flag and is not the 1-and-2 pair.
            while (true)
            {
                if (!b(c_8))
                {
                    if (!k_4())
                    {
                        break;
                    }
                    J();
                } else
                {
                    J();
                }
            }
        }
        ao = e.l();
        // -1 means no override; a pending a_26 replaces the roll once and is then cleared.
        if (a_26 != -1)
        {
            c_8 = a_26;
            a_26 = -1;
        }
    }

    private static void J()
    {
        byte stage = 0;
        // While O_2 holds, row 0 is always used.
        stage = O_2 ? (byte) 0 : w_3;
        byte weight;
        // An az up to 171 uses weight row 1, up to 341 uses row 0, and above that uses row 2.
        if (az <= 171)
        {
            weight = 1;
        } else if (az <= 341)
        {
            weight = 0;
        } else
        {
            weight = 2;
        }
        c_8 = 0;
        byte field = 0;
        do
        {
            byte move = a(stage, true, weight);
            if (move == 6)
            {
                c_8 |= 64;
                move = a(stage, false, weight);
            }

            // In stage 1, when the first field is 1 or 2 and b(100) is below 40, the second field
            // is set to the other of the two values, whatever it rolled.
            if (stage == 1 && field == 1)
            {
                byte first = a(0, c_8);
                if ((first == 2 || first == 1) && b(100) < 40)
                {
                    move = first == 2 ? (byte) 1 : (byte) 2;
                }
            }
            c_8 = a((int) field, move, c_8);
        } while (++field < 2);
    }

}
