import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
	private static c a;

	private static Object b = new Object();
	private static int s;

	private static b[] a_7 = new b[17];

	private static boolean c;
	private static boolean d;

	private static int[] c_2 = new int[] { 0, 3, 0 };

	private static int[] g = new int[129];
	private static int[] h;
	private static int[] i;

	private static boolean j;
	private static boolean k;

	private static Font[] a_17;

	private static int C;

	private static long d_5;

	private static short[] a_19;
	private static int I;

	private static int K;
	private static int L;

	private static int M;
	private static int N;
	private static int O;
	private static int P;
	private static int Q;
	private static int R;

	private static Thread[] a_22;

	private static String[] b_10;
	private static Image[] b_11;

	private static int U;
	private static int V;
	private static int W;

	private static final e a_23;

	private static int Y;
	private static int Z;

	private static boolean o_2;
	private static boolean p_2;
	private static f a_24;

	private static boolean q_2;
	private static boolean r_2;
	private static boolean s_2;
	private static StringBuffer a_25;

	private static boolean u_2;
	private static int aj;
	private static int ak;

	private static boolean C_2;

	private static byte a_26;

	private static boolean E_2;
	private static boolean H_2;

	private static byte b_12;

	private static byte[] e_7;
	private static int[] o_3;
	private static byte c_8;
	private static int[] p_3;

	private static int[] q_3;

	private static int[] r_3;

	private static boolean O_2;
	private static byte d_7;
	private static byte e_8;

	private static byte f_7;
	private static int ap;

	private static int aq;

	private static int ar;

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

	private static byte q_4;

	private static String f_8;

	private static String g_7;

	private static String h_6;

	private static byte r_4;

	private static int[] t_3;
	private static byte[] j_5;

	private static int au;

	private static int aw;

	private static int ax;

	private static byte t_4;

	private static int ay;

	private static boolean R_2;
	private static int az;

	private static boolean S_2;

	private static long h_7;

	private static int[] u_3;

	private static int[] v_3;
	private static boolean X_2;

	private static byte x_3;
	private static int aI;
	private static int aL;

	private static byte[] l_4;

	private static boolean ac_2;

	private static long m_4;

	private static byte[] n_4;

	private static byte D_3;

	private static int bc;
	private static int bd;
	private static int be;
	private static int bf;

	private static byte E_3;

	private static byte H_3;
	private static int[] B_4;

	private static void f(boolean showOverlay) {
		String bigMessage = null;
		byte scoreValue = 0;
		String smallMessage = null;
		boolean displayMessage = !d((byte) 1);

		a_23((byte) 11);

		if (b(c_8)) {
			scoreValue = -2;
			smallMessage = getString((displayMessage ? 50 : 22));
			a_23((byte) 10);

		} else if (k_4()) {
			scoreValue = -1;
			smallMessage = getString((displayMessage ? 51 : 22));
			a_23((byte) 9);

		} else if (a(c_8, (byte) 2) == 2
				|| a(c_8, (byte) 1) == 2) {
			scoreValue = (byte) (displayMessage ? 1 : 0);
			smallMessage = getString((displayMessage ? 52 : 23));
			a_23((byte) 0);

		} else {
			byte firstRoll = a(0, c_8);
			byte secondRoll = a(1, c_8);
			boolean sameValue = firstRoll == secondRoll;
			byte lastRoll = c_8;
			byte firstFace = a(0, lastRoll);
			byte secondFace = a(1, lastRoll);

			if (firstFace == secondFace) {
				a_23(b(firstFace, true));

			} else {
				// Single faces 1 and 2 are not recorded.
				if (firstFace == 2 || firstFace == 1) {
				} else {
					a_23(b(firstFace, false));
				}
				if (secondFace == 2 || secondFace == 1) {
				} else {
					a_23(b(secondFace, false));
				}
			}
			if (displayMessage) {
				scoreValue = a(firstRoll, sameValue);
				if (sameValue) {
				} else {
					// A double counts one face four times; otherwise both faces are added. If
					// e_7[face] is 5, a double scores 20.
					scoreValue = (byte) (scoreValue
							+ a(secondRoll, false));
				}
			}
			if (displayMessage) {
				if (sameValue) {
					bigMessage = getString(53);
					smallMessage = a_22(secondRoll);
				} else {
					a_17(a_22(firstRoll));
					if (a(firstRoll, false) > 0
							&& a(secondRoll, false) > 0) {
						a_25.append(' ');
						a_25.append(getString(35));
					}
					if (a(secondRoll, false) > 0) {
						bigMessage = a_25.toString();
						smallMessage = a_22(secondRoll);
					} else {
						smallMessage = a_25.toString();
					}
				}
			} else {
				smallMessage = getString(23);
			}
		}

		// g_5 must be 0 before this call (h and j reset it), so the results -2 and -1 become the
		// markers that m_4 and n_4 test for.
		g_5 = (byte) (g_5 + scoreValue);

		if (showOverlay) {
			if (g_5 > 0) {
				if (g_5 == 1) {
					a_17(getString(17));
				} else {
					a_19(18, 0, g_5);
				}
			} else {
				a_17(null);
			}
			a(bigMessage, smallMessage, a_25.toString());

		} else if (!displayMessage) {
			a(null, smallMessage, null);
		}
	}

	/**
	 * Kinds 1 and 2 have no text; any other kind maps to string 55 + kind, so kind 3 maps to 58.
	 */
	private static String a_22(byte kind) {
		if (kind == 1) {
			return "";
		} else if (kind == 2) {
			return "";
		}
		return getString(55 + kind);
	}

	private static byte a(byte face, boolean doubled) {
		return (byte) (e_7[face] * (doubled ? 4 : 1));
	}

	/**
	 * The base is 5 for a double and 1 otherwise, and faces 3, 4 and 5 add 1, 2 and 3. For
	 * example, a doubled 5 gives 8. The result is an index into r_3.
	 */
	private static byte b(byte face, boolean doubled) {
		int bonus = (doubled ? 5 : 1);
		switch (face) {
		case 3:
			bonus++;
			break;
		case 4:
			bonus += 2;
			break;
		case 5:
			bonus += 3;
			break;
		}
		return (byte) bonus;
	}

	private static void a_23(byte slot) {
		r_3[slot]++;
	}

	/**
	 * Keeps the largest value seen for the slot.
	 */
	private static void a(byte slot, int value) {
		if (value > r_3[slot]) {
			r_3[slot] = value;
		}
	}

	/**
	 * Resets the state for a new game with the given number of slots. The loop is a do/while, so
	 * it runs once even when slots is 0.
	 */
	private static void b(boolean inactive, int slots) {
		O_2 = inactive;
		d_7 = (byte) 0;
		f_7 = (byte) 0;
		i_4 = (byte) 0;
		j_4 = (byte) slots;

		int matched;
		byte includedCount = (byte) (matched = 0);
		at = 0;

		do {
			s_3[includedCount] = 0;
		} while (++includedCount < 4);

		includedCount = 0;

		do {
			if (!inactive) {
				boolean included = a_26(g_6[includedCount], (byte) 4);
				if (included) {
					matched++;
				}
				k_4 = (byte) (int) a((long) k_4, (long) includedCount,
						included);
			}
			at = (byte) (int) a((long) at, (long) includedCount, true);
			m_3 = (byte) (int) a((long) at, (long) includedCount, true);
			i_5[includedCount] = 0;
		} while (++includedCount < j_4);

		// n_3 = -2, p_4 = -1 and o_4 = Byte.MAX_VALUE all mean "not yet set"; M and g test for o_4
		// == 127.
		n_3 = (byte) -2;
		o_4 = (byte) Byte.MAX_VALUE;
		p_4 = (byte) -1;
		R_2 = false;

		if (inactive) {
			k_4 = 0;
		} else {
			V();
			// R_2 is set only when every slot passed the check above.
			if (j_4 == matched) {
				R_2 = true;
			}
		}
		r_4 = 0;
		ay = -1;
		t_4 = -1;

		S_2 = false;
	}

	private static boolean c(byte slot) {
		return !(O_2 || !a((long) k_4, (long) slot));
	}

	private static int o_2(int slot) {
		return s_3[h_5[slot]];
	}

	/**
	 * Sorts a copy of the scores in descending order, so s_3 and i_5 stay untouched and only h_5
	 * is reordered. When force is true, the mode rules are skipped and only scores count.
	 */
	private static final void g(boolean force) {
		if (!O_2) {

			// The copies are fixed at 4 entries, so j_4 must not exceed 4.
			byte i = 0;
			do {
				h_5[i] = i;
				t_3[i] = s_3[i];
				j_5[i] = i_5[i];
			} while (++i < 4);

			// The flags in key are swapped together with the entries so that they stay matched to
			// their positions.
			int key = at;
			for (int i1 = 0; i1 < j_4; i1++) {
				for (int index = j_4 - 1; index > i1; index--) {
					boolean shouldSwap = t_3[index - 1] < t_3[index];
					if (!force) {
						if (d((byte) 1)) {
							shouldSwap = !(a((long) key, (long) (index - 1)) || !a(
									(long) key, (long) index));
						} else if (d((byte) 2)) {
							shouldSwap = j_5[index - 1] < j_5[index];
						} else if (d((byte) 3) && o_4 != 127
								&& t_3[index - 1] == t_3[index]) {
							int indexA = 0;
							int indexB = 0;
							int turn = p_4;
							for (int j = 0; j < j_4; j++) {
								if (turn == h_5[index - 1]) {
									indexA = j;
								} else if (turn == h_5[index]) {
									indexB = j;
								}
								turn = (turn + 1) % j_4;
							}
							shouldSwap = indexA > indexB;
						}
					}

					if (shouldSwap) {
						byte temp2 = h_5[index - 1];
						h_5[index - 1] = h_5[index];
						h_5[index] = temp2;

						int temp4 = t_3[index - 1];
						t_3[index - 1] = t_3[index];
						t_3[index] = temp4;

						byte temp5 = j_5[index - 1];
						j_5[index - 1] = j_5[index];
						j_5[index] = temp5;

						boolean temp6 = a((long) key, (long) (index - 1));
						key = (byte) (int) a((long) key, (long) (index - 1),
								a((long) key, (long) index));
						key = (byte) (int) a((long) key, (long) index, temp6);
					}
				}
			}
		}
	}

	private static int i_5() {
		return O_2 ? 2 : 3;
	}

	private static void a(String first, String second, String third) {
		f_8 = first;
		g_7 = second;
		h_6 = third;
	}

	private static boolean l_4() {
		if (r_4 == 2) {
			Z = 55;
			return true;
		}
		return false;
	}

	private static boolean m_4() {
		return g_5 == (byte) -2;
	}

	private static boolean n_4() {
		return g_5 == (byte) -1;
	}

	private static boolean d(byte expectedKind) {
		if (O_2) {
			return false;
		}
		return x_3 == expectedKind;
	}

	private static boolean o_3() {
		if (d((byte) 0)) {
			return o_2(0) >= 100;
		} else if (d((byte) 1)) {
			return m_3 == 0 && c_2(at) <= 1;
		} else if (d((byte) 2)) {
			return i_5[h_5[0]] >= 6;
		} else if (d((byte) 3)) {
			// In mode 3, the game ends after the round in which some slot first reached 100 is
			// completed.
			return i_4 > o_4;
		} else if (O_2) {
			return false;
		}
		return false;
	}

	private static void h(boolean flag) {
		m_3 = (byte) (int) a((long) m_3, (long) d_7, false);

		h_4 = 0;
		ap = 0;
		aq = 0;
		g_5 = 0;
		q_4 = 0;
		l_3 = 0;
		P_2 = false;
		c_8 = -1;

		d(flag);
		U();

		au = 0;
		n_3 = (byte) -2;
		i(false);
	}

	private static void i(boolean forScore) {
		if (c(d_7)) {
			return;
		}
		int roll = b(100);
		if (roll < 20) {
			if (forScore) {
				ay = (n_4() || m_4() ? 222 + b(6) : -1);
			} else {
				ay = 209 + b(13);
			}
		} else {
			ay = -1;
		}
	}

	private static void j(boolean keepFlags) {
		a(null, null, null);

		h_4++;
		g_5 = 0;
		l_3 = 0;

		U();
		d(keepFlags);
		au = ap;

		i(false);
	}

	private static void K() {
		ar = a_23.k();

		// On -2 both the banked s_3 entry and the turn points are lost, and on -1 only the turn
		// points. aw and ax keep the values from before the loss.
		if (m_4()) {
			aw = ap;
			ax = s_3[d_7];
			s_3[d_7] = ap = 0;
			L();
		} else if (n_4()) {
			aw = ap;
			ax = s_3[d_7];
			ap = 0;
			L();
		} else {
			aq = ap += g_5;
		}
	}

	private static void L() {
		if (d((byte) 1)) {
			at = (byte) (int) a((long) at, (long) d_7, false);
		}
	}

	private static void M() {
		if (!O_2 && !c(d_7)) {
			if (!u_2) {
				// Flag 0x00400000 is added only once, when 50 or more points are banked in one
				// turn.
				if (ap >= 50 && (aI & 0x00400000) == 0) {
					aL |= 0x00400000;
				}
				aI |= aL;
				C();
			}
		}

		s_3[d_7] += ap;
		ap = 0;

		g(d((byte) 2));
		if (d((byte) 3) && s_3[d_7] >= 100
				&& o_4 == Byte.MAX_VALUE) {
			p_4 = d_7;
			o_4 = i_4;
		}

		f_7 = d_7;
		// attempts bounds the search to j_4 steps, so the loop ends even if no slot passes the
		// mode 1 check.
		int attempts = 0;
		do {
			d_7++;
			if (d_7 >= j_4) {
				d_7 = 0;
			}
		} while (d((byte) 1) && !a((long) at, (long) d_7)
				&& ++attempts < j_4);

		byte comparison = e_8;
		if (d((byte) 3)) {
			comparison = (p_4 == -1 ? e_8 : p_4);
		}
		// In mode 3, once p_4 is set, a round ends on returning to the slot that first reached
		// 100. Every other slot thus gets one more turn before o_3 sees i_4 > o_4.
		boolean wrapped = d_7 == comparison;

		// In mode 2 the leader gains a point in i_5 only when strictly ahead of second place; a
		// tie sets n_3 to -1. The first sort uses the i_5 order to pick the next starting slot,
		// the second re-sorts by score, and then all scores are cleared.
		if (wrapped) {
			if (d((byte) 2)) {
				if (o_2(0) > o_2(1)) {
					n_3 = h_5[0];
					i_5[n_3]++;
				} else {
					n_3 = -1;
				}

				g(false);
				d_7 = e_8 = h_5[0];
				g(true);

				int slot = 0;
				do {
					s_3[slot] = 0;
				} while (++slot < j_4);
			}
			i_4++;
		}
		au = ap;
	}

	private static boolean p_2() {
		return m_4()
				|| n_4()
				|| d((byte) 1)
				|| (d((byte) 0) ? s_3[d_7] + ap >= 100
						: false);
	}

	/**
	 * Decides whether the current slot rolls again (l_3 = 1) or stops (l_3 = 2). O keeps rolling
	 * only while this sets 1.
	 */
	private static void N() {
		l_3 = 0;

		int slotValue = o_2(0);
		int turnPoints = ap;
		byte pendingScore = (byte) (s_3[d_7] + turnPoints);
		byte rollsUsed = (byte) (h_4 + 1);
		byte kind = g_6[d_7];

		int aggressiveness;
		// Kind 23 stops early, kind 25 needs a lead of more than 12, and any other kind needs more
		// than 16. With kind 25, slotValue 70 and pendingScore 83, the slot counts as ahead
		// because 83 > 82.
		switch (kind) {
		case 23:
			aggressiveness = 0;
			break;
		case 25:
			aggressiveness = 1;
			break;
		default:
			aggressiveness = 2;
			break;
		}

		boolean ahead = !d((byte) 2);

		if (!ahead) {
			// True only for the last slot before play wraps to e_8 in mode 2, so a slot that is
			// leading then stops rather than risk its lead.
			int nextSlot = (d_7 + 1) % j_4;
			if (pendingScore > slotValue && nextSlot == e_8
					&& aggressiveness > 0) {
				l_3 = 2;
			}
		}

		boolean raceMode = d((byte) 3);
		boolean beatsRival = false;
		int enemyBankValue = Integer.MIN_VALUE;
		// enemyBankValue is the score of the highest-ranked slot in h_5 other than this one.
		if (raceMode) {
			byte mySlot = d_7;
			byte idx = 0;
			do {
				if (idx >= j_4) {
					break;
				}
				byte other = h_5[idx];
				idx++;

				if (other == mySlot) {
					continue;
				}
				enemyBankValue = s_3[other];
				break;
			} while (true);
		}

		if (l_3 == 0) {
			if (p_2()) {
				l_3 = 2;
			} else {
				switch (aggressiveness) {
				case 0:
					if (!ahead) {
						ahead = pendingScore > slotValue;
					}
					if (ahead && (turnPoints >= 10 || rollsUsed >= 3)) {
						l_3 = 2;
						break;
					}
					l_3 = 1;
					break;

				case 1:
					if (!ahead) {
						ahead = pendingScore > 100
								|| pendingScore > slotValue + 12;
					}
					if (raceMode) {
						beatsRival = pendingScore > 100
								&& pendingScore > enemyBankValue + 12;
					}
					if (beatsRival) {
						l_3 = 2;
						break;
					}
					if (ahead && slotValue <= 85 && pendingScore >= slotValue
							&& turnPoints >= 10) {
						l_3 = 2;
						break;
					}
					if (ahead && turnPoints >= 15 && pendingScore <= 90) {
						l_3 = 2;
						break;
					}
					l_3 = 1;
					break;

				case 2:
					if (!ahead) {
						ahead = pendingScore > 100
								|| pendingScore > slotValue + 16;
					}
					if (raceMode) {
						beatsRival = pendingScore > 100
								&& pendingScore > enemyBankValue + 16;
					}
					if (beatsRival) {
						l_3 = 2;
						break;
					}
					if (slotValue < 85 && pendingScore < 90) {
						if (ahead && turnPoints >= 15 && rollsUsed == 1) {
							l_3 = 2;
							break;
						}
						if (ahead && turnPoints >= 20) {
							l_3 = 2;
							break;
						}
					}
					l_3 = 1;
					break;
				}
			}
		}

		// Any value other than 1 or 2 falls back to stopping.
		if (l_3 != 2 && l_3 != 1) {
			l_3 = 2;
		}
	}

	private static void O() {
		while (true) {
			N();
			if (l_3 != 1) {
				break;
			}
			j(false);
			P();
		}
		au = ap;
	}

	private static void P() {
		az = b(513);
		I();
		f(false);
		K();
	}

	private static void Q() {
		switch (q_4) {
		case 0:
			Z = 52;
			return;
		case 1:
			Z = 53;
			return;
		case 2:
			Z = 54;
			return;
		}
	}

	private static int a(boolean roll) {
		if (roll) {
			final int rollValue = max(ap, 0);
			if (rollValue != au && Y == 8 && g_5() > 900) {
				// Moves au a quarter of the way toward the turn points, by at least 1 each call.
				// From au 0 toward 20 the first step is 5; the next step, with delta 15, is 3.
				int delta = rollValue - au;
				int step;
				if (delta < 0) {
					step = min(delta / 4, -1);
				} else {
					step = max(delta >> 2, 1);
				}
				au = a_7(au + step, 0,
						max(au, rollValue));
				c(true);
			}
			return au;
		}

		return max(o_2(0), 0);
	}

	private static boolean q_2() {
		return !(!c(d_7) || l_3 == 3);
	}

	private static void k(boolean force) {
		if (u_3 == null) {
			u_3 = new int[20];
		}

		b(1, true);
		b(2, false);
		b(3, false);
		b(4, false);
		b(5, false);
		b(6, false);
		b(7, false);

		b_10(0, 0);
		b_10(1, 0);
		b_10(2, 0);
		b_10(3, 0);
		b_10(4, min(p_3(13), 5));

		int settingValue = 0;
		int rowValue = 0;
		if (!force) {
			settingValue = p_3(15);
			// Setting 15 cycles through 0 to 3 on each call. Its half picks the row and its parity
			// picks the mode: for example, 3 gives row 1, mode 1 and v_3 entries 2 and 3.
			b_10(15, (settingValue + 1) % 4);
			rowValue = settingValue / 2;
			b_10(5, rowValue);
			b_10(1, v_3[rowValue << 1]);
			b_10(2, v_3[(rowValue << 1) + 1]);
		}

		b_10(6, settingValue % 2);

		b_10(7, 0);
		b_10(8, 0);
		b_10(9, 0);
		b_10(10, -1);
		b_10(11, 0);
		b_10(12, 0);
		b_10(14, 0);
		b_10(16, 0);
		b_10(17, 0);
		b_10(18, 0);

		bc = 0;
		bd = 0;
		be = 0;
		bf = 0;
		E_3 = 0;
		H_3 = (byte) -2;
		W();
		ac_2 = false;

		for (int i = 0; i < 3; i++) {
			B_4[i] = 0;
		}

		V();
		D_3 = 0;
		b_10(19, (byte) rowValue);
	}

	private static boolean o_4(int index) {
		return a(h_7, (long) index);
	}

	private static void b(int index, boolean value) {
		h_7 = a(h_7, index, value);
	}

	private static boolean d_5(int index, int value) {
		return u_3[index] == value;
	}

	private static int p_3(int key) {
		if (key == 15) {
			return ak;
		} else if (key == 13) {
			return aj;
		}

		return u_3[key];
	}

	private static void b_10(int key, int value) {
		// Before key 5 is overwritten, its old value is saved in slot 14. Keys 13 and 15 are
		// mirrored in aj and ak, and p_3 reads them from there.
		if (key == 5) {
			u_3[14] = u_3[5];
		} else if (key == 15) {
			ak = value;
		} else if (key == 13) {
			aj = value;
		}

		u_3[key] = value;
	}

	private static int d(int key, int delta, int maxValue) {
		if (key != 13) {
			u_3[key] = min(u_3[key] + delta, maxValue);
		} else {
			u_3[key] = min(aj + delta, maxValue);
		}

		// When X_2 is false, -1 never raises a non-negative entry in r_3.
		int flagged = X_2 ? 79 : -1;
		if (key == 1) {
			b((byte) 7, flagged);
		} else if (key == 2) {
			b((byte) 8, flagged);
		}

		else if (key == 15) {
			ak = u_3[key];
		} else if (key == 13) {
			aj = u_3[key];
		}

		return u_3[key];
	}

	private static void R() {
		b_11((byte) 1);
		b_11((byte) 2);
		b_11((byte) 3);
		b_10(6, e(p_3(19), 5));
		d(7, 1, 2);
	}

	private static int q_3(int key) {
		// Keys below 7 use 106-entry blocks starting at 4, and later keys use 132-entry blocks
		// starting at 746. The two formulas meet there: key 7 gives 4 + 7*106 = 746, and key 8
		// gives 878.
		return key < 7 ? 4 + key * 106 : 746 + (key - 7) * 132;
	}

	private static void b_11(byte uid) {
		int value = e(p_3(19), 2 + (uid - 1));
		d(uid, value, Integer.MAX_VALUE);
	}

	private static int r_2(int index) {
		// Entries from offset 84 in a key's block form a second table.
		return v_3[q_3(p_3(5)) + 84 + (p_3(8) << 2)
				+ index];
	}

	private static int e(int row, int kind, int index) {
		return v_3[q_3(p_3(5)) + 84 + (row * 12)
				+ (kind << 2) + index];
	}

	private static int s(int index) {
		return v_3[q_3(p_3(5)) + 84 + 16 + index];
	}

	private static int e(int row, int index) {
		int key = p_3(5);
		int mode = p_3(6);
		// Each mode holds 12 entries, two rows of 6.
		return v_3[q_3(key) + (mode * 12) + (row * 6) + index];
	}

	private static boolean r_3() {
		if (C_2) {
			return H_2;
		}

		return p_3(7) < 2;
	}

	private static boolean s_2() {
		if (C_2) {
			return E_2;
		}

		return d_5(0, 3);
	}

	private static byte a_24() {
		return (byte) (12 + p_3(5));
	}

	/**
	 * Only flag 4 gives a value; every other case returns -1.
	 */
	private static byte b_12() {
		if (o_4(4)) {
			return (byte) (4 + p_3(10));
		} else if (o_4(5)) {
			return (byte) (-1);
		} else if (o_4(6)) {
			return (byte) (-1);
		} else {
			return (byte) (-1);
		}
	}

}
