import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable
{
  private static int o = 60;
  private static c a;
  private static AppTHQpigs a_2;
  private static Object b = new Object();
  private static byte[] a_3;
  private static int p;
  private static Graphics a_4;
  private static int q;
  private static int r;
  private static int s;
  private static int t;
  private static int[] a_5 = new int[72];
  private static int u;
  private static int v;
  private static a[] a_8 = new a[1];
  private static boolean c;
  private static boolean d;
  private static int[] g = new int[129];
  private static int[] h;
  private static byte[] b_4;
  private static int w;
  private static int[] i;
  private static boolean j;
  private static boolean k;
  private static byte[][] h_3;
  private static short[][] c_5;
  private static String b_7;
  private static int C;
  private static long b_8;
  private static long c_6;
  private static long d_5;
  private static long e_5;
  private static long f_5;
  private static long g_4;
  private static byte[][] i_3;
  private static short[] a_19;
  private static int[] j_3;
  private static int J;
  private static int K;
  private static Image[] b_11;
  private static int U;
  private static int V;
  private static volatile int X;
  private static volatile boolean m;
  private static int[] k_3;
  private static final e a_23;
  private static int Y;
  private static int[] l_2;
  private static int[] m_2;
  private static int aa;
  private static int ab;
  private static int ac;
  private static int ad;
  private static boolean n;
  private static boolean o_2;
  private static boolean p_2;
  private static f a_24;
  private static int ae;
  private static boolean q_2;
  private static boolean r_2;
  private static boolean s_2;
  private static int ah;
  private static boolean u_2;
  private static int ai;
  private static int ak;
  private static byte b_12;
  private static int am;
  private static int[] p_3;
  private static int[][] c_9;
  private static int ao;
  private static boolean O_2;
  private static byte d_7;
  private static byte f_7;
  private static int ar;
  private static byte g_5;
  private static byte h_4;
  private static byte i_4;
  private static byte j_4;
  private static byte[] g_6;
  private static byte[] h_5;
  private static byte o_4;
  private static boolean S_2;
  private static boolean ab_2;
  private static boolean at_2;
  private static boolean ax_2;
  private static boolean ay_2;
  private static boolean az_2;

  /**
   * Draws one frame into g, sized x by y. When not paused it first advances the state of screen Y.
   * It then redraws that screen if a redraw was requested or forced, or while paused, and finally
   * adds the pause bar and the b_7 panel on top.
   */
  static final void b(Graphics g, int x, int y)
  {
    // The whole frame, both update and drawing, runs while holding lock b.
    synchronized (AppTHQpigs.b)
    {
      Graphics offScrenGraphics = g;
      int w = x;
      int h = y;

      // Updates run only while not paused; drawing continues either way.
      if (!AppTHQpigs.h_3())
      {
        AppTHQpigs.a_23.ao();

        // ad is taken after the previous frame's update, so this test sees the timer one frame
        // late. It fires on every frame while ad is at or past ac.
        if (AppTHQpigs.ad >= AppTHQpigs.ac)
        {
          AppTHQpigs.j_4(50);
        }

        int stateBits = AppTHQpigs.b(0, AppTHQpigs.Y, 0);

        AppTHQpigs.p(stateBits & 255);

        // s_2 only becomes true at the end of the first full redraw, so these once-only calls wait
        // until the screen has been drawn once. q_2 and r_2 latch them, and nothing here clears
        // them.
        if (AppTHQpigs.s_2)
        {
          if (!AppTHQpigs.q_2)
          {
            AppTHQpigs.q_2 = true;

            // >>> 24 yields the top byte as 0..255. With >> a word like 0xFF000000 would give -1.
            AppTHQpigs.p(stateBits >>> 24);
          }

          if (!AppTHQpigs.r_2)
          {
            AppTHQpigs.r_2 = true;
            // >> binds tighter than &, so this is (word >> 8) & 255: 0x1234 gives 0x12. 255 marks
            // no value and skips n.
            int sound = AppTHQpigs.b(0, AppTHQpigs.Y, 1) >> 8 & 255;

            if (sound != 255)
            {
              AppTHQpigs.n(sound);
            }
          }
        }

        if (AppTHQpigs.a_24 != null)
        {
          AppTHQpigs.a_24.ar();
          AppTHQpigs.w();
        }

        // Mask before zeroing. Each pair clears from b_8, d_5 and e_5 the bits gathered in c_6,
        // f_5 and g_4, then empties those. Swapping the two lines of a pair would clear nothing.
        AppTHQpigs.b_8 &= ~AppTHQpigs.c_6;
        AppTHQpigs.c_6 = 0L;
        AppTHQpigs.d_5 &= ~AppTHQpigs.f_5;
        AppTHQpigs.f_5 = 0L;
        AppTHQpigs.e_5 &= ~AppTHQpigs.g_4;
        AppTHQpigs.g_4 = 0L;
      }

      // Runs on every frame, paused or not, before deciding whether to redraw.
      AppTHQpigs.b(offScrenGraphics, 0, 0, w, h);

      // Stamped after the update and read by the next frame's check against ac.
      AppTHQpigs.ad = AppTHQpigs.a_23.k();

      // A nonzero low byte in word 1 redraws the screen on every frame instead of only on request.
      boolean alwaysRedraw = (AppTHQpigs.b(0, AppTHQpigs.Y, 1) & 0xFF) != 0;

      if (AppTHQpigs.n || alwaysRedraw || AppTHQpigs.h_3())
      {
        AppTHQpigs.n = false;
        // p_2 takes this frame's forced flag and o_2 is cleared first, so any c(true) made while
        // drawing below forces the next frame too. This is how the timed animations keep redrawing
        // until they finish.
        AppTHQpigs.p_2 = AppTHQpigs.o_2;
        AppTHQpigs.o_2 = false;
        AppTHQpigs.a_4 = offScrenGraphics;
        // a_5 restarts with the full 176 x 208 size. q and r hold the width and height, so q >> 1
        // is the centre x, 88.
        AppTHQpigs.u = 0;
        AppTHQpigs.s = 0;
        AppTHQpigs.t = 0;
        AppTHQpigs.a_5[AppTHQpigs.u++] = 176;
        AppTHQpigs.q = 176;
        AppTHQpigs.a_5[AppTHQpigs.u++] = 208;
        AppTHQpigs.r = 208;

        // The paused screen is cleared to black before the current screen draws.
        if (AppTHQpigs.h_3())
        {
          AppTHQpigs.a_4.setColor(0);
          AppTHQpigs.c(AppTHQpigs.a_4, 0, 0, 176, 208);
        }

        switch (AppTHQpigs.Y)
        {
          case 1:
            AppTHQpigs.w(3);
            break;

          case 2:
            AppTHQpigs.b(-1, (byte) 1);
            break;

          case 3:
            AppTHQpigs.c(-1, (byte) 1);
            break;

          case 4:
            AppTHQpigs.b(-1, (byte) 1);
            break;

          case 5:

            if (AppTHQpigs.i_3())
            {
              AppTHQpigs.a((byte) 1, -1, true);

              if ((AppTHQpigs.O_2) || (AppTHQpigs.u_2()))
              {
                break;
              }

              byte pick = AppTHQpigs.d_7;
              int offset = 0;
              // Timeline in ms: the background slides while elapsed is under 500, the title
              // appears at 200 and slides until 700, and the subtitle appears at 400 and slides
              // until 900. Past its window each part is drawn with offset 0. At elapsed 600 the
              // background gets 0, the title g(400, 71) and the subtitle g(200, 71).
              int elapsed = AppTHQpigs.g_5();

              if (elapsed < 500)
              {
                offset = AppTHQpigs.g(elapsed, 71);
                AppTHQpigs.c(true);
              }

              AppTHQpigs.a(false, AppTHQpigs.g_6[pick], 0, offset, offset);
              int showTitle = 1;

              if (elapsed < 200)
              {
                showTitle = 0;
              } else if (elapsed <= 700)
              {
                offset = AppTHQpigs.g(elapsed - 200, 71);
                AppTHQpigs.c(true);
              }

              if (showTitle != 0)
              {
                AppTHQpigs.a(7318877683449916L, 0, offset);
                AppTHQpigs.a(2, AppTHQpigs.a_19(AppTHQpigs.u(AppTHQpigs.d_7), 0, pick + 1).toString(), AppTHQpigs.q >> 1, 0, 17);
                AppTHQpigs.g();
              }

              int showSubtitle = 1;

              if (elapsed < 400)
              {
                showSubtitle = 0;
              } else if (elapsed <= 900)
              {
                offset = AppTHQpigs.g(elapsed - 400, 71);
                AppTHQpigs.c(true);
              }

              if (showSubtitle != 0)
              {
                AppTHQpigs.a(7318877683449916L, 0, offset);
                AppTHQpigs.a(0, AppTHQpigs.a_19(15, 0, AppTHQpigs.i_4 + 1).toString(), AppTHQpigs.q >> 1, AppTHQpigs.j(2), 17);
                AppTHQpigs.g();
              }

            }

            break;

          case 6:
            AppTHQpigs.ah();
            break;

          case 7:
            AppTHQpigs.ah();
            break;

          case 8:
            AppTHQpigs.ah();
            break;

          case 9:
            AppTHQpigs.ah();
            break;

          case 10:
            AppTHQpigs.ah();
            break;

          case 11:
            AppTHQpigs.ah();
            break;

          case 12:
            AppTHQpigs.d(1, (byte) 1);
            break;

          case 13:
            AppTHQpigs.c_11(-1, AppTHQpigs.d_7);
            break;

          case 14:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a(-1, 201, (byte) 1);
            break;

          case 15:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a_31((byte) 1, (byte) 21);
            break;

          case 16:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a(-1, AppTHQpigs.a_19(202, 0, 50).toString(), (byte) 1);
            break;

          case 17:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a_31((byte) 1, (byte) 22);
            break;

          case 18:
            AppTHQpigs.a(-1, -1, (byte) 1);
            break;

          case 19:
            AppTHQpigs.c_11(-1, AppTHQpigs.f_7);
            break;

          case 20:
            AppTHQpigs.d(2, (byte) 1);
            break;

          case 21:
            AppTHQpigs.c_11(-1, AppTHQpigs.d_7);
            break;

          case 22:
            AppTHQpigs.a(1, false, (byte) 1);
            break;

          case 23:
            AppTHQpigs.c(1, (byte) 1);
            break;

          case 24:
            AppTHQpigs.c_11(1, AppTHQpigs.S_2 ? AppTHQpigs.f_7 : AppTHQpigs.d_7);
            break;

          case 25:
            AppTHQpigs.a(-1, AppTHQpigs.O_2 ? 100 : 101, (byte) 1);
            break;

          case 26:
          {
            int elapsed = AppTHQpigs.g_5();
            // imIndex moves at most one step per frame and stops at 3, so b_11 needs at least four
            // images. Because g_5 caps elapsed, the image never changes if ac - ab does not pass V
            // + 3000.
            int imIndex = AppTHQpigs.U;

            // advance to the next splash image every 3 seconds
            if ((elapsed - AppTHQpigs.V > 3000) && (imIndex < 3))
            {
              ++imIndex;
            }

            // Nothing is drawn unless the redraw is forced, the game is paused or the image
            // changed.
            if ((!AppTHQpigs.i_3()) && (imIndex == AppTHQpigs.U))
            {
              break;
            }

            AppTHQpigs.b(AppTHQpigs.a_4, 0, 0, 176, 208);
            AppTHQpigs.a_4.setColor(16777215);
            AppTHQpigs.c(AppTHQpigs.a_4, 0, 0, 176, 208);
            // Anchor 3 is HCENTER | VCENTER, which centres the image on 88, 104.
            AppTHQpigs.a_4.drawImage(AppTHQpigs.b_11[imIndex], 88, 104, 3);

            if (AppTHQpigs.U == imIndex)
              break;

            AppTHQpigs.U = imIndex;

            // V restarts from this frame, so each image gets its own 3000 ms.
            AppTHQpigs.V = elapsed;

            if (AppTHQpigs.U <= 0)
              break;

            // the previous image is no longer needed
            AppTHQpigs.b_11[(AppTHQpigs.U - 1)] = null;

            break;
          }

          case 27:
            AppTHQpigs.a(141, false, (byte) 0);
            break;

          case 28:
            AppTHQpigs.a(148, false, (byte) 0);
            break;

          case 29:
            AppTHQpigs.w(3);
            break;

          case 30:
            AppTHQpigs.w(3);
            break;

          case 31:
            AppTHQpigs.a(138, true, (byte) 0);
            break;

          case 32:
            AppTHQpigs.am();
            break;

          case 33:
            AppTHQpigs.c(true);
            AppTHQpigs.am();
            AppTHQpigs.Y();
            break;

          case 34:
            AppTHQpigs.w(4);
            break;

          case 35:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 36:
            AppTHQpigs.c_11(-1, AppTHQpigs.h_5[0]);
            break;

          case 37:
            AppTHQpigs.d(0, (byte) 0);
            break;

          case 38:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          // No break: case 39 sets ax_2 and then runs the case 127 draw.
          case 39:
            AppTHQpigs.ax_2 = true;

          case 127:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 40:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a_31((byte) 0, AppTHQpigs.c_9());
            break;

          case 41:
            // ay_2 is true only for the duration of this call.
            AppTHQpigs.ay_2 = true;
            AppTHQpigs.b(-1, (byte) 0);
            AppTHQpigs.ay_2 = false;
            break;

          case 42:
            AppTHQpigs.a(-1, 104, (byte) 0);
            break;

          case 43:
            AppTHQpigs.a(-2, false, (byte) 0);
            break;

          case 44:
            AppTHQpigs.h[0] = 128;
            // h[1] is progress on a 0..128 scale. With ac - ab = 2000 and 500 ms elapsed it is 128
            // * 500 / 2000 = 32. Multiplying first keeps the precision. ac must exceed ab or the
            // division throws ArithmeticException.
            AppTHQpigs.h[1] = 128 * AppTHQpigs.min(AppTHQpigs.g_5(), AppTHQpigs.ac - AppTHQpigs.ab) / (AppTHQpigs.ac - AppTHQpigs.ab);
            AppTHQpigs.w(3);
            break;

          case 45:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 46:
            // az_2 is true only for the duration of this call.
            AppTHQpigs.az_2 = true;
            AppTHQpigs.c(136, true);
            AppTHQpigs.az_2 = false;
            break;

          case 48:
            AppTHQpigs.a(146, false, (byte) 0);
            break;

          case 49:
            AppTHQpigs.a_30(146, (byte) 0);
            break;

          case 50:
            AppTHQpigs.b(146, (byte) 0);
            break;

          case 51:
            AppTHQpigs.a(146, false, (byte) 1);
            break;

          case 52:
            AppTHQpigs.a(146, false, (byte) 1);
            break;

          case 53:
            AppTHQpigs.b(146, (byte) 1);
            break;

          case 54:
            AppTHQpigs.a(1, false, (byte) 2);
            break;

          case 55:
            AppTHQpigs.a(146, false, (byte) 2);
            break;

          case 56:
            AppTHQpigs.a_30(146, (byte) 2);
            break;

          case 57:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 58:
          {
            Graphics screen = AppTHQpigs.a_4;

            AppTHQpigs.b(screen, 0, 0, 176, 208);
            screen.setColor(16777215);
            AppTHQpigs.c(screen, 0, 0, 176, 208);

            Font font = Font.getFont(0, 0, 0);

            int lineHeight = font.getHeight() + 2;
            int area = 208 - lineHeight;
            // J == 0 is mapped to 1 to avoid dividing by zero. Rows shrink only when J lines do
            // not fit. With a 14 px font, lineHeight is 16 and area is 192: 5 items get 16 px rows
            // and 20 items get 9 px rows.
            int rowHeight = AppTHQpigs.min(lineHeight, area / (AppTHQpigs.J == 0 ? 1 : AppTHQpigs.J));

            screen.setFont(font);

            // Centres the block in the area above the soft-key labels. For example, 5 rows of 16
            // start at 96 - 40 = 56.
            int rowY = (area >> 1) - (AppTHQpigs.J * rowHeight >> 1);

            for (int item = 0; item < AppTHQpigs.J; ++item)
            {
              String str = AppTHQpigs.c_5(item);

              if (AppTHQpigs.K == item)
              {
                screen.setColor(4473924);
                AppTHQpigs.c(screen, 0, rowY, 176, rowHeight);
                screen.setColor(16777215);
              } else
              {
                screen.setColor(4473924);
              }

              // Anchor 17 is HCENTER | TOP.
              screen.drawString(str, 88, rowY + 1, 17);

              rowY += rowHeight;
            }

            // While paused, the pause bar draws its own labels, so the soft-key labels are
            // skipped.
            if (AppTHQpigs.h_3())
            {
              break;
            }

            screen.setColor(4473924);

            String left = AppTHQpigs.b_4(1);
            String right = AppTHQpigs.b_4(2);

            // Anchors 36 and 40 are LEFT | BOTTOM and RIGHT | BOTTOM, pinning the labels to the
            // bottom corners.
            screen.drawString(left, 2, 206, 36);
            screen.drawString(right, 174, 206, 40);

            break;
          }

          case 59:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 60:
            AppTHQpigs.a(135, false, (byte) 0);
            break;

          case 61:
            AppTHQpigs.a(-1, f.g(), (byte) 0);
            break;

          case 62:
            AppTHQpigs.w(3);
            break;

          case 63:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 64:
            AppTHQpigs.w(3);
            break;

          case 65:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 66:
            // ay_2 is true only for the duration of this call.
            AppTHQpigs.ay_2 = true;
            AppTHQpigs.b(-1, (byte) 2);
            AppTHQpigs.ay_2 = false;
            break;

          case 67:
            AppTHQpigs.d(3, (byte) 2);
            AppTHQpigs.X();
            break;

          case 68:
            AppTHQpigs.b(-1, (byte) 2);
            AppTHQpigs.X();
            break;

          case 69:
            AppTHQpigs.ak();
            break;

          case 70:
            AppTHQpigs.ai();
            break;

          case 71:
            AppTHQpigs.ai();
            break;

          case 72:
            AppTHQpigs.w(3);
            break;

          case 73:
            AppTHQpigs.d(4, (byte) 2);
            break;

          case 74:
            AppTHQpigs.ak();
            break;

          case 75:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 76:
            AppTHQpigs.ak();
            break;

          case 77:
            if (AppTHQpigs.i_3())
            {
              AppTHQpigs.a((byte) 2, -1, false);
              AppTHQpigs.ae();
              AppTHQpigs.o(!AppTHQpigs.u_2());
              AppTHQpigs.d_9((byte) 2);
            }

            break;

          case 78:
            AppTHQpigs.ak();
            break;

          case 79:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 80:
            AppTHQpigs.ak();
            break;

          case 81:
            AppTHQpigs.d(5, (byte) 2);
            break;

          case 82:
            AppTHQpigs.ak();
            break;

          case 83:
            if (AppTHQpigs.i_3())
            {
              AppTHQpigs.a((byte) 2, -1, false);
            }

            AppTHQpigs.v(4);
            break;

          case 84:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 85:
          {
            if ((!AppTHQpigs.i_3()) && (!AppTHQpigs.ab_2))
            {
              break;
            }

            int elapsed = AppTHQpigs.g_5();

            AppTHQpigs.a((byte) 2, -1, false);

            int labelId = 23;
            int labelArg = 0;

            if (AppTHQpigs.b_14(false))
            {
              labelId = -1;
              labelArg = elapsed <= 800 ? 0 : -1;
            }

            AppTHQpigs.a(false, (byte) labelId, labelArg, 0, 0);
            AppTHQpigs.X();

            if (elapsed > 800)
            {
              AppTHQpigs.Y();
            }

            AppTHQpigs.d_9((byte) 2);
            AppTHQpigs.ac();

            break;
          }

          case 86:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 87:
            AppTHQpigs.a((byte) 2, -1, false);
            AppTHQpigs.s(false);
            AppTHQpigs.d_9((byte) 2);
            break;

          case 88:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 89:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 90:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a_31((byte) 2, AppTHQpigs.a_24());
            break;

          case 91:
            AppTHQpigs.at_2 = true;
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a_31((byte) 2, AppTHQpigs.a_24());
            break;

          case 92:
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 93:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a_31((byte) 2, (byte) (4 + AppTHQpigs.p_3(10)));
            AppTHQpigs.ax_2 = false;
            break;

          case 94:
            AppTHQpigs.at_2 = AppTHQpigs.o_4(4);
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.a_31((byte) 2, AppTHQpigs.b_12());
            break;

          case 95:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 96:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 97:
            AppTHQpigs.ax_2 = true;
            AppTHQpigs.b(-1, (byte) 2);
            break;

          case 98:
            // ay_2 is true only for the duration of this call.
            AppTHQpigs.ay_2 = true;
            AppTHQpigs.b(-1, (byte) 2);
            AppTHQpigs.ay_2 = false;
            AppTHQpigs.X();
            break;

          case 99:
            AppTHQpigs.a(-1, 99, (byte) 2);
            break;

          case 100:
            AppTHQpigs.w(4);
            break;

          case 101:
            if (AppTHQpigs.i_3())
            {
              AppTHQpigs.a((byte) 1, -1, false);
              AppTHQpigs.aa();
              AppTHQpigs.m(false);
              AppTHQpigs.Y();
              AppTHQpigs.p(!AppTHQpigs.u_2());
              AppTHQpigs.ac();
            }

            break;

          case 102:
            AppTHQpigs.a(141, 102, (byte) 0);
            break;

          case 103:
            AppTHQpigs.w(5);
            break;

          case 104:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 105:
            AppTHQpigs.w(4);
            break;

          case 106:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 107:
            AppTHQpigs.d(11872);
            break;

          case 108:
            AppTHQpigs.w(-1);
            break;

          case 109:
            if (AppTHQpigs.i_3())
            {
              AppTHQpigs.d(21143);
              AppTHQpigs.a(0, 26, AppTHQpigs.q, 155);
              AppTHQpigs.a(AppTHQpigs.a_4, 67, AppTHQpigs.q >> 1, 0);
              AppTHQpigs.g();
              AppTHQpigs.a(9, 140, 159, 38);
              AppTHQpigs.a(AppTHQpigs.getString(54), 5, 5, 0, 17);
              AppTHQpigs.g();
            }
            break;

          case 110:
            AppTHQpigs.d(11872);
            break;

          case 111:
            AppTHQpigs.w(3);
            break;

          case 112:
            AppTHQpigs.a(-1, 98, (byte) 0);
            break;

          case 113:
            AppTHQpigs.a_30(-2, (byte) 0);
            break;

          case 114:
            AppTHQpigs.b(10, (byte) 0);
            break;

          case 115:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 116:
            AppTHQpigs.w(-1);
            break;

          case 117:
            AppTHQpigs.b(-1, (byte) 0);
            break;

          case 118:
            AppTHQpigs.a(8, false, (byte) 0);
            break;

          case 119:
            AppTHQpigs.a_30(8, (byte) 0);
            break;

          case 120:
            AppTHQpigs.b(8, (byte) 0);
            break;

          case 121:
            AppTHQpigs.w(3);
            break;

          case 122:
            AppTHQpigs.d(21143);
            AppTHQpigs.a(AppTHQpigs.getString(103), 5, 5, (AppTHQpigs.r >> 3) - (AppTHQpigs.r >> 4), 3);
            AppTHQpigs.a(AppTHQpigs.a_4, 64, AppTHQpigs.q >> 1, (AppTHQpigs.r >> 1) - (AppTHQpigs.r >> 4));
            AppTHQpigs.ac();
            break;

          case 123:
            AppTHQpigs.w(3);
            break;

          case 124:
            if (AppTHQpigs.h_3())
            {
              AppTHQpigs.a((byte) 0, -1, true);
            }

            break;

          case 125:
            if (AppTHQpigs.h_3())
            {
              AppTHQpigs.a((byte) 1, -1, true);
            }

            break;

          case 126:
            if (AppTHQpigs.h_3())
            {
              AppTHQpigs.a((byte) 2, -1, true);
            }

            break;

          default:
            break;
        }

        // p is a timer timestamp. For 2500 ms after it, the whole screen is replaced by a white
        // panel showing whether a_3 is set, and c(true) keeps that panel redrawn. Once p is older,
        // it is reset to 0 and the panel stops.
        if (AppTHQpigs.p > 0)
        {
          if (AppTHQpigs.p >= AppTHQpigs.a_23.k() - 2500)
          {
            AppTHQpigs.a_4.setColor(16777215);
            AppTHQpigs.a_4.fillRect(0, 0, 176, 208);
            AppTHQpigs.a_4.setColor(0);
            AppTHQpigs.a_4.drawString("TST " + (AppTHQpigs.a_3 != null), 88, 104, 17);
            AppTHQpigs.c(true);
          } else
          {
            AppTHQpigs.p = 0;
          }

        }

        // a_4 is only valid during the redraw. p_2 is cleared so i_3 reports false outside the
        // redraw unless paused. s_2 enables the once-only calls above.
        AppTHQpigs.a_4 = null;
        AppTHQpigs.p_2 = false;
        AppTHQpigs.s_2 = true;
      }

      AppTHQpigs.j_3();

      if (AppTHQpigs.h_3())
      {
        // pause bar at the bottom of the screen
        int barHeight = AppTHQpigs.max(44, 69);

        offScrenGraphics.setColor(0);
        AppTHQpigs.c(offScrenGraphics, 0, 208 - barHeight, 176, barHeight);
        offScrenGraphics.setColor(13421772);
        offScrenGraphics.drawLine(1, 208 - barHeight + 2, 174, 208 - barHeight + 2);
        offScrenGraphics.setFont(Font.getFont(0, 0, 0));
        offScrenGraphics.drawString(AppTHQpigs.b_4(0), 88, 208 - barHeight + 6, 17);
        offScrenGraphics.drawString(AppTHQpigs.b_4(3), 2, 206, 36);
      }

      // Drawn after the pause bar, so this panel covers everything on screen.
      if (AppTHQpigs.b_7 != null)
      {
        offScrenGraphics.setColor(6710886);
        AppTHQpigs.c(offScrenGraphics, 0, 0, w, h);
        AppTHQpigs.a(offScrenGraphics, 0, 0, w, h, AppTHQpigs.b_7, AppTHQpigs.C, AppTHQpigs.C, 6);
      }

      AppTHQpigs.a(offScrenGraphics, w, h);
    }
  }

  /**
   * Whether the game is paused.
   */
  private static boolean h_3()
  {
    if (AppTHQpigs.X == 2)
    {
      return true;
    }

    return false;
  }

  /**
   * Resumes only from the paused state X == 2. b_8 is cleared and r() runs even when the game is
   * not paused.
   */
  private static void b(boolean z)
  {
    AppTHQpigs.b_8 = 0L;
    AppTHQpigs.r();

    if (AppTHQpigs.X == 2)
    {
      AppTHQpigs.X = 1;
      AppTHQpigs.a_23.start();
      AppTHQpigs.n(2);
      AppTHQpigs.d = false;

      for (int index = 0; index < 1; index++)
      {
        if (AppTHQpigs.a_8[0] != null)
        {
          AppTHQpigs.a_8[0].a();
        }
      }

      AppTHQpigs.c(true);
      ((Canvas) AppTHQpigs.a).repaint();
    }
  }

  /**
   * Pauses only from state 1. X is set to 2 before the a_8 entries and a_23 are called, so h_3
   * already reports paused during those calls.
   */
  private static void v()
  {
    if (AppTHQpigs.X == 1)
    {
      AppTHQpigs.X = 2;
      AppTHQpigs.b_8 = 0L;
      AppTHQpigs.r();
      AppTHQpigs.d = true;

      for (int index = 0; index < 1; index++)
      {
        if (AppTHQpigs.a_8[0] != null)
        {
          AppTHQpigs.a_8[0].a(true);
        }
      }

      AppTHQpigs.c(true);
      AppTHQpigs.a_23.an();
      AppTHQpigs.m(2);
      ((Canvas) AppTHQpigs.a).repaint();
    }
  }

  static final int f_5()
  {
    return AppTHQpigs.a_23.k();
  }

  /**
   * Time spent in the current screen, capped at its duration.
   */
  private static int g_5()
  {
    // Example: with ab = 1000, ac = 4000 and the timer at 5200, the result is min(4200, 3000) =
    // 3000.
    return AppTHQpigs.min(AppTHQpigs.a_23.k() - AppTHQpigs.ab, AppTHQpigs.ac - AppTHQpigs.ab);
  }

  /**
   * A value of -128 in l_2 means no value: the method returns false without calling j_4.
   */
  private static boolean h_4(int index)
  {
    int value = AppTHQpigs.l_2[index];

    if (value == -128)
    {
      return false;
    }

    AppTHQpigs.j_4(value);
    return true;
  }

  /**
   * Stores the value for the current screen Y and requests a non-forced redraw.
   */
  private static void o(int value)
  {
    AppTHQpigs.k_3[AppTHQpigs.Y] = value;
    AppTHQpigs.c(false);
  }

  /**
   * Indexes at or past aa return the same -128 sentinel. A negative index still throws.
   */
  private static int m_2(int index)
  {
    if (AppTHQpigs.aa <= index)
    {
      return -128;
    }

    return AppTHQpigs.m_2[index];
  }

  /**
   * Request a redraw, optionally a forced one.
   */
  static final void c(boolean z)
  {
    AppTHQpigs.n = true;
    // The forced flag is sticky. Once set, it stays until the next redraw consumes it, even if
    // later calls pass false.
    AppTHQpigs.o_2 = AppTHQpigs.o_2 || z;
  }

  /**
   * True during a forced redraw or while paused. Several screens above draw only when this is
   * true.
   */
  private static boolean i_3()
  {
    if (!AppTHQpigs.p_2 && !AppTHQpigs.h_3())
    {
      return false;
    }

    return true;
  }
}
