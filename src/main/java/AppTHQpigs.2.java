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
	private static Graphics a_4;
	private static int s;
	private static boolean[] a_9 = {false, true, false};
	private static boolean c;
	private static boolean d;
	private static int[] h;
	private static byte[] b_4;
	private static DataInputStream a_12;
	private static int x;
	private static int[] i;
	private static boolean e_3;
	private static boolean f_3;
	private static boolean g_2;
	private static boolean j;
	private static byte[][] a_14;
	private static byte[][] b_5;
	private static byte[][] c_3;
	private static byte[][] d_3;
	private static Image[] a_15;
	private static byte[] c_4;
	private static int z;
	private static boolean k;
	private static byte[] d_4;
	private static int A;
	private static int B;
	private static boolean l;
	private static byte[][] f_4;
	private static short[][] b_6;
	private static byte[][] g_3;
	private static Font[] a_17;
	private static char[] a_18;
	private static int[] j_3;

	private static void a(Graphics graphics, int sprite, int x, int y, int frame) {
		byte[] data = a_14[sprite];
		int drawX = x + a_14[sprite][4];
		int drawY = y + a_14[sprite][5];
		int frameWidth = f_3(sprite);
		int frameHeight = g_2(sprite);
		byte anchor = data[2];
		int partCount = data[8] & 0xff;

		// The high bit of the speed byte scales the frame time by ten.
		byte speed;
		int frameTime;
		if (((speed = data[3]) & 0x80) != 0) {
			frameTime = (speed & 0x7f) * 10;
		} else {
			frameTime = speed & 0x7f;
		}

		int imageFrame = frame;
		byte transform = 0;
		if (partCount > 0) {
			// Each part record is 4 bytes from offset 9: image frame, transform, x shift and y
			// shift. With frameTime 5 and 3 parts, frame 12 selects part 12 / 5 % 3 = 2 at offset
			// 17.
			int offset = 9 + (frame / frameTime % partCount << 2);
			transform = data[offset + 1];
			drawX += data[offset + 2];
			drawY += data[offset + 3];
			imageFrame = data[offset + 0] & 0xff;
		}

		// Decide whether the frame has to be cut out of a larger strip image.
		boolean useStrip = true;
		Image image = null;
		// Strip mode needs at most one image index after the parts. Index bytes come in whole
		// pairs, so 3 spare bytes mean one index. Strip mode is then dropped if the frame size is
		// zero or the image fits inside one frame in either orientation.
		if (data.length <= 9 + (partCount << 2) + 2 + 3) {
			int width = (image = a_9(sprite, 0)).getWidth();
			int height = image.getHeight();
			if (frameWidth == 0 || frameHeight == 0 || width <= frameWidth && height <= frameHeight
					|| height <= frameWidth && width <= frameHeight) {
				useStrip = false;
			}
		} else {
			useStrip = false;
		}

		if (useStrip) {
			if ((anchor & 8) > 0) {
				drawX -= frameWidth;
			} else if ((anchor & 1) > 0) {
				drawX -= frameWidth >> 1;
			}
			if ((anchor & 0x20) > 0) {
				drawY -= frameHeight;
			} else if ((anchor & 2) > 0) {
				drawY -= frameHeight >> 1;
			}

			int clipX = graphics.getClipX();
			int clipY = graphics.getClipY();
			int clipWidth = graphics.getClipWidth();
			int clipHeight = graphics.getClipHeight();
			int width = image.getWidth();
			int height = image.getHeight();
			// Frames sit in rows of width / frameWidth columns. With a 64-wide image and 16-wide
			// frames, frame 5 starts at srcX 16 in row 1, and srcY wraps by the image height.
			int columns = width / frameWidth;
			int srcX = imageFrame % columns * frameWidth;
			int srcY = imageFrame / columns * frameHeight % height;
			int left = max(drawX, clipX);
			int top = max(drawY, clipY);
			// The rectangle passed is the frame box intersected with the current clip. The clip
			// read above is passed back once drawing ends.
			b(graphics, left, top, min(drawX + frameWidth, clipX + clipWidth) - left,
					min(drawY + frameHeight, clipY + clipHeight) - top);

			boolean swapped = false;
			// For a quarter turn, the source position is remapped into the rotated image, and
			// swapped records that width and height trade places for the offsets below.
			switch (transform & 3) {
				case 1:
					{
						int tmp = srcY;
						srcY = width - srcX - frameWidth;
						srcX = tmp;
						swapped = true;
						break;
					}
				case 2:
					srcX = width - srcX - frameWidth;
					srcY = height - srcY - frameHeight;
					break;
				case 3:
					{
						int tmp = height - srcY - frameHeight;
						srcY = srcX;
						srcX = tmp;
						swapped = true;
						break;
					}
				default:
					break;
			}

			int imageX;
			int imageY;
			// Bits 4 and 8 mirror the image, and the origin is shifted so the chosen frame still
			// lands at drawX, drawY.
			switch (transform & 0xc) {
				case 4:
					imageX = drawX - (swapped ? height - (srcX + frameHeight) : width - (srcX + frameWidth));
					imageY = drawY - srcY;
					break;
				case 8:
					imageX = drawX - srcX;
					imageY = drawY - (swapped ? width - (srcY + frameWidth) : height - (srcY + frameHeight));
					break;
				case 12:
					imageX = drawX - (swapped ? height - (srcX + frameHeight) : width - (srcX + frameWidth));
					imageY = drawY - (swapped ? width - (srcY + frameWidth) : height - (srcY + frameHeight));
					break;
				default:
					imageX = drawX - srcX;
					imageY = drawY - srcY;
					break;
			}

			int angle;
			// Quarter-turns times 90 are ORed with the mirror bits moved up 11 places, so
			// transform 5 gives 90 | 0x2000 = 8282. Zero means no rotation or mirroring, and the
			// plain drawImage path is taken.
			if ((angle = (transform & 3) * 90 | (transform & 0xc) << 11) == 0) {
				graphics.drawImage(image, imageX, imageY, 20);
			} else {
				a(graphics, image, imageX, imageY, 20, angle);
			}
			b(graphics, clipX, clipY, clipWidth, clipHeight);
			return;
		}

		Image frameImage = a_9(sprite, imageFrame);
		int angle;
		if ((angle = (transform & 3) * 90 | (transform & 0xc) << 11) == 0) {
			graphics.drawImage(frameImage, drawX, drawY, anchor);
			return;
		}
		a(graphics, frameImage, drawX, drawY, anchor, angle);
	}

	private static int e_3(int sprite) {
		return a_14[sprite][8] & 0xff;
	}

	private static int f_3(int sprite) {
		return a_14[sprite][6] & 0xff;
	}

	private static int g_2(int sprite) {
		return a_14[sprite][7] & 0xff;
	}

	private static Image a_9(int sprite, int frame) {
		int imageIndex = c_3(sprite, frame);
		return a_15[imageIndex];
	}

	private static void o() {
		try {
			Class cls = a_2.getClass();
			DataInputStream stream = new DataInputStream(cls.getResourceAsStream("/outfits"));
			stream.skipBytes(3);

			// Entry bytes 0 and 1 are filled later from sprite headers. Bytes 3 and 4 hold the
			// group read by h, and byte 2 holds the mode.
			z = stream.readUnsignedShort();
			b_5 = new byte[z][];
			c_4 = new byte[z];
			a_15 = new Image[z];
			for (int n = 0; n < z; n++) {
				byte[] entry = new byte[5];
				a(stream, entry, 2, 3);
				b_5[n] = entry;
			}

			int spriteCount = stream.readUnsignedShort();
			stream.readByte();
			for (int n = 0; n < spriteCount; n++) {
				byte[] header = new byte[8];
				a(stream, header, 0, 8);
				int parts = stream.readByte() & 0xff;
				byte[] partData = new byte[parts * 4];
				a(stream, partData, 0, parts * 4);
				int imageCount = stream.readUnsignedShort();
				byte[] imageIndices = new byte[imageCount << 1];
				a(stream, imageIndices, 0, imageCount << 1);

				// Layout: 8 header bytes, part count, parts, image count, image indices.
				byte[] sprite = new byte[9 + parts * 4 + 2 + (imageCount << 1)];
				a_14[n] = sprite;
				System.arraycopy(header, 0, sprite, 0, 8);
				sprite[8] = (byte) parts;
				System.arraycopy(partData, 0, sprite, 9, parts * 4);
				sprite[9 + parts * 4] = (byte) (imageCount >> 8);
				sprite[9 + parts * 4 + 1] = (byte) imageCount;
				System.arraycopy(imageIndices, 0, sprite, 9 + parts * 4 + 2, imageCount << 1);

				// Each image used by this sprite takes its palette index from header bytes 0 and
				// 1. An image shared by several sprites keeps the last sprite's value.
				int frames = i(n);
				for (int f = 0; f < frames; f++) {
					int imageIndex = c_3(n, f);
					b_5[imageIndex][0] = header[0];
					b_5[imageIndex][1] = header[1];
				}
			}

			int paletteCount = stream.readUnsignedShort();
			c_3 = new byte[paletteCount][];
			d_3 = new byte[paletteCount][];
			for (int n = 0; n < paletteCount; n++) {
				// Palette sizes are stored as counts of 3-byte entries. d_3[n] stays null when no
				// extra data follows.
				int length = stream.readUnsignedShort() * 3;
				byte[] palette = new byte[length];
				a(stream, palette, 0, length);
				c_3[n] = palette;
				int extraLength;
				if ((extraLength = stream.readUnsignedShort()) > 0) {
					byte[] extra = new byte[extraLength];
					a(stream, extra, 0, extraLength);
					d_3[n] = extra;
				}
			}
			stream.close();
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Processes entries until one image is created or all z are done, so loading spreads across
	 * calls. Returns true only once every entry has been visited and the stream is closed.
	 */
	private static boolean f() {
		for (boolean loaded = false; x < z && !loaded; loaded = g_3()) {}
		if (x == z) {
			try {
				a_12.close();
			} catch (Exception e) {}
			a_12 = null;
			return true;
		}
		return false;
	}

	/**
	 * Handles one image entry per call and always advances x, even after an exception, so a
	 * failing entry is not retried. Entries of one group share a single A * B pixel block in the
	 * stream.
	 */
	private static boolean g_3() {
		boolean created = false;
		try {
			if (a_12 == null) {
				Class cls = a_2.getClass();
				a_12 = new DataInputStream(cls.getResourceAsStream("/images"));
				a_12.skipBytes(5);
			}
			int group = h(x);
			if (x != 0 && group != h(x - 1)) {
				l = false;
				// Skip the pixel block of the previous group if it was never read.
				if (k) {
					A = a_12.readUnsignedShort();
					B = a_12.readUnsignedShort();
					a_12.skipBytes(A * B);
				}
				k = true;
			}
			// True when an earlier entry of the same group already built its image from the block
			// held in d_4, so the stream must not be read again.
			boolean pixelsLoaded = c(group, x);
			if (c_4[x] == 1 && a_15[x] == null) {
				k = false;
				Image[] images = a_15;
				int index = x;
				byte[] entry = b_5[x];
				int palette = (entry[0] & 0xff) << 8 | entry[1] & 0xff;
				int mode = entry[2] & 0xff;
				if (!pixelsLoaded) {
					A = a_12.readUnsignedShort();
					B = a_12.readUnsignedShort();
					l = true;
					d_4 = b_4;
					a(a_12, d_4, 0, A * B);
				}
				boolean rotated = a(j_3, d_4, A, B, c_3[palette], d_3[palette], mode);
				Image image = Image.createRGBImage(j_3, rotated ? B : A, rotated ? A : B, true);
				h[1]++;
				images[index] = image;
				created = true;
			}
		} catch (Exception e) {}
		x++;
		return created;
	}

	/**
	 * Walks back through consecutive entries of the same group, so recursion depth is at most the
	 * group's size.
	 */
	private static boolean c(int group, int index) {
		if (l && index > 0 && group == h(index - 1)) {
			if (a_15[index - 1] != null) {
				return true;
			}
			return c(group, index - 1);
		}
		return false;
	}

	private static int h(int index) {
		byte[] entry = b_5[index];
		return (entry[3] & 0xff) << 8 | entry[4] & 0xff;
	}

	private static int i(int sprite) {
		byte[] data = a_14[sprite];
		int offset = 9 + ((data[8] & 0xff) << 2);
		return (data[offset] & 0xff) << 8 | data[offset + 1] & 0xff;
	}

	private static int c_3(int sprite, int frame) {
		byte[] data = a_14[sprite];
		int offset = 9 + ((data[8] & 0xff) << 2);
		// Frame numbers wrap by the image count, so with 3 images frame 5 reads index entry 2.
		int position = offset + 2 + (frame % ((data[offset] & 0xff) << 8 | data[offset + 1] & 0xff) << 1);
		return (data[position] & 0xff) << 8 | data[position + 1] & 0xff;
	}

	private static int a(int font, String text, int x, int y, int anchor) {
		return a(font, a_4, text, x, y, anchor);
	}

	private static int a(int font, Graphics graphics, Object text, int start, int length, int x, int y, int anchor) {
		byte type;
		if ((type = g_3[font][0]) == 0) {
			// System font.
			if (length == 0) {
				return 0;
			}
			byte[] data = g_3[font];
			int color = (data[2] & 0xff) << 16 | (data[3] & 0xff) << 8 | data[4] & 0xff;
			graphics.setColor(color);
			Font systemFont = a_17[font];
			graphics.setFont(systemFont);
			// drawChar has no VCENTER, so the anchor becomes TOP and y moves up by half the font
			// height.
			if ((anchor & 2) != 0) {
				anchor = (anchor ^ 2) | 0x10;
				y -= j(font) / 2;
			}
			int baseY = y + data[6];
			boolean isString = text instanceof String;
			byte spacing;
			if ((spacing = data[5]) != 0) {
				int startX = x;
				for (; length > 0; length--) {
					char ch = isString ? ((String) text).charAt(start) : ((char[]) text)[start];
					graphics.drawChar(ch, x, baseY, anchor);
					x += systemFont.charWidth(ch) + spacing;
					start++;
				}
				// The spacing after the last character is not counted, so three 5-wide characters
				// with spacing 2 return 19.
				return x - startX - spacing;
			}
			if (isString) {
				String str = (String) text;
				// The shared buffer only grows, to at least 1000 characters. The whole string is
				// copied so that start indexes it directly.
				if (a_18 == null || a_18.length < str.length()) {
					a_18 = new char[max(1000, str.length())];
				}
				str.getChars(0, str.length(), a_18, 0);
				graphics.drawChars(a_18, start, length, x, baseY, anchor);
				return systemFont.substringWidth(str, start, length);
			}
			char[] chars = (char[]) text;
			graphics.drawChars(chars, start, length, x, baseY, anchor);
			return systemFont.charsWidth(chars, start, length);
		}
		if (type == 1) {
			// Bitmap font drawn from sprites.
			if (length == 0) {
				return 0;
			}
			byte[] data = g_3[font];
			boolean isString = text instanceof String;
			int drawY = y + data[3];
			int glyphSprite = b(data);
			int accentSprite = a(data);
			boolean hasAccents = data[9] != 0;
			int height = k(font);
			int missingWidth = f_3(glyphSprite);
			byte accentOffset = data[6];
			if ((anchor & 8) > 0) {
				x -= b(font, text, start, length);
			} else if ((anchor & 1) > 0) {
				x -= b(font, text, start, length) >> 1;
			}
			if ((anchor & 0x20) > 0) {
				drawY -= height;
			} else if ((anchor & 2) > 0) {
				drawY -= height >> 1;
			} else if ((anchor & 0x40) > 0) {
				drawY -= height - data[4];
			}
			int startX = x;
			int space = 0;
			for (int n = start; n < start + length; n++) {
				int charX = x + space;
				char ch = isString ? ((String) text).charAt(n) : ((char[]) text)[n];
				int glyph = b(font, ch);
				space = d(font, ch);
				// -2 marks a character the font lacks. -1 draws nothing but still advances, and on
				// the last character it also adds the value from d.
				if (glyph == -2) {
					// Missing glyph: draw a red box instead.
					graphics.setColor(16711680);
					c(graphics, charX, drawY, missingWidth, height);
				} else if (glyph != -1) {
					a(graphics, glyphSprite, charX, drawY, glyph);
					if (hasAccents) {
						byte table = g_3[font][13];
						short[] ranges = b_6[table];
						int range = a(ranges, ch);
						// Range triples hold first, last and an offset into f_4, so a character
						// maps to offset + ch - first.
						byte accent = range >= 0 ? f_4[table][ranges[range * 3 + 2] + ch - ranges[range * 3]] : (byte) -1;
						if (accent != -1) {
							a(graphics, accentSprite, charX, drawY + accentOffset, accent);
						}
					}
				}
				x = charX + c(font, ch);
				if (glyph == -1 && n == start + length - 1) {
					x += space;
				}
			}
			if (length == 0) {
				return 0;
			}
			return x - startX;
		}
		return 0;
	}

	private static int a(int font, Graphics graphics, String text, int x, int y, int anchor) {
		return a(font, graphics, text, 0, text.length(), x, y, anchor);
	}

	private static int a(int font, char ch) {
		byte type;
		if ((type = g_3[font][0]) == 0) {
			return a_17[font].charWidth(ch);
		}
		if (type == 1) {
			return c(font, ch);
		}
		return 0;
	}

	private static int a(int font, Object text) {
		if (text instanceof String) {
			return a(font, text, 0, ((String) text).length());
		}
		return a(font, text, 0, ((char[]) text).length);
	}

	private static int a(int font, Object text, int start, int length) {
		byte type;
		if ((type = g_3[font][0]) == 0) {
			if (length == 0) {
				return 0;
			}
			boolean isString = text instanceof String;
			int end = start + length;
			// Skip leading {...} markup blocks.
			boolean inBraces = (isString ? ((String) text).charAt(start) : ((char[]) text)[start]) == '{';
			while (start < end && inBraces) {
				start++;
				inBraces = (isString ? ((String) text).charAt(start) : ((char[]) text)[start]) != '}';
				if (!inBraces && ++start < end) {
					inBraces = (isString ? ((String) text).charAt(start) : ((char[]) text)[start]) == '{';
				}
			}
			int count = end - start;
			if ((isString ? ((String) text).charAt(start + count - 1) : ((char[]) text)[start + count - 1]) == ' ') {
				count--;
			}
			byte spacing = g_3[font][5];
			int width;
			if (text instanceof String) {
				width = a_17[font].substringWidth((String) text, start, count);
			} else {
				width = a_17[font].charsWidth((char[]) text, start, count);
			}
			return width + spacing * (count - 1);
		}
		if (type == 1) {
			return b(font, text, start, length);
		}
		return 0;
	}

	static final int j(int font) {
		byte type;
		if ((type = g_3[font][0]) == 0) {
			return a_17[font].getHeight();
		}
		if (type == 1) {
			return k(font);
		}
		return 0;
	}

	// True if the text holds a character that the font has no glyph for.
	private static boolean a(String text, int font) {
		int length = text.length();
		for (int n = 0; n < length; n++) {
			char ch = text.charAt(n);
			// Markup characters and the soft hyphen are not checked.
			if (ch != '{' && ch != '}' && ch != '|' && ch != '\u00ad' && b(font, ch) == -2) {
				return true;
			}
		}
		return false;
	}

	// Reads a character range table from b_4; returns the offset after it.
	private static final int a(int index, byte[][] tables, short[][] ranges, int offset) {
		short size = a_12(b_4, offset);
		offset += 2;
		if (size > 0) {
			short[] table = new short[27];
			ranges[index] = table;
			tables[index] = new byte[size];
			int dest = 0;
			byte rangeCount = b_4[offset++];
			for (int r = 0; r < rangeCount; r++) {
				short first = a_12(b_4, offset);
				offset += 2;
				short last = a_12(b_4, offset);
				offset += 2;
				int length = last - first + 1;
				System.arraycopy(b_4, offset, tables[index], dest, length);
				offset += length;
				table[r * 3] = (short) first;
				table[r * 3 + 1] = (short) last;
				table[r * 3 + 2] = (short) dest;
				dest += length;
			}
			table[24] = (short) rangeCount;
			table[25] = table[0];
			table[26] = table[3 * (rangeCount - 1) + 1];
		}
		return offset;
	}
}
