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
	private static int s;
	private static int[] a_5 = new int[72];
	private static int u;
	private static boolean c;
	private static boolean d;
	private static int[] c_2 = { 0, 3, 0 };
	private static int x;
	private static boolean j;
	private static Image[] a_15;
	private static byte[] d_4;
	private static boolean l;
	private static short[][] a_16;
	private static short[][] b_6;
	private static byte[][] g_3;
	private static Font[] a_17;
	private static String b_7;
	private static long e_5;
	private static short[] a_19;
	private static int J;
	private static String c_7;
	private static final f[] a_20;
	private static char a_21;
	private static int P;
	private static int Q;
	private static int R;
	private static int S;
	private static int T;
	private static int[] k_3;
	private static int Y;
	private static int[] l_2;
	private static int[] m_2;
	private static int aa;
	private static f a_24;
	private static StringBuffer a_25;
	private static String e_6;
	private static boolean v_2;
	private static boolean x_2;
	private static byte[] e_7;
	private static int[] p_3;
	private static int[][] a_27;
	private static int[][] b_13;
	private static int[][] c_9;
	private static int[] r_3;
	private static byte f_7;
	private static byte v_4;
	private static byte w_3;
	private static byte x_3;
	private static int aG;
	private static int aH;
	private static int aL;
	private static byte B_3;
	private static long m_4;
	private static String l_6;
	private static boolean aw_2;

	// Returns how many characters of the text, from start, fit on one line of the given width.
	static final int a(int font, int maxWidth, String text, int start)
	{
		int length;
		if((length = text.length()) >= 1 && start < length)
		{
			int breakPos = -1;
			int forced = 0;
			int pos = start;
			int unused = 0;
			int kern = 0;
			// Sets a_21 from the tag found scanning back from start - 2. When start is below 2 it
			// becomes '\0'.
			a_16(text, start - 2);
			// italic lines start indented
			int width = 'i' == a_21 ? 17 : 0;
			while(forced == 0 && width < maxWidth && pos < length)
			{
				char ch;
				if((ch = text.charAt(pos)) == '{')
				{
					pos++;
					for(; ch != '}' && pos < length; pos++)
					{
						if((ch = text.charAt(pos)) == 't')
						{
							int tab = 0;
							// Tabs round up to the next multiple of 17 and always move: 20 becomes
							// 34, and 34 becomes 51.
							width = (width / 17 + 1) * 17;
						}
					}
					continue;
				}
				int prevWidth = width + kern;
				char glyph = ch;
				int fontIndex = font;
				byte kind;
				// Kerning applies only when the font's first g_3 byte is 1. It is added to the
				// next character's position.
				kern = (kind = g_3[fontIndex][0]) != 0 && kind == 1 ? d(fontIndex, glyph) : 0;
				width = prevWidth + a(font, ch);
				if(ch != ' ' && ch != '\t')
				{
					// A hyphen after a word character is a break point that stays on the current
					// line.
					if(pos > 0 && ch == '-' && width < maxWidth)
					{
						char prev;
						if((prev = text.charAt(pos - 1)) != ' ' && prev != '}')
						{
							breakPos = pos;
							if(width > P)
							{
								P = width;
							}
						}
						pos++;
						continue;
					}
					// A soft hyphen is a break point but takes no width, so its width and kern are
					// taken back. It shows as '-' only when drawn at a line end.
					if(ch == '\u00ad' && width < maxWidth)
					{
						breakPos = pos;
						if(width > P)
						{
							P = width;
						}
						pos++;
						width -= a(font, ch) + kern;
						continue;
					}
					// '|' ends the line at once and is counted in the returned length.
					if(ch == '|')
					{
						forced = 1;
						pos++;
						continue;
					}
					// A character that overflows is not counted, so the loop ends with pos on it.
					if(0 < width && width < maxWidth)
					{
						pos++;
					}
					continue;
				}
				// A space allows a break, except before ':', '?' or '!'. Before a digit it allows
				// one only when the previous character is not a digit, so digit groups stay
				// together.
				if(pos < length - 1)
				{
					char next;
					if((next = text.charAt(pos + 1)) >= '0' && next <= '9')
					{
						char prev;
						if(pos > 0 && ((prev = text.charAt(pos - 1)) < '0' || prev > '9'))
						{
							breakPos = pos;
							if(width > P)
							{
								P = width;
							}
						}
					}
					else if(next != ':' && next != '?' && next != '!')
					{
						breakPos = pos;
						if(width > P)
						{
							P = width;
						}
					}
				}
				else
				{
					breakPos = pos;
					if(width > P)
					{
						P = width;
					}
				}
				pos++;
			}
			skip:
			{
				// When the line stopped on whitespace, that run is swallowed instead of backing up
				// to a break point.
				if(forced == 0 && pos < length)
				{
					char ch;
					if((ch = text.charAt(pos)) == ' ' || ch == '\t')
					{
						while(true)
						{
							if(ch != ' ' && ch != '\t' || pos >= length)
							{
								break skip;
							}
							ch = text.charAt(pos);
							pos++;
						}
					}
					// Back up to just after the last break point. With none, the word is cut where
					// it overflowed.
					if(breakPos > -1)
					{
						pos = breakPos + 1;
					}
				}
			}
			// P holds the widest line width seen below maxWidth. This method only raises it, never
			// lowers it.
			if(width < maxWidth && width > P)
			{
				P = width;
			}
			return pos - start;
		}
		return 0;
	}

	static final void a(Graphics graphics, int font, int y, String text, int start, short[] lengths, int unusedArg, int first,
			int count, int heavyFont, int normalFont, int anchor, boolean hyphenate)
	{
		int pos = start;
		int lineFont = -1;
		for(int line = 0; line < count; line++)
		{
			// lengths[first + line] is each line's character count, consumed in order from start.
			short len = lengths[first + line];
			a_16(text, pos + len - 2);
			lineFont = b(lineFont, text, pos, heavyFont, normalFont);
			int depth;
			// width of the current clip, or the full screen when no clip is pushed
			a(graphics, lineFont, text, pos, len, -1, 0, y, anchor, hyphenate,
					c((depth = u) < 6 ? a_2(0, 0, 176, 208) : a_2(a_5[depth - 6], a_5[depth - 5], a_5[depth - 2], a_5[depth - 1])));
			y += j(lineFont);
			pos += len;
		}
	}

	// Picks the heavy font for lines starting with {h}, otherwise the normal one.
	static final int b(int font, String text, int pos, int heavyFont, int normalFont)
	{
		int length = text.length();
		// A negative font means unknown, so scan back to the paragraph start to see whether it
		// opened with {h}.
		if(font < 0)
		{
			if(length - pos > 2)
			{
				char next = text.charAt(pos + 1);
				char after = text.charAt(pos + 2);
				for(int k = pos; k >= 0; k--)
				{
					char ch;
					if((ch = text.charAt(k)) == '{' && next == 'h' && after == '}'
							&& (k == 0 || text.charAt(k - 1) == '|'))
					{
						return heavyFont;
					}
					if(ch == '|')
					{
						return normalFont;
					}
					after = next;
					next = ch;
				}
			}
			return normalFont;
		}
		// A wrapped continuation line keeps its paragraph's font. Only a line after '|' or at
		// position 0 is checked for {h}.
		if(pos > 0 && text.charAt(pos - 1) != '|')
		{
			return font;
		}
		if(length - pos > 2 && text.charAt(pos) == '{' && text.charAt(pos + 1) == 'h' && text.charAt(pos + 2) == '}')
		{
			return heavyFont;
		}
		return normalFont;
	}

	// Finds the position of a {r} tag between from and to, or -1.
	private static int a(String text, char tag, int from, int to)
	{
		// 123 is '{'. The check open < to - 2 keeps the whole three-character tag before to.
		for(int open = text.indexOf(123, from); open >= from && open < to - 2; open = text.indexOf(123, open + 3))
		{
			if(text.charAt(open + 1) == 'r' && text.charAt(open + 2) == '}')
			{
				return open;
			}
		}
		return -1;
	}

	static final boolean a_15(String text)
	{
		if(text.indexOf(173) >= 0)
		{
			return true;
		}
		return false;
	}

	private static final void a(Graphics graphics, int font, String text, int start, int len, int maxLen, int x, int y,
			int anchor, boolean hyphenate, int width)
	{
		int fullLen = len;
		if(maxLen >= 0)
		{
			len = maxLen;
		}
		char ch;
		// Trailing spaces, tabs and '|' are not drawn.
		for(; len > 0 && ((ch = text.charAt(start + len - 1)) == ' ' || ch == '\t' || ch == '|'); len--) {}
		if(hyphenate)
		{
			// Soft hyphens are dropped, except a final one, which becomes a visible '-'. The
			// rebuilt text starts at 0.
			StringBuffer buffer = new StringBuffer();
			for(int k = 0; k < len; k++)
			{
				char c1;
				if((c1 = text.charAt(start + k)) == '\u00ad')
				{
					if(k == len - 1)
					{
						buffer.append('-');
					}
				}
				else
				{
					buffer.append(c1);
				}
			}
			text = buffer.toString();
			start = 0;
			fullLen = len = text.length();
		}
		int end = start + len;
		int right;
		if((right = a(text, 'r', start, end)) >= start)
		{
			// Only text up to and including {r} is drawn here. The rest follows right aligned.
			end = right + 3;
		}
		if(a_21 != '\0')
		{
			if(a_21 == 'c')
			{
				int tmp;
				// Graphics HCENTER is 1, LEFT 4 and RIGHT 8. A c tag forces centring and clears
				// LEFT and RIGHT (0xc).
				anchor = (tmp = anchor | 1) & ~0xc;
			}
			else
			{
				int tmp;
				// Any other tag forces LEFT and clears HCENTER and RIGHT (9).
				anchor = (tmp = anchor | 4) & ~9;
				if(a_21 == 'i')
				{
					int indexOf = text.indexOf("{i}", start);
					int tagged;
					if((tagged = start < indexOf && indexOf < start + len ? text.charAt(indexOf - 1) != '}' ? 1 : 0 : 0) == 0)
					{
						x += 17;
					}
				}
			}
		}
		if((anchor & 1) != 0)
		{
			// Shift binds looser than minus, so this adds half the free width: a width of 176 and
			// text 100 wide move x by 38. The text is then drawn left anchored.
			x += width - a(font, (Object) text, start, fullLen) >> 1;
			int tmp;
			anchor = (tmp = anchor & ~1) | 4;
		}
		else if((anchor & 8) != 0)
		{
			// For RIGHT, the anchor x is the right edge of the area.
			x += width;
		}
		int pos = start;
		for(int open = text.indexOf(123, pos); open >= 0 && open < end; open = text.indexOf(123, pos))
		{
			x += a(font, graphics, text, pos, open - pos, x, y, anchor);
			if((pos = text.indexOf(125, pos)) < 0 || pos >= end)
			{
				pos = end;
				break;
			}
			// A tag ending in 't' is a tab stop, rounded as in the measuring code.
			if(text.charAt(pos - 1) == 't')
			{
				int tab = 0;
				x = (x / 17 + 1) * 17;
			}
			pos++;
		}
		a(font, graphics, text, pos, end - pos, x, y, anchor);
		if(end < start + len)
		{
			// the part after {r} is drawn right aligned
			char saved = a_21;
			a_21 = '\0';
			// a_21 is cleared so the line's alignment tag is not applied again, and restored
			// afterwards. 24 is RIGHT | TOP.
			a(graphics, font, text, end, len + start - end, maxLen, 0, y, 24, hyphenate, width);
			a_21 = saved;
		}
	}

	// Sets a_21 to the alignment tag (l, c or i) of the line containing the given position.
	private static final void a_16(String text, int from)
	{
		// A '|' reached first ends the search, so tags apply only within their own paragraph. A
		// negative from leaves a_21 as '\0'.
		for(int k = from; k >= 0; k--)
		{
			char ch;
			if((ch = text.charAt(k)) == '|')
			{
				a_21 = '\0';
				return;
			}
			char tag;
			if(ch == '}' && k > 1 && text.charAt(k - 2) == '{'
					&& ((tag = text.charAt(k - 1)) == 'l' || tag == 'c' || tag == 'i'))
			{
				a_21 = tag;
				return;
			}
		}
		a_21 = '\0';
	}

	private static f b_6()
	{
		return new f(0);
	}

	private String b_7()
	{
		int item;
		switch(item = Y)
		{
			case 2:
				return getString(173 + x_3);
			case 4:
				return c_7();
			case 15:
				return e_7(21);
			case 17:
				return e_7(22);
			case 33:
				return getString(177);
			case 38:
				return getString(267);
			case 39:
				// The aL bits are checked in this order, so 0x80000 takes precedence. B_3 is used
				// only when aL is 0.
				if(aL != 0)
				{
					if((aL & 0x80000) != 0)
					{
						return a_19(199, 0, 25).toString();
					}
					if((aL & 0x100000) != 0)
					{
						return a_19(200, 0, 8).toString();
					}
					if((aL & 0x2000000) != 0)
					{
						return getString(205);
					}
				}
				else if(B_3 != 0)
				{
					return a(203, 0, getString(a(B_3, 0, 4, 4, true) + 94)).toString();
				}
				return null;
			case 40:
				return e_7(c_9());
			case 41:
				return c_7();
			case 45:
			{
				a_17(null);
				if(aw_2)
				{
					a_25.append(getString(236));
				}
				else
				{
					a_25.append(getString(235));
				}
				a(a_25, 0, l_6);
				return a_25.toString();
			}
			case 50:
				return e_6();
			case 53:
			{
				AppTHQpigs self = this;
				return e_6();
			}
			case 57:
			{
				AppTHQpigs self = this;
				return e_6();
			}
			case 59:
				return getString(264);
			case 65:
				return getString(282);
			case 66:
			{
				AppTHQpigs self = this;
				return c_7();
			}
			case 68:
				if(p_3(0) == 1 && !b((byte) 5, (byte) 0) && x_2)
				{
					return "";
				}
				return getString(272 + p_3(5));
			case 70:
				return b_13((byte) 0);
			case 75:
				return b_13((byte) 1);
			case 79:
				return b_13((byte) 4);
			case 85:
				return getString(b_14(true) ? 167 : 168);
			case 86:
				return b_13((byte) 5);
			case 88:
				return getString(266);
			case 89:
				return b_13((byte) 6);
			case 90:
				return a_27(getString(291 + p_3(5)), p_3(5));
			case 91:
				return e_7(a_24());
			case 92:
				return getString(283 + p_3(10));
			case 93:
				return a_27(getString(298 + p_3(10)), p_3(10));
			case 94:
				return f_7();
			case 95:
			{
				AppTHQpigs self = this;
				return f_7();
			}
			case 96:
				return a_19(163, 0, p_3(4)).toString();
			case 97:
				return getString(164);
			case 98:
				return c_7();
			case 101:
				return a(44, 0, getString(m_4() ? 43 : 42)).toString();
			case 114:
			{
				String version;
				// getAppProperty returns null for an undefined property, shown as "Not available".
				if((version = ((MIDlet) a_2).getAppProperty("MIDlet-Version")) == null)
				{
					version = "Not available";
				}
				String name;
				if((name = ((MIDlet) a_2).getAppProperty("MIDlet-Name")) == null)
				{
					name = "Not available";
				}
				int textId = 230;
				a_17(getString(230));
				a(a_25, 0, version);
				a(a_25, 1, name);
				return a_25.toString();
			}
			case 115:
				return getString(265);
			case 117:
				return a(v_2 ? 236 : 235, 0, e_6).toString();
			case 120:
				return getString(228 + T);
			case 127:
			{
				Object none = null;
				int headerId = 166;
				a_17(getString(166));
				a_25.insert(0, '|');
				a_20(0, r_3[12]);
				a_20(1, r_3[13]);
				a_20(2, r_3[14]);
				a_25.append('|');
				String header = a_25.toString();
				int bodyId = 165;
				a_17(getString(165));
				a_20(14, r_3[11]);
				a_20(0, r_3[0]);
				a_20(1, r_3[2]);
				a_20(2, r_3[6]);
				a_20(3, r_3[1]);
				a_20(4, r_3[5]);
				a_20(5, r_3[3]);
				a_20(6, r_3[7]);
				a_20(7, r_3[4]);
				a_20(8, r_3[8]);
				a_20(9, r_3[9]);
				a_20(10, r_3[10]);
				a_20(11, b_15(false));
				a_20(12, b_15(true));
				a(a_25, 13, header);
				return a_25.toString();
			}
			default:
				return null;
		}
	}

	private static int d_4()
	{
		switch(Y)
		{
			case 28:
				return Q;
			case 31:
				return R;
			case 48:
				return S;
			case 51:
				return S;
			case 55:
				return S;
			case 118:
				return T;
			default:
				return k_3[Y];
		}
	}

	/**
	 * Setter matching d_4: the same items map to Q, R, S and T, and all others go through o.
	 */
	private static void l(int value)
	{
		int old = d_4();
		switch(Y)
		{
			case 28:
				Q = value;
				break;
			case 31:
				R = value;
				break;
			case 48:
				S = value;
				break;
			case 51:
				S = value;
				break;
			case 55:
				S = value;
				break;
			case 118:
				T = value;
				break;
			default:
				o(value);
				break;
		}
		// x() is called only when the value actually changes.
		if(value != old)
		{
			x();
		}
	}

	/**
	 * Number of choices for item Y: J for 28, 4 or 2 for the fixed items, aa otherwise.
	 */
	private static int e_5()
	{
		switch(Y)
		{
			case 28:
				return J;
			case 31:
				return 4;
			case 48:
				return 4;
			case 51:
				return 4;
			case 55:
				return 4;
			case 118:
				return 2;
			default:
				return aa;
		}
	}

	private static int l_2(int index)
	{
		switch(Y)
		{
			case 31:
			{
				int entry = index;
				int type = 0;
				int flag = 0;
				byte value = 0;
				switch(entry)
				{
					case 1:
						type = 4;
						flag = 1;
						value = v_4;
						break;
					case 2:
						if(c_2(aG) > 1)
						{
							type = 2;
							flag = 0;
							value = w_3;
						}
						break;
					case 3:
						if(c_2(aH) > 1)
						{
							type = 3;
							flag = 0;
							value = x_3;
						}
						break;
					default:
						break;
				}
				// Packs type, flag and value: entry 1 with v_4 = 2 gives 0x30040102. Entries 2 and
				// 3 stay 0x30000000 unless their c_2 count exceeds 1.
				return 0x30000000 | type << 16 | flag << 8 | value;
			}
			default:
			{
				int entry = index;
				int kind;
				if((kind = m_2(index)) == 32)
				{
					return 0x20005000 | c_2[1];
				}
				if(kind == 35)
				{
					return 0x10000000 | (x_2 ? 1 : 0);
				}
				return 0;
			}
		}
	}
}
