import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {

	private static int o = 60;
	private static c a;
	private static AppTHQpigs a_2;
	private static Object b = new Object();
	private static int p;
	private static Graphics a_4;
	private static int q;
	private static int r;
	private static int t;
	private static boolean c;
	private static boolean d;
	private static boolean[] b_3 = new boolean[3];
	private static int[] g = new int[129];
	private static int x;
	private static int y;
	private static int[] i;
	private static boolean j;
	private static byte[][] a_14;
	private static boolean k;
	private static int D;
	private static long b_8;
	private static long d_5;
	private static String c_7;
	private static String d_6;
	private static int L;
	private static int M;
	private static int N;
	private static int O;
	private static short[] b_9;
	private static int S;
	private static int T;
	private static int U;
	private static int V;
	private static int W;
	private static volatile int X;
	private static volatile boolean m;
	private static final e a_23;
	private static int Y;
	private static int Z;
	private static int aa;
	private static int ac;
	private static boolean n;
	private static boolean o_2;
	private static int ae;
	private static int af;
	private static boolean t_2;
	private static int ag;
	private static StringBuffer a_25;
	private static int ah;
	private static boolean u_2;
	private static boolean v_2;
	private static boolean x_2;
	private static byte a_26;
	private static boolean L_2;
	private static int am;
	private static int an;
	private static byte c_8;
	private static int[] p_3;
	private static int[][] b_13;
	private static boolean O_2;
	private static byte d_7;
	private static byte g_5;
	private static byte i_4;
	private static byte[] h_5;
	private static byte p_4;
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
	private static boolean aa_2;
	private static int aK;
	private static int aL;
	private static byte B_3;
	private static byte C_3;
	private static int aM;
	private static int aN;
	private static long i_6;
	private static byte[] l_4;
	private static int[] w_4;
	private static int[] x_4;
	private static int[] y_4;
	private static int[] z_4;
	private static int aO;
	private static boolean ab_2;
	private static int aQ;
	private static int aR;
	private static boolean ag_2;
	private static boolean ah_2;
	private static boolean ai_2;
	private static long j_6;
	private static long k_6;
	private static long l_5;
	private static long m_4;
	private static int aS;
	private static int aT;
	private static int aU;
	private static int aV;
	private static int aW;
	private static int aX;
	private static int aY;
	private static int aZ;
	private static int ba;
	private static boolean aj_2;
	private static boolean ak_2;
	private static int bc;
	private static byte E_3;
	private static int bh;
	private static boolean ap_2;
	private static boolean au_2;
	private static boolean ay_2;

	private static void S() {
		// A value other than -1 at p_3(10) takes precedence; otherwise a tie between p_3(1) and
		// p_3(2) goes to 2.
		if (p_3(10) != -1) {
			D();
			return;
		}
		if (p_3(1) >= p_3(2)) {
			b_8(2, 100, 1000);
			ah = 2;
			return;
		}
		b_8(3, 100, 1000);
		ah = 3;
	}

	/**
	 * Flips the side when the balance points the other way.
	 */
	private static byte a(byte side, int arg1, int arg2) {
		int balance = h_5();
		// A zero balance never flips the side.
		if (balance < 0 && side == 1 || balance > 0 && side == 0) {
			ag();
			return (byte) (side == 0 ? 1 : 0);
		}
		return side;
	}

	private static String b_13(byte kind) {
		// Each p_3(5) step spans 47 strings and each p_3(6) step 6: p_3(5)=1, p_3(6)=2 gives 365.
		int base = 306 + p_3(5) * 47;
		int index = base + p_3(6) * 6;
		switch (kind) {
		case 1:
			index++;
			break;
		case 2:
		case 3:
			if (L_2) {
				index = 306 + am * 47 + an * 6;
			}
			index += kind == 2 ? 2 : 3;
			break;
		case 4:
			index += 4 + p_3(19);
			break;
		case 5:
			index = base + 42 + p_3(8);
			break;
		case 6:
			index = base + 46;
			break;
		default:
			break;
		}
		return getString(index);
	}

	private static boolean b_14(boolean first) {
		return p_3(first ? 1 : 2) <= -8;
	}

	private static boolean t_2() {
		return b_14(true) || b_14(false);
	}

	private static void T() {
		u_4 = 0;

		aF = 0;
		v_4 = 1;
		Z_2 = false;

		w_3 = 0;
		x_3 = 0;

		aG = 1;
		aH = 1;

		y_3 = 0;
		aI = 25165839;

		z_3 = 0;
	}

	private static boolean a(boolean compareFirst, int mode, int index) {
		int current = f(index, 2);
		if (compareFirst) {
			return current > f(index, 0);
		}
		int limit;
		switch (mode) {
		case 1:
			limit = 4;
			break;
		case 2:
			limit = a((long) aG, 3);
			break;
		case 3:
			limit = a((long) aH, 4);
			break;
		default:
			limit = 0;
			break;
		}
		return current < limit;
	}

	private static void U() {
		aL = 0;
		B_3 = 0;
	}

	private static void a_25(int first, int second, boolean force) {
		a(h_5(), first, second, force);
	}

	private static void a(int direction, int first, int second, boolean force) {
		if (aJ == 0) {
			a((byte) 0, 65, 100, 2);
			a((byte) 0, 102, 100, 2);
		}
		// After a move aJ is 4; it reaches 1 on the fourth call, where z_3 takes A_3, and the call
		// after 0 spawns the two effects and parks aJ at -1.
		if (aJ >= 0) {
			aJ--;
		}
		if (aJ == 1) {
			z_3 = A_3;
		}
		if (direction != 0) {
			// pick the next entry, skipping unavailable ones unless forced
			do {
				A_3 = (byte) b_9(first, second, A_3, direction);
				aJ = 4;
			} while (!force && (!p_4(A_3) || a((long) aK, (long) A_3) && !a_26(A_3, (byte) 4)));
			b_8 = 0L;
			r();
			ag();
			aa_2 = direction < 0;
		}
	}

	private static boolean p_4(int index) {
		return a((long) aI, (long) index);
	}

	private static boolean a_26(byte value, byte unused) {
		// Only 23..25 pass; the second argument is not read.
		return 23 <= value && value <= 25;
	}

	private static void V() {
		C_3 = -1;
		aM = 0;
		aN = -1;
		i_6 = 0L;
	}

	private static void b(byte kind, int trigger) {
		if (!x_2) {
			return;
		}
		// Only one pending entry is held; later requests are ignored until V() resets C_3 to -1.
		if (C_3 != -1) {
			return;
		}
		boolean allowed = true;
		byte param = 0;
		if (kind == 0) {
			allowed = !Z_2;
		} else if (kind == 5) {
			allowed = d_5(0, 1);
		} else if (kind == 7) {
			allowed = p_3(1) < 0;
		} else if (kind == 8) {
			allowed = p_3(2) < 0;
		} else if (kind == 11 || kind == 12) {
			param = d_7;
		} else if (kind == 13 || kind == 14) {
			param = d_7;
			allowed = g_5 > 0;
		} else if (kind == 15) {
			param = d_7;
			allowed = g_5 == -1;
		} else if (kind == 16) {
			allowed = g_5 == -2;
		} else if (kind == 17) {
			allowed = o_2(0) > 70;
		} else if (kind == 18) {
			allowed = i_4 > 0;
			param = d_7;
		} else if (kind == 19) {
			allowed = p_3(4) > 0;
		} else if (kind == 20) {
			if (O_2) {
				allowed = p_3(7) > 0;
			} else {
				allowed = i_4 > 0 && !c(d_7);
				param = d_7;
			}
		} else if (kind == 21) {
			allowed = O_2 && m_4();
		}

		// Kinds 10..18 also need d(0) and must fail c(d_7), on top of their own check.
		if (10 <= kind && kind <= 18) {
			allowed = allowed && d((byte) 0) && !c(d_7);
		}

		// kind * 3 + param keeps pairs distinct only while param stays within 0..2.
		if (!b(kind, param) && allowed) {
			C_3 = kind;
			aM = param;
			aN = trigger;
		}
	}

	private static boolean u_2() {
		return x_2 && C_3 != -1;
	}

	private static boolean v_2() {
		if (u_2()) {
			Z = 62;
			return true;
		}
		return false;
	}

	private static boolean b(byte kind, byte param) {
		return a(i_6, (long) (kind * 3 + param));
	}

	private static String c_7() {
		// Only meaningful while C_3 is not -1.
		return getString(177 + C_3);
	}

	private static void a(Graphics g) {
		aO = 23666;
		for (int index = 0; index < 20; index++) {
			a(g, 65, t(q) + b_3((index << 4) + W << 3 & 0x1ff, 16), (t(r) + (W << 4 >> 3)) % r,
					(t(2) << 2) + (index + W >> 1 & 3));
			c(true);
		}
	}

	/**
	 * Pseudo-random value in [0, i) advancing the seed aO.
	 */
	private static int t(int i) {
		aO++;
		// The sign bit is masked off before the modulo, so the result lands in [0, i); i must be
		// positive, and the output depends only on aO.
		return ((aO ^ 0xdeece66d) * -554899859 + 11 & 0x7fffffff) % i;
	}

	/**
	 * Starts a spark effect in a free slot; returns the slot or -1.
	 */
	private static int a(byte unused, int x, int y, int scale) {
		int slot = -1;
		for (int i1 = 0; i1 < 10; i1++) {
			if (l_4[i1] == -1) {
				slot = i1;
				break;
			}
		}

		// When all 10 slots are busy the effect is dropped and -1 returned.
		if (slot == -1) {
			return slot;
		}

		// Zero marks the slot busy and selects the 600 ms case in X().
		l_4[slot] = 0;

		// Positions are kept with 10 fractional bits and shifted back down when drawn.
		x_4[slot] = x << 10;
		y_4[slot] = y << 10;

		z_4[slot] = scale;

		w_4[slot] = a_23.k();

		ab_2 = true;
		return slot;
	}

	private static void W() {
		for (int i = 0; i < 10; i++) {
			l_4[i] = -1;
		}
		ab_2 = false;
	}

	/**
	 * Draws the running spark effects and frees the finished ones.
	 */
	private static void X() {
		Graphics g = a_4;
		int now = a_23.k();
		ab_2 = false;

		for (int i = 0; i < 10; i++) {
			if (l_4[i] == -1) {
				continue;
			}
			// Progress is in 1/1024 units: 300 ms into a 600 ms effect gives (300 << 10) / 600 =
			// 512.
			int elapsed = (now - w_4[i]) << 10;

			int lifeMs;
			switch (l_4[i]) {
			case 0:
				lifeMs = 600;
				break;
			default:
				lifeMs = 1000;
				break;
			}
			int progress = elapsed / lifeMs;

			if (progress < 1024) {
				switch (l_4[i]) {
				case 0:
				{
					int cx = x_4[i];
					int cy = y_4[i];
					int spread = z_4[i];

					// Reseeding from the start time and slot makes each frame redraw the same
					// sparks for this effect instead of new random ones.
					aO = w_4[i] + i;

					int parts = 2 + t(3);
					int angleRange = 256;

					// A scale of 999 selects a fixed 12-part burst over twice the angle range
					// instead of a random 2..4 parts.
					if (spread == 999) {
						parts = 12;
						spread = 2;
						angleRange = 512;
					}

					for (int i1 = 0; i1 < parts; i1++) {
						int angle = 128 + t(angleRange);
						int radius = 8 + t(spread * 16);
						int sparkX = cx + (b_3(angle, radius << 10) * progress >> 10);
						int sparkY = cy + (a(angle, radius << 10) * progress >> 10);
						// The frame runs 0..5 over the lifetime and values above 3 mirror back,
						// giving 0,1,2,3,2,1.
						int frame = progress * 6 >> 10;
						if (frame > 3) {
							frame = 6 - frame;
						}
						a(g, 63, sparkX >> 10, sparkY >> 10, frame);
					}
					break;
				}
				default:
					break;
				}
				ab_2 = true;
			} else {
				l_4[i] = -1;
			}
		}
	}

	private static void c(int i, int type, int ox, int oy) {
		a(i, type, false, ox, 0);
	}

	/**
	 * Tiles an image over the whole screen starting at ox, oy.
	 */
	private static void a(int image, int type, boolean reverse, int ox, int oy) {
		Graphics g = a_4;

		int tileX = ox;
		int tileY = oy;
		int xs = f_3(image);
		int ys = g_2(image);

		if (reverse) {
			int swap = xs;
			xs = ys;
			ys = swap;
		}

		// A positive offset is moved back one tile so the left and top edges are covered.
		if (tileX > 0) {
			tileX -= xs;
		}
		if (tileY > 0) {
			tileY -= ys;
		}

		while (true) {
			a(g, image, tileX, tileY, type);

			// Rows after the first restart at x 0; xs and ys must be positive or this never
			// returns.
			if ((tileX += xs) >= q) {
				tileX = 0;
				if ((tileY += ys) >= r) {
					return;
				}
			}
		}
	}

	/**
	 * Fills the screen width with a vertical gradient of height ya.
	 */
	private static void e(Graphics g, int colorTop, int colorBot, int ay, int ya) {
		// Band height: ya=160 gives min(20,16)=16, so h=11; below 8 one band covers all of ya.
		int h = ya / max(1, min(ya >> 3, 16)) + 1;
		// 261120 is 255 << 10, so cAdd * y1 >> 10 maps 0..ya to 0..255; ya must not be 0.
		int cAdd = 261120 / ya;

		for (int y1 = 0; y1 <= ya; y1 += h) {
			g.setColor(c(colorTop, colorBot, cAdd * y1 >> 10));
			c(g, 0, y1, q, h);

			if (h > 4) {
				b(g, 0, y1 - 2, q - 1);
			}
		}
	}

	private static void a(Graphics g, int ay, int wt, int bc, int ht, int c) {
		g.setColor(c);

		c(g, ay, wt, bc, ht);
	}

	private static String d_6() {
		// Bits 16..23 pick the string; 0 falls back to b_7().
		int s = b(0, Y, 2) >> 16 & 0xff;
		if (s == 0) {
			return a_2.b_7();
		}
		return getString(s + 156);
	}

	private static void Y() {
		f form = a_14();
		// These values must stay in step with the k_6 values set per mode in a(byte, String, ...);
		// anything else maps to mode 0.
		a(form != null && form.q != 7881376664846492L
				? form.q == 7318551266001000L ? (byte) 1
				: form.q == 7318877683449916L ? (byte) 2
				: form.q == 7318448186785896L ? (byte) 3 : form.q == 7599991882907726L ? (byte) 4 : (byte) 0 : (byte) 0,
				null, false, false, false);
	}

	/**
	 * Draws a framed message screen; mode selects the frame layout.
	 */
	private static void a(
			byte mode,
			String text,
			boolean forceLeft,
			boolean forceRight,
			boolean rightWhenScrolling) {
		if (mode != 4 && mode != 1 && !ay_2 && u_2() && !au_2) {
			return;
		}
		f form;
		if ((form = a_14()) == null && text == null) {
			return;
		}

		if (ak_2 && form != null) {
			form.e(d_6());
			ak_2 = false;
		}
		if (mode == 4 && u_2()) {
			if (aN == 6) {
				aa();
				m(false);
			} else if (aN == 9) {
				aa();
				m(g_5 > 0);
			} else if (aN == 83) {
				if (C_3 == 7 || C_3 == 8) {
					n(false);
				}
			} else if (aN == 70) {
				n(false);
			} else if (aN == 77) {
				ae();
				o(false);
			} else if (aN == 68) {
				s(false);
			} else if (aN == 75) {
				a((byte) 1, b_13((byte) 1), false, false, false);
			} else if (aN == 79) {
				a((byte) 1, b_13((byte) 4), false, false, false);
			} else if (aN == 65) {
				bh = 13;
				int elapsed = g_5();
				if (elapsed <= 1200) {
					// Blinks on for 200 ms of every 400 during the first 1200 ms.
					ap_2 = elapsed % 400 < 200;
					c(true);
				}
			} else if (aN == 101) {
				aa();
				m(false);
				p(false);
			}
			af();
			ac();
		}

		String shown = form == null ? text : d_6();
		byte mode2 = mode;

		aR = 0;

		ag_2 = true;
		ah_2 = true;
		ai_2 = true;
		j_6 = 3659196181905592L;
		k_6 = 7881376664846492L;
		l_5 = 40813961817948169L;
		m_4 = 40814571703304201L;

		aS = 0;
		aT = 20;
		aU = 1;
		aV = 3;
		aW = 1;
		aX = 1;
		aY = 0;
		if (mode2 == 1) {
			ai_2 = false;
			j_6 = 5348170595434627L;
			k_6 = 7318551266001000L;
			l_5 = 23925549114458117L;
			m_4 = 23926030150795269L;
			aT = 54;
			aU = 0;
			aV = 1;
			aW = 0;
			aX = 0;
			ag_2 = !u_2();
		} else if (mode2 == 2) {
			ai_2 = false;
			j_6 = 3941156489855048L;
			k_6 = 7318877683449916L;
			l_5 = 41940312696356873L;
			m_4 = 41940514559819785L;
		} else if (mode2 == 3) {
			ah_2 = false;
			ai_2 = false;
			j_6 = 7318448186785896L;
			k_6 = 7318448186785896L;
			int textWidth = a(123, 104, d_6(), 5, 5);
			int y = 23;
			if (textWidth < 104) {
				// Short text is centred on 75; aR keeps the shift from the default 23.
				y = 75 - (textWidth >> 1);
				aR = y - 23;
			}
			// A nonzero E_3 delays the reveal by 1000 ms; a negative delay hides the text.
			int txtDelay = g_5() - (E_3 == 0 ? 0 : 1000);
			if (txtDelay <= 1000) {
				ag_2 = false;
				if (txtDelay >= 0) {
					// reveal the text letter by letter
					int letterCount = textWidth >= 104 ? 104 / j(5) : textWidth / j(5);
					if (letterCount <= 0) {
						letterCount = 1;
					}
					// With 10 letters one more j(5) width shows every 100 ms.
					k_6 = a_2(26, y, 123, txtDelay / (1000 / letterCount) * j(5));
				} else {
					k_6 = 0L;
				}
				c(true);
			}
			l_5 = 42502833152851973L;
			m_4 = 42503236879777797L;
			aT = 54;
			aU = 0;
			aV = 1;
			aW = 0;
			aX = 0;
		}

		if (mode2 == 4) {
			j_6 = 3659320735957082L;
			k_6 = 7599991882907726L;
			l_5 = 41939951919104009L;
			m_4 = 41940231091978249L;
		}

		aZ = mode2 == 2 ? 2 : 5;
		aj_2 = (ba = a(c(k_6), (int) k_6 & 0xffff, shown, aZ,
				Y != 117 && Y != 115 && Y != 45 ? 5 : 1))
				>= ((int) k_6 & 0xffff);

		if (mode == 1) {
			r(true);
		} else if (mode == 3 && Y != 65 && Y != 70 && Y != 77 && bc == 0) {
			s(false);
		}
		if (!aj_2 && ai_2) {
			// Half the difference between the two areas, used as padding on each side.
			int margin = ((int) j_6 & 0xffff) - ((int) k_6 & 0xffff) >> 1;
			int frameY = b(j_6) + (((int) j_6 & 0xffff) >> 1) - (ba >> 1) - margin;
			a(a(j_6), frameY, c(j_6), ba + (margin << 1));
			c_8(mode);
			g();
		} else {
			a(j_6, 0, 0);
			c_8(mode);
			g();
		}
		Graphics g = a_4;

		int offset = 0;
		if (form == null && aj_2) {
			// Scrolls by aQ lines of j(5) pixels each.
			offset = aQ * j(5);
			if (rightWhenScrolling) {
				forceRight = true;
			}
		}
		a(a(k_6), b(k_6) - offset, c(k_6), ((int) k_6 & 0xffff) + offset);

		if (form != null && text == null) {
			if (ah_2) {
				// (r - ba) >> 1 centres the form vertically and never goes negative.
				aR = max(0, r - ba >> 1);
			}
			form.paint(g, 0, aR);
		} else if (text != null) {
			// The clip is saved here because 738 narrows it and 740 restores it.
			L = g.getClipX();
			M = g.getClipY();
			N = g.getClipWidth();
			O = g.getClipHeight();

			b(g, 0, offset, q, r - offset);
			// While scrolling the height is cut to whole lines of j(5).
			a(g, 0, 0, q, aj_2 ? r / j(5) * j(5) : r, text, aZ, 5, 1 | (!aj_2 && ah_2 ? 2 : 16));
			b(g, L, M, N, O);
		}
		g();

		if (ag_2) {
			a(l_5, 0, 0);
			if (form != null && f.y() || forceLeft) {
				a(g, aT, aW, aX, aU);
			}
			g();

			a(m_4, 0, 0);
			if (form != null && f.x() || forceRight) {
				a(g, aT, aW, aX, aV);
			}
			g();
		}
	}

	private static void c_8(byte mode) {
		Graphics g = a_4;

		if (mode != 0 && mode != 2 && mode != 4) {
			if (mode == 1) {
				a(53, 0, 1, 4, 5);
				d(6, 53, 2, 6);
				a(0, 8, q, r - 16);
				a(1, 0, q - 2, r);
				e(g, 3679523, 4928049, 0, r);
				g();

				g.setColor(3153180);
				// left border outline
				int aligmentY = a(true,
						a(true,
						a(true,
						a(true, a(true, a(true, a(true, 0, r << 1 >> 4, 1), r * 3 >> 4, 0), r * 5 >> 4, 3),
						r * 7 >> 4, 1), r * 10 >> 4, 2), r * 14 >> 4, 0),
						r * 15 >> 4, 1);
				// Clamped so the outline stays on screen.
				c(g, 0, min(aligmentY, r - 1), r);

				// right border outline
				aligmentY = a(false,
						a(false,
						a(false,
						a(false, a(false, a(false, 0, r << 2 >> 4, 0), r * 5 >> 4, 1),
						r * 9 >> 4, 1), r * 10 >> 4, 0), r * 12 >> 4, 3),
						r * 15 >> 4, 2);
				c(g, q - 1, min(aligmentY, r - 1), r);
				g();
			}
			return;
		}

		a(g, 6, 0, q - 12, 6, 207251);
		a(1, 6, q - 1 - 2, r - 12);
		e(g, 207251, 2384865, 0, r);
		g();

		a(g, 6, r - 6, q - 12, 6, 2384865);
		c(6, 6, 16777215, -1, 0);
		a(30, 0, 1, 2, 3);
	}
}
