import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet is also the Runnable for every worker thread. Shared state is changed under lock b
 * and thread slots under lock a_22.
 */
public class AppTHQpigs extends MIDlet implements Runnable {
    private static int o = 60;
    private static c a;
    private static AppTHQpigs a_2;
    private static Object b = new Object();
    private static byte[] a_3;
    private static int p;
    private static int[] a_5 = new int[72];
    private static final int[] b_2 = new int[16];
    private static int v;
    protected static final Object[] a_6 = new Object[17];
    private static b[] a_7 = new b[17];
    private static a[] a_8 = new a[1];
    private static boolean[] a_9 = {false, true, false};
    private static boolean c;
    private static boolean d;
    private static int[] c_2 = {0, 3, 0};
    private static boolean[] b_3 = new boolean[3];
    private static int[] e_2 = {-1, -1, -1};
    private static int[] g = new int[129];
    private static int[] h;
    private static int[] i;
    private static boolean j;
    private static boolean k;
    private static short[][] b_6;
    private static long g_4;
    private static Thread[] a_22;
    private static int W;
    private static volatile boolean m;
    private static final e a_23;
    private static boolean n;
    private static byte g_5;
    private static byte j_4;

    public final void run() {
        int slot;
        // Each thread finds its role by looking itself up in a_22 under the same lock n() uses. An
        // unregistered thread returns at once. Only slots 0 and 2 do work.
        synchronized (a_22) {
            Thread thread = Thread.currentThread();
            int found = -1;
            for (int idx = 0; idx < 4; idx++) {
                if (a_22[idx] == thread) {
                    found = idx;
                    break;
                }
            }
            slot = found;
            if (found == -1) {
                return;
            }
        }
        try {
            switch (slot) {
                case 0:
                    {
                        try {
                            Thread.sleep(500L);
                        } catch (Exception ignored) {}
                        p();
                        o();
                        a(b_6(), 0, 7881376664846492L, 5, 5, 13);
                        a(b_6(), 1, 7318551266001000L, 5, 5, 13);
                        a(b_6(), 2, 7318448186785896L, 5, 5, 13);
                        a(b_6(), 3, 7318877683449916L, 5, 2, 13);
                        a(b_6(), 4, 7599991882907726L, 5, 5, 13);
                        a(b_6(), 5, 7881376664846492L, 1, 1, 13);
                        j();
                        k();
                        // g_5() is reread after each sleep. The wait ends once less than 100
                        // remains. Example: 3000 elapsed gives a sleep of 9000. Any value above
                        // 11900 skips the wait.
                        for (int wait = 12000 - g_5(); wait >= 100; wait = 12000 - g_5()) {
                            try {
                                Thread.sleep(wait);
                            } catch (Exception ignored) {}
                        }
                        // j_4(56) and m are set together under b. destroyApp, which holds b,
                        // therefore sees either both or neither.
                        synchronized (b) {
                            j_4(56);
                            m = true;
                            // This break leaves the switch, so slot 0 finishes here instead of
                            // falling into the slot-2 loop.
                            break;
                        }
                    }
                case 2:
                    // The loop runs until slot 2 holds another thread or null. destroyApp clears
                    // it through m(2), so the loop ends at its next check.
                    while (!g_4(2)) {
                        long start = e.b();
                        // A whole frame's queue work runs under b, the lock destroyApp takes, so
                        // the two never interleave.
                        synchronized (b) {
                            W++;
                            if (AppTHQpigs.v != 0) {
                                // Queued commands: bits 28-31 = kind, bits 22-27 = target (63 = none),
                                // bits 15-21 and 0-14 = arguments.
                                for (int idx = AppTHQpigs.v - 1; idx >= 0; idx--) {
                                    // The `>> 28` used for the kind is a signed shift. A word with
                                    // bit 31 set gives a negative kind and matches no case. The
                                    // target is bits 22-27, so 0-63, and 63 is read as "none".
                                    int target = (b_2[idx] & 0xfc00000) >> 22;
                                    if (target == 63) {
                                        target = -1;
                                    }
                                    switch ((b_2[idx] & 0xf0000000) >> 28) {
                                        case 2:
                                            a(idx, 2, target);
                                            break;
                                        case 5:
                                            a(idx, 2, -1);
                                            a(idx, 5, target);
                                            break;
                                        case 7:
                                            a(idx, -1, -1);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // The count is read once. Entries appended while the loop runs are
                                // handled on the next frame, but the compaction below keeps them
                                // because it rereads v.
                                int count = AppTHQpigs.v;
                                for (int idx = 0; idx < count; idx++) {
                                    switch ((b_2[idx] & 0xf0000000) >> 28) {
                                        case 2:
                                            {
                                                int cmd = b_2[idx];
                                                int target = (cmd & 0xfc00000) >> 22;
                                                int mid = (cmd & 0x3f8000) >> 15;
                                                int low = cmd & 0x7fff;
                                                int kind = (cmd & 0xf0000000) >> 28;
                                                int channel = kind - 1;
                                                boolean done;
                                                handled: {
                                                    // Kind-2 entries need a target below 17, the length
                                                    // of a_7. Any exception leaves the loop through the
                                                    // outer catch. A null tile drops the entry.
                                                    if (a_7[target] == null) {
                                                        done = true;
                                                    } else {
                                                        dispatch: {
                                                            if (kind != 1) {
                                                                if (target != e_2[1] && target != e_2[2]) {
                                                                    for (int s = 0; s < 1; s++) {
                                                                        if (a_8[0] != null && a_8[0].a_3(true)
                                                                                && a_8[0].a_6().g == target) {
                                                                            a(target).a(low, mid);
                                                                            e_2[channel] = target;
                                                                            done = true;
                                                                            break handled;
                                                                        }
                                                                    }
                                                                    break dispatch;
                                                                }
                                                                // While d is set, an entry for a target that is
                                                                // active on channel 1 or 2 stays queued and is
                                                                // retried.
                                                                if (!d) {
                                                                    a handler = a(target);
                                                                    if (handler != null) {
                                                                        handler.a(low, mid);
                                                                        done = true;
                                                                        break handled;
                                                                    }
                                                                    done = false;
                                                                    break handled;
                                                                }
                                                                done = false;
                                                                break handled;
                                                            }
                                                            if (d) {
                                                                done = true;
                                                                break handled;
                                                            }
                                                        }
                                                        if (!d) {
                                                            // On channels other than 0, a new entry is dropped
                                                            // unprocessed if the target already active there has
                                                            // an a_5() above the new tile's j.
                                                            if (a_9[channel] && c_2[channel] != 0) {
                                                                if (channel != 0 && e_2[channel] != -1
                                                                        && a(e_2[channel]).a_5() > a_7[target].j) {
                                                                    done = true;
                                                                } else {
                                                                    a chosen = null;
                                                                    for (int s = 0; s < 1; s++) {
                                                                        a cand = a_8[0];
                                                                        if (cand != null && !cand.a_3(true)) {
                                                                            if (cand.a_6() == a_7[target]) {
                                                                                if (cand.a_2(low, mid)) {
                                                                                    if (channel != 0) {
                                                                                        e_2[channel] = target;
                                                                                    }
                                                                                    done = true;
                                                                                    break handled;
                                                                                }
                                                                                done = false;
                                                                                break handled;
                                                                            }
                                                                            chosen = cand;
                                                                        }
                                                                    }
                                                                    if (chosen == null) {
                                                                        b tile = a_7[target];
                                                                        int limit = tile.j;
                                                                        int tileKind = tile.i;
                                                                        int best = -1;
                                                                        int bestValue = Integer.MAX_VALUE;
                                                                        for (int s = 0; s < 1; s++) {
                                                                            if (a_8[0] != null && a_8[0].a_3(true)) {
                                                                                int value = a_8[0].a_5();
                                                                                int otherKind = a_8[0].a_6().i;
                                                                                // The occupant of a_8[0] is displaced only if its
                                                                                // a_5() fits the new tile's j. A kind-0 occupant, or
                                                                                // a non-zero one facing a non-zero tile, yields when
                                                                                // the values are equal. A non-zero occupant yields
                                                                                // to a kind-0 tile only when its value is strictly
                                                                                // lower. Example: with j = 5 and a value of 5, a
                                                                                // non-zero occupant keeps its place against a kind-0
                                                                                // tile.
                                                                                if (otherKind == 0
                                                                                        && value <= limit && value <= bestValue || otherKind != 0
                                                                                        && tileKind == 0 && value < limit && value < bestValue
                                                                                        || otherKind != 0 && tileKind != 0 && value <= limit
                                                                                        && value < bestValue) {
                                                                                    best = 0;
                                                                                }
                                                                            }
                                                                        }
                                                                        a picked;
                                                                        if (best != -1) {
                                                                            // The occupant's flag, group, kind and f are read
                                                                            // before f(...) and before it is bound to the new
                                                                            // tile.
                                                                            boolean flag = a_8[0].a_6().a;
                                                                            int group = a_8[0].a_6().g;
                                                                            int otherKind = a_8[0].a_6().i;
                                                                            int frame = a_8[0].f;
                                                                            f(a_3(otherKind + 4, group, 0, 0));
                                                                            // The resume request is queued only when the flag is
                                                                            // set and the kinds differ. It is skipped if the
                                                                            // queue already holds a kind-7 entry, a kind
                                                                            // otherKind+4 entry for this group, or a kind
                                                                            // otherKind+1 entry for this group, so it is never
                                                                            // queued twice.
                                                                            if (flag && otherKind != tileKind) {
                                                                                boolean pending = true;
                                                                                for (int entry = 0; entry < AppTHQpigs.v; entry++) {
                                                                                    int entryKind = (b_2[entry] & 0xf0000000) >> 28;
                                                                                    int entryTarget = (b_2[entry] & 0xfc00000) >> 22;
                                                                                    if (entryKind == 7 || entryKind == otherKind + 4
                                                                                            && (entryTarget == -1 || entryTarget == group)
                                                                                            || entryKind == otherKind + 1 && entryTarget == group) {
                                                                                        pending = false;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                if (pending) {
                                                                                    b(otherKind + 1, group, frame, 0);
                                                                                }
                                                                            }
                                                                            picked = a_8[0];
                                                                        } else {
                                                                            picked = null;
                                                                        }
                                                                        chosen = picked;
                                                                    }
                                                                    if (chosen != null) {
                                                                        chosen.a(a_7[target]);
                                                                        if (chosen.a_2(low, mid)) {
                                                                            if (channel != 0) {
                                                                                e_2[channel] = target;
                                                                            }
                                                                            done = true;
                                                                        } else {
                                                                            done = false;
                                                                        }
                                                                    } else {
                                                                        done = false;
                                                                    }
                                                                }
                                                            } else {
                                                                // Without allocation, the entry is consumed only
                                                                // when the tile's flag a is clear. Otherwise it is
                                                                // retried on the next frame.
                                                                done = !a_7[target].a;
                                                            }
                                                        } else {
                                                            done = !a_7[target].a;
                                                        }
                                                    }
                                                }
                                                // Entries not marked done keep their word and are
                                                // retried after compaction.
                                                if (done) {
                                                    b_2[idx] = 0;
                                                }
                                                break;
                                            }
                                        // Kind 5 and kind 7 entries are always consumed in the
                                        // frame they are seen.
                                        case 5:
                                            f(b_2[idx]);
                                            b_2[idx] = 0;
                                            break;
                                        case 7:
                                            i();
                                            b_2[idx] = 0;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Compact the queue, dropping handled (zeroed) entries.
                                int remaining = AppTHQpigs.v;
                                AppTHQpigs.v = 0;
                                for (int idx = 0; idx < remaining; idx++) {
                                    if (b_2[idx] == 0) {
                                        for (int next = idx + 1; next < remaining; next++) {
                                            b_2[next - 1] = b_2[next];
                                        }
                                        b_2[remaining - 1] = 0;
                                        remaining--;
                                        idx--;
                                    } else {
                                        AppTHQpigs.v++;
                                    }
                                }
                            }
                            // When v() runs, the loop breaks, so c() is skipped for that frame.
                            for (int s = 0; s < 1; s++) {
                                a handler = a_8[0];
                                if (handler != null && handler.a_9() != null && handler.a_3(false) && handler.a_7() == -1L) {
                                    v();
                                    break;
                                }
                                if (handler != null && handler.a_3(true)) {
                                    handler.c();
                                }
                            }
                            // The b_3 flags last for one frame only and are cleared after the
                            // queue is processed.
                            for (int idx = 0; idx < 3; idx++) {
                                b_3[idx] = false;
                            }
                        }
                        long end = e.b();
                        int elapsed = (int) (end - start);
                        ((Canvas) a).repaint();
                        // The sleep pads the frame up to o, but is never less than 10. With o at
                        // 60, a frame of 25 sleeps 35 and a frame of 70 sleeps 10.
                        int delay = max(10, o - elapsed);
                        try {
                            Thread.sleep(delay);
                        } catch (Exception ignored) {}
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {}
        // The slot is cleared only if this thread still owns it, so a thread registered later by
        // n() keeps its place.
        synchronized (a_22) {
            if (!g_4(slot)) {
                m(slot);
            }
        }
    }

    /**
     * Returns true when slot i holds a different thread or is empty.
     */
    private static boolean g_4(int i) {
        boolean replaced;
        synchronized (a_22) {
            replaced = a_22[i] != Thread.currentThread();
        }
        return replaced;
    }

    private static void m(int i) {
        synchronized (a_22) {
            a_22[i] = null;
        }
    }

    private static void n(int i) {
        // The thread is registered before start(). Otherwise run() would not find its slot and
        // would return.
        Thread thread = new Thread(a_2);
        thread.setPriority(1);
        synchronized (a_22) {
            a_22[i] = thread;
        }
        thread.start();
    }

    /**
     * This waits for any frame in progress, because it holds b. It stops a_23 and ends the slot-2
     * loop. i() and h() run only after slot 0 has set m.
     */
    public void destroyApp(boolean unconditional) {
        synchronized (b) {
            a_23.stop();
            m(2);
            if (!m) {
                return;
            }
            i();
            h();
        }
    }
}
