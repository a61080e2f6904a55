import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Everything below is static and shared, so any access while startApp is initialising has to go
 * through the lock on b.
 */
public class AppTHQpigs extends MIDlet implements Runnable {
	private static c a;
	private static Display display;
	private static AppTHQpigs a_2;
	private static Object b = new Object();
	private static int t;
	private static int u;
	private static int v;
	private static a[] a_8 = new a[1];
	private static boolean c;
	private static byte[] b_4;
	private static int[] i;
	private static long a_13;
	private static int z;
	private static int H;
	private static byte[][] i_3;
	private static byte[][] j_2;
	private static short[] a_19;
	private static String[] b_10;
	private static Image[] b_11;
	private static volatile int X;
	private static byte[][] k_2;

	public void startApp() {
		synchronized (b) {
			// X is 0 only on the first start. It is set to 2 at once, so a later startApp after a
			// pause skips all the loading below.
			if (X == 0) {
				X = 2;
				a_2 = this;
				display = Display.getDisplay(this);
				a = new c();
				// Each text holds five comma-separated variants in a fixed language order:
				// English, German, Spanish, French, Italian.
				b_10[3] = "Resume,Weiter,Seguir,Retour,Riprendi";
				b_10[0] = "Paused,Pausiert,En pausa,Pause,In pausa";
				b_10[2] = "Exit,Been.,Salir,Quit.,Esci";
				b_10[1] = "Select,W\u00e4hlen,Selec.,S\u00e9lect.,Selez.";
				b_10[4] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \u00e8 possibile usare il gioco in questa modalit\u00e0. Ruota il display per continuare.";
				a_8("/dbmeta");

				// Resource index: entry count at offset 3, then per entry a length-prefixed name and a 16-bit value
				int pos = 3;
				// The count byte is read signed, so the index can hold at most 127 entries.
				H = b_4[pos++];
				j_2 = new byte[H][];
				a_19 = new short[H];

				int entry;
				for(entry = 0; entry < H; ++entry) {
					int length = b_4[pos++] & 255;
					byte[] name = new byte[length];

					for(int k = 0; k < length; ++k) {
						name[k] = b_4[pos++];
					}

					j_2[entry] = name;
					int high = (b_4[pos++] & 255) << 8;
					// Big-endian 16-bit value, e.g. bytes 0x01 0x2C give 300. Values from 0x8000
					// up are stored as negative shorts.
					a_19[entry] = (short)(high | b_4[pos++] & 255);
				}

				// Entries that are already loaded are kept, and only empty slots are filled.
				if (i_3 == null) {
					i_3 = new byte[H][];
				}

				for(entry = 0; entry < H; ++entry) {
					if (i_3[entry] == null) {
						int size = a("/db", entry, true);
						byte[] data = new byte[size];
						// Each entry gets its own copy of the first size bytes of b_4, so it stays
						// intact if b_4 changes later.
						System.arraycopy(b_4, 0, data, 0, size);
						i_3[entry] = data;
					}
				}

				b(true);
				display.setCurrent(a);
				b_11 = new Image[4];

				for(entry = 0; entry < 4; ++entry) {
					b_11[entry] = a_13("/splash" + (entry + 1) + ".png");
				}

				// From here on, k_2 rows must exist with at least the lengths indexed below. Row
				// 58 needs 7 entries.
				z();
				// Initial flag values
				k_2[2][0] = 1;
				k_2[2][1] = 16;
				byte[] flags3 = k_2[3];
				flags3[0] = 1;
				byte[] flags4 = k_2[4];
				flags4[0] = 1;
				k_2[5][0] = 1;
				k_2[5][1] = 64;
				k_2[6][1] = 72;
				k_2[6][2] = 4;
				k_2[7][1] = 72;
				k_2[8][1] = 72;
				k_2[9][0] = 65;
				k_2[9][1] = 72;
				k_2[10][1] = 64;
				k_2[11][1] = 64;
				k_2[12][0] = 1;
				k_2[12][1] = 64;
				k_2[13][1] = 64;
				k_2[14][0] = 1;
				k_2[14][1] = 64;
				k_2[15][0] = 1;
				k_2[15][1] = 64;
				k_2[16][0] = 1;
				k_2[16][1] = 64;
				k_2[17][0] = 1;
				k_2[17][1] = 64;
				k_2[18][1] = -124;
				k_2[19][0] = 1;
				k_2[19][1] = 64;
				k_2[20][0] = 1;
				k_2[20][1] = 64;
				k_2[21][0] = -128;
				k_2[22][0] = 64;
				k_2[22][1] = -128;
				k_2[22][2] = -64;
				k_2[22][3] = 1;
				k_2[22][4] = 17;
				k_2[22][5] = 4;
				k_2[23][0] = -128;
				k_2[24][0] = -128;
				k_2[25][0] = 24;
				k_2[27][0] = -64;
				k_2[27][4] = -55;
				k_2[27][5] = 1;
				k_2[28][0] = -64;
				k_2[31][0] = -64;
				k_2[32][0] = -64;
				k_2[33][0] = 1;
				k_2[35][0] = 1;
				k_2[36][0] = 1;
				k_2[37][0] = 1;
				k_2[38][0] = 1;
				k_2[39][0] = 1;
				k_2[40][0] = 1;
				k_2[41][0] = 1;
				k_2[42][0] = 24;
				k_2[43][0] = 64;
				k_2[43][1] = 2;
				k_2[43][2] = 32;
				k_2[43][3] = -114;
				k_2[43][4] = 48;
				k_2[43][5] = 10;
				k_2[45][0] = 1;
				k_2[46][0] = -128;
				k_2[48][0] = -64;
				k_2[50][0] = -128;
				k_2[51][0] = -64;
				k_2[53][0] = -128;
				k_2[54][0] = 64;
				k_2[54][1] = -128;
				k_2[54][2] = 64;
				k_2[54][4] = 17;
				k_2[54][5] = 4;
				k_2[55][0] = -64;
				k_2[57][0] = -128;
				k_2[58][5] = -128;
				k_2[58][6] = 1;
				k_2[59][0] = 1;
				k_2[60][0] = -64;
				k_2[60][3] = 112;
				k_2[61][0] = 24;
				k_2[63][0] = 1;
				k_2[65][0] = 1;
				k_2[65][1] = 64;
				k_2[66][0] = 1;
				k_2[67][1] = 64;
				k_2[68][0] = 1;
				k_2[68][1] = 64;
				k_2[69][1] = 64;
				k_2[70][0] = 64;
				k_2[70][1] = 64;
				k_2[73][0] = 1;
				k_2[73][1] = 64;
				k_2[74][1] = 64;
				k_2[75][0] = 1;
				k_2[75][1] = 64;
				k_2[76][1] = 64;
				k_2[77][0] = 64;
				k_2[77][1] = 64;
				k_2[78][1] = 64;
				k_2[79][0] = 1;
				k_2[79][1] = 64;
				k_2[80][1] = 64;
				k_2[81][0] = 1;
				k_2[81][1] = 64;
				k_2[82][1] = 64;
				k_2[84][0] = 1;
				k_2[85][0] = 1;
				k_2[86][0] = 1;
				k_2[86][1] = 64;
				k_2[87][1] = 64;
				k_2[88][0] = 1;
				k_2[89][0] = 1;
				k_2[89][1] = 64;
				k_2[90][0] = 1;
				k_2[90][1] = 64;
				k_2[91][0] = 1;
				k_2[91][1] = 64;
				k_2[92][0] = 1;
				k_2[92][1] = 64;
				k_2[93][0] = 1;
				k_2[93][1] = 64;
				k_2[94][0] = 1;
				k_2[94][1] = 64;
				k_2[95][0] = 1;
				k_2[95][1] = 64;
				k_2[96][0] = 1;
				k_2[97][0] = 1;
				k_2[98][0] = 1;
				k_2[99][0] = 24;
				k_2[101][0] = 64;
				k_2[102][0] = 24;
				k_2[104][0] = 1;
				k_2[106][0] = 1;
				k_2[112][0] = 24;
				k_2[114][0] = -128;
				k_2[115][0] = -128;
				k_2[115][1] = 2;
				k_2[115][2] = 16;
				k_2[117][0] = 1;
				k_2[117][1] = 2;
				k_2[118][0] = -64;
				k_2[120][0] = -128;
				k_2[122][0] = 24;
				k_2[127][0] = -128;
				a(47, false);
			}

		}
	}

	protected void pauseApp() {
		synchronized (b) {
			v();
		}
	}

	static final void t() {
		synchronized (b) {
			// The empty block only waits until no other thread holds b, for example during the
			// first startApp.
			;
		}
	}

	static final void u() {
		synchronized (b) {
			v();
		}
	}
}
