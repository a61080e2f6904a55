import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
	private static int o = 60;

	private static c a;

	private static AppTHQpigs a_2;

	private static Object b = new Object();

	private static byte[] a_3;

	private static Graphics a_4;

	private static int q;

	private static int r;

	private static int s;

	private static int u;

	private static final int[] b_2 = new int[16];

	protected static final Object[] a_6 = new Object[17];

	private static b[] a_7 = new b[17];

	private static a[] a_8 = new a[1];

	private static boolean c;

	private static boolean d;

	private static int[] c_2 = new int[] { 0, 3, 0 };

	private static int[] d_2 = new int[] { 0, 3, 0 };

	private static String[] a_10 = new String[776];

	private static int[] g = new int[129];

	private static int[] h;

	private static byte[] b_4;

	private static DataInputStream a_12;

	private static int w;

	private static int x;

	private static int y;

	private static int[] i;

	private static boolean e_3;

	private static boolean f_3;

	private static boolean g_2;

	private static boolean h_2;

	private static long a_13;

	private static boolean i_2;

	private static boolean j;

	private static byte[][] a_14;

	private static byte[][] c_3;

	private static Image[] a_15;

	private static byte[] c_4;

	private static int z;

	private static boolean k;

	private static boolean l;

	private static Font[] a_17;

	private static int G;

	private static byte[][] i_3;

	private static byte[][] j_2;

	private static short[] a_19;

	private static String c_7;

	private static final f[] a_20;

	private static int Q;

	private static int T;

	private static String[] b_10;

	private static int V;

	private static volatile int X;

	private static final e a_23;

	private static int Y;

	private static int Z;

	private static int ab;

	private static int ad;

	private static boolean n;

	private static boolean o_2;

	private static int ae;

	private static int af;

	private static StringBuffer a_25;

	private static boolean u_2;

	private static boolean w_2;

	private static int aj;

	private static int ak;

	private static int al;

	private static boolean K_2;

	private static int am;

	private static int[] p_3;

	private static int[] r_3;

	private static byte e_8;

	private static byte g_5;

	private static byte[] g_6;

	private static byte[] h_5;

	private static int at;

	private static byte n_3;

	private static byte o_4;

	private static boolean Q_2;

	private static int[] v_3;

	private static int aD;

	private static boolean ab_2;

	private static boolean ae_2;

	private static boolean af_2;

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

	private static boolean at_2;

	private static boolean au_2;

	private static String k_7;

	private static String l_6;

	private static boolean av_2;

	private static int bm;

	private static int bn;

	private static boolean aA_2;

	private static int bo;

	private static int bp;

	private static void d(int mode, byte flags) {
		if (i_3()) {
			a(flags, -1, mode != 3 && mode != 4 && mode != 5 && mode != 0);
			int elapsed = g_5();

			// Modes 4 and 5 time their animation from aD, not from g_5.
			if (mode == 4 || mode == 5) {
				elapsed = a_23.k() - aD;
			}

			// Integer.MAX_VALUE marks a result line that is not shown.
			int first = Integer.MAX_VALUE;
			int second = Integer.MAX_VALUE;
			int third = Integer.MAX_VALUE;
			boolean drawSoftKeys = false;
			boolean drawIcon = false;
			int offsetY = 0;
			byte iconIndex = 0;
			int bonus = 0;
			if (mode == 0 && c_2(at) != 0) {
				a(11534544L, 0, 0);
			} else {
				a(0, 23, q, 130);
			}

			body: {
				switch (mode) {
				case 0:
					a(a_4);
					if (c_2(at) == 0) {
						a_17(getString(31));
					} else {
						a(30, 0, a_19(u(iconIndex = h_5[0]), 0, iconIndex + 1).toString());
						drawIcon = true;
						offsetY = 29;
					}

					a(a_25.toString(), 2, 2, offsetY, 3);
					break body;
				case 1: {
					String prog = a_19(u(h_5[0]), 0, h_5[0] + 1).toString();

					if (n_3 == -2) {
						a(28, 0, prog);
						a_20(1, o_2(0));
					} else if (n_3 == -1) {
						a_17(getString(27));
					} else {
						a(26, 0, prog);
					}

					a(a_25.toString(), 2, 0, 0, 3);
					break body;
				}
				case 2:
					a(29, 0, a_19(u(h_5[0]), 0, h_5[0] + 1).toString());
					a_20(1, 100);
					a_20(2, o_2(0));
					a(a_25.toString(), 2, 0, 0, 3);
					break body;
				case 3:
					if (mode == 3 && elapsed <= 500) {
						offsetY = g(elapsed, 71);
						c(true);
					}

					drawSoftKeys = true;
					a(getString(268 + p_3(0)), 2, 2, offsetY, 3);
					break body;
				case 4:
					// A nonzero bonus replaces p_3(17) and also selects title string 106 instead
					// of 105. D_3 decides whether it goes in the first or second line.
					bonus = p_3(18);
					if (D_3 == 0) {
						if (bonus != 0) {
							first = bonus;
						} else {
							first = p_3(17);
						}
					} else if (bonus != 0) {
						second = bonus;
					} else {
						second = p_3(17);
					}
					break;
				case 5:
					break;
				default:
					break body;
				}

				// modes 4 and 5: up to three result lines sliding in one after another
				drawSoftKeys = true;
				boolean showZero = true;
				if (mode == 5) {
					showZero = false;
					// In mode 5 a zero value hides its line.
					first = e(p_3(19), 2);
					second = e(p_3(19), 3);
					third = e(p_3(19), 4);
					if (o_4(2)) {
						first += s(3);
						second += s(4);
						third += s(5);
					}
				}

				boolean showFirst = !(!showZero && first == 0 || first == Integer.MAX_VALUE);
				boolean showSecond = !(!showZero && second == 0 || second == Integer.MAX_VALUE);
				boolean showThird = !(!showZero && third == 0 || third == Integer.MAX_VALUE);
				int height = j(5);
				if (showFirst) {
					height += j(2);
				}

				if (showSecond) {
					height += j(2);
				}

				if (showThird) {
					height += j(2);
				}

				// The title and the shown lines are centred vertically. Each shown line adds j(2)
				// to the height.
				int lineY = (r >> 1) - (height >> 1);
				a(5, getString(bonus == 0 ? 105 : 106), q >> 1, lineY, 17);
				lineY += j(5);
				// Each shown line slides in over its own 500 ms window, starting 500 ms after the
				// previous line's window. A hidden line does not use a window.
				int start = 500;
				int end = 1000;
				if (elapsed <= 500) {
					c(true);
				}

				if (showFirst) {
					a_19(107, 0, first);
					if (showSecond || showThird) {
						a_25.append(' ');
						a_25.append(getString(35));
					}

					d(500, 1000, elapsed, lineY, 2);
					lineY += j(2);
					start += 500;
					end += 500;
				}

				if (showSecond) {
					a_19(108, 0, second);
					if (showThird) {
						a_25.append(' ');
						a_25.append(getString(35));
					}

					d(start, end, elapsed, lineY, 2);
					lineY += j(2);
					start += 500;
					end += 500;
				}

				if (showThird) {
					a_19(109, 0, third);
					d(start, end, elapsed, lineY, 2);
				}
			}

			g();
			if (drawSoftKeys) {
				s(false);
			}

			if (drawIcon) {
				// For example, r = 320 gives iconY = 160 - 113 = 47.
				int iconY = (r >> 1) - 59 - 54;
				a(false, g_6[iconIndex], 0, iconY, iconY);
			}

			d_9(flags);
		}
	}

	// draws the text in a_25 centred, sliding it in between start and end
	private static void d(int start, int end, int elapsed, int lineY, int font) {
		// Nothing is drawn before start. The slide offset for a 500 ms window uses 500 / 7 = 71,
		// the same value mode 3 uses.
		if (elapsed >= start) {
			if (elapsed <= end) {
				lineY += g(elapsed - start, (end - start) / 7);
				c(true);
			}

			a(2, a_25.toString(), q >> 1, lineY, 17);
		}
	}

	private static void aj() {
		a((byte) 0, 67, 68, 2);
		a((byte) 0, 104, 68, 2);
	}

	private static void a_31(byte flags, byte item) {
		if (i_3() || ab_2) {
			if (u_2()) {
				return;
			}

			int elapsed = g_5();
			a(flags, -1, false);
			if (item >= 0) {
				int offset = 0;
				// Unless at_2 is set, the item is drawn at offset -1000 for the first 800 ms.
				// After that, the Q_2 latch makes aj run only once.
				if (!at_2) {
					if (elapsed <= 800) {
						offset = -1000;
						Q_2 = false;
					} else if (!Q_2) {
						aj();
						Q_2 = true;
					}
				}

				if (elapsed <= 800) {
					c(true);
				}

				a(false, item, elapsed <= 400 && !at_2 ? -1 : 0, 0, offset);
				X();
			}

			// Y runs once 400 ms have passed, or immediately for item -1, item 127, or when at_2
			// is set.
			if (elapsed > 400 || item == -1 || item == (byte) 127 || at_2) {
				Y();
			}

			d_9(flags);
		}

		// at_2 lasts for one call only, even if nothing was drawn.
		at_2 = false;
	}

	private static void ak() {
		if (i_3()) {
			d(null);
			if (H_3 != -2) {
				s(H_3 != 0);
			}

			// The first page is drawn 176 px away from the second, on the side opposite to the
			// direction E_3.
			a(F_3, true, -E_3 * 176 + bc, i_7);
			a(G_3, false, bc, j_7);
			ab();
			ad();
			if (E_3 != 0) {
				int elapsed;
				if ((elapsed = g_5()) <= 1000) {
					bd = bc;
					int shift = f(elapsed, 1000, 176) * E_3;
					if (E_3 < 0) {
						bc = a_7(shift, -176, bd);
					} else {
						bc = a_7(shift, bd, 176);
					}

					// Java's % keeps the sign, so when E_3 is negative, be and bf can go negative.
					be = (be + f(elapsed, 1000, 5) * E_3) % 182;
					bf = (bf + f(elapsed, 1000, 11) * E_3) % 45;
					c(true);
					return;
				}

				// After 1000 ms the slide ends and the pages return to offset 0.
				bc = 0;
				bd = 0;
				E_3 = 0;
				Z = 61;
			}
		}
	}

	private static void a(byte kind, boolean left, int offsetX, String text) {
		// au_2 is true only while this page is being drawn.
		au_2 = true;
		a(11534544L, offsetX, 0);
		switch (kind) {
		case 1:
			if (left) {
				a((byte) 1, text, false, false, true);
			} else {
				a((byte) 1, text, ae_2, af_2, false);
			}
			break;
		case 2:
			ae();
			break;
		case 3:
			a((byte) 3, text, false, false, left);
			break;
		case 4:
			n(false);
			break;
		default:
			break;
		}

		g();
		au_2 = false;
	}

	private static void al() {
		String linkEnabled;
		// The check is case-sensitive, so only the exact value "TRUE" enables the link.
		if ((linkEnabled = a_2.getAppProperty("GameLinkEnabled")) != null && "TRUE".equals(linkEnabled)) {
			av_2 = true;
			String gameId = c_7;
			// l_6 can end up null. k_7 keeps its earlier value when no link name property exists.
			l_6 = a_2.getAppProperty("GameUrl-" + gameId);
			String linkName;
			if ((linkName = a_2.getAppProperty("GameLinkName-" + gameId)) != null) {
				k_7 = a_6(linkName);
			}
		} else {
			av_2 = false;
		}
	}

	private static void am() {
		c(-4, false);
		if (u_2()) {
			af();
		}
	}

	// runs the next pending load step from bm; true once none are left
	private boolean w_2() {
		// Only the lowest set bit is handled per call. Its bit is cleared before the step runs, so
		// a step is never repeated, and bits with no case are just cleared and counted.
		int index = 0;
		while (index < 32) {
			int bit = 1 << index;
			if ((bm & bit) == 0) {
				index++;
				continue;
			}

			bm &= ~bit;
			h[1]++;
			switch (bit) {
			case 1:
				c("gd");
				break;
			case 2:
				b("gd");
				break;
			case 4:
				c("pigsgf");
				break;
			case 8:
				b("pigsgf");
				break;
			case 16:
				k(true);
				b_10(4, 0);
				b_10(13, 0);
				b_10(15, 0);
				T();
				G();
				V();

				for (int slot = 0; slot < 15; ++slot) {
					r_3[slot] = 0;
				}

				c("pigsgf");
				c("gd");
				break;
			case 32:
				if (!aA_2) {
					int count;
					// Entries are 4 bytes each. For example, 40 bytes of data give 10 ints. The
					// aA_2 flag means this is read only once.
					v_3 = new int[count = a_8("/eventtreedata") >> 2];

					for (int entry = 0; entry < count; ++entry) {
						v_3[entry] = a_10(b_4, entry << 2);
					}

					aA_2 = true;
				}
				break;
			case 2048:
				j_2(Q);
				al();
				break;
			default:
				break;
			}
			break;
		}

		return bm == 0;
	}

	private static boolean a_32(int flag, boolean requested) {
		// When requested is true, flag is checked against bo (the mask being requested). Otherwise
		// it is checked against w (the mask already loaded).
		return ((requested ? bo : w) & flag) != 0;
	}

	// advances loading for the given mask; true once everything is loaded and a second has passed
	private static boolean e_8(int mask, int requested) {
		bo = mask;
		bn = requested;
		boolean animBusy = false;
		for (int slot = 0; slot < 1; ++slot) {
			if (a_8[slot] != null && a_8[slot].a_3(true)) {
				animBusy = true;
				break;
			}
		}

		boolean finished;
		check: {
			pending: {
				// While an animation in a_8 is still running, nothing loads and progress is shown
				// as 0 of 1.
				if (animBusy) {
					h[0] = 1;
					h[1] = 0;
				} else {
					long now = e.b();
					if (!i_2) {
						a_13 = now;
						int steps = 0;
						int newMask;
						// Only the low 24 bits of the request become load steps for w_2.
						if ((newMask = bn & 0xffffff) != 0) {
							bm |= newMask;
							steps = c_2(newMask);
						}

						// With no steps queued, the step stage (h_2) counts as already done.
						if (!(h_2 = steps == 0)) {
							h[0] = steps;
							h[1] = 0;
						}

						i_2 = true;
					} else {
						if (!j && mask == w) {
							int[] current = AppTHQpigs.i;
							int[] expected = null;
							boolean differs;
							compare: {
								mismatch: {
									if (expected != null && current != null) {
										if (expected.length == current.length) {
											for (int idx = expected.length - 1; idx >= 0; idx--) {
												if (expected[idx] != current[idx]) {
													break mismatch;
												}
											}
											differs = false;
											break compare;
										}
										differs = true;
										break compare;
									}
									if (expected == null && current == null) {
										differs = false;
										break compare;
									}
								}
								differs = true;
							}

							if (!differs) {
								if (e_3 && f_3 && g_2 && h_2) {
									// Even when every stage is done, finishing waits until 1000 ms
									// after loading started, so the progress display stays up for
									// at least a second.
									if (now - a_13 >= 1000L) {
										i_2 = false;
										finished = true;
										break check;
									}
									break pending;
								}

								// Stages run in a fixed order: images (f_3), audio (g_2), then
								// e_3, then the queued steps. The loop also stops when a stage
								// makes no progress.
								int budget = o;
								boolean stepped;
								do {
									if (!f_3) {
										f_3 = f();
										stepped = true;
									} else if (!g_2) {
										if (a_12 == null) {
											// The audio stream is opened once, on first use, and
											// its read counters are reset at that point.
											a_12 = new DataInputStream(a_2.getClass().getResourceAsStream("/audio"));
											y = 0;
											x = 0;
										}

										g_2 = d();
										stepped = true;
									} else if (!e_3) {
										l();
										e_3 = e();
										stepped = true;
									} else if (!h_2) {
										h_2 = a_2.w_2();
										stepped = true;
									} else {
										stepped = false;
									}
								} while (stepped && e.b() - now < budget);
								break pending;
							}
						}

						// The mask changed, so work out again which images and sounds it needs.
						j = false;
						w = mask;
						AppTHQpigs.i = null;
						if (h_2) {
							h[0] = 0;
							h[1] = 0;
						}

						int missingImages = 0;
						for (int idx = 0; idx < z; ++idx) {
							c_4[idx] = 0;
						}

						for (int set = 0; set < 68; ++set) {
							boolean used;
							if (a_14[set] != null) {
								// A set is needed when its mask from b(6, set, 0) shares a bit
								// with w.
								if ((b(6, set, 0) & w) == 0) {
									boolean listed = false;
									if (AppTHQpigs.i != null) {
										for (int idx = AppTHQpigs.i.length - 1; idx >= 0; idx--) {
											if (AppTHQpigs.i[idx] == set) {
												listed = true;
												break;
											}
										}
									}
									used = listed;
								} else {
									used = true;
								}
							} else {
								used = false;
							}

							if (used) {
								int count = i(set);
								for (int part = 0; part < count; ++part) {
									c_4[c_3(set, part)] = 1;
								}
							}
						}

						// Images no longer needed are released. Needed images not yet loaded are
						// counted as work.
						for (int idx = 0; idx < z; ++idx) {
							if (c_4[idx] == 0) {
								a_15[idx] = null;
							} else if (a_15[idx] == null) {
								++missingImages;
							}
						}

						x = 0;
						k = true;
						// Image loading counts as done only when nothing is missing.
						f_3 = missingImages == 0;
						int soundCount = 0;
						for (int slot = 0; slot < 17; ++slot) {
							boolean needed;
							if (needed = d_2(slot)) {
								++soundCount;
							}

							if (!needed) {
								a_6[slot] = null;
								for (int anim = 0; anim < 1; ++anim) {
									if (a_8[anim] != null && a_8[anim].a_6() != null && a_8[anim].a_6().g == slot) {
										a_8[anim].e();
										a_8[anim].a = null;
									}
								}
							}
						}

						g_2 = soundCount == 0;
						int remaining;
						e_3 = (remaining = b_2()) == 0;
						// h[0] is the progress total. h[1] counts finished steps, and w_2
						// increments it.
						h[0] += missingImages + soundCount + remaining;
					}
				}
			}
			finished = false;
		}

		if (finished) {
			bn = 0;
			// Z becomes 60 only when K_2 is set and the request has bit 1 or bit 4. Otherwise it
			// becomes 61.
			if (K_2 && ((requested & 4) != 0 || (requested & 1) != 0)) {
				Z = 60;
				return true;
			}

			Z = 61;
			return true;
		}

		return false;
	}

	private static int c_12(boolean useCurrent) {
		int level;
		if (!useCurrent && !r_3()) {
			if (bp != -1) {
				level = bp;
			} else {
				// The next level is capped at 3 unless bp overrides it. A bp of -1 means no
				// override.
				level = min(p_3(0) + 1, 3);
			}
		} else {
			level = p_3(0);
		}

		// The shift binds tighter than |. For example, level 2 gives 8 | 1024 = 1032.
		return 8 | 256 << level;
	}
}
