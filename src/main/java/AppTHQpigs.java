import com.nokia.mid.ui.DirectUtils;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet is also the Runnable for every worker thread. Shared state is changed under lock stateLock
 * and thread slots under lock threadsBySlot.
 *
 * Everything below is static and shared, so any access while startApp is initialising has to go
 * through the lock on stateLock.
 */
public class AppTHQpigs extends MIDlet implements Runnable {

    private static GameCanvas canvas;
    private static AppTHQpigs midlet;

    // lock for key events, paint, the run frame, startApp, pauseApp and destroyApp
    private static Object stateLock = new Object();
    private static Graphics frameGraphics;
    private static int boxOriginX;
    private static int[] boxStack = new int[72];
    private static final int[] soundQueue = new int[16];
    protected static final Object[] soundClipData = new Object[17];
    private static SoundClip[] soundClips = new SoundClip[17];
    private static SoundPlayer[] soundPlayers = new SoundPlayer[1];
    /**
     * channelOn, channelVolumes, savedChannelVolumes and channelResumed are indexed 0..2
     * together by setChannelOn(boolean, int).
     */
    private static boolean[] channelOn = {false, true, false};
    private static boolean unusedFlag;
    private static int[] channelVolumes = {0, 3, 0};
    private static int[] savedChannelVolumes = {0, 3, 0};
    private static boolean[] channelResumed = new boolean[3];
    /**
     * strings and stringOffsets are both indexed by string id. The bound 776 is repeated in
     * dropUnneededStrings, loadStringStep and seekNextString and must change with these sizes.
     */
    private static String[] strings = new String[776];
    private static final int[] stringOffsets = new int[776];
    private static String layoutReport;
    private static int[] sineTable = new int[129];
    private static int[] loadProgress;
    private static byte[] ioBuffer;
    private static DataInputStream loadStream;
    /**
     * loadMask is the mask tested against readDbField(5, id, 0). loadIndex is the next id
     * loadStringStep() reads, and loadStreamPos the bytes already consumed from loadStream.
     */
    private static int loadMask;
    private static int loadIndex;
    private static int loadStreamPos;
    private static int[] extraSprites;
    private static boolean loadRecheckForced;
    private static byte[][] paletteAlphas;
    private static int imageEntryCount;
    private static boolean pixelBlockUnread;
    private static boolean pixelBlockRead;

    // font descriptions and their width tables
    private static byte[][] fontDescriptors;
    private static String languageCode;
    private static volatile boolean bootLoadDone;
    private static boolean redrawRequested;

    /**
     * Switching a channel on restores the value saved when it was switched off, or 3 if none was
     * saved. Switching off saves it to savedChannelVolumes and zeroes channelVolumes. Repeating
     * the current state does nothing.
     */
    private static final void setChannelOn(boolean on, int channel) {
        if (on != channelOn[channel]) {
            channelOn[channel] = on;
            if (on) {
                if (savedChannelVolumes[channel] != 0) {
                    channelVolumes[channel] = savedChannelVolumes[channel];
                } else {
                    channelVolumes[channel] = 3;
                }
                if (channel != 0) {
                    // soundPlayers has one entry. resume() is called and channelResumed set only
                    // when its getClip().channel equals channel.
                    for (int i = 0; i < 1; i++) {
                        if (soundPlayers[0] != null && soundPlayers[0].getClip() != null
                                && soundPlayers[0].getClip().channel == channel) {
                            soundPlayers[0].resume();
                            channelResumed[channel] = true;
                        }
                    }
                }
            } else {
                savedChannelVolumes[channel] = channelVolumes[channel];
                channelVolumes[channel] = 0;
                if (channel == 0) {
                    // Channel 0 skips the soundPlayers check and calls queueSound(4, 63, 0, 0)
                    // when switched off.
                    queueSound(4, 63, 0, 0);
                } else {
                    for (int i = 0; i < 1; i++) {
                        if (soundPlayers[0] != null && soundPlayers[0].getClip() != null
                                && soundPlayers[0].getClip().channel == channel) {
                            soundPlayers[0].stop(false);
                            channelResumed[channel] = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for a channel that is switched off.
     */
    static final int getChannelVolume(int channel) {
        return channelVolumes[channel];
    }

    /**
     * An index above 775 throws. Entries stay null until loadStringStep() loads them, and again
     * after dropUnneededStrings drops them.
     */
    private static String getString(int index) {
        if (index < 0) {
            return null;
        }
        return strings[index];
    }

    /**
     * Slots below 47 read strings from 110 on: 0 gives strings[110] and 46 gives strings[156]. Slot 47
     * passes 1 to getBuiltInText.
     */
    private static String getSlotLabel(int slot) {
        if (slot >= 47) {
            return getBuiltInText(slot + 1 - 47);
        }
        return strings[slot + 110];
    }

    private static void indexStrings() {
        // Any read failure stops indexing. Ids not yet reached keep stringOffsets = 0, and
        // dropUnneededStrings and seekNextString treat them as absent. An id above 775 also throws
        // here and ends indexing.
        try {
            DataInputStream in = new DataInputStream(
                    midlet.getClass().getResourceAsStream(new StringBuffer().append("/pigs").append(languageCode).toString()));
            in.readUnsignedByte();
            in.readUnsignedByte();
            in.readUnsignedByte();
            int count = in.readUnsignedShort();
            // Three header bytes and the two-byte count have been read at this point.
            int offset = 2 + 3;
            for (int i = 0; i < count; i++) {
                int id = in.readUnsignedShort();
                offset += 2;
                // stringOffsets[id] holds the offset of the record's length field, which is where
                // loadStringStep() skips to. The first record's id sits at bytes 5-6, so its entry
                // is 7. No entry can be 0, so 0 marks an id with no record.
                stringOffsets[id] = offset;
                int len = in.readUnsignedShort();
                in.skipBytes(len);
                offset += 2 + len;
            }
            in.close();
        } catch (Exception e) {
        }
    }

    /**
     * Drops strings whose readDbField(5, i, 0) shares no bit with loadMask. Returns how many
     * wanted, indexed ids are still unloaded. With loadMask = -1, only ids whose
     * readDbField(5, i, 0) is 0 are dropped.
     */
    private static int dropUnneededStrings() {
        int count = 0;
        for (int i = 0; i < 776; i++) {
            if ((readDbField(5, i, 0) & loadMask) == 0) {
                strings[i] = null;
            } else if (strings[i] == null && stringOffsets[i] != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens the resource only when no stream is open, so a call during a load keeps the current
     * position. seekNextString() moves loadIndex from -1 to the first wanted id.
     */
    private static void openStringStream() {
        if (loadStream == null) {
            loadStream = new DataInputStream(
                    midlet.getClass().getResourceAsStream(new StringBuffer().append("/pigs").append(languageCode).toString()));
            loadStreamPos = 0;
            loadIndex = -1;
            seekNextString();
        }
    }

    /**
     * Loads at most one missing string per call, and passes over ids already loaded without
     * decoding them. Returns true once every id has been passed and the stream is closed.
     */
    private static boolean loadStringStep() {
        boolean found = false;
        while (loadIndex < 776 && !found) {
            try {
                // The stream only moves forward, so records must appear in the resource in
                // ascending id order. If stringOffsets[loadIndex] were below loadStreamPos, the
                // skip count would be negative and nothing would be skipped.
                loadStream.skipBytes(stringOffsets[loadIndex] - loadStreamPos);
                int len = loadStream.readUnsignedShort();
                if (strings[loadIndex] == null) {
                    // readUTF reads its own two-byte length and then the text, so each record's
                    // len bytes must be exactly one UTF block. Otherwise loadStreamPos stops
                    // matching the real stream position.
                    strings[loadIndex] = loadStream.readUTF();
                    loadProgress[1]++;
                    found = true;
                } else {
                    loadStream.skipBytes(len);
                }
                // loadStreamPos counts the bytes already consumed, so the next skip is relative to it.
                // Example: stringOffsets[loadIndex] = 7 and len = 12 leave loadStreamPos at 21.
                loadStreamPos = stringOffsets[loadIndex] + 2 + len;
                seekNextString();
            } catch (Exception e) {
            }
        }
        if (loadIndex == 776) {
            try {
                loadStream.close();
            } catch (Exception e) {
            }
            // Nulling the stream makes the next openStringStream() open a fresh one from the start.
            loadStream = null;
            return true;
        }
        return false;
    }

    // Loads every string and collects those that break their layout limits, listed per string id
    private static void toggleLayoutCheck() {
        // Calls alternate. When a report exists, this call clears it and returns without scanning.
        if (layoutReport != null) {
            layoutReport = null;
            requestRedraw(true);
            return;
        }
        // The mask is widened to -1 and every string is loaded synchronously before the check file
        // is read.
        int savedMask = loadMask;
        loadMask = -1;
        dropUnneededStrings();
        openStringStream();
        while (!loadStringStep()) {
        }
        StringBuffer report = new StringBuffer();
        StringBuffer idFailures = new StringBuffer();
        // A read failure ends the scan with whatever has been gathered. The mask is still restored
        // and the strings reloaded below.
        try {
            DataInputStream in = new DataInputStream(
                    midlet.getClass().getResourceAsStream("/$check"));
            // The check file is a list of records ending at id -1. Each record has a short id and
            // a signed byte count of references. Each reference has a style byte, a box byte, a
            // font byte and, when style is non-zero, one extra byte.
            short id = in.readShort();
            while (id != -1) {
                // The count is a signed byte, so more than 127 references would read as negative
                // and the bytes after it would be misread.
                byte refCount = in.readByte();
                for (int i = 0; i < refCount; i++) {
                    byte style = in.readByte();
                    int boxByte = in.readUnsignedByte();
                    byte fontByte = in.readByte();
                    if (style != 0) {
                        // This byte must be consumed even though it is unused, or every later
                        // field would shift.
                        in.readByte();
                    }
                    String text = getString(id);
                    idFailures.setLength(0);
                    if (text != null) {
                        int errorCode = 0;
                        boolean paged = style == 2;
                        boolean wrapped = style != 0;
                        byte normalFont = fontByte;
                        byte heavyFont = fontByte;
                        long boxRect;
                        // boxByte selects a packed pair of limits. Any box above 112 takes -1,
                        // which unpacks to 65535 in both halves.
                        switch (boxByte) {
                            case 0:
                                boxRect = 7318615683432462L;
                                break;
                            case 1:
                                boxRect = 3940954626392081L;
                                break;
                            case 2:
                                boxRect = 4785353786261612L;
                                break;
                            case 3:
                                boxRect = 34363211792L;
                                break;
                            case 4:
                                boxRect = 13511168253952059L;
                                break;
                            case 5:
                                boxRect = 1688858460946481L;
                                break;
                            case 6:
                                boxRect = 1407791497740324L;
                                break;
                            case 7:
                                boxRect = 24770618294861841L;
                                break;
                            case 8:
                                boxRect = 40813961817948169L;
                                break;
                            case 9:
                                boxRect = 5911223619878925L;
                                break;
                            case 10:
                                boxRect = 5066785813233697L;
                                break;
                            case 11:
                                boxRect = 7318791783645210L;
                                break;
                            case 12:
                                boxRect = 4785353781608502L;
                                break;
                            case 13:
                                boxRect = 282295326998545L;
                                break;
                            case 14:
                                boxRect = 40251200843350029L;
                                break;
                            case 15:
                                boxRect = 7318448186785896L;
                                break;
                            case 16:
                                boxRect = 845245274456081L;
                                break;
                            case 17:
                                boxRect = 1408010549723174L;
                                break;
                            case 18:
                                boxRect = 3659196181905450L;
                                break;
                            case 19:
                                boxRect = 39969893370953750L;
                                break;
                            case 20:
                                boxRect = 7600193741717525L;
                                break;
                            case 21:
                                boxRect = 41939951919104009L;
                                break;
                            case 22:
                                boxRect = 2815514276397069L;
                                break;
                            case 23:
                                boxRect = 37999538470125604L;
                                break;
                            case 24:
                                boxRect = 558357282847L;
                                break;
                            case 25:
                                boxRect = 11534544L;
                                break;
                            case 26:
                                boxRect = 11534544L;
                                break;
                            case 27:
                                boxRect = 25895732222361615L;
                                break;
                            case 28:
                                boxRect = 11534544L;
                                break;
                            case 29:
                                boxRect = 3941156489855048L;
                                break;
                            case 30:
                                boxRect = 11534544L;
                                break;
                            case 31:
                                boxRect = 11534544L;
                                break;
                            case 32:
                                boxRect = 11534544L;
                                break;
                            case 33:
                                boxRect = 11534544L;
                                break;
                            case 34:
                                boxRect = 11534544L;
                                break;
                            case 35:
                                boxRect = 11534544L;
                                break;
                            case 36:
                                boxRect = 4222360883429393L;
                                break;
                            case 37:
                                boxRect = 18859433325166628L;
                                break;
                            case 38:
                                boxRect = 23925549114458117L;
                                break;
                            case 39:
                                boxRect = 5066785813233692L;
                                break;
                            case 40:
                                boxRect = 36310950603456538L;
                                break;
                            case 41:
                                boxRect = 7881376664846492L;
                                break;
                            case 42:
                                boxRect = 14073980768419899L;
                                break;
                            case 43:
                                boxRect = 11534544L;
                                break;
                            case 44:
                                boxRect = 45036747893964815L;
                                break;
                            case 45:
                                boxRect = 11534544L;
                                break;
                            case 46:
                                boxRect = 2251838473568277L;
                                break;
                            case 47:
                                boxRect = 11534544L;
                                break;
                            case 48:
                                boxRect = 11534544L;
                                break;
                            case 49:
                                boxRect = 42502833152851973L;
                                break;
                            case 50:
                                boxRect = 11534544L;
                                break;
                            case 51:
                                boxRect = 90205847604L;
                                break;
                            case 52:
                                boxRect = 3659196181905592L;
                                break;
                            case 53:
                                boxRect = 10696689066573846L;
                                break;
                            case 54:
                                boxRect = 6192595525173269L;
                                break;
                            case 55:
                                boxRect = 11534544L;
                                break;
                            case 56:
                                boxRect = 4503599636807699L;
                                break;
                            case 57:
                                boxRect = 3940774237765674L;
                                break;
                            case 58:
                                boxRect = 11534349L;
                                break;
                            case 59:
                                boxRect = 8726334170857508L;
                                break;
                            case 60:
                                boxRect = 41940312696356873L;
                                break;
                            case 61:
                                boxRect = 12385040715087956L;
                                break;
                            case 62:
                                boxRect = 5348170595434627L;
                                break;
                            case 63:
                                boxRect = 25051272932622349L;
                                break;
                            case 64:
                                boxRect = 3096370782470199L;
                                break;
                            case 65:
                                boxRect = 845103537913882L;
                                break;
                            case 66:
                                boxRect = 55846109213L;
                                break;
                            case 67:
                                boxRect = 24207509422407716L;
                                break;
                            case 68:
                                boxRect = 42503236879777797L;
                                break;
                            case 69:
                                boxRect = 10133292442648602L;
                                break;
                            case 70:
                                boxRect = 23926030150795269L;
                                break;
                            case 71:
                                boxRect = 7599991882907726L;
                                break;
                            case 72:
                                boxRect = 5066979086761993L;
                                break;
                            case 73:
                                boxRect = 40814571703304201L;
                                break;
                            case 74:
                                boxRect = 11534349L;
                                break;
                            case 75:
                                boxRect = 3941332583448602L;
                                break;
                            case 76:
                                boxRect = 34621456498622480L;
                                break;
                            case 77:
                                boxRect = 3659320735957082L;
                                break;
                            case 78:
                                boxRect = 7600378429374477L;
                                break;
                            case 79:
                                boxRect = 1407460793843879L;
                                break;
                            case 80:
                                boxRect = 5066906072317953L;
                                break;
                            case 81:
                                boxRect = 844631089217658L;
                                break;
                            case 82:
                                boxRect = 7318877683449916L;
                                break;
                            case 83:
                                boxRect = 7318551266001000L;
                                break;
                            case 84:
                                boxRect = 5066785813233799L;
                                break;
                            case 85:
                                boxRect = 3378146398568470L;
                                break;
                            case 86:
                                boxRect = 11822228200620116L;
                                break;
                            case 87:
                                boxRect = 6192771614179341L;
                                break;
                            case 88:
                                boxRect = 7881316530389003L;
                                break;
                            case 89:
                                boxRect = 25051311587131413L;
                                break;
                            case 90:
                                boxRect = 2533884686172196L;
                                break;
                            case 91:
                                boxRect = 4222760315387930L;
                                break;
                            case 92:
                                boxRect = 45036232497889295L;
                                break;
                            case 93:
                                boxRect = 21955142674022569L;
                                break;
                            case 94:
                                boxRect = 14074410265542692L;
                                break;
                            case 95:
                                boxRect = 111680684187L;
                                break;
                            case 96:
                                boxRect = 6474293840052237L;
                                break;
                            case 97:
                                boxRect = 4503999069093943L;
                                break;
                            case 98:
                                boxRect = 12666640246571021L;
                                break;
                            case 99:
                                boxRect = 14074410262855716L;
                                break;
                            case 100:
                                boxRect = 6192763028897866L;
                                break;
                            case 101:
                                boxRect = 1407374888927245L;
                                break;
                            case 102:
                                boxRect = 11534544L;
                                break;
                            case 103:
                                boxRect = 670026432564L;
                                break;
                            case 104:
                                boxRect = 10414879088377869L;
                                break;
                            case 105:
                                boxRect = 9570398323343384L;
                                break;
                            case 106:
                                boxRect = 41940231091978249L;
                                break;
                            case 107:
                                boxRect = 41940514559819785L;
                                break;
                            case 108:
                                boxRect = 40251419886682125L;
                                break;
                            case 109:
                                boxRect = 5629778707939341L;
                                break;
                            case 110:
                                boxRect = 19140865354498105L;
                                break;
                            case 111:
                                boxRect = 7881316535631883L;
                                break;
                            case 112:
                                boxRect = 8726334165745700L;
                                break;
                            default:
                                boxRect = -1L;
                                break;
                        }
                        // low 16 bits: box height, next 16 bits: box width
                        int boxHeight = (int) (boxRect & 0xFFFF);
                        int boxWidth = (int) ((boxRect >> 16) & 0xFFFF);
                        // The checks are exclusive. Once a branch has run, the later ones are
                        // skipped, even when it found no error.
                        boolean handled = false;
                        if (fontDescriptors[heavyFont][0] == 1
                                && hasMissingGlyph(text, heavyFont)) {
                            errorCode = 2;
                            handled = true;
                        }
                        if (!handled && fontDescriptors[normalFont][0] == 1
                                && hasMissingGlyph(text, normalFont)) {
                            errorCode = 2;
                            handled = true;
                        }
                        if (!handled && wrapped) {
                            handled = true;
                            if (!paged && wrapText(boxWidth, boxHeight, text, heavyFont, normalFont) > boxHeight) {
                                errorCode = 5;
                            } else {
                                int layoutError = checkLineBreaks(text, boxWidth, heavyFont, normalFont, paged);
                                if (layoutError != 0) {
                                    errorCode = layoutError;
                                } else {
                                    int lineHeight = fontHeight(text.indexOf("{h}") >= 0 ? heavyFont : normalFont);
                                    // A limit of 0 turns this height check off, as it does the
                                    // checks below.
                                    if (lineHeight > boxHeight && boxHeight > 0) {
                                        errorCode = 5;
                                    }
                                }
                            }
                        }
                        if (!handled) {
                            if (textWidth(normalFont, text) > boxWidth && boxWidth > 0) {
                                errorCode = 4;
                            } else if (fontHeight(normalFont) > boxHeight && boxHeight > 0) {
                                errorCode = 5;
                            }
                        }
                        // Each failing reference adds "index:code", where index counts references
                        // within this id. Codes: 2 for a missing glyph, 3 for a break inside a
                        // word, 4 for too wide, 5 for too tall, 6 for too many lines.
                        if (errorCode != 0) {
                            if (idFailures.length() != 0) {
                                idFailures.append(",");
                            }
                            idFailures.append(i);
                            idFailures.append(":");
                            idFailures.append(errorCode);
                        }
                    }
                }
                // Ids with no failure are left out. Example report: 12=0:5,2:4; 40=1:3.
                if (idFailures.length() != 0) {
                    if (report.length() != 0) {
                        report.append("; ");
                    }
                    report.append(id);
                    report.append("=");
                    report.append(idFailures);
                }
                id = in.readShort();
            }
            in.close();
            System.gc();
            try {
                Thread.sleep(50L);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        // Restores the caller's mask, drops strings outside it and reloads the rest. loadStringStep() closed
        // the stream, so openStringStream() reopens it from the start.
        loadMask = savedMask;
        dropUnneededStrings();
        openStringStream();
        while (!loadStringStep()) {
        }
        // Set last, so a non-null report means the normal string set is back. An empty report
        // means every reference passed.
        layoutReport = report.toString();
    }

    /**
     * A null report draws nothing and an empty one fills the top half green. Otherwise the screen
     * is filled red and the report is wrapped at spaces in white.
     */
    private static void drawLayoutReport(Graphics g, int width, int height) {
        if (layoutReport != null) {
            if (layoutReport.length() > 0) {
                g.setColor(16711680);
                fillRect(g, 0, 0, width, height);
                g.setColor(16777215);
                int len = layoutReport.length();
                int pos = 0;
                int lineNo = 0;
                Font font = g.getFont();
                int lineHeight = font.getHeight();
                while (pos < len) {

                    int end = layoutReport.length();
                    int bestEnd = end;
                    // With no space, or a first word already as wide as the line, bestEnd stays at
                    // the end and the whole remainder goes on one line. Each pass therefore
                    // advances pos, so the loop ends.
                    int breakPos = layoutReport.indexOf(' ', pos);
                    if (breakPos >= 0) {
                        while (font.substringWidth(layoutReport, pos, breakPos - pos) < width
                                && breakPos < end) {
                            // The space stays on this line, so the next line starts on a word.
                            bestEnd = breakPos + 1;
                            breakPos = layoutReport.indexOf(' ', breakPos + 1);
                            if (breakPos < 0) {
                                breakPos = end;
                                if (font.substringWidth(layoutReport, pos, breakPos
                                        - pos) < width) {
                                    bestEnd = end;
                                    break;
                                }
                                break;
                            }
                        }
                    }
                    int lineLength = bestEnd - pos;

                    g.drawSubstring(layoutReport, pos, lineLength, 0, lineNo
                            * lineHeight, 0);
                    pos += lineLength;
                    lineNo++;
                }
                return;
            }
            g.setColor(65280);
            fillRect(g, 0, 0, width, height >> 1);
        }
    }

    /**
     * Moves loadIndex to the next id that matches loadMask and has a record. loadIndex ends at
     * 776 when none remain, and loadStringStep() takes that as the end.
     */
    private static void seekNextString() {
        loadIndex++;
        while (loadIndex < 776) {
            if ((readDbField(5, loadIndex, 0) & loadMask) != 0
                    && stringOffsets[loadIndex] != 0) {
                break;
            }
            loadIndex++;
        }
    }

    /**
     * Returns 3 if a break falls after anything other than a space, hyphen, soft hyphen or '|'.
     * Returns 6 if the line count passes 128 (paged) or 20, and 0 otherwise. The final line's
     * break is not checked.
     */
    private static final int checkLineBreaks(String text, int maxWidth,
                               int heavyFont, int normalFont, boolean paged) {
        int len = text.length();
        int lineCount = 0;
        int pos = 0;
        int prevFont = -1;
        while (pos < len) {
            int lineFont = pickLineFont(prevFont, text, pos, heavyFont, normalFont);
            prevFont = lineFont;
            int lineLength = fitLineLength(lineFont, maxWidth, text, pos);
            // A line that takes no characters ends the layout and leaves the rest unchecked
            // instead of looping.
            if (lineLength == 0) {
                break;
            }
            lineCount++;
            pos += lineLength;
            if (pos >= len) {
                break;
            }
            char lastChar = text.charAt(pos - 1);
            if (lastChar != ' ' && lastChar != '-' && lastChar != '\u00ad' && lastChar != '|') {
                return 3;
            }
        }
        int maxLineCount = paged ? 128 : 20;
        if (lineCount > maxLineCount) {
            return 6;
        }
        return 0;
    }

    private static String unescapeUnicode(String text) {
        StringBuffer out = new StringBuffer();
        if (text != null) {
            int lastEscape = -2;
            for (int escapePos = text.indexOf("\\u"); escapePos < text.length() && escapePos >= 0; escapePos = text
                    .indexOf("\\u", escapePos + 1)) {
                if (escapePos > 0) {
                    out.append(text.substring(lastEscape >= 0 ? lastEscape + 5 + 1 : 0, escapePos));
                }
                String hex = text.substring(escapePos + 2, escapePos + 6);
                int code = Integer.parseInt(hex.trim(), 16);
                out.append(String.valueOf((char) code));
                lastEscape = escapePos;
            }
            if (lastEscape >= 0) {
                out.append(text.substring(lastEscape + 5 + 1));
            } else if (lastEscape == -2) {
                out.append(text);
            }
        }
        return out.toString();
    }

    private static int abs(int value) {
        return value < 0 ? -value : value;
    }

    private static int max(int first, int second) {
        return first > second ? first : second;
    }

    static final int min(int first, int second) {
        return first < second ? first : second;
    }

    static final int clamp(int value, int lo, int hi) {
        if (value < lo) {
            return lo;
        }
        return value > hi ? hi : value;
    }

    /**
     * Adding 128, a quarter of the 512-step turn, turns the sine into a cosine: cosine(0, scale) reads
     * sineTable[128].
     */
    private static int cosine(int angle, int scale) {
        return sine(angle + 128, scale);
    }

    // Sine lookup with 512 steps per turn, using a quarter-wave table
    private static int sine(int angle, int scale) {
        // Masking wraps any angle into 0..511, negatives included: -1 becomes 511 and reads -sineTable[1].
        // Quadrant 1 mirrors with 256 - angle and can reach sineTable[128], hence 129 entries.
        angle &= 0x1ff;
        long fixedSine = 0L;
        switch (angle >> 7) {
            case 2:
                fixedSine = -sineTable[angle - 256];
                break;
            case 3:
                fixedSine = -sineTable[512 - angle];
                break;
            case 0:
                fixedSine = sineTable[angle];
                break;
            case 1:
                fixedSine = sineTable[256 - angle];
                break;
        }
        // The product is a long so the table value times scale cannot overflow. The result is
        // scale times the table value divided by 65536.
        return (int) ((fixedSine * scale) >> 16);
    }

    private static int randomBelow(int bound) {
        // bound must be non-zero. The result lies in 0..bound-1, except when GameClock.randomInt() returns
        // Integer.MIN_VALUE, whose negation stays negative.
        return abs(GameClock.randomInt()) % bound;
    }

    // Replaces tokens of the form {<number>} whose number equals tokenNumber
    private static void replaceToken(StringBuffer sb, int tokenNumber, String replacement) {
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) != '{') {
                continue;
            }
            int number = 0;
            int j = i + 1;
            // At most three digits are read after '{', so {1234} never matches. Leading zeros are
            // accepted ({007} matches 7), and {} matches tokenNumber 0.
            while (j < i + 4 && j < sb.length()) {
                int digit = sb.charAt(j) - '0';
                if (digit < 0 || digit >= 10) {
                    if (digit == '}' - '0' && number == tokenNumber) {
                        sb.delete(i, j + 1);
                        sb.insert(i, replacement);
                        // Jumps past the inserted text so braces inside replacement are not rescanned.
                        // With an empty replacement, the character now at i is examined next.
                        i += replacement.length() - 1;
                    }
                    break;
                }
                number = number * 10 + digit;
                j++;
            }
        }
    }

    /**
     * Returns the index-th comma-separated field. Empty input, or an index past the fields, gives
     * null.
     */
    private static String getListItem(String list, int index, char delim) {
        int len = list.length();
        int start = 0;
        while (start < len) {
            int end = list.indexOf(',', start);
            if (end == -1) {
                end = len;
            }
            if (index == 0) {
                return list.substring(start, end);
            }
            index--;
            start = end + 1;
        }
        return null;
    }

    private static int countBits(int bits) {
        int count = 0;
        // bit becomes 0 after bit 31, so all 32 bits are counted. Example: 11 gives 3 and -1 gives
        // 32.
        for (int bit = 1; bit != 0; bit <<= 1) {
            if ((bits & bit) != 0) {
                count++;
            }
        }
        return count;
    }

    private static int verticalStep(int direction) {
        // Direction 4 gives 1, direction 1 gives -1, and direction 5 gives 0.
        return ((direction & 4) != 0 ? 1 : 0) + ((direction & 1) != 0 ? -1 : 0);
    }

    private static int readResource(String path) {
        int bytesRead = 0;
        try {
            DataInputStream in = new DataInputStream(
                    midlet.getClass().getResourceAsStream(path));
            // One read may fill less than ioBuffer even when the resource is longer. An empty resource
            // gives -1, and any failure returns 0.
            bytesRead = in.read(ioBuffer);
            in.close();
        } catch (Exception e) {
        }
        return bytesRead;
    }

    /**
     * Layout: three skipped bytes, then blocks each led by an unsigned short length, ended by a
     * length of 0. Copies block index into ioBuffer and returns its length, or 0 if the list ends
     * first. A block larger than ioBuffer throws inside the try, and its length is still returned.
     */
    private static int readResourceBlock(String path, int index, boolean countBytes) {
        int blockLength = 0;
        DataInputStream in = null;
        try {
            in = new DataInputStream(
                    midlet.getClass().getResourceAsStream(path));
            in.skipBytes(3);
            int length = in.readUnsignedShort();
            blockLength = length;
            int i = 0;
            while (length > 0) {
                if (i == index) {
                    in.readFully(ioBuffer, 0, length);
                    break;
                }
                in.skipBytes(length);
                length = in.readUnsignedShort();
                blockLength = length;
                i++;
            }
            in.close();
        } catch (Exception e) {
        }
        return blockLength;
    }

    private static int readBytes(DataInputStream in, byte[] buf, int off,
                         int len) throws IOException {
        // readFully either fills len bytes or throws EOFException, so the return value always
        // equals len.
        in.readFully(buf, off, len);
        return len;
    }

    private static void drawSprite(Graphics g, int sprite, int x, int y) {
        drawSprite(g, sprite, x, y, 0);
    }
	private static int frameMs = 60;
	private static boolean gamePaused;
	private static boolean stringsLoaded;
	private static boolean imagesLoaded;
	private static boolean soundsLoaded;
	private static byte[][] sprites;
	private static byte[][] imageEntries;
	private static byte[][] palettes;
	private static Image[] images;
	private static byte[] imageNeeded;
	private static byte[] pixelBlock;
	private static int pixelBlockWidth;
	private static int pixelBlockHeight;
	private static byte[][] accentFrames;
	private static short[][] accentRanges;
	private static Font[] systemFonts;
	private static char[] charBuffer;
	private static int[] rgbBuffer;

	private static void drawSprite(Graphics graphics, int sprite, int x, int y, int frame) {
		byte[] data = sprites[sprite];
		int drawX = x + sprites[sprite][4];
		int drawY = y + sprites[sprite][5];
		int frameWidth = getFrameWidth(sprite);
		int frameHeight = getFrameHeight(sprite);
		byte anchor = data[2];
		int partCount = data[8] & 0xff;

		// The high bit of rawFrameTime scales the frame time by ten.
		byte rawFrameTime;
		int frameTime;
		if (((rawFrameTime = data[3]) & 0x80) != 0) {
			frameTime = (rawFrameTime & 0x7f) * 10;
		} else {
			frameTime = rawFrameTime & 0x7f;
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
			int width = (image = getFrameImage(sprite, 0)).getWidth();
			int height = image.getHeight();
			if (frameWidth == 0 || frameHeight == 0 || width <= frameWidth && height <= frameHeight
					|| height <= frameWidth && width <= frameHeight) {
				useStrip = false;
			}
		} else {
			useStrip = false;
		}

		if (useStrip) {
			if ((anchor & Graphics.RIGHT) > 0) {
				drawX -= frameWidth;
			} else if ((anchor & Graphics.HCENTER) > 0) {
				drawX -= frameWidth >> 1;
			}
			if ((anchor & Graphics.BOTTOM) > 0) {
				drawY -= frameHeight;
			} else if ((anchor & Graphics.VCENTER) > 0) {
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
			setClip(graphics, left, top, min(drawX + frameWidth, clipX + clipWidth) - left,
					min(drawY + frameHeight, clipY + clipHeight) - top);

			boolean swapped = false;
			// For a quarter turn, the source position is remapped into the rotated image, and
			// swapped records that width and height trade places for the offsets below.
			switch (transform & 3) {
				case 1:
					{
						int newSrcX = srcY;
						srcY = width - srcX - frameWidth;
						srcX = newSrcX;
						swapped = true;
						break;
					}
				case 2:
					srcX = width - srcX - frameWidth;
					srcY = height - srcY - frameHeight;
					break;
				case 3:
					{
						int newSrcX = height - srcY - frameHeight;
						srcY = srcX;
						srcX = newSrcX;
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

			int manipulation;
			// Quarter-turns times 90 are ORed with the mirror bits moved up 11 places, so
			// transform 5 gives 90 | 0x2000 = 8282. Zero means no rotation or mirroring, and the
			// plain drawImage path is taken.
			if ((manipulation = (transform & 3) * 90 | (transform & 0xc) << 11) == 0) {
				graphics.drawImage(image, imageX, imageY, Graphics.TOP | Graphics.LEFT);
			} else {
				drawImageTransformed(graphics, image, imageX, imageY, Graphics.TOP | Graphics.LEFT, manipulation);
			}
			setClip(graphics, clipX, clipY, clipWidth, clipHeight);
			return;
		}

		Image frameImage = getFrameImage(sprite, imageFrame);
		int manipulation;
		if ((manipulation = (transform & 3) * 90 | (transform & 0xc) << 11) == 0) {
			graphics.drawImage(frameImage, drawX, drawY, anchor);
			return;
		}
		drawImageTransformed(graphics, frameImage, drawX, drawY, anchor, manipulation);
	}

	private static int getPartCount(int sprite) {
		return sprites[sprite][8] & 0xff;
	}

	private static int getFrameWidth(int sprite) {
		return sprites[sprite][6] & 0xff;
	}

	private static int getFrameHeight(int sprite) {
		return sprites[sprite][7] & 0xff;
	}

	private static Image getFrameImage(int sprite, int frame) {
		int imageIndex = getFrameImageIndex(sprite, frame);
		return images[imageIndex];
	}

	private static void loadSprites() {
		try {
			Class cls = midlet.getClass();
			DataInputStream stream = new DataInputStream(cls.getResourceAsStream("/outfits"));
			stream.skipBytes(3);

			// Entry bytes 0 and 1 are filled later from sprite headers. Bytes 3 and 4 hold the
			// group read by getImageGroup, and byte 2 holds the format.
			imageEntryCount = stream.readUnsignedShort();
			imageEntries = new byte[imageEntryCount][];
			imageNeeded = new byte[imageEntryCount];
			images = new Image[imageEntryCount];
			for (int n = 0; n < imageEntryCount; n++) {
				byte[] entry = new byte[5];
				readBytes(stream, entry, 2, 3);
				imageEntries[n] = entry;
			}

			int spriteCount = stream.readUnsignedShort();
			stream.readByte();
			for (int n = 0; n < spriteCount; n++) {
				byte[] header = new byte[8];
				readBytes(stream, header, 0, 8);
				int parts = stream.readByte() & 0xff;
				byte[] partData = new byte[parts * 4];
				readBytes(stream, partData, 0, parts * 4);
				int imageCount = stream.readUnsignedShort();
				byte[] imageIndices = new byte[imageCount << 1];
				readBytes(stream, imageIndices, 0, imageCount << 1);

				// Layout: 8 header bytes, part count, parts, image count, image indices.
				byte[] sprite = new byte[9 + parts * 4 + 2 + (imageCount << 1)];
				sprites[n] = sprite;
				System.arraycopy(header, 0, sprite, 0, 8);
				sprite[8] = (byte) parts;
				System.arraycopy(partData, 0, sprite, 9, parts * 4);
				sprite[9 + parts * 4] = (byte) (imageCount >> 8);
				sprite[9 + parts * 4 + 1] = (byte) imageCount;
				System.arraycopy(imageIndices, 0, sprite, 9 + parts * 4 + 2, imageCount << 1);

				// Each image used by this sprite takes its palette index from header bytes 0 and
				// 1. An image shared by several sprites keeps the last sprite's value.
				int frames = getSpriteImageCount(n);
				for (int frame = 0; frame < frames; frame++) {
					int imageIndex = getFrameImageIndex(n, frame);
					imageEntries[imageIndex][0] = header[0];
					imageEntries[imageIndex][1] = header[1];
				}
			}

			int paletteCount = stream.readUnsignedShort();
			palettes = new byte[paletteCount][];
			paletteAlphas = new byte[paletteCount][];
			for (int n = 0; n < paletteCount; n++) {
				// Palette sizes are stored as counts of 3-byte entries. paletteAlphas[n] stays null when no
				// extra data follows.
				int length = stream.readUnsignedShort() * 3;
				byte[] palette = new byte[length];
				readBytes(stream, palette, 0, length);
				palettes[n] = palette;
				int extraLength;
				if ((extraLength = stream.readUnsignedShort()) > 0) {
					byte[] extra = new byte[extraLength];
					readBytes(stream, extra, 0, extraLength);
					paletteAlphas[n] = extra;
				}
			}
			stream.close();
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Processes entries until one image is created or all imageEntryCount entries are done, so
	 * loading spreads across calls. Returns true only once every entry has been visited and the
	 * stream is closed.
	 */
	private static boolean loadImageStep() {
		for (boolean loaded = false; loadIndex < imageEntryCount && !loaded; loaded = loadNextImage()) {}
		if (loadIndex == imageEntryCount) {
			try {
				loadStream.close();
			} catch (Exception e) {}
			loadStream = null;
			return true;
		}
		return false;
	}

	/**
	 * Handles one image entry per call and always advances loadIndex, even after an exception, so
	 * a failing entry is not retried. Entries of one group share a single pixelBlockWidth *
	 * pixelBlockHeight pixel block in the stream.
	 */
	private static boolean loadNextImage() {
		boolean created = false;
		try {
			if (loadStream == null) {
				Class cls = midlet.getClass();
				loadStream = new DataInputStream(cls.getResourceAsStream("/images"));
				loadStream.skipBytes(5);
			}
			int group = getImageGroup(loadIndex);
			if (loadIndex != 0 && group != getImageGroup(loadIndex - 1)) {
				pixelBlockRead = false;
				// Skip the pixel block of the previous group if it was never read.
				if (pixelBlockUnread) {
					pixelBlockWidth = loadStream.readUnsignedShort();
					pixelBlockHeight = loadStream.readUnsignedShort();
					loadStream.skipBytes(pixelBlockWidth * pixelBlockHeight);
				}
				pixelBlockUnread = true;
			}
			// True when an earlier entry of the same group already built its image from the block
			// held in pixelBlock, so the stream must not be read again.
			boolean pixelsLoaded = isPixelBlockLoaded(group, loadIndex);
			if (imageNeeded[loadIndex] == 1 && images[loadIndex] == null) {
				pixelBlockUnread = false;
				byte[] entry = imageEntries[loadIndex];
				int paletteId = (entry[0] & 0xff) << 8 | entry[1] & 0xff;
				int format = entry[2] & 0xff;
				if (!pixelsLoaded) {
					pixelBlockWidth = loadStream.readUnsignedShort();
					pixelBlockHeight = loadStream.readUnsignedShort();
					pixelBlockRead = true;
					pixelBlock = ioBuffer;
					readBytes(loadStream, pixelBlock, 0, pixelBlockWidth * pixelBlockHeight);
				}
				boolean rotated = buildArgbPixels(rgbBuffer, pixelBlock, pixelBlockWidth, pixelBlockHeight, palettes[paletteId], paletteAlphas[paletteId], format);
				Image image = Image.createRGBImage(rgbBuffer, rotated ? pixelBlockHeight : pixelBlockWidth, rotated ? pixelBlockWidth : pixelBlockHeight, true);
				loadProgress[1]++;
				images[loadIndex] = image;
				created = true;
			}
		} catch (Exception e) {}
		loadIndex++;
		return created;
	}

	/**
	 * Walks back through consecutive entries of the same group, so recursion depth is at most the
	 * group's size.
	 */
	private static boolean isPixelBlockLoaded(int group, int index) {
		if (pixelBlockRead && index > 0 && group == getImageGroup(index - 1)) {
			if (images[index - 1] != null) {
				return true;
			}
			return isPixelBlockLoaded(group, index - 1);
		}
		return false;
	}

	private static int getImageGroup(int index) {
		byte[] entry = imageEntries[index];
		return (entry[3] & 0xff) << 8 | entry[4] & 0xff;
	}

	private static int getSpriteImageCount(int sprite) {
		byte[] data = sprites[sprite];
		int offset = 9 + ((data[8] & 0xff) << 2);
		return (data[offset] & 0xff) << 8 | data[offset + 1] & 0xff;
	}

	private static int getFrameImageIndex(int sprite, int frame) {
		byte[] data = sprites[sprite];
		int offset = 9 + ((data[8] & 0xff) << 2);
		// Frame numbers wrap by the image count, so with 3 images frame 5 reads index entry 2.
		int position = offset + 2 + (frame % ((data[offset] & 0xff) << 8 | data[offset + 1] & 0xff) << 1);
		return (data[position] & 0xff) << 8 | data[position + 1] & 0xff;
	}

	private static int drawString(int font, String text, int x, int y, int anchor) {
		return drawString(font, frameGraphics, text, x, y, anchor);
	}

	private static int drawString(int font, Graphics graphics, Object text, int start, int length, int x, int y, int anchor) {
		byte type;
		if ((type = fontDescriptors[font][0]) == 0) {
			// System font.
			if (length == 0) {
				return 0;
			}
			byte[] fontInfo = fontDescriptors[font];
			int color = (fontInfo[2] & 0xff) << 16 | (fontInfo[3] & 0xff) << 8 | fontInfo[4] & 0xff;
			graphics.setColor(color);
			Font systemFont = systemFonts[font];
			graphics.setFont(systemFont);
			// drawChar has no VCENTER, so the anchor becomes TOP and y moves up by half the font
			// height.
			if ((anchor & Graphics.VCENTER) != 0) {
				anchor = (anchor ^ Graphics.VCENTER) | Graphics.TOP;
				y -= fontHeight(font) / 2;
			}
			int baseY = y + fontInfo[6];
			boolean isString = text instanceof String;
			byte spacing;
			if ((spacing = fontInfo[5]) != 0) {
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
				if (charBuffer == null || charBuffer.length < str.length()) {
					charBuffer = new char[max(1000, str.length())];
				}
				str.getChars(0, str.length(), charBuffer, 0);
				graphics.drawChars(charBuffer, start, length, x, baseY, anchor);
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
			byte[] fontInfo = fontDescriptors[font];
			boolean isString = text instanceof String;
			int drawY = y + fontInfo[3];
			int glyphSprite = glyphSpriteId(fontInfo);
			int accentSprite = accentSpriteId(fontInfo);
			boolean hasAccents = fontInfo[9] != 0;
			int height = bitmapFontHeight(font);
			int missingWidth = getFrameWidth(glyphSprite);
			byte accentOffset = fontInfo[6];
			if ((anchor & Graphics.RIGHT) > 0) {
				x -= bitmapTextWidth(font, text, start, length);
			} else if ((anchor & Graphics.HCENTER) > 0) {
				x -= bitmapTextWidth(font, text, start, length) >> 1;
			}
			if ((anchor & Graphics.BOTTOM) > 0) {
				drawY -= height;
			} else if ((anchor & Graphics.VCENTER) > 0) {
				drawY -= height >> 1;
			} else if ((anchor & Graphics.BASELINE) > 0) {
				drawY -= height - fontInfo[4];
			}
			int startX = x;
			int space = 0;
			for (int n = start; n < start + length; n++) {
				int charX = x + space;
				char ch = isString ? ((String) text).charAt(n) : ((char[]) text)[n];
				int glyph = glyphIndex(font, ch);
				space = bitmapCharSpacing(font, ch);
				// -2 marks a character the font lacks. -1 draws nothing but still advances, and on
				// the last character it also adds the value from bitmapCharSpacing.
				if (glyph == -2) {
					// Missing glyph: draw a red box instead.
					graphics.setColor(16711680);
					fillRect(graphics, charX, drawY, missingWidth, height);
				} else if (glyph != -1) {
					drawSprite(graphics, glyphSprite, charX, drawY, glyph);
					if (hasAccents) {
						byte charset = fontDescriptors[font][13];
						short[] ranges = accentRanges[charset];
						int range = findRange(ranges, ch);
						// Range triples hold first, last and an offset into accentFrames, so a character
						// maps to offset + ch - first.
						byte accent = range >= 0 ? accentFrames[charset][ranges[range * 3 + 2] + ch - ranges[range * 3]] : -1;
						if (accent != -1) {
							drawSprite(graphics, accentSprite, charX, drawY + accentOffset, accent);
						}
					}
				}
				x = charX + bitmapCharWidth(font, ch);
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

	private static int drawString(int font, Graphics graphics, String text, int x, int y, int anchor) {
		return drawString(font, graphics, text, 0, text.length(), x, y, anchor);
	}

	private static int charWidth(int font, char ch) {
		byte type;
		if ((type = fontDescriptors[font][0]) == 0) {
			return systemFonts[font].charWidth(ch);
		}
		if (type == 1) {
			return bitmapCharWidth(font, ch);
		}
		return 0;
	}

	private static int textWidth(int font, Object text) {
		if (text instanceof String) {
			return textWidth(font, text, 0, ((String) text).length());
		}
		return textWidth(font, text, 0, ((char[]) text).length);
	}

	private static int textWidth(int font, Object text, int start, int length) {
		byte type;
		if ((type = fontDescriptors[font][0]) == 0) {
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
			byte spacing = fontDescriptors[font][5];
			int width;
			if (text instanceof String) {
				width = systemFonts[font].substringWidth((String) text, start, count);
			} else {
				width = systemFonts[font].charsWidth((char[]) text, start, count);
			}
			return width + spacing * (count - 1);
		}
		if (type == 1) {
			return bitmapTextWidth(font, text, start, length);
		}
		return 0;
	}

	static final int fontHeight(int font) {
		byte type;
		if ((type = fontDescriptors[font][0]) == 0) {
			return systemFonts[font].getHeight();
		}
		if (type == 1) {
			return bitmapFontHeight(font);
		}
		return 0;
	}

	// True if the text holds a character that the font has no glyph for.
	private static boolean hasMissingGlyph(String text, int font) {
		int length = text.length();
		for (int n = 0; n < length; n++) {
			char ch = text.charAt(n);
			// Markup characters and the soft hyphen are not checked.
			if (ch != '{' && ch != '}' && ch != '|' && ch != '\u00ad' && glyphIndex(font, ch) == -2) {
				return true;
			}
		}
		return false;
	}

	// Reads a character range table from ioBuffer; returns the offset after it.
	private static final int readRangeTable(int index, byte[][] tables, short[][] ranges, int offset) {
		short size = readShort(ioBuffer, offset);
		offset += 2;
		if (size > 0) {
			short[] rangeTable = new short[27];
			ranges[index] = rangeTable;
			tables[index] = new byte[size];
			int dest = 0;
			byte rangeCount = ioBuffer[offset++];
			for (int r = 0; r < rangeCount; r++) {
				short first = readShort(ioBuffer, offset);
				offset += 2;
				short last = readShort(ioBuffer, offset);
				offset += 2;
				int length = last - first + 1;
				System.arraycopy(ioBuffer, offset, tables[index], dest, length);
				offset += length;
				rangeTable[r * 3] = first;
				rangeTable[r * 3 + 1] = last;
				rangeTable[r * 3 + 2] = (short) dest;
				dest += length;
			}
			rangeTable[24] = (short) rangeCount;
			rangeTable[25] = rangeTable[0];
			rangeTable[26] = rangeTable[3 * (rangeCount - 1) + 1];
		}
		return offset;
	}

    private static byte[] testMemoryBlock;

    private static int testPanelShownAt;

    private static int boxWidth;

    private static int boxHeight;
    private static boolean loadStepsDone;
    private static boolean loadInProgress;

    // glyph tables per charset
    private static byte[][] charsetGlyphs;
    private static short[][] charsetGlyphRanges;
    private static byte[][] fontWidths;
    private static short[][] fontWidthRanges;

    private static String glyphPanelChars;
    private static int glyphPanelFont;

    // digits typed after '*'
    private static int typedCode;

    // bitmask of held game actions
    private static long heldActionMask;
    // bitmask of game actions released before they were processed
    private static long releasedActionMask;

    // bitmasks of held key codes (non-negative / negative codes)
    private static long heldKeyMask;
    private static long heldNegKeyMask;

    // bitmasks of key codes released before they were processed
    private static long releasedKeyMask;
    private static long releasedNegKeyMask;

    // time of the last press and release
    private static int keyPressTime;
    private static int keyReleaseTime;
    private static int keyPressFrame;
    private static int languageCount;
    private static int languageIndex;
    private static int setupRow;

    private static String[] builtinTexts;

    private static int frameCount;

    private static int[] menuCursorByScreen;

    private static final GameClock gameClock;

    private static int currentScreen;
    private static int menuEntryCount;
    private static boolean cheatsEnabled;
    private static boolean cheatUsed;
    private static boolean debugCondsOn;
    private static byte forcedThrow;
    private static boolean debugCond33;
    private static boolean debugCond37;
    private static boolean debugUnlockConds;
    private static boolean debugCond38;
    private static boolean debugCond36;
    private static boolean debugCond34;
    private static boolean debugCond35;
    private static boolean debugLoadEvent60;
    private static byte forcedAward;
    private static boolean storyOverrideOn;
    private static int storyChapterOverride;
    private static int storyBranchOverride;
    private static int[] pigXs;
    private static byte turnThrowCount;
    private static byte roundIndex;
    private static byte seatCount;
    private static int[] seatScores;
    private static byte[] seatRoundWins;
    private static byte roundWinnerSeat;
    private static int unlockedPigSetMask;
    private static int unlockedModeMask;
    private static byte gamesPlayed;
    private static int unlockedCharMask;

    /**
     * Loads and builds the font tables.
     */
    private static void loadFonts() {
        // The file is read into ioBuffer, and pos walks through it. The first three bytes are skipped.
        readResource("/fnt");

        int pos = 3;

        byte charsetCount = ioBuffer[pos++];

        charsetGlyphRanges = new short[charsetCount][];
        charsetGlyphs = new byte[charsetCount][];

        accentRanges = new short[charsetCount][];
        accentFrames = new byte[charsetCount][];

        for (int index = 0; index < charsetCount; ++index) {
            pos += 2;
            // readRangeTable() fills the range and glyph tables for this charset and returns the offset that
            // follows them.
            int accentTableStart = readRangeTable(index, charsetGlyphs, charsetGlyphRanges, pos);
            pos = readRangeTable(index, accentFrames, accentRanges, accentTableStart);

            // There are languageCount blocks, and only block languageIndex is read. Each of its
            // entries is four bytes: a big-endian char, then one glyph byte for each table.
            for (int language = 0; language < languageCount; ++language) {
                byte count = ioBuffer[pos++];
                for (int n = 0; n < count; ++n) {
                    if (language == languageIndex) {
                        char ch = (char) (ioBuffer[pos] << 8 | ioBuffer[pos + 1] & 0xff);
                        pos += 2;
                        byte glyph = ioBuffer[pos];
                        pos++;
                        byte accent = ioBuffer[pos];
                        pos++;

                        int glyphRange = findRange(charsetGlyphRanges[index], ch);
                        // Index = range offset + (ch - range start). For example, start 0x41 and
                        // offset 10 put ch 0x43 at 12. The char must lie inside some range,
                        // otherwise glyphRange is -1.
                        charsetGlyphs[index][charsetGlyphRanges[index][glyphRange * 3 + 2] + ch - charsetGlyphRanges[index][glyphRange * 3]] = glyph;
                        int accentRange = findRange(accentRanges[index], ch);
                        accentFrames[index][accentRanges[index][accentRange * 3 + 2] + ch - accentRanges[index][accentRange * 3]] = accent;

                    } else {
                        pos += 4;
                    }
                }
            }
        }

        byte fontCount;
        fontWidthRanges = new short[fontCount = ioBuffer[pos++]][];
        fontWidths = new byte[fontCount][];

        for (int index = 0; index < fontCount; ++index) {
            pos += 2;
            short size = readShort(ioBuffer, pos);
            pos += 2;

            fontDescriptors[index] = new byte[size];
            System.arraycopy(ioBuffer, pos, fontDescriptors[index], 0, size);

            pos += size;

            // A width table follows only for type-1 fonts whose byte 12 is set.
            if (fontDescriptors[index][0] == 1 && fontDescriptors[index][12] == 1)
                pos = readRangeTable(index, fontWidths, fontWidthRanges, pos);
        }

        // type 0 describes a system font
        for (int index = 0; index < fontCount; ++index)
            if (fontDescriptors[index][0] == 0) {
                byte typeStyles = fontDescriptors[index][1];
                // The masks pick out the MIDP face (0x60: system/monospace/proportional), style
                // (0x7: bold, italic, underlined) and size (0x18: small/large) bits.
                systemFonts[index] = Font.getFont(typeStyles & 0x60, typeStyles & 0x7, typeStyles & 0x18);
            }

    }

    // little-endian 16-bit value at offset 10
    private static final int accentSpriteId(byte[] fontInfo) {
        // Bytes 0x34, 0x12 give 0x1234.
        return 0xFF & fontInfo[10] | 0xFF00 & fontInfo[11] << 8;
    }

    // little-endian 16-bit value at offset 7
    private static final int glyphSpriteId(byte[] fontInfo) {
        return 0xFF & fontInfo[7] | 0xFF00 & fontInfo[8] << 8;
    }

    // index of the range that holds ch, or -1; ranges[24] is the range count
    private static int findRange(short[] ranges, char ch) {
        // Ranges are triples of start, end and table offset. Entries 25 and 26 hold the lowest and
        // highest covered char.
        for (int i = 0; i < ranges[24]; i++) {
            int startIndex = i * 3;
            if (ch >= ranges[startIndex] && ch <= ranges[startIndex + 1])
                return i;
        }
        return -1;
    }

    /**
     * Glyph index of ch in the font's charset, taken from info byte 13, or -1 when no range covers
     * ch.
     */
    private static final int glyphIndex(int font, char ch) {

        byte charset = fontDescriptors[font][13];
        short[] ranges;
        int range;

        if ((range = findRange(ranges = charsetGlyphRanges[charset], ch)) >= 0)
            return charsetGlyphs[charset][ranges[range * 3 + 2] + ch - ranges[range * 3]];
        return -1;
    }

    /**
     * Advance width of ch: the table value minus info byte 1, plus the derived term. Chars outside
     * the charset bounds count 0. With byte 12 clear, or no table range for ch, only the derived
     * term is used.
     */
    private static final int bitmapCharWidth(int font, char ch) {

        byte[] fontInfo = fontDescriptors[font];
        short[] charsetRanges = charsetGlyphRanges[fontInfo[13]];
        short[] widthRanges = fontWidthRanges[font];

        if (ch >= charsetRanges[25] && ch <= charsetRanges[26]) {
            int range;
            if (fontInfo[12] != 0 && (range = findRange(widthRanges, ch)) >= 0)
                return fontWidths[font][widthRanges[range * 3 + 2] + ch - widthRanges[range * 3]] - fontInfo[1] + getFrameWidth(glyphSpriteId(fontInfo));

            return getFrameWidth(glyphSpriteId(fontInfo));
        }
        return 0;
    }

    /**
     * Spacing added after a char. Chars outside the charset use byte 2, or the derived value when
     * byte 2 is negative.
     */
    private static final int bitmapCharSpacing(int font, char ch) {
        byte[] fontInfo = fontDescriptors[font];
        short[] charsetRanges = charsetGlyphRanges[fontInfo[13]];

        if (ch >= charsetRanges[25] && ch <= charsetRanges[26])
            return fontInfo[1] - getFrameWidth(glyphSpriteId(fontInfo));

        if (fontInfo[2] < 0)
            return getFrameWidth(glyphSpriteId(fontInfo));

        return fontInfo[2];
    }

    // width of a text; '|' is skipped and "{...}" blocks are not measured
    private static final int bitmapTextWidth(int font, Object text, int offset, int length) {
        if (length == 0)
            return 0;

        int totalWidth = 0;

        String string = null;
        char[] chars = null;

        if (text instanceof String)
            string = (String) text;
        else {
            chars = (char[]) text;
        }

        int lastIndex = -1;
        // Scanning runs from the end, so a '}' is met before its '{' and the whole block is
        // skipped. A '}' needs a '{' before it within the text.
        for (int i = length - 1; i >= 0; i--) {
            char ch;
            if ((ch = (string != null) ? string.charAt(offset + i) : chars[offset + i]) == '|') {
                // separators have no width
            } else if (ch == '}') {
                do {
                    i--;
                } while ((string != null ? string.charAt(offset + i) : chars[offset + i]) != '{' && i >= 0);
            } else {
                if (lastIndex == -1)
                    lastIndex = i;

                totalWidth += bitmapCharWidth(font, ch);

                // Spacing is added for every measured char except the rightmost. With three chars
                // of width 5 and spacing 1, the total is 17.
                if (i < lastIndex) {
                    totalWidth += bitmapCharSpacing(font, ch);
                }
            }
        }
        return totalWidth;
    }

    /**
     * Line height: the derived value plus info bytes 3 and 4.
     */
    private static final int bitmapFontHeight(int font) {
        byte[] fontInfo = fontDescriptors[font];
        return getFrameHeight(glyphSpriteId(fontInfo)) + fontInfo[3] + fontInfo[4];
    }

    // collects the characters of the next bitmap font that has glyphs
    private static void showNextGlyphPanel() {
        // glyphPanelFont runs over the six font slots. Past the last, it resets to -1, clears
        // glyphPanelChars and calls requestRedraw(true).
        if (++glyphPanelFont >= 6) {
            glyphPanelFont = -1;
            glyphPanelChars = null;
            requestRedraw(true);

            return;
        }
        // Only type-1 fonts whose two resources both load are used. Otherwise the next slot is
        // tried, so at most six calls nest.
        if (fontDescriptors[glyphPanelFont][0] == 1 && getFrameImage(glyphSpriteId(fontDescriptors[glyphPanelFont]), 0) != null && getFrameImage(accentSpriteId(fontDescriptors[glyphPanelFont]), 0) != null) {
            short[] charsetRanges = charsetGlyphRanges[fontDescriptors[glyphPanelFont][13]];
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < charsetRanges[24]; i++) {
                for (int ch = charsetRanges[i * 3]; ch <= charsetRanges[i * 3 + 1]; ++ch) {
                    int glyph;
                    // Chars with glyph -1 or -2 are left out.
                    if ((glyph = glyphIndex(glyphPanelFont, (char) ch)) != -1 && glyph != -2) {
                        sb.append((char) ch);
                    }
                }
            }
            glyphPanelChars = sb.toString();

            return;
        }
        showNextGlyphPanel();
    }

    // pressed direction: 1 up, 4 down, 8 left, 2 right, 0 none
    static final int heldDirection() {
        // The checks run in this order, so up wins over down, down over left, and left over right
        // when several are held.
        if (isActionHeld(1) || isKeyHeld(Canvas.KEY_NUM2))
            return 1;
        if (isActionHeld(6) || isKeyHeld(Canvas.KEY_NUM8))
            return 4;
        if (isActionHeld(2) || isKeyHeld(Canvas.KEY_NUM4))
            return 8;
        if (isActionHeld(5) || isKeyHeld(Canvas.KEY_NUM6))
            return 2;
        return 0;
    }

    /**
     * Non-negative codes live in heldKeyMask, and negative codes in heldNegKeyMask at bit -keyCode.
     */
    private static boolean isKeyHeld(int keyCode) {
        if (keyCode >= 0) {
            if ((heldKeyMask & 1L << keyCode) > 0L)
                return true;
            return false;
        }
        if ((heldNegKeyMask & 1L << -keyCode) > 0L)
            return true;
        return false;
    }

    private static boolean isActionHeld(int action) {
        if ((heldActionMask & 1L << action) > 0L)
            return true;
        return false;
    }

    private static void clearHeldKeys() {
        heldKeyMask = 0L;
        heldNegKeyMask = 0L;
    }

    /**
     * Returns the last press time, negated when it equals the given time and
     * the key was released since or was pressed less than 800 ms ago.
     */
    static final int pollKeyPress(int handledPressTime, int unused) {

        // A negative result tells the caller the press at this time is handled; a key held past
        // 800 ms gives it again, once per call, as a repeat.
        int currentTime = gameClock.time();
        int pressTime = keyPressTime;

        if (handledPressTime == pressTime && (pressTime < keyReleaseTime || currentTime - pressTime < 800))
            return -pressTime;

        return pressTime;
    }

    static final void handleKeyPress(int keyCode) {
        synchronized (stateLock) {
            // keyPressFrame keeps frameCount as it was at press time. handleKeyRelease compares
            // frameCount with keyPressFrame to decide whether the press was already processed.
            keyPressFrame = frameCount;

            if (keyCode == 0)
                return;

            keyPressTime = gameClock.time();

            // A long holds 64 bits, so only codes -63..63 are tracked. Negative codes use bit
            // -keyCode of heldNegKeyMask, and other codes change no mask.
            if (keyCode >= 0 && keyCode <= 63) {
                heldKeyMask |= 1L << keyCode;
                releasedKeyMask &= ~(1L << keyCode);
            } else if (keyCode < 0 && keyCode >= -63) {
                heldNegKeyMask |= 1L << -keyCode;
                releasedNegKeyMask &= ~(1L << -keyCode);
            }

            boolean keyHandled;
            // While isPaused() holds, every key is consumed here, and -6 also calls resumeGame(false).
            if (isPaused()) {
                if (keyCode == -6)
                    resumeGame(false);
                keyHandled = true;
            } else if (keyCode == -6) {
                keyHandled = handleSlotOfType(0) || handleSlotOfType(5);
            } else if (keyCode == -7) {
                keyHandled = handleSlotOfType(1) || handleSlotOfType(3);
            } else if (keyCode == 0) {
                keyHandled = handleSlotOfType(3);
            } else {
                keyHandled = false;
            }

            if (keyHandled)
                return;

            int action;
            // 8 from actionForKey (codes 0 and -5) is dropped here. Action 8 comes only from isFireKey.
            if ((action = actionForKey(keyCode)) == 8)
                action = 0;

            if (isFireKey(keyCode))
                action = 8;

            if (action != 0) {
                heldActionMask |= 1L << action;
                releasedActionMask &= ~(1L << action);
            }

            // '*' starts a code, digits are collected as hex nibbles, '#' applies it
            if (keyCode == Canvas.KEY_STAR)
                typedCode = 0;
            else if (keyCode == Canvas.KEY_POUND) {
                // Only the codes in this switch depend on cheatsEnabled; the three checks after it run
                // whatever cheatsEnabled is.
                if (cheatsEnabled) {
                    boolean applied = true;
                    switch (typedCode) {
                        case 9794:
                            gamesPlayed++;
                            break;
                        case 13160:
                            break;
                        case 13841:
                            forcedAward = 0;
                            break;
                        case 13842:
                            forcedAward = 1;
                            break;
                        case 13843:
                            forcedAward = 2;
                            break;
                        case 13844:
                            forcedAward = 3;
                            break;
                        case 13846:
                            forcedAward = 5;
                            break;
                        case 13847:
                            forcedAward = 6;
                            break;
                        case 13848:
                            forcedAward = 7;
                            break;
                        case 13858:
                            forcedAward = 4;
                            break;
                        case 14214:
                            debugCondsOn = !debugCondsOn;
                            break;
                        case 16983:
                            unlockedCharMask = 67108863;
                            break;
                        case 25399:
                            unlockedPigSetMask = 7;
                            break;
                        case 26440:
                            storyOverrideOn = !storyOverrideOn;
                            storyChapterOverride = 0;
                            storyBranchOverride = 0;
                            break;
                        case 28945:
                            seatScores[0] += 10;
                            break;
                        case 28946:
                            seatScores[0] += 50;
                            break;
                        case 29201:
                            seatScores[1] += 10;
                            break;
                        case 29202:
                            seatScores[1] += 50;
                            break;
                        case 29287:
                            unlockedModeMask = 15;
                            break;
                        case 29288:
                            setChannelOn(false, 1);
                            break;
                        case 29457:
                            seatScores[2] += 10;
                            break;
                        case 29458:
                            seatScores[2] += 50;
                            break;
                        case 29713:
                            seatScores[3] += 10;
                            break;
                        case 29714:
                            seatScores[3] += 50;
                            break;
                        case 30225:
                            forcedThrow = packThrow((byte) 2, (byte) 1, false);
                            break;
                        case 30226:
                            forcedThrow = packThrow((byte) 2, (byte) 1, true);
                            break;
                        case 30227:
                            forcedThrow = packThrow((byte) 2, (byte) 2, false);
                            break;
                        case 30228:
                            forcedThrow = packThrow((byte) 3, (byte) 1, false);
                            break;
                        case 30230:
                            forcedThrow = packThrow((byte) 0, (byte) 1, false);
                            break;
                        case 30231:
                            forcedThrow = packThrow((byte) 0, (byte) 0, false);
                            break;
                        case 30232:
                            forcedThrow = packThrow((byte) 4, (byte) 1, false);
                            break;
                        case 30233:
                            forcedThrow = packThrow((byte) 4, (byte) 4, false);
                            break;
                        case 30241:
                            forcedThrow = packThrow((byte) 5, (byte) 1, false);
                            break;
                        case 30242:
                            forcedThrow = packThrow((byte) 5, (byte) 5, false);
                            break;
                        case 30243:
                            forcedThrow = packThrow((byte) 3, (byte) 3, false);
                            break;
                        case 30244:
                            forcedThrow = -1;
                            break;
                        case 30259:
                            // Steps the value at index 6 through 0..6 and wraps, the same way as 5
                            // (0..9) and 8 (0..3) below.
                            setCareerValue(6, (careerValue(6) + 1) % 7);
                            break;
                        case 30264:
                            setCareerValue(5, (careerValue(5) + 1) % 10);
                            break;
                        case 30274:
                            addCareerValue(13, 1, Integer.MAX_VALUE);
                            break;
                        case 30278:
                            setCareerValue(8, (careerValue(8) + 1) % 4);
                            break;
                        case 30321:
                            addCareerValue(1, +10, Integer.MAX_VALUE);
                            break;
                        case 30322:
                            addCareerValue(2, +10, Integer.MAX_VALUE);
                            break;
                        case 30323:
                            addCareerValue(3, +10, Integer.MAX_VALUE);
                            break;
                        case 30326:
                            addCareerValue(1, -10, Integer.MAX_VALUE);
                            break;
                        case 30327:
                            addCareerValue(2, -10, Integer.MAX_VALUE);
                            break;
                        case 30328:
                            addCareerValue(3, -10, Integer.MAX_VALUE);
                            break;
                        case 30339:
                            // The count is taken once, so advanceCareerEvent() runs
                            // 2 - careerValue(7) times, and not at all when that is 0 or less.
                            for (int n = 2 - careerValue(7); n > 0; --n) {
                                advanceCareerEvent();
                            }
                            break;
                        case 30360:
                            addCareerValue(4, -1, 5);
                            break;
                        case 30361:
                            addCareerValue(4, +1, 5);
                            break;
                        case 30583:
                            // storyBranchOverride counts 6..0 and borrows from
                            // storyChapterOverride, which wraps 9..0. The code below counts the
                            // other way.
                            if (--storyBranchOverride < 0) {
                                storyBranchOverride = 6;
                                if (--storyChapterOverride < 0)
                                    storyChapterOverride = 9;
                            }
                            break;
                        case 30737:
                            debugCond33 = !debugCond33;
                            break;
                        case 30738:
                            debugCond37 = !debugCond37;
                            break;
                        case 30739:
                            debugUnlockConds = !debugUnlockConds;
                            break;
                        case 30740:
                            debugCond38 = !debugCond38;
                            break;
                        case 30742:
                            debugCond36 = !debugCond36;
                            break;
                        case 30743:
                            debugCond34 = !debugCond34;
                            break;
                        case 30744:
                            debugCond35 = !debugCond35;
                            break;
                        case 30745:
                            debugLoadEvent60 = !debugLoadEvent60;
                            break;
                        case 30977:
                            seatRoundWins[0]++;
                            break;
                        case 30978:
                            seatRoundWins[1]++;
                            break;
                        case 30979:
                            seatRoundWins[2]++;
                            break;
                        case 30980:
                            seatRoundWins[3]++;
                            break;
                        case 34952:
                            if (++storyBranchOverride >= 7) {
                                storyBranchOverride = 0;
                                if (++storyChapterOverride >= 10)
                                    storyChapterOverride = 0;
                            }
                            break;
                        case 37145:
                            addCareerValue(4, 1, 5);
                            addCareerValue(4, 1, 5);
                            addCareerValue(4, 1, 5);
                            addCareerValue(4, 1, 5);
                            addCareerValue(4, 1, 5);
                            addCareerValue(13, 1, Integer.MAX_VALUE);
                            addCareerValue(13, 1, Integer.MAX_VALUE);
                            addCareerValue(13, 1, Integer.MAX_VALUE);
                            addCareerValue(13, 1, Integer.MAX_VALUE);
                            addCareerValue(13, 1, Integer.MAX_VALUE);
                            break;
                        default:
                            applied = false;
                            break;
                    }

                    // Any listed code counts as applied, including one whose case changes nothing,
                    // and then sets cheatUsed and calls requestRedraw(true).
                    if (applied) {
                        cheatUsed = true;
                        requestRedraw(true);
                    }
                }

                if (typedCode == 2168) {
                    if (testMemoryBlock == null)
                        testMemoryBlock = new byte[2048];
                    else
                        testMemoryBlock = null;

                    testPanelShownAt = gameClock.time();
                    requestRedraw(true);
                } else if (typedCode == 1927 && languageCode != null)
                    toggleLayoutCheck();
                else if (typedCode == 872)
                    showNextGlyphPanel();

                typedCode = -1;

            } else if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
                // Each digit is shifted in as one hex nibble, so "*", "3", "7" leaves typedCode = 0x37 =
                // 55, and only the last eight digits survive. After "#" typedCode is -1, and shifting
                // keeps it negative, so no code can match until "*" resets it to 0.
                typedCode = typedCode << 4 | keyCode - Canvas.KEY_NUM0;
            }

            if (handlePendingEvent())
                return;

            boolean optionChanged;
            if (menuEntryCount != 0) {

                int oldValue = menuCursorByScreen[currentScreen];
                int newValue = oldValue;

                // Only these screens step the cursor with the direction keys. A changed value is
                // stored through setScreenCursor() and ends handling of the key.
                switch (currentScreen) {
                    case 22:
                    case 27:
                    case 43:
                    case 54:
                    case 60:
                        newValue = stepByDirection(menuCursorByScreen[currentScreen], menuEntryCount, true);
                        break;
                    default:
                        break;
                }

                if (newValue != oldValue) {
                    setScreenCursor(newValue);
                    optionChanged = true;
                } else {
                    optionChanged = false;
                }

            } else
                optionChanged = false;

            if (optionChanged)
                return;

            if (action != 0) {
                if ((action == 8 && handleSlotAndClearKeys(5)) || (action == -8 && handleSlotAndClearKeys(4)) || handleEvent(-action))
                    return;
            }

            // Reached only when no earlier step consumed the key.
            handleEvent(51);
        }
    }

    static final void handleKeyRelease(int keyCode) {
        synchronized (stateLock) {

            if (keyCode == 0)
                return;

            // Release time, read with the press time by pollKeyPress(int, int).
            keyReleaseTime = gameClock.time();

            // If frameCount has moved on since the press, the key is simply cleared. Otherwise the release
            // is only recorded in the pending masks, so a quick tap is still seen once before it
            // disappears.
            if (frameCount > keyPressFrame) {
                if (keyCode >= 0 && keyCode <= 63)
                    heldKeyMask &= ~(1L << keyCode);
                else if (keyCode < 0 && keyCode >= -63)
                    heldNegKeyMask &= ~(1L << -keyCode);
            } else {
                if (keyCode >= 0 && keyCode <= 63)
                    releasedKeyMask |= 1L << keyCode;
                else if (keyCode < 0 && keyCode >= -63)
                    releasedNegKeyMask |= 1L << -keyCode;
            }

            int action;
            if ((action = actionForKey(keyCode)) == 8)
                action = 0;

            if (isFireKey(keyCode))
                action = 8;

            if (action != 0) {
                if (frameCount > keyPressFrame)
                    heldActionMask &= ~(1L << action);
                else
                    releasedActionMask |= 1L << action;
            }
        }
    }

    // steps current by the pressed direction, wrapping within 0..count-1
    private static int stepByDirection(int current, int count, boolean wrap) {
        // With count 7 the range is 0..6: from 0 a step of -1 gives 6, and from 6 a step of +1
        // gives 0. Held actions and keys are cleared, so one press moves one step.
        int step = verticalStep(heldDirection());
        int max = count;
        int newValue = current;

        if (step != 0) {
            newValue += step;
            max--;

            if (newValue < 0)
                newValue = max;
            if (newValue > max)
                newValue = 0;

            heldActionMask = 0L;
            clearHeldKeys();
        }

        return newValue;
    }

    /**
     * Maps key codes to this class's own action numbers. Soft keys -6 and -7 and unlisted codes
     * give 0 (no action). The keypad digits 1, 3, 7 and 9 give 11, 12, 9
     * and 10.
     */
    private static int actionForKey(int keyCode) {
        if (keyCode == 0)
            return 8;
        else if (keyCode == -6)
            return 0;
        else if (keyCode == -7)
            return 0;
        else if (keyCode == Canvas.KEY_NUM7)
            return 9;
        else if (keyCode == Canvas.KEY_NUM9)
            return 10;
        else if (keyCode == Canvas.KEY_NUM1)
            return 11;
        else if (keyCode == Canvas.KEY_NUM3)
            return 12;
        else if (keyCode == -5)
            return 8;
        else if (keyCode == -1)
            return 1;
        else if (keyCode == -2)
            return 6;
        else if (keyCode == -3)
            return 2;
        else if (keyCode == -4)
            return 5;
        else
            return 0;
    }
    private static long loadStartTime;
    private static byte[][] dbTables;
    private static byte[][] dbFieldWidths;
    private static short[] dbRecordCounts;
    private static String offeredLanguages;
    private static final TextForm[] textForms;
    private static short[] lineLengths;
    private static byte[][] slotMasksByScreen;
    private static boolean hintsOn;
    private static int careerResumeLevel;
    private static int careerCompletions;
    private static int careerStartVariant;
    private static byte throwResult;
    private static int[] statistics;
    private static boolean careerMode;
    private static byte currentSeat;
    private static byte roundStartSeat;
    private static byte previousSeat;
    private static int turnScore;
    private static byte throwPoints;
    private static byte cpuSeatMask;
    private static byte cpuDecision;
    private static boolean cpuFastForward;
    private static byte[] seatCharacters;
    private static byte[] seatRanking;
    private static int activeSeatMask;
    private static byte unplayedSeatMask;
    private static byte finalRoundIndex;
    private static byte firstTo100Seat;
    private static boolean savedGameExists;
    private static long careerFlags;
    private static int[] careerValues;
    private static byte pendingHint;
    private static int pendingHintParam;
    private static int pendingHintScreen;
    private static long shownHintMask;

    private static void loadStore(String storeKey) {
        String storeName = "pigs" + storeKey;

        RecordStore recordStore = null;
        try {
            if ((recordStore = RecordStore.openRecordStore(storeName, false)) == null) {
                setStoreDefaults(storeKey);
                return;
            }

            if (recordStore.getNumRecords() == 0) {
                recordStore.closeRecordStore();
                setStoreDefaults(storeKey);
                return;
            }

            // The record must fit in ioBuffer. An oversized record, a missing store or a short
            // buffer throws, and the catch then falls back to setStoreDefaults(storeKey) just as
            // an empty store does.
            recordStore.getRecord(1, ioBuffer, 0);
            int pos = 0;
            if (storeKey.equals("la")) { // locale
                languageIndex = ioBuffer[pos++]; // locale index
            } else if (storeKey.equals("gd")) {
                savedGameExists = readBoolean(ioBuffer, pos++);
                cheatUsed = readBoolean(ioBuffer, pos++);
                hintsOn = readBoolean(ioBuffer, pos++);
                careerResumeLevel = readInt(ioBuffer, pos);
                pos += 4;
                careerCompletions = readInt(ioBuffer, pos);
                pos += 4;
                careerStartVariant = readInt(ioBuffer, pos);
                pos += 4;
                // This byte is what saveStore("gd") writes from channelVolumes[1].
                setSoundVolume(ioBuffer[pos++]);
                unlockedPigSetMask = readInt(ioBuffer, pos);
                pos += 4;
                unlockedModeMask = readInt(ioBuffer, pos);
                pos += 4;
                gamesPlayed = ioBuffer[pos++];
                unlockedCharMask = readInt(ioBuffer, pos);
                pos += 4;

                for (int stat = 0; stat < 15; stat++) {
                    statistics[stat] = readInt(ioBuffer, pos);
                    pos += 4;
                }
            } else if (storeKey.equals("pigsgf")) {
                if (savedGameExists) {
                    careerFlags = readLong(ioBuffer, pos);
                    pos += 8;

                    for (int key = 0; key < 20; key++) {
                        careerValues[key] = readInt(ioBuffer, pos);
                        pos += 4;
                    }

                    pendingHint = ioBuffer[pos++];
                    pendingHintParam = readInt(ioBuffer, pos);
                    pos += 4;
                    pendingHintScreen = readInt(ioBuffer, pos);
                    pos += 4;
                    shownHintMask = readLong(ioBuffer, pos);
                    pos += 8;
                    clearSparkEffects();
                }

                careerMode = ioBuffer[pos++] == 1;
                currentSeat = ioBuffer[pos++];
                roundStartSeat = ioBuffer[pos++];
                previousSeat = ioBuffer[pos++];
                turnScore = readInt(ioBuffer, pos);
                pos += 4;
                throwPoints = ioBuffer[pos++];
                turnThrowCount = ioBuffer[pos++];
                roundIndex = ioBuffer[pos++];
                seatCount = ioBuffer[pos++];
                cpuSeatMask = ioBuffer[pos++];
                cpuDecision = ioBuffer[pos++];
                cpuFastForward = readBoolean(ioBuffer, pos);
                pos++;

                for (int seat = 0; seat < 4; seat++) {
                    seatCharacters[seat] = ioBuffer[pos++];
                    seatScores[seat] = readInt(ioBuffer, pos);
                    pos += 4;
                    seatRanking[seat] = ioBuffer[pos++];
                    seatRoundWins[seat] = ioBuffer[pos++];
                }

                activeSeatMask = readInt(ioBuffer, pos);
                pos += 4;
                unplayedSeatMask = ioBuffer[pos++];
                roundWinnerSeat = ioBuffer[pos++];
                finalRoundIndex = ioBuffer[pos++];
                firstTo100Seat = ioBuffer[pos++];
                throwResult = ioBuffer[pos++];
            }

            recordStore.closeRecordStore();
        } catch (Exception exception) {
            try {
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
            setStoreDefaults(storeKey);
        }
    }

    private static void saveStore(String storeKey) {
        String storeName = "pigs" + storeKey;

        RecordStore recordStore = null;
        try {
            int pos = 0;
            if (storeKey.equals("la")) {
                ioBuffer[pos++] = (byte) languageIndex;
            } else if (storeKey.equals("gd")) {
                pos = writeBoolean(ioBuffer, pos, savedGameExists);
                pos = writeBoolean(ioBuffer, pos, cheatUsed);
                pos = writeBoolean(ioBuffer, pos, hintsOn);
                pos = writeInt(ioBuffer, pos, careerResumeLevel);
                pos = writeInt(ioBuffer, pos, careerCompletions);
                pos = writeInt(ioBuffer, pos, careerStartVariant);
                ioBuffer[pos++] = (byte) channelVolumes[1];
                pos = writeInt(ioBuffer, pos, unlockedPigSetMask);
                pos = writeInt(ioBuffer, pos, unlockedModeMask);
                ioBuffer[pos++] = gamesPlayed;
                pos = writeInt(ioBuffer, pos, unlockedCharMask);

                for (int stat = 0; stat < 15; stat++) {
                    pos = writeInt(ioBuffer, pos, statistics[stat]);
                }
            } else if (storeKey.equals("pigsgf")) {
                // The savedGameExists block is written only when savedGameExists is set, and the
                // reader checks savedGameExists the same way. Changing savedGameExists between
                // saving "gd" and "pigsgf" shifts every later field.
                if (savedGameExists) {
                    pos = writeLong(ioBuffer, pos, careerFlags);

                    for (int key = 0; key < 20; key++) {
                        pos = writeInt(ioBuffer, pos, careerValues[key]);
                    }

                    ioBuffer[pos++] = pendingHint;
                    pos = writeInt(ioBuffer, pos, pendingHintParam);
                    pos = writeInt(ioBuffer, pos, pendingHintScreen);
                    pos = writeLong(ioBuffer, pos, shownHintMask);
                }

                ioBuffer[pos++] = (byte) (careerMode ? 1 : 0);
                ioBuffer[pos++] = currentSeat;
                ioBuffer[pos++] = roundStartSeat;
                ioBuffer[pos++] = previousSeat;
                pos = writeInt(ioBuffer, pos, turnScore);
                ioBuffer[pos++] = throwPoints;
                ioBuffer[pos++] = turnThrowCount;
                ioBuffer[pos++] = roundIndex;
                ioBuffer[pos++] = seatCount;
                ioBuffer[pos++] = cpuSeatMask;
                ioBuffer[pos++] = cpuDecision;
                pos = writeBoolean(ioBuffer, pos, cpuFastForward);

                for (int seat = 0; seat < 4; seat++) {
                    ioBuffer[pos++] = seatCharacters[seat];
                    pos = writeInt(ioBuffer, pos, seatScores[seat]);
                    ioBuffer[pos++] = seatRanking[seat];
                    ioBuffer[pos++] = seatRoundWins[seat];
                }

                pos = writeInt(ioBuffer, pos, activeSeatMask);
                ioBuffer[pos++] = unplayedSeatMask;
                ioBuffer[pos++] = roundWinnerSeat;
                ioBuffer[pos++] = finalRoundIndex;
                ioBuffer[pos++] = firstTo100Seat;
                ioBuffer[pos++] = throwResult;
            }

            // In a new store the first added record gets id 1, which is the id setRecord and
            // getRecord use afterwards.
            if ((recordStore = RecordStore.openRecordStore(storeName, true)).getNumRecords() == 0) {
                recordStore.addRecord(ioBuffer, 0, pos);
            } else {
                recordStore.setRecord(1, ioBuffer, 0, pos);
            }

            recordStore.closeRecordStore();
        } catch (Exception exception) {
            try {
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
            return;
        }
    }

    private static boolean readBoolean(byte[] buffer, int offset) {
        return buffer[offset] != 0;
    }

    /**
     * Big-endian. Only the first byte keeps its sign, so FF FF FF FE reads as -2.
     */
    private static int readInt(byte[] buffer, int offset) {
        return buffer[offset] << 24 | (buffer[offset + 1] & 255) << 16 | (buffer[offset + 2] & 255) << 8
                | buffer[offset + 3] & 255;
    }

    /**
     * Big-endian 8-byte counterpart of readInt.
     */
    private static long readLong(byte[] buffer, int offset) {
        return (long) buffer[offset] << 56 | (long) (buffer[offset + 1] & 255) << 48
                | (long) (buffer[offset + 2] & 255) << 40 | (long) (buffer[offset + 3] & 255) << 32
                | (long) (buffer[offset + 4] & 255) << 24 | (long) (buffer[offset + 5] & 255) << 16
                | (long) (buffer[offset + 6] & 255) << 8 | buffer[offset + 7] & 255;
    }

    private static short readShort(byte[] buffer, int offset) {
        return (short) (buffer[offset] << 8 | buffer[offset + 1] & 255);
    }

    private static int writeBoolean(byte[] buffer, int offset, boolean value) {
        buffer[offset++] = (byte) (value ? 1 : 0);
        return offset;
    }

    /**
     * Writes big-endian and returns the offset after the last byte written, so calls can be
     * chained.
     */
    private static int writeInt(byte[] buffer, int offset, int value) {
        buffer[offset++] = (byte) (value >> 24);
        buffer[offset++] = (byte) (value >> 16);
        buffer[offset++] = (byte) (value >> 8);
        buffer[offset++] = (byte) value;
        return offset;
    }

    private static int writeLong(byte[] buffer, int offset, long value) {
        buffer[offset++] = (byte) (value >> 56);
        buffer[offset++] = (byte) (value >> 48);
        buffer[offset++] = (byte) (value >> 40);
        buffer[offset++] = (byte) (value >> 32);
        buffer[offset++] = (byte) (value >> 24);
        buffer[offset++] = (byte) (value >> 16);
        buffer[offset++] = (byte) (value >> 8);
        buffer[offset++] = (byte) value;
        return offset;
    }

    // Reads a big-endian entry of dbFieldWidths[table][fieldIndex] bytes; the first byte keeps its sign.
    private static int readDbField(int table, int recordIndex, int fieldIndex) {
        byte[] tableData = dbTables[table];
        short recordCount = dbRecordCounts[table];
        byte fieldWidth = dbFieldWidths[table][fieldIndex];
        int offset = 0;

        // Fields lie one after another, each dbRecordCounts[table] entries wide at that field's
        // byte width. With dbRecordCounts[table] = 10 and widths {1, 2, 2}, field 2 starts at
        // 10*1 + 10*2 = 30, and record 3 adds 3*2.
        for (int prevField = 0; prevField < fieldIndex; prevField++) {
            offset += recordCount * dbFieldWidths[table][prevField];
        }

        offset += recordIndex * fieldWidth;
        int result = 0;

        for (int i = 0; i < fieldWidth; i++) {
            int value = tableData[offset + i];
            if (i > 0) {
                value &= 255;
            }
            // With width 2, bytes 80 01 give -32767 because the first byte is sign-extended.
            result = result << 8 | value;
        }

        return result;
    }

    private static Image loadImageResource(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception exception) {
            return null;
        }
    }

    private static void drawImageTransformed(Graphics graphics, Image image, int x, int y, int anchor, int manipulation) {
        DirectUtils.getDirectGraphics(graphics).drawImage(image, x, y, anchor, manipulation);
    }

    // Converts palette indices to ARGB pixels. Bits 0-1 of transform rotate the image, bit 3 flips it
    // vertically and bit 2 horizontally; returns true when width and height are swapped.
    private static final boolean buildArgbPixels(int[] pixels, byte[] indices, int width, int height, byte[] palette,
            byte[] alpha, int transform) {
        int alphaCount = 0;
        if (alpha != null) {
            // The alpha table starts with a big-endian entry count. Its per-index alpha bytes
            // begin at offset 8.
            alphaCount = (alpha[0] & 255) << 24 | (alpha[1] & 255) << 16 | (alpha[2] & 255) << 8
                    | alpha[3] & 255;
        }

        boolean swapped = (transform & 3) == 1 || (transform & 3) == 3;
        int dstWidth = swapped ? height : width;
        int dstHeight = swapped ? width : height;
        if (transform != 0) {
            byte[] transformed = new byte[width * height];
            switch (transform & 3) {
            // Counterclockwise quarter turn: the source top row becomes the left column.
            case 1:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        transformed[(dstHeight - x - 1) * dstWidth + y] = indices[y * width + x];
                    }
                }
                break;
            // Half turn with the same dimensions.
            case 2:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        transformed[(height - y - 1) * width + (width - x - 1)] = indices[y * width + x];
                    }
                }
                break;
            // Clockwise quarter turn: the source top row becomes the right column.
            case 3:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        transformed[x * dstWidth + (dstWidth - y - 1)] = indices[y * width + x];
                    }
                }
                break;
            default:
                System.arraycopy(indices, 0, transformed, 0, width * height);
            }

            // Flips run after rotation, on the rotated dimensions.
            if ((transform & 8) != 0) {
                int half = dstHeight >> 1;

                for (int x = 0; x < dstWidth; x++) {
                    for (int y = 0; y < half; y++) {
                        int top = y * dstWidth + x;
                        int bottom = (dstHeight - y - 1) * dstWidth + x;
                        byte topValue = transformed[top];
                        transformed[top] = transformed[bottom];
                        transformed[bottom] = topValue;
                    }
                }
            }

            if ((transform & 4) != 0) {
                int half = dstWidth >> 1;

                for (int y = 0; y < dstHeight; y++) {
                    for (int x = 0; x < half; x++) {
                        int left = y * dstWidth + x;
                        int right = y * dstWidth + dstWidth - x - 1;
                        byte leftValue = transformed[left];
                        transformed[left] = transformed[right];
                        transformed[right] = leftValue;
                    }
                }
            }

            indices = transformed;
        }

        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                int rowStart = y * dstWidth;
                int colorIndex = indices[rowStart + x] & 255;
                // Indices covered by the alpha table take their alpha from it. Otherwise index 0
                // is fully transparent and every other index is opaque (0xFF000000).
                int alphaBits = colorIndex < alphaCount ? (alpha[colorIndex + 8] & 255) << 24 : colorIndex == 0 ? 0 : -16777216;
                // Palette entries are 3 bytes, R G B, so palette must hold 3*(largest index + 1)
                // bytes.
                pixels[rowStart + x] = alphaBits | (palette[colorIndex * 3] & 255) << 16
                        | (palette[colorIndex * 3 + 1] & 255) << 8 | palette[colorIndex * 3 + 2] & 255;
            }
        }

        return swapped;
    }

    private void applyLanguage(int languageIndex) {
        // Read before selectLanguage sets languageCode, because only a change from an
        // already-chosen locale needs the reload below.
        boolean hadNoLanguage = languageCode == null;
        selectLanguage(languageIndex);
        saveStore("la");
        if (!hadNoLanguage) {
            loadFonts();
            indexStrings();

            // Clears all 776 cached strings so they are fetched again in the new language.
            for (int j = 0; j < 776; j++) {
                strings[j] = null;
            }

            System.gc();
        }
    }

    private static String getBuiltInText(int textIndex) {
        // Each builtinTexts entry is a comma list with one column per language in "en,de,es,fr,it" order.
        // With no locale chosen, column 0 is used.
        int languageColumn = languageCode == null ? 0 : findListItem("en,de,es,fr,it", languageCode);
        return getListItem(builtinTexts[textIndex], languageColumn, ',');
    }

    private static String getLanguageName(int languageIndex) {
        return getListItem("English,Deutsch,Español,Français,Italiano",
                findListItem("en,de,es,fr,it", getListItem(offeredLanguages, languageIndex, ',')), ',');
    }

    private static int findListItem(String list, String locale) {
        int itemCount = countListItems(list);

        for (int i = 0; i < itemCount; i++) {
            if (getListItem(list, i, ',').equals(locale)) {
                return i;
            }
        }

        // -1 when the locale is not among the first countListItems(list) items.
        return -1;
    }

    private static int countListItems(String list) {
        int count = 0;
        int commaPos = -1;
        do {
            // Counts items as commas + 1, so "en,de,es" gives 3. A comma at position 0 is not
            // counted.
            if ((commaPos = list.indexOf(",", commaPos + 1)) != 0) {
                count++;
            }
        } while (commaPos != -1);
        return count;
    }

    private static void selectDeviceLanguage() {
        String defaultLocale = getDeviceLanguage();
        if (defaultLocale != null) {
            for (int i = 0; i < languageCount; i++) {
                if (getListItem(offeredLanguages, i, ',').equals(defaultLocale)) {
                    selectLanguage(i);
                    return;
                }
            }
        }

        // No device language matched. languageIndex = -1 marks "not chosen" while languageCode stays unset.
        languageIndex = -1;
    }

    private static String getDeviceLanguage() {
        String defaultLocale = null;
        try {
            defaultLocale = System.getProperty("microedition.locale");
        } catch (Exception e) {
        }

        if (defaultLocale != null && !defaultLocale.equals("")) {
            int separatorPos = defaultLocale.indexOf('-');
            if (separatorPos == -1) {
                separatorPos = defaultLocale.indexOf('_');
            }

            if (separatorPos != -1) {
                // Keeps only the language part, so "de-DE" or "de_AT" becomes "de".
                defaultLocale = defaultLocale.substring(0, separatorPos);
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

    private static void selectLanguage(int index) {
        // Wraps around, so stepping past either end cycles: -1 goes to languageCount-1 and
        // languageCount goes to 0.
        languageIndex = index < 0 ? languageCount - 1 : index >= languageCount ? 0 : index;
        languageCode = getListItem(offeredLanguages, languageIndex, ',');
    }

    private static void setClip(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    private static void fillRect(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    private static void fillEllipse(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillArc(x, y, width, height, 0, 360);
    }

    private static void drawHLine(Graphics graphics, int x, int y, int endX) {
        graphics.drawLine(x, y, endX, y);
    }

    private static void drawVLine(Graphics graphics, int x, int y, int endY) {
        graphics.drawLine(x, y, x, endY);
    }

    // Blends the RGB of fromRgb towards toRgb by amount/256.
    private static int blendRgb(int fromRgb, int toRgb, int amount) {
        // Red and blue blend together under mask 0xFF00FF, and green separately, so no channel
        // carries into another. amount is 0..256. Blending 0x000000 towards 0xFF00FF by 128 gives
        // 0x7F007F. The result has no alpha bits.
        return (fromRgb & 16711935) + (((toRgb & 16711935) - (fromRgb & 16711935)) * amount >> 8) & 16711935
                | (fromRgb & 65280) + (((toRgb & 65280) - (fromRgb & 65280)) * amount >> 8) & 65280;
    }

    private static TextForm getScreenForm() {
        int screenWord;
        // Only entries whose low byte is 1 refer to textForms. Bits 8-15 hold the index.
        return ((screenWord = readDbField(0, currentScreen, 2)) & 255) != 1 ? null : textForms[screenWord >> 8 & 255];
    }

    private static void configureForm(TextForm form, int formIndex, long rect, int normalFont, int heavyFont, int anchor) {
        form.layOut(rect, normalFont, heavyFont, 13);
        textForms[formIndex] = form;
    }

    private static void drawWrappedText(Graphics g, int x, int y, int width, int height, String text, int heavyFont,
            int normalFont, int anchor) {
        boolean hyphenate = hasSoftHyphen(text);
        // Also fills lineLengths with the line lengths that the loop below walks through, so it must run
        // first.
        int textHeight = wrapText(width, height, text, heavyFont, normalFont);
        int offset = 0;
        int lineFont = -1;
        short lineLength;

        // Stops at the -1 terminator in lineLengths or after 20 lines.
        for (int i = 0; i < 20 && (lineLength = lineLengths[i]) >= 0; i++) {
            int lineHeight = fontHeight(lineFont = pickLineFont(lineFont, text, offset, heavyFont, normalFont));
            if (i == 0) {
                // For VCENTER or BOTTOM, y is moved once for the whole block, and each line is
                // then drawn TOP-anchored.
                if ((anchor & Graphics.VCENTER) != 0) {
                    y += height - textHeight >> 1;
                    anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
                } else if ((anchor & Graphics.BOTTOM) != 0) {
                    y = y + height - textHeight;
                    anchor = (anchor & ~Graphics.BOTTOM) | Graphics.TOP;
                }
            }

            drawTextLine(g, lineFont, text, offset, lineLength, -1, 0, y, anchor, hyphenate, width);
            y += lineHeight;
            offset += lineLength;
        }
    }

    private static int wrapText(int width, int height, String text, int heavyFont, int normalFont) {
        int totalHeight = 0;
        int offset = 0;
        int lineCount = 0;

        int lineFont;
        int lineHeight;
        int n;
        // Breaks lines until the text ends, the height is used up or 20 lines are reached.
        for (lineFont = -1; lineCount < 20 && offset < text.length() && totalHeight < height; offset += lineLengths[lineCount++]) {
            lineHeight = fontHeight(lineFont = pickLineFont(lineFont, text, offset, heavyFont, normalFont));
            lineLengths[lineCount] = (short) fitLineLength(lineFont, width, text, offset);
            totalHeight += lineHeight;
        }

        if (lineCount < 20) {
            // Unused slots are set to -1, which marks the end of the line list for the drawing
            // loop.
            for (n = lineCount; n < 20; n++) {
                lineLengths[n] = -1;
            }

            return totalHeight;
        } else {
            // All 20 slots are full with no terminator. height + 1 reports that the text did not
            // fit.
            return height + 1;
        }
    }
	private static int boxStackSize;
	private static char lineAlignTag;
	private static int widestLineWidth;
	private static int languageSelection;
	private static int helpTopic;
	private static int infoTopic;
	private static int[] keySlotByType;
	private static int[] menuSlots;
	private static TextForm screenForm;
	private static StringBuffer textBuffer;
	private static String demoUrl;
	private static boolean demoUrlNeedsExit;
	private static byte[] pointsByPose;
	private static int[][] pigXHistory;
	private static int[][] pigYHistory;
	private static int[][] pigFrameHistory;
	private static byte quickPlayerCount;
	private static byte quickPigSet;
	private static byte quickGameMode;
	private static int newCharacterUnlocks;
	private static byte newModeUnlocks;
	private static long nextPageArrowRect;
	private static String gameUrl;
	private static boolean gameUrlNeedsExit;

	// Returns how many characters of the text, from start, fit on one line of the given width.
	static final int fitLineLength(int font, int maxWidth, String text, int start)
	{
		int textLength;
		if((textLength = text.length()) >= 1 && start < textLength)
		{
			int breakPos = -1;
			int forcedBreak = 0;
			int pos = start;
			int kern = 0;
			// Sets lineAlignTag from the tag found scanning back from start - 2. When start is below 2 it
			// becomes '\0'.
			scanAlignTag(text, start - 2);
			// italic lines start indented
			int width = 'i' == lineAlignTag ? 17 : 0;
			while(forcedBreak == 0 && width < maxWidth && pos < textLength)
			{
				char ch;
				if((ch = text.charAt(pos)) == '{')
				{
					pos++;
					for(; ch != '}' && pos < textLength; pos++)
					{
						if((ch = text.charAt(pos)) == 't')
						{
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
				byte kerningType;
				// Kerning applies only when the font's first fontDescriptors byte is 1. It is added to the
				// next character's position.
				kern = (kerningType = fontDescriptors[fontIndex][0]) != 0 && kerningType == 1 ? bitmapCharSpacing(fontIndex, glyph) : 0;
				width = prevWidth + charWidth(font, ch);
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
							if(width > widestLineWidth)
							{
								widestLineWidth = width;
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
						if(width > widestLineWidth)
						{
							widestLineWidth = width;
						}
						pos++;
						width -= charWidth(font, ch) + kern;
						continue;
					}
					// '|' ends the line at once and is counted in the returned length.
					if(ch == '|')
					{
						forcedBreak = 1;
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
				if(pos < textLength - 1)
				{
					char next;
					if((next = text.charAt(pos + 1)) >= '0' && next <= '9')
					{
						char prev;
						if(pos > 0 && ((prev = text.charAt(pos - 1)) < '0' || prev > '9'))
						{
							breakPos = pos;
							if(width > widestLineWidth)
							{
								widestLineWidth = width;
							}
						}
					}
					else if(next != ':' && next != '?' && next != '!')
					{
						breakPos = pos;
						if(width > widestLineWidth)
						{
							widestLineWidth = width;
						}
					}
				}
				else
				{
					breakPos = pos;
					if(width > widestLineWidth)
					{
						widestLineWidth = width;
					}
				}
				pos++;
			}
			skip:
			{
				// When the line stopped on whitespace, that run is swallowed instead of backing up
				// to a break point.
				if(forcedBreak == 0 && pos < textLength)
				{
					char ch;
					if((ch = text.charAt(pos)) == ' ' || ch == '\t')
					{
						while(true)
						{
							if(ch != ' ' && ch != '\t' || pos >= textLength)
							{
								break skip;
							}
							if(++pos < textLength)
							{
								ch = text.charAt(pos);
							}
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
			// widestLineWidth holds the widest line width seen below maxWidth. This method only
			// raises it, never lowers it.
			if(width < maxWidth && width > widestLineWidth)
			{
				widestLineWidth = width;
			}
			return pos - start;
		}
		return 0;
	}

	static final void drawTextLines(Graphics graphics, int font, int y, String text, int start, short[] lengths, int unusedArg, int firstLine,
			int lineCount, int heavyFont, int normalFont, int anchor, boolean hyphenate)
	{
		int pos = start;
		int lineFont = -1;
		for(int line = 0; line < lineCount; line++)
		{
			// lengths[firstLine + line] is each line's character count, consumed in order from start.
			short lineLength = lengths[firstLine + line];
			scanAlignTag(text, pos + lineLength - 2);
			lineFont = pickLineFont(lineFont, text, pos, heavyFont, normalFont);
			int depth;
			// width of the current clip, or the full screen when no clip is pushed
			drawTextLine(graphics, lineFont, text, pos, lineLength, -1, 0, y, anchor, hyphenate,
					rectWidth((depth = boxStackSize) < 6 ? packRect(0, 0, 176, 208) : packRect(boxStack[depth - 6], boxStack[depth - 5], boxStack[depth - 2], boxStack[depth - 1])));
			y += fontHeight(lineFont);
			pos += lineLength;
		}
	}

	// Picks the heavy font for lines starting with {h}, otherwise the normal one.
	static final int pickLineFont(int previousFont, String text, int pos, int heavyFont, int normalFont)
	{
		int textLength = text.length();
		// A negative previousFont means unknown, so scan back to the paragraph start to see whether it
		// opened with {h}.
		if(previousFont < 0)
		{
			if(textLength - pos > 2)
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
			return previousFont;
		}
		if(textLength - pos > 2 && text.charAt(pos) == '{' && text.charAt(pos + 1) == 'h' && text.charAt(pos + 2) == '}')
		{
			return heavyFont;
		}
		return normalFont;
	}

	// Finds the position of a {r} tag between from and to, or -1.
	private static int findRightTag(String text, char tag, int from, int to)
	{
		// The check openPos < to - 2 keeps the whole three-character tag before to.
		for(int openPos = text.indexOf('{', from); openPos >= from && openPos < to - 2; openPos = text.indexOf('{', openPos + 3))
		{
			if(text.charAt(openPos + 1) == 'r' && text.charAt(openPos + 2) == '}')
			{
				return openPos;
			}
		}
		return -1;
	}

	static final boolean hasSoftHyphen(String text)
	{
		if(text.indexOf('\u00ad') >= 0)
		{
			return true;
		}
		return false;
	}

	private static final void drawTextLine(Graphics graphics, int font, String text, int start, int lineLength, int lengthLimit, int x, int y,
			int anchor, boolean hyphenate, int width)
	{
		int fullLength = lineLength;
		if(lengthLimit >= 0)
		{
			lineLength = lengthLimit;
		}
		char ch;
		// Trailing spaces, tabs and '|' are not drawn.
		for(; lineLength > 0 && ((ch = text.charAt(start + lineLength - 1)) == ' ' || ch == '\t' || ch == '|'); lineLength--) {}
		if(hyphenate)
		{
			// Soft hyphens are dropped, except a final one, which becomes a visible '-'. The
			// rebuilt text starts at 0.
			StringBuffer buffer = new StringBuffer();
			for(int k = 0; k < lineLength; k++)
			{
				char textChar;
				if((textChar = text.charAt(start + k)) == '\u00ad')
				{
					if(k == lineLength - 1)
					{
						buffer.append('-');
					}
				}
				else
				{
					buffer.append(textChar);
				}
			}
			text = buffer.toString();
			start = 0;
			fullLength = lineLength = text.length();
		}
		int end = start + lineLength;
		int rightTagPos;
		if((rightTagPos = findRightTag(text, 'r', start, end)) >= start)
		{
			// Only text up to and including {r} is drawn here. The rest follows right aligned.
			end = rightTagPos + 3;
		}
		if(lineAlignTag != '\0')
		{
			if(lineAlignTag == 'c')
			{
				// A c tag forces centring and clears LEFT and RIGHT.
				anchor = (anchor | Graphics.HCENTER) & ~(Graphics.LEFT | Graphics.RIGHT);
			}
			else
			{
				// Any other tag forces LEFT and clears HCENTER and RIGHT.
				anchor = (anchor | Graphics.LEFT) & ~(Graphics.HCENTER | Graphics.RIGHT);
				if(lineAlignTag == 'i')
				{
					int italicTagPos = text.indexOf("{i}", start);
					if((start < italicTagPos && italicTagPos < start + lineLength ? text.charAt(italicTagPos - 1) != '}' ? 1 : 0 : 0) == 0)
					{
						x += 17;
					}
				}
			}
		}
		if((anchor & Graphics.HCENTER) != 0)
		{
			// Shift binds looser than minus, so this adds half the free width: a width of 176 and
			// text 100 wide move x by 38. The text is then drawn left anchored.
			x += width - textWidth(font, text, start, fullLength) >> 1;
			anchor = (anchor & ~Graphics.HCENTER) | Graphics.LEFT;
		}
		else if((anchor & Graphics.RIGHT) != 0)
		{
			// For RIGHT, the anchor x is the right edge of the area.
			x += width;
		}
		int pos = start;
		for(int openPos = text.indexOf('{', pos); openPos >= 0 && openPos < end; openPos = text.indexOf('{', pos))
		{
			x += drawString(font, graphics, text, pos, openPos - pos, x, y, anchor);
			if((pos = text.indexOf('}', pos)) < 0 || pos >= end)
			{
				pos = end;
				break;
			}
			// A tag ending in 't' is a tab stop, rounded as in the measuring code.
			if(text.charAt(pos - 1) == 't')
			{
				x = (x / 17 + 1) * 17;
			}
			pos++;
		}
		drawString(font, graphics, text, pos, end - pos, x, y, anchor);
		if(end < start + lineLength)
		{
			// the part after {r} is drawn right aligned
			char savedTag = lineAlignTag;
			lineAlignTag = '\0';
			// lineAlignTag is cleared so the line's alignment tag is not applied again, and restored
			// afterwards.
			drawTextLine(graphics, font, text, end, lineLength + start - end, lengthLimit, 0, y, Graphics.RIGHT | Graphics.TOP, hyphenate, width);
			lineAlignTag = savedTag;
		}
	}

	// Sets lineAlignTag to the alignment tag (l, c or i) of the line containing the given position.
	private static final void scanAlignTag(String text, int from)
	{
		// A '|' reached first ends the search, so tags apply only within their own paragraph. A
		// negative from leaves lineAlignTag as '\0'.
		for(int k = from; k >= 0; k--)
		{
			char ch;
			if((ch = text.charAt(k)) == '|')
			{
				lineAlignTag = '\0';
				return;
			}
			char tag;
			if(ch == '}' && k > 1 && text.charAt(k - 2) == '{'
					&& ((tag = text.charAt(k - 1)) == 'l' || tag == 'c' || tag == 'i'))
			{
				lineAlignTag = tag;
				return;
			}
		}
		lineAlignTag = '\0';
	}

	private static TextForm createForm()
	{
		return new TextForm(0);
	}

	private String buildScreenText()
	{
		switch(currentScreen)
		{
			case 2:
				return getString(173 + quickGameMode);
			case 4:
				return pendingHintText();
			case 15:
				return newCharacterText(21);
			case 17:
				return newCharacterText(22);
			case 33:
				return getString(177);
			case 38:
				return getString(267);
			case 39:
				// The newCharacterUnlocks bits are checked in this order, so 0x80000 takes
				// precedence. newModeUnlocks is used only when newCharacterUnlocks is 0.
				if(newCharacterUnlocks != 0)
				{
					if((newCharacterUnlocks & 0x80000) != 0)
					{
						return bufferStringWithInt(199, 0, 25).toString();
					}
					if((newCharacterUnlocks & 0x100000) != 0)
					{
						return bufferStringWithInt(200, 0, 8).toString();
					}
					if((newCharacterUnlocks & 0x2000000) != 0)
					{
						return getString(205);
					}
				}
				else if(newModeUnlocks != 0)
				{
					return bufferStringWithText(203, 0, getString(findLowestBit(newModeUnlocks, 0, 4, 4, true) + 94)).toString();
				}
				return null;
			case 40:
				return newCharacterText(firstNewCharacterId());
			case 41:
				return pendingHintText();
			case 45:
			{
				bufferText(null);
				if(gameUrlNeedsExit)
				{
					textBuffer.append(getString(236));
				}
				else
				{
					textBuffer.append(getString(235));
				}
				replaceToken(textBuffer, 0, gameUrl);
				return textBuffer.toString();
			}
			case 50:
				return helpTopicText();
			case 53:
			{
				return helpTopicText();
			}
			case 57:
			{
				return helpTopicText();
			}
			case 59:
				return getString(264);
			case 65:
				return getString(282);
			case 66:
			{
				return pendingHintText();
			}
			case 68:
				if(careerValue(0) == 1 && !wasHintShown((byte) 5, (byte) 0) && hintsOn)
				{
					return "";
				}
				return getString(272 + careerValue(5));
			case 70:
				return careerStoryText((byte) 0);
			case 75:
				return careerStoryText((byte) 1);
			case 79:
				return careerStoryText((byte) 4);
			case 85:
				return getString(isMeterFailed(true) ? 167 : 168);
			case 86:
				return careerStoryText((byte) 5);
			case 88:
				return getString(266);
			case 89:
				return careerStoryText((byte) 6);
			case 90:
				return delayedUnlockText(getString(291 + careerValue(5)), careerValue(5));
			case 91:
				return newCharacterText(chapterCharacterId());
			case 92:
				return getString(283 + careerValue(10));
			case 93:
				return delayedUnlockText(getString(298 + careerValue(10)), careerValue(10));
			case 94:
				return careerRewardText();
			case 95:
			{
				return careerRewardText();
			}
			case 96:
				return bufferStringWithInt(163, 0, careerValue(4)).toString();
			case 97:
				return getString(164);
			case 98:
				return pendingHintText();
			case 101:
				return bufferStringWithText(44, 0, getString(isTouchLoss() ? 43 : 42)).toString();
			case 114:
			{
				String version;
				// getAppProperty returns null for an undefined property, shown as "Not available".
				if((version = midlet.getAppProperty("MIDlet-Version")) == null)
				{
					version = "Not available";
				}
				String name;
				if((name = midlet.getAppProperty("MIDlet-Name")) == null)
				{
					name = "Not available";
				}
				bufferText(getString(230));
				replaceToken(textBuffer, 0, version);
				replaceToken(textBuffer, 1, name);
				return textBuffer.toString();
			}
			case 115:
				return getString(265);
			case 117:
				return bufferStringWithText(demoUrlNeedsExit ? 236 : 235, 0, demoUrl).toString();
			case 120:
				return getString(228 + infoTopic);
			case 127:
			{
				bufferText(getString(166));
				textBuffer.insert(0, '|');
				fillTokenWithInt(0, statistics[12]);
				fillTokenWithInt(1, statistics[13]);
				fillTokenWithInt(2, statistics[14]);
				textBuffer.append('|');
				String header = textBuffer.toString();
				bufferText(getString(165));
				fillTokenWithInt(14, statistics[11]);
				fillTokenWithInt(0, statistics[0]);
				fillTokenWithInt(1, statistics[2]);
				fillTokenWithInt(2, statistics[6]);
				fillTokenWithInt(3, statistics[1]);
				fillTokenWithInt(4, statistics[5]);
				fillTokenWithInt(5, statistics[3]);
				fillTokenWithInt(6, statistics[7]);
				fillTokenWithInt(7, statistics[4]);
				fillTokenWithInt(8, statistics[8]);
				fillTokenWithInt(9, statistics[9]);
				fillTokenWithInt(10, statistics[10]);
				fillTokenWithInt(11, characterCount(false));
				fillTokenWithInt(12, characterCount(true));
				replaceToken(textBuffer, 13, header);
				return textBuffer.toString();
			}
			default:
				return null;
		}
	}

	private static int getListSelection()
	{
		switch(currentScreen)
		{
			case 28:
				return languageSelection;
			case 31:
				return setupRow;
			case 48:
				return helpTopic;
			case 51:
				return helpTopic;
			case 55:
				return helpTopic;
			case 118:
				return infoTopic;
			default:
				return menuCursorByScreen[currentScreen];
		}
	}

	/**
	 * Setter matching getListSelection: the same items map to languageSelection, setupRow, helpTopic
	 * and infoTopic, and all others go through setScreenCursor.
	 */
	private static void setListSelection(int selection)
	{
		int oldSelection = getListSelection();
		switch(currentScreen)
		{
			case 28:
				languageSelection = selection;
				break;
			case 31:
				setupRow = selection;
				break;
			case 48:
				helpTopic = selection;
				break;
			case 51:
				helpTopic = selection;
				break;
			case 55:
				helpTopic = selection;
				break;
			case 118:
				infoTopic = selection;
				break;
			default:
				setScreenCursor(selection);
				break;
		}
		// refreshSlots() is called only when the value actually changes.
		if(selection != oldSelection)
		{
			refreshSlots();
		}
	}

	/**
	 * Number of choices for item currentScreen: languageCount for 28, 4 or 2 for the fixed items,
	 * menuEntryCount otherwise.
	 */
	private static int getListSize()
	{
		switch(currentScreen)
		{
			case 28:
				return languageCount;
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
				return menuEntryCount;
		}
	}

	private static int getRowValueSpec(int row)
	{
		switch(currentScreen)
		{
			case 31:
			{
				int entry = row;
				int maxValue = 0;
				int minValue = 0;
				byte value = 0;
				switch(entry)
				{
					case 1:
						maxValue = 4;
						minValue = 1;
						value = quickPlayerCount;
						break;
					case 2:
						if(countBits(unlockedPigSetMask) > 1)
						{
							maxValue = 2;
							minValue = 0;
							value = quickPigSet;
						}
						break;
					case 3:
						if(countBits(unlockedModeMask) > 1)
						{
							maxValue = 3;
							minValue = 0;
							value = quickGameMode;
						}
						break;
					default:
						break;
				}
				// Packs maxValue, minValue and value: entry 1 with quickPlayerCount = 2 gives
				// 0x30040102. Entries 2 and 3 stay 0x30000000 unless their countBits count
				// exceeds 1.
				return 0x30000000 | maxValue << 16 | minValue << 8 | value;
			}
			default:
			{
				int slotId;
				if((slotId = menuSlotAt(row)) == 32)
				{
					return 0x20005000 | channelVolumes[1];
				}
				if(slotId == 35)
				{
					return 0x10000000 | (hintsOn ? 1 : 0);
				}
				return 0;
			}
		}
	}
    private static int soundQueueSize;
    private static int[] playingClipByChannel = {-1, -1, -1};
    private static Thread[] threadsBySlot;

    public final void run() {
        int slot;
        // Each thread finds its role by looking itself up in threadsBySlot under the same lock
        // startWorker() uses. An unregistered thread returns at once. Only slots 0 and 2 do work.
        synchronized (threadsBySlot) {
            Thread thread = Thread.currentThread();
            int found = -1;
            for (int i = 0; i < 4; i++) {
                if (threadsBySlot[i] == thread) {
                    found = i;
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
                        loadFonts();
                        loadSprites();
                        configureForm(createForm(), 0, 7881376664846492L, 5, 5, 13);
                        configureForm(createForm(), 1, 7318551266001000L, 5, 5, 13);
                        configureForm(createForm(), 2, 7318448186785896L, 5, 5, 13);
                        configureForm(createForm(), 3, 7318877683449916L, 5, 2, 13);
                        configureForm(createForm(), 4, 7599991882907726L, 5, 5, 13);
                        configureForm(createForm(), 5, 7881376664846492L, 1, 1, 13);
                        initSoundClips();
                        indexStrings();
                        // screenElapsedMs() is reread after each sleep. The wait ends once less than 100
                        // remains. Example: 3000 elapsed gives a sleep of 9000. Any value above
                        // 11900 skips the wait.
                        for (int waitMs = 12000 - screenElapsedMs(); waitMs >= 100; waitMs = 12000 - screenElapsedMs()) {
                            try {
                                Thread.sleep(waitMs);
                            } catch (Exception ignored) {}
                        }
                        // handleEvent(56) and bootLoadDone are set together under stateLock.
                        // destroyApp, which holds stateLock, therefore sees either both or neither.
                        synchronized (stateLock) {
                            handleEvent(56);
                            bootLoadDone = true;
                            // This break leaves the switch, so slot 0 finishes here instead of
                            // falling into the slot-2 loop.
                            break;
                        }
                    }
                case 2:
                    // The loop runs until slot 2 holds another thread or null. destroyApp clears
                    // it through clearWorkerSlot(2), so the loop ends at its next check.
                    while (!isWorkerSlotReplaced(2)) {
                        long frameStartMs = GameClock.wallTime();
                        // A whole frame's queue work runs under stateLock, the lock destroyApp takes, so
                        // the two never interleave.
                        synchronized (stateLock) {
                            frameCount++;
                            if (AppTHQpigs.soundQueueSize != 0) {
                                // Queued commands: bits 28-31 = kind, bits 22-27 = target (63 = none),
                                // bits 15-21 and 0-14 = arguments.
                                for (int i = AppTHQpigs.soundQueueSize - 1; i >= 0; i--) {
                                    // The `>> 28` used for the kind is a signed shift. A word with
                                    // bit 31 set gives a negative kind and matches no case. The
                                    // target is bits 22-27, so 0-63, and 63 is read as "none".
                                    int clipId = (soundQueue[i] & 0xfc00000) >> 22;
                                    if (clipId == 63) {
                                        clipId = -1;
                                    }
                                    switch ((soundQueue[i] & 0xf0000000) >> 28) {
                                        case 2:
                                            dropReplacedCommands(i, 2, clipId);
                                            break;
                                        case 5:
                                            dropReplacedCommands(i, 2, -1);
                                            dropReplacedCommands(i, 5, clipId);
                                            break;
                                        case 7:
                                            dropReplacedCommands(i, -1, -1);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // The count is read once. Entries appended while the loop runs are
                                // handled on the next frame, but the compaction below keeps them
                                // because it rereads soundQueueSize.
                                int count = AppTHQpigs.soundQueueSize;
                                for (int i = 0; i < count; i++) {
                                    switch ((soundQueue[i] & 0xf0000000) >> 28) {
                                        case 2:
                                            {
                                                int command = soundQueue[i];
                                                int clipId = (command & 0xfc00000) >> 22;
                                                int volume = (command & 0x3f8000) >> 15;
                                                int fadeMs = command & 0x7fff;
                                                int kind = (command & 0xf0000000) >> 28;
                                                int channel = kind - 1;
                                                boolean done;
                                                handled: {
                                                    // Kind-2 entries need a target below 17, the length
                                                    // of soundClips. Any exception leaves the loop through
                                                    // the outer catch. A null clip drops the entry.
                                                    if (soundClips[clipId] == null) {
                                                        done = true;
                                                    } else {
                                                        dispatch: {
                                                            if (kind != 1) {
                                                                if (clipId != playingClipByChannel[1] && clipId != playingClipByChannel[2]) {
                                                                    for (int playerIndex = 0; playerIndex < 1; playerIndex++) {
                                                                        if (soundPlayers[0] != null && soundPlayers[0].isActive(true)
                                                                                && soundPlayers[0].getClip().slot == clipId) {
                                                                            playerForClip(clipId).request(fadeMs, volume);
                                                                            playingClipByChannel[channel] = clipId;
                                                                            done = true;
                                                                            break handled;
                                                                        }
                                                                    }
                                                                    break dispatch;
                                                                }
                                                                // While gamePaused is set, an entry for a target that
                                                                // is active on channel 1 or 2 stays queued and is
                                                                // retried.
                                                                if (!gamePaused) {
                                                                    SoundPlayer soundPlayer = playerForClip(clipId);
                                                                    if (soundPlayer != null) {
                                                                        soundPlayer.request(fadeMs, volume);
                                                                        done = true;
                                                                        break handled;
                                                                    }
                                                                    done = false;
                                                                    break handled;
                                                                }
                                                                done = false;
                                                                break handled;
                                                            }
                                                            if (gamePaused) {
                                                                done = true;
                                                                break handled;
                                                            }
                                                        }
                                                        if (!gamePaused) {
                                                            // On channels other than 0, a new entry is dropped
                                                            // unprocessed if the target already active there has
                                                            // a soundingPriority() above the new clip's priority.
                                                            if (channelOn[channel] && channelVolumes[channel] != 0) {
                                                                if (channel != 0 && playingClipByChannel[channel] != -1
                                                                        && playerForClip(playingClipByChannel[channel]).soundingPriority() > soundClips[clipId].priority) {
                                                                    done = true;
                                                                } else {
                                                                    SoundPlayer chosenPlayer = null;
                                                                    for (int playerIndex = 0; playerIndex < 1; playerIndex++) {
                                                                        SoundPlayer candidate = soundPlayers[0];
                                                                        if (candidate != null && !candidate.isActive(true)) {
                                                                            if (candidate.getClip() == soundClips[clipId]) {
                                                                                if (candidate.play(fadeMs, volume)) {
                                                                                    if (channel != 0) {
                                                                                        playingClipByChannel[channel] = clipId;
                                                                                    }
                                                                                    done = true;
                                                                                    break handled;
                                                                                }
                                                                                done = false;
                                                                                break handled;
                                                                            }
                                                                            chosenPlayer = candidate;
                                                                        }
                                                                    }
                                                                    if (chosenPlayer == null) {
                                                                        SoundClip clip = soundClips[clipId];
                                                                        int clipPriority = clip.priority;
                                                                        int clipChannel = clip.channel;
                                                                        int displacedIndex = -1;
                                                                        int bestPriority = Integer.MAX_VALUE;
                                                                        for (int playerIndex = 0; playerIndex < 1; playerIndex++) {
                                                                            if (soundPlayers[0] != null && soundPlayers[0].isActive(true)) {
                                                                                int playingPriority = soundPlayers[0].soundingPriority();
                                                                                int playingChannel = soundPlayers[0].getClip().channel;
                                                                                // The occupant of soundPlayers[0] is displaced only
                                                                                // if its soundingPriority() fits the new clip's
                                                                                // priority. A channel-0 occupant, or a non-zero one
                                                                                // facing a non-zero clip, yields when the values are
                                                                                // equal. A non-zero occupant yields to a channel-0
                                                                                // clip only when its value is strictly lower.
                                                                                // Example: with clipPriority = 5 and a value of 5, a
                                                                                // non-zero occupant keeps its place against a
                                                                                // channel-0 clip.
                                                                                if (playingChannel == 0
                                                                                        && playingPriority <= clipPriority && playingPriority <= bestPriority || playingChannel != 0
                                                                                        && clipChannel == 0 && playingPriority < clipPriority && playingPriority < bestPriority
                                                                                        || playingChannel != 0 && clipChannel != 0 && playingPriority <= clipPriority
                                                                                        && playingPriority < bestPriority) {
                                                                                    displacedIndex = 0;
                                                                                }
                                                                            }
                                                                        }
                                                                        SoundPlayer pickedPlayer;
                                                                        if (displacedIndex != -1) {
                                                                            // The occupant's mustPlay, playingClipId,
                                                                            // playingChannel and playingVolume are read before
                                                                            // runStopCommand(...) and before it is bound to the
                                                                            // new clip.
                                                                            boolean mustPlay = soundPlayers[0].getClip().mustPlay;
                                                                            int playingClipId = soundPlayers[0].getClip().slot;
                                                                            int playingChannel = soundPlayers[0].getClip().channel;
                                                                            int playingVolume = soundPlayers[0].volume;
                                                                            runStopCommand(packSoundCommand(playingChannel + 4, playingClipId, 0, 0));
                                                                            // The resume request is queued only when mustPlay is
                                                                            // set and the channels differ. It is skipped if the
                                                                            // queue already holds a kind-7 entry, a kind
                                                                            // playingChannel+4 entry for playingClipId, or a kind
                                                                            // playingChannel+1 entry for playingClipId, so it is
                                                                            // never queued twice.
                                                                            if (mustPlay && playingChannel != clipChannel) {
                                                                                boolean needsRequeue = true;
                                                                                for (int entry = 0; entry < AppTHQpigs.soundQueueSize; entry++) {
                                                                                    int entryKind = (soundQueue[entry] & 0xf0000000) >> 28;
                                                                                    int entryClipId = (soundQueue[entry] & 0xfc00000) >> 22;
                                                                                    if (entryKind == 7 || entryKind == playingChannel + 4
                                                                                            && (entryClipId == 63 || entryClipId == playingClipId)
                                                                                            || entryKind == playingChannel + 1 && entryClipId == playingClipId) {
                                                                                        needsRequeue = false;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                if (needsRequeue) {
                                                                                    queueSound(playingChannel + 1, playingClipId, playingVolume, 0);
                                                                                }
                                                                            }
                                                                            pickedPlayer = soundPlayers[0];
                                                                        } else {
                                                                            pickedPlayer = null;
                                                                        }
                                                                        chosenPlayer = pickedPlayer;
                                                                    }
                                                                    if (chosenPlayer != null) {
                                                                        chosenPlayer.bind(soundClips[clipId]);
                                                                        if (chosenPlayer.play(fadeMs, volume)) {
                                                                            if (channel != 0) {
                                                                                playingClipByChannel[channel] = clipId;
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
                                                                // when the clip's flag mustPlay is clear. Otherwise
                                                                // it is retried on the next frame.
                                                                done = !soundClips[clipId].mustPlay;
                                                            }
                                                        } else {
                                                            done = !soundClips[clipId].mustPlay;
                                                        }
                                                    }
                                                }
                                                // Entries not marked done keep their word and are
                                                // retried after compaction.
                                                if (done) {
                                                    soundQueue[i] = 0;
                                                }
                                                break;
                                            }
                                        // Kind 5 and kind 7 entries are always consumed in the
                                        // frame they are seen.
                                        case 5:
                                            runStopCommand(soundQueue[i]);
                                            soundQueue[i] = 0;
                                            break;
                                        case 7:
                                            stopAllSounds();
                                            soundQueue[i] = 0;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Compact the queue, dropping handled (zeroed) entries.
                                int remaining = AppTHQpigs.soundQueueSize;
                                AppTHQpigs.soundQueueSize = 0;
                                for (int i = 0; i < remaining; i++) {
                                    if (soundQueue[i] == 0) {
                                        for (int next = i + 1; next < remaining; next++) {
                                            soundQueue[next - 1] = soundQueue[next];
                                        }
                                        soundQueue[remaining - 1] = 0;
                                        remaining--;
                                        i--;
                                    } else {
                                        AppTHQpigs.soundQueueSize++;
                                    }
                                }
                            }
                            // When pauseGame() runs, the loop breaks, so update() is skipped for that frame.
                            for (int playerIndex = 0; playerIndex < 1; playerIndex++) {
                                SoundPlayer soundPlayer = soundPlayers[0];
                                if (soundPlayer != null && soundPlayer.getPlayer() != null && soundPlayer.isActive(false) && soundPlayer.getMediaTime() == -1L) {
                                    pauseGame();
                                    break;
                                }
                                if (soundPlayer != null && soundPlayer.isActive(true)) {
                                    soundPlayer.update();
                                }
                            }
                            // The channelResumed flags last for one frame only and are cleared after the
                            // queue is processed.
                            for (int i = 0; i < 3; i++) {
                                channelResumed[i] = false;
                            }
                        }
                        long frameEndMs = GameClock.wallTime();
                        int elapsed = (int) (frameEndMs - frameStartMs);
                        canvas.repaint();
                        // The sleep pads the frame up to frameMs, but is never less than 10. With frameMs at
                        // 60, a frame of 25 sleeps 35 and a frame of 70 sleeps 10.
                        int delay = max(10, frameMs - elapsed);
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
        // startWorker() keeps its place.
        synchronized (threadsBySlot) {
            if (!isWorkerSlotReplaced(slot)) {
                clearWorkerSlot(slot);
            }
        }
    }

    /**
     * Returns true when threadsBySlot[slot] holds a different thread or is empty.
     */
    private static boolean isWorkerSlotReplaced(int slot) {
        boolean replaced;
        synchronized (threadsBySlot) {
            replaced = threadsBySlot[slot] != Thread.currentThread();
        }
        return replaced;
    }

    private static void clearWorkerSlot(int slot) {
        synchronized (threadsBySlot) {
            threadsBySlot[slot] = null;
        }
    }

    private static void startWorker(int slot) {
        // The thread is registered before start(). Otherwise run() would not find its slot and
        // would return.
        Thread thread = new Thread(midlet);
        thread.setPriority(Thread.MIN_PRIORITY);
        synchronized (threadsBySlot) {
            threadsBySlot[slot] = thread;
        }
        thread.start();
    }

    /**
     * This waits for any frame in progress, because it holds stateLock. It stops gameClock and ends
     * the slot-2 loop. stopAllSounds() and queueStopAllSounds() run only after slot 0 has set
     * bootLoadDone.
     */
    public void destroyApp(boolean unconditional) {
        synchronized (stateLock) {
            gameClock.stop();
            clearWorkerSlot(2);
            if (!bootLoadDone) {
                return;
            }
            stopAllSounds();
            queueStopAllSounds();
        }
    }
	private static Display display;
	private static int boxOriginY;
	private static int dbTableCount;
	private static Image[] splashImages;
	private static volatile int lifecycleState;

	public void startApp() {
		synchronized (stateLock) {
			// lifecycleState is 0 only on the first start. It is set to 2 at once, so a later
			// startApp after a pause skips all the loading below.
			if (lifecycleState == 0) {
				lifecycleState = 2;
				midlet = this;
				display = Display.getDisplay(this);
				canvas = new GameCanvas();
				// Each text holds five comma-separated variants in a fixed language order:
				// English, German, Spanish, French, Italian.
				builtinTexts[3] = "Resume,Weiter,Seguir,Retour,Riprendi";
				builtinTexts[0] = "Paused,Pausiert,En pausa,Pause,In pausa";
				builtinTexts[2] = "Exit,Been.,Salir,Quit.,Esci";
				builtinTexts[1] = "Select,W\u00e4hlen,Selec.,S\u00e9lect.,Selez.";
				builtinTexts[4] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \u00e8 possibile usare il gioco in questa modalit\u00e0. Ruota il display per continuare.";
				readResource("/dbmeta");

				// Resource index: entry count at offset 3, then per entry a length-prefixed name and a 16-bit value
				int pos = 3;
				// The count byte is read signed, so the index can hold at most 127 entries.
				dbTableCount = ioBuffer[pos++];
				dbFieldWidths = new byte[dbTableCount][];
				dbRecordCounts = new short[dbTableCount];

				int entry;
				for(entry = 0; entry < dbTableCount; ++entry) {
					int length = ioBuffer[pos++] & 255;
					byte[] name = new byte[length];

					for(int k = 0; k < length; ++k) {
						name[k] = ioBuffer[pos++];
					}

					dbFieldWidths[entry] = name;
					int high = (ioBuffer[pos++] & 255) << 8;
					// Big-endian 16-bit value, e.g. bytes 0x01 0x2C give 300. Values from 0x8000
					// up are stored as negative shorts.
					dbRecordCounts[entry] = (short)(high | ioBuffer[pos++] & 255);
				}

				// Entries that are already loaded are kept, and only empty slots are filled.
				if (dbTables == null) {
					dbTables = new byte[dbTableCount][];
				}

				for(entry = 0; entry < dbTableCount; ++entry) {
					if (dbTables[entry] == null) {
						int size = readResourceBlock("/db", entry, true);
						byte[] data = new byte[size];
						// Each entry gets its own copy of the first size bytes of ioBuffer, so it stays
						// intact if ioBuffer changes later.
						System.arraycopy(ioBuffer, 0, data, 0, size);
						dbTables[entry] = data;
					}
				}

				resumeGame(true);
				display.setCurrent(canvas);
				splashImages = new Image[4];

				for(entry = 0; entry < 4; ++entry) {
					splashImages[entry] = loadImageResource("/splash" + (entry + 1) + ".png");
				}

				// From here on, slotMasksByScreen rows must exist with at least the lengths indexed
				// below. Row 58 needs 7 entries.
				clearSlots();
				// Initial flag values
				slotMasksByScreen[2][0] = 1;
				slotMasksByScreen[2][1] = 16;
				byte[] screen3SlotMask = slotMasksByScreen[3];
				screen3SlotMask[0] = 1;
				byte[] screen4SlotMask = slotMasksByScreen[4];
				screen4SlotMask[0] = 1;
				slotMasksByScreen[5][0] = 1;
				slotMasksByScreen[5][1] = 64;
				slotMasksByScreen[6][1] = 72;
				slotMasksByScreen[6][2] = 4;
				slotMasksByScreen[7][1] = 72;
				slotMasksByScreen[8][1] = 72;
				slotMasksByScreen[9][0] = 65;
				slotMasksByScreen[9][1] = 72;
				slotMasksByScreen[10][1] = 64;
				slotMasksByScreen[11][1] = 64;
				slotMasksByScreen[12][0] = 1;
				slotMasksByScreen[12][1] = 64;
				slotMasksByScreen[13][1] = 64;
				slotMasksByScreen[14][0] = 1;
				slotMasksByScreen[14][1] = 64;
				slotMasksByScreen[15][0] = 1;
				slotMasksByScreen[15][1] = 64;
				slotMasksByScreen[16][0] = 1;
				slotMasksByScreen[16][1] = 64;
				slotMasksByScreen[17][0] = 1;
				slotMasksByScreen[17][1] = 64;
				slotMasksByScreen[18][1] = -124;
				slotMasksByScreen[19][0] = 1;
				slotMasksByScreen[19][1] = 64;
				slotMasksByScreen[20][0] = 1;
				slotMasksByScreen[20][1] = 64;
				slotMasksByScreen[21][0] = -128;
				slotMasksByScreen[22][0] = 64;
				slotMasksByScreen[22][1] = -128;
				slotMasksByScreen[22][2] = -64;
				slotMasksByScreen[22][3] = 1;
				slotMasksByScreen[22][4] = 17;
				slotMasksByScreen[22][5] = 4;
				slotMasksByScreen[23][0] = -128;
				slotMasksByScreen[24][0] = -128;
				slotMasksByScreen[25][0] = 24;
				slotMasksByScreen[27][0] = -64;
				slotMasksByScreen[27][4] = -55;
				slotMasksByScreen[27][5] = 1;
				slotMasksByScreen[28][0] = -64;
				slotMasksByScreen[31][0] = -64;
				slotMasksByScreen[32][0] = -64;
				slotMasksByScreen[33][0] = 1;
				slotMasksByScreen[35][0] = 1;
				slotMasksByScreen[36][0] = 1;
				slotMasksByScreen[37][0] = 1;
				slotMasksByScreen[38][0] = 1;
				slotMasksByScreen[39][0] = 1;
				slotMasksByScreen[40][0] = 1;
				slotMasksByScreen[41][0] = 1;
				slotMasksByScreen[42][0] = 24;
				slotMasksByScreen[43][0] = 64;
				slotMasksByScreen[43][1] = 2;
				slotMasksByScreen[43][2] = 32;
				slotMasksByScreen[43][3] = -114;
				slotMasksByScreen[43][4] = 48;
				slotMasksByScreen[43][5] = 10;
				slotMasksByScreen[45][0] = 1;
				slotMasksByScreen[46][0] = -128;
				slotMasksByScreen[48][0] = -64;
				slotMasksByScreen[50][0] = -128;
				slotMasksByScreen[51][0] = -64;
				slotMasksByScreen[53][0] = -128;
				slotMasksByScreen[54][0] = 64;
				slotMasksByScreen[54][1] = -128;
				slotMasksByScreen[54][2] = 64;
				slotMasksByScreen[54][4] = 17;
				slotMasksByScreen[54][5] = 4;
				slotMasksByScreen[55][0] = -64;
				slotMasksByScreen[57][0] = -128;
				slotMasksByScreen[58][5] = -128;
				slotMasksByScreen[58][6] = 1;
				slotMasksByScreen[59][0] = 1;
				slotMasksByScreen[60][0] = -64;
				slotMasksByScreen[60][3] = 112;
				slotMasksByScreen[61][0] = 24;
				slotMasksByScreen[63][0] = 1;
				slotMasksByScreen[65][0] = 1;
				slotMasksByScreen[65][1] = 64;
				slotMasksByScreen[66][0] = 1;
				slotMasksByScreen[67][1] = 64;
				slotMasksByScreen[68][0] = 1;
				slotMasksByScreen[68][1] = 64;
				slotMasksByScreen[69][1] = 64;
				slotMasksByScreen[70][0] = 64;
				slotMasksByScreen[70][1] = 64;
				slotMasksByScreen[73][0] = 1;
				slotMasksByScreen[73][1] = 64;
				slotMasksByScreen[74][1] = 64;
				slotMasksByScreen[75][0] = 1;
				slotMasksByScreen[75][1] = 64;
				slotMasksByScreen[76][1] = 64;
				slotMasksByScreen[77][0] = 64;
				slotMasksByScreen[77][1] = 64;
				slotMasksByScreen[78][1] = 64;
				slotMasksByScreen[79][0] = 1;
				slotMasksByScreen[79][1] = 64;
				slotMasksByScreen[80][1] = 64;
				slotMasksByScreen[81][0] = 1;
				slotMasksByScreen[81][1] = 64;
				slotMasksByScreen[82][1] = 64;
				slotMasksByScreen[84][0] = 1;
				slotMasksByScreen[85][0] = 1;
				slotMasksByScreen[86][0] = 1;
				slotMasksByScreen[86][1] = 64;
				slotMasksByScreen[87][1] = 64;
				slotMasksByScreen[88][0] = 1;
				slotMasksByScreen[89][0] = 1;
				slotMasksByScreen[89][1] = 64;
				slotMasksByScreen[90][0] = 1;
				slotMasksByScreen[90][1] = 64;
				slotMasksByScreen[91][0] = 1;
				slotMasksByScreen[91][1] = 64;
				slotMasksByScreen[92][0] = 1;
				slotMasksByScreen[92][1] = 64;
				slotMasksByScreen[93][0] = 1;
				slotMasksByScreen[93][1] = 64;
				slotMasksByScreen[94][0] = 1;
				slotMasksByScreen[94][1] = 64;
				slotMasksByScreen[95][0] = 1;
				slotMasksByScreen[95][1] = 64;
				slotMasksByScreen[96][0] = 1;
				slotMasksByScreen[97][0] = 1;
				slotMasksByScreen[98][0] = 1;
				slotMasksByScreen[99][0] = 24;
				slotMasksByScreen[101][0] = 64;
				slotMasksByScreen[102][0] = 24;
				slotMasksByScreen[104][0] = 1;
				slotMasksByScreen[106][0] = 1;
				slotMasksByScreen[112][0] = 24;
				slotMasksByScreen[114][0] = -128;
				slotMasksByScreen[115][0] = -128;
				slotMasksByScreen[115][1] = 2;
				slotMasksByScreen[115][2] = 16;
				slotMasksByScreen[117][0] = 1;
				slotMasksByScreen[117][1] = 2;
				slotMasksByScreen[118][0] = -64;
				slotMasksByScreen[120][0] = -128;
				slotMasksByScreen[122][0] = 24;
				slotMasksByScreen[127][0] = -128;
				switchScreen(47, false);
			}

		}
	}

	protected void pauseApp() {
		synchronized (stateLock) {
			pauseGame();
		}
	}

	static final void awaitFrameLock() {
		synchronized (stateLock) {
			// The empty block only waits until no other thread holds stateLock, for example during the
			// first startApp.
			;
		}
	}

	static final void pauseWithFrameLock() {
		synchronized (stateLock) {
			pauseGame();
		}
	}
  private static int splashIndex;
  private static int splashShownAtMs;
  private static int screenStartMs;
  private static int screenTimeoutAtMs;
  private static int lastFrameMs;
  private static boolean forceRedrawRequested;
  private static boolean inForcedRedraw;
  private static int listItemCount;
  private static boolean onceActionDone;
  private static boolean screenWorkerStarted;
  private static boolean screenDrawnOnce;
  private static int replaySoundId;
  private static boolean demoMode;
  private static int throwRandom;
  private static int throwScoredAtMs;
  private static boolean showPreviousSeatCard;
  private static boolean sparksActive;
  private static boolean skipUnlockReveal;
  private static boolean confettiPending;
  private static boolean drawingHintOverlay;
  private static boolean drawingGallery;

  /**
   * Draws one frame into g, sized canvasWidth by canvasHeight. When not paused it first advances
   * the state of currentScreen. It then redraws that screen if a redraw was requested or forced, or
   * while paused, and finally adds the pause bar and the glyphPanelChars panel on top.
   */
  static final void paintFrame(Graphics g, int canvasWidth, int canvasHeight)
  {
    // The whole frame, both update and drawing, runs while holding lock stateLock.
    synchronized (AppTHQpigs.stateLock)
    {
      // Updates run only while not paused; drawing continues either way.
      if (!AppTHQpigs.isPaused())
      {
        AppTHQpigs.gameClock.tick();

        // lastFrameMs is taken after the previous frame's update, so this test sees the timer one frame
        // late. It fires on every frame while lastFrameMs is at or past screenTimeoutAtMs.
        if (AppTHQpigs.lastFrameMs >= AppTHQpigs.screenTimeoutAtMs)
        {
          AppTHQpigs.handleEvent(50);
        }

        int actionWord = AppTHQpigs.readDbField(0, AppTHQpigs.currentScreen, 0);

        AppTHQpigs.runScreenAction(actionWord & 255);

        // screenDrawnOnce only becomes true at the end of the first full redraw, so these once-only
        // calls wait until the screen has been drawn once. onceActionDone and screenWorkerStarted
        // latch them, and nothing here clears them.
        if (AppTHQpigs.screenDrawnOnce)
        {
          if (!AppTHQpigs.onceActionDone)
          {
            AppTHQpigs.onceActionDone = true;

            // >>> 24 yields the top byte as 0..255. With >> a word like 0xFF000000 would give -1.
            AppTHQpigs.runScreenAction(actionWord >>> 24);
          }

          if (!AppTHQpigs.screenWorkerStarted)
          {
            AppTHQpigs.screenWorkerStarted = true;
            // >> binds tighter than &, so this is (word >> 8) & 255: 0x1234 gives 0x12. 255 marks
            // no value and skips startWorker.
            int workerSlot = AppTHQpigs.readDbField(0, AppTHQpigs.currentScreen, 1) >> 8 & 255;

            if (workerSlot != 255)
            {
              AppTHQpigs.startWorker(workerSlot);
            }
          }
        }

        if (AppTHQpigs.screenForm != null)
        {
          AppTHQpigs.screenForm.update();
          AppTHQpigs.updateFormSoftKey();
        }

        // Mask before zeroing. Each pair clears from heldActionMask, heldKeyMask and heldNegKeyMask
        // the bits gathered in releasedActionMask, releasedKeyMask and releasedNegKeyMask, then
        // empties those. Swapping the two lines of a pair would clear nothing.
        AppTHQpigs.heldActionMask &= ~AppTHQpigs.releasedActionMask;
        AppTHQpigs.releasedActionMask = 0L;
        AppTHQpigs.heldKeyMask &= ~AppTHQpigs.releasedKeyMask;
        AppTHQpigs.releasedKeyMask = 0L;
        AppTHQpigs.heldNegKeyMask &= ~AppTHQpigs.releasedNegKeyMask;
        AppTHQpigs.releasedNegKeyMask = 0L;
      }

      // Runs on every frame, paused or not, before deciding whether to redraw.
      AppTHQpigs.setClip(g, 0, 0, canvasWidth, canvasHeight);

      // Stamped after the update and read by the next frame's check against screenTimeoutAtMs.
      AppTHQpigs.lastFrameMs = AppTHQpigs.gameClock.time();

      // A nonzero low byte in word 1 redraws the screen on every frame instead of only on request.
      boolean alwaysRedraw = (AppTHQpigs.readDbField(0, AppTHQpigs.currentScreen, 1) & 0xFF) != 0;

      if (AppTHQpigs.redrawRequested || alwaysRedraw || AppTHQpigs.isPaused())
      {
        AppTHQpigs.redrawRequested = false;
        // inForcedRedraw takes this frame's forced flag and forceRedrawRequested is cleared first,
        // so any requestRedraw(true) made while drawing below forces the next frame too. This is
        // how the timed animations keep redrawing until they finish.
        AppTHQpigs.inForcedRedraw = AppTHQpigs.forceRedrawRequested;
        AppTHQpigs.forceRedrawRequested = false;
        AppTHQpigs.frameGraphics = g;
        // boxStack restarts with the full 176 x 208 size. boxWidth and boxHeight hold the width and
        // height, so boxWidth >> 1 is the centre x, 88.
        AppTHQpigs.boxStackSize = 0;
        AppTHQpigs.boxOriginX = 0;
        AppTHQpigs.boxOriginY = 0;
        AppTHQpigs.boxStack[AppTHQpigs.boxStackSize++] = 176;
        AppTHQpigs.boxWidth = 176;
        AppTHQpigs.boxStack[AppTHQpigs.boxStackSize++] = 208;
        AppTHQpigs.boxHeight = 208;

        // The paused screen is cleared to black before the current screen draws.
        if (AppTHQpigs.isPaused())
        {
          AppTHQpigs.frameGraphics.setColor(0);
          AppTHQpigs.fillRect(AppTHQpigs.frameGraphics, 0, 0, 176, 208);
        }

        switch (AppTHQpigs.currentScreen)
        {
          case 1:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 2:
            AppTHQpigs.drawTextPage(-1, (byte) 1);
            break;

          case 3:
            AppTHQpigs.drawStandings(-1, (byte) 1);
            break;

          case 4:
            AppTHQpigs.drawTextPage(-1, (byte) 1);
            break;

          case 5:

            if (AppTHQpigs.isFullRedraw())
            {
              AppTHQpigs.drawScene((byte) 1, -1, true);

              if ((AppTHQpigs.careerMode) || (AppTHQpigs.isHintPending()))
              {
                break;
              }

              byte shownSeat = AppTHQpigs.currentSeat;
              int offset = 0;
              // Timeline in ms: the background slides while elapsed is under 500, the title
              // appears at 200 and slides until 700, and the subtitle appears at 400 and slides
              // until 900. Past its window each part is drawn with offset 0. At elapsed 600 the
              // background gets 0, the title bounceOffset(400, 71) and the subtitle bounceOffset(200, 71).
              int elapsed = AppTHQpigs.screenElapsedMs();

              if (elapsed < 500)
              {
                offset = AppTHQpigs.bounceOffset(elapsed, 71);
                AppTHQpigs.requestRedraw(true);
              }

              AppTHQpigs.drawCharacter(false, AppTHQpigs.seatCharacters[shownSeat], 0, offset, offset);
              int showTitle = 1;

              if (elapsed < 200)
              {
                showTitle = 0;
              } else if (elapsed <= 700)
              {
                offset = AppTHQpigs.bounceOffset(elapsed - 200, 71);
                AppTHQpigs.requestRedraw(true);
              }

              if (showTitle != 0)
              {
                AppTHQpigs.pushBox(7318877683449916L, 0, offset);
                AppTHQpigs.drawString(2, AppTHQpigs.bufferStringWithInt(AppTHQpigs.seatLabelId(AppTHQpigs.currentSeat), 0, shownSeat + 1).toString(), AppTHQpigs.boxWidth >> 1, 0, Graphics.HCENTER | Graphics.TOP);
                AppTHQpigs.popBox();
              }

              int showSubtitle = 1;

              if (elapsed < 400)
              {
                showSubtitle = 0;
              } else if (elapsed <= 900)
              {
                offset = AppTHQpigs.bounceOffset(elapsed - 400, 71);
                AppTHQpigs.requestRedraw(true);
              }

              if (showSubtitle != 0)
              {
                AppTHQpigs.pushBox(7318877683449916L, 0, offset);
                AppTHQpigs.drawString(0, AppTHQpigs.bufferStringWithInt(15, 0, AppTHQpigs.roundIndex + 1).toString(), AppTHQpigs.boxWidth >> 1, AppTHQpigs.fontHeight(2), Graphics.HCENTER | Graphics.TOP);
                AppTHQpigs.popBox();
              }

            }

            break;

          case 6:
            AppTHQpigs.drawPigTable();
            break;

          case 7:
            AppTHQpigs.drawPigTable();
            break;

          case 8:
            AppTHQpigs.drawPigTable();
            break;

          case 9:
            AppTHQpigs.drawPigTable();
            break;

          case 10:
            AppTHQpigs.drawPigTable();
            break;

          case 11:
            AppTHQpigs.drawPigTable();
            break;

          case 12:
            AppTHQpigs.drawResultPanel(1, (byte) 1);
            break;

          case 13:
            AppTHQpigs.drawPlayerCard(-1, AppTHQpigs.currentSeat);
            break;

          case 14:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawMessageScreen(-1, 201, (byte) 1);
            break;

          case 15:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawUnlockedCharacter((byte) 1, (byte) 21);
            break;

          case 16:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawMessageScreen(-1, AppTHQpigs.bufferStringWithInt(202, 0, 50).toString(), (byte) 1);
            break;

          case 17:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawUnlockedCharacter((byte) 1, (byte) 22);
            break;

          case 18:
            AppTHQpigs.drawMessageScreen(-1, -1, (byte) 1);
            break;

          case 19:
            AppTHQpigs.drawPlayerCard(-1, AppTHQpigs.previousSeat);
            break;

          case 20:
            AppTHQpigs.drawResultPanel(2, (byte) 1);
            break;

          case 21:
            AppTHQpigs.drawPlayerCard(-1, AppTHQpigs.currentSeat);
            break;

          case 22:
            AppTHQpigs.drawMenuScreen(1, false, (byte) 1);
            break;

          case 23:
            AppTHQpigs.drawStandings(1, (byte) 1);
            break;

          case 24:
            AppTHQpigs.drawPlayerCard(1, AppTHQpigs.showPreviousSeatCard ? AppTHQpigs.previousSeat : AppTHQpigs.currentSeat);
            break;

          case 25:
            AppTHQpigs.drawMessageScreen(-1, AppTHQpigs.careerMode ? 100 : 101, (byte) 1);
            break;

          case 26:
          {
            int elapsed = AppTHQpigs.screenElapsedMs();
            // nextSplashIndex moves at most one step per frame and stops at 3, so splashImages
            // needs at least four images. Because screenElapsedMs caps elapsed, the image never
            // changes if screenTimeoutAtMs - screenStartMs does not pass splashShownAtMs + 3000.
            int nextSplashIndex = AppTHQpigs.splashIndex;

            // advance to the next splash image every 3 seconds
            if ((elapsed - AppTHQpigs.splashShownAtMs > 3000) && (nextSplashIndex < 3))
            {
              ++nextSplashIndex;
            }

            // Nothing is drawn unless the redraw is forced, the game is paused or the image
            // changed.
            if ((!AppTHQpigs.isFullRedraw()) && (nextSplashIndex == AppTHQpigs.splashIndex))
            {
              break;
            }

            AppTHQpigs.setClip(AppTHQpigs.frameGraphics, 0, 0, 176, 208);
            AppTHQpigs.frameGraphics.setColor(16777215);
            AppTHQpigs.fillRect(AppTHQpigs.frameGraphics, 0, 0, 176, 208);
            // The image is centred on 88, 104.
            AppTHQpigs.frameGraphics.drawImage(AppTHQpigs.splashImages[nextSplashIndex], 88, 104, Graphics.HCENTER | Graphics.VCENTER);

            if (AppTHQpigs.splashIndex == nextSplashIndex)
              break;

            AppTHQpigs.splashIndex = nextSplashIndex;

            // splashShownAtMs restarts from this frame, so each image gets its own 3000 ms.
            AppTHQpigs.splashShownAtMs = elapsed;

            if (AppTHQpigs.splashIndex <= 0)
              break;

            // the previous image is no longer needed
            AppTHQpigs.splashImages[(AppTHQpigs.splashIndex - 1)] = null;

            break;
          }

          case 27:
            AppTHQpigs.drawMenuScreen(141, false, (byte) 0);
            break;

          case 28:
            AppTHQpigs.drawMenuScreen(148, false, (byte) 0);
            break;

          case 29:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 30:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 31:
            AppTHQpigs.drawMenuScreen(138, true, (byte) 0);
            break;

          case 32:
            AppTHQpigs.drawCharacterSelect();
            break;

          case 33:
            AppTHQpigs.requestRedraw(true);
            AppTHQpigs.drawCharacterSelect();
            AppTHQpigs.drawScreenForm();
            break;

          case 34:
            AppTHQpigs.drawLoadingScreen(4);
            break;

          case 35:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 36:
            AppTHQpigs.drawPlayerCard(-1, AppTHQpigs.seatRanking[0]);
            break;

          case 37:
            AppTHQpigs.drawResultPanel(0, (byte) 0);
            break;

          case 38:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          // No break: case 39 sets confettiPending and then runs the case 127 draw.
          case 39:
            AppTHQpigs.confettiPending = true;

          case 127:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 40:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawUnlockedCharacter((byte) 0, AppTHQpigs.firstNewCharacterId());
            break;

          case 41:
            // drawingHintOverlay is true only for the duration of this call.
            AppTHQpigs.drawingHintOverlay = true;
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            AppTHQpigs.drawingHintOverlay = false;
            break;

          case 42:
            AppTHQpigs.drawMessageScreen(-1, 104, (byte) 0);
            break;

          case 43:
            AppTHQpigs.drawMenuScreen(-2, false, (byte) 0);
            break;

          case 44:
            AppTHQpigs.loadProgress[0] = 128;
            // loadProgress[1] is progress on a 0..128 scale. With
            // screenTimeoutAtMs - screenStartMs = 2000 and 500 ms elapsed it is
            // 128 * 500 / 2000 = 32. Multiplying first keeps the precision. screenTimeoutAtMs must
            // exceed screenStartMs or the division throws ArithmeticException.
            AppTHQpigs.loadProgress[1] = 128 * AppTHQpigs.min(AppTHQpigs.screenElapsedMs(), AppTHQpigs.screenTimeoutAtMs - AppTHQpigs.screenStartMs) / (AppTHQpigs.screenTimeoutAtMs - AppTHQpigs.screenStartMs);
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 45:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 46:
            // drawingGallery is true only for the duration of this call.
            AppTHQpigs.drawingGallery = true;
            AppTHQpigs.drawCharacterBrowser(136, true);
            AppTHQpigs.drawingGallery = false;
            break;

          case 48:
            AppTHQpigs.drawMenuScreen(146, false, (byte) 0);
            break;

          case 49:
            AppTHQpigs.drawPageTransition(146, (byte) 0);
            break;

          case 50:
            AppTHQpigs.drawTextPage(146, (byte) 0);
            break;

          case 51:
            AppTHQpigs.drawMenuScreen(146, false, (byte) 1);
            break;

          case 52:
            AppTHQpigs.drawMenuScreen(146, false, (byte) 1);
            break;

          case 53:
            AppTHQpigs.drawTextPage(146, (byte) 1);
            break;

          case 54:
            AppTHQpigs.drawMenuScreen(1, false, (byte) 2);
            break;

          case 55:
            AppTHQpigs.drawMenuScreen(146, false, (byte) 2);
            break;

          case 56:
            AppTHQpigs.drawPageTransition(146, (byte) 2);
            break;

          case 57:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 58:
          {
            Graphics listGraphics = AppTHQpigs.frameGraphics;

            AppTHQpigs.setClip(listGraphics, 0, 0, 176, 208);
            listGraphics.setColor(16777215);
            AppTHQpigs.fillRect(listGraphics, 0, 0, 176, 208);

            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

            int lineHeight = font.getHeight() + 2;
            int listAreaHeight = 208 - lineHeight;
            // languageCount == 0 is mapped to 1 to avoid dividing by zero. Rows shrink only when
            // languageCount lines do not fit. With a 14 px font, lineHeight is 16 and
            // listAreaHeight is 192: 5 items get 16 px rows and 20 items get 9 px rows.
            int rowHeight = AppTHQpigs.min(lineHeight, listAreaHeight / (AppTHQpigs.languageCount == 0 ? 1 : AppTHQpigs.languageCount));

            listGraphics.setFont(font);

            // Centres the block in the area above the soft-key labels. For example, 5 rows of 16
            // start at 96 - 40 = 56.
            int rowY = (listAreaHeight >> 1) - (AppTHQpigs.languageCount * rowHeight >> 1);

            for (int item = 0; item < AppTHQpigs.languageCount; ++item)
            {
              String languageName = AppTHQpigs.getLanguageName(item);

              if (AppTHQpigs.languageIndex == item)
              {
                listGraphics.setColor(4473924);
                AppTHQpigs.fillRect(listGraphics, 0, rowY, 176, rowHeight);
                listGraphics.setColor(16777215);
              } else
              {
                listGraphics.setColor(4473924);
              }

              listGraphics.drawString(languageName, 88, rowY + 1, Graphics.HCENTER | Graphics.TOP);

              rowY += rowHeight;
            }

            // While paused, the pause bar draws its own labels, so the soft-key labels are
            // skipped.
            if (AppTHQpigs.isPaused())
            {
              break;
            }

            listGraphics.setColor(4473924);

            String leftLabel = AppTHQpigs.getBuiltInText(1);
            String rightLabel = AppTHQpigs.getBuiltInText(2);

            // The labels are pinned to the bottom corners.
            listGraphics.drawString(leftLabel, 2, 206, Graphics.LEFT | Graphics.BOTTOM);
            listGraphics.drawString(rightLabel, 174, 206, Graphics.RIGHT | Graphics.BOTTOM);

            break;
          }

          case 59:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 60:
            AppTHQpigs.drawMenuScreen(135, false, (byte) 0);
            break;

          case 61:
            AppTHQpigs.drawMessageScreen(-1, TextForm.getLastText(), (byte) 0);
            break;

          case 62:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 63:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 64:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 65:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 66:
            // drawingHintOverlay is true only for the duration of this call.
            AppTHQpigs.drawingHintOverlay = true;
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            AppTHQpigs.drawingHintOverlay = false;
            break;

          case 67:
            AppTHQpigs.drawResultPanel(3, (byte) 2);
            AppTHQpigs.drawSparkEffects();
            break;

          case 68:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            AppTHQpigs.drawSparkEffects();
            break;

          case 69:
            AppTHQpigs.drawSlidingPages();
            break;

          case 70:
            AppTHQpigs.drawMeterChoiceScreen();
            break;

          case 71:
            AppTHQpigs.drawMeterChoiceScreen();
            break;

          case 72:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 73:
            AppTHQpigs.drawResultPanel(4, (byte) 2);
            break;

          case 74:
            AppTHQpigs.drawSlidingPages();
            break;

          case 75:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 76:
            AppTHQpigs.drawSlidingPages();
            break;

          case 77:
            if (AppTHQpigs.isFullRedraw())
            {
              AppTHQpigs.drawScene((byte) 2, -1, false);
              AppTHQpigs.drawAnswerPanels();
              AppTHQpigs.drawAnswerChoice(!AppTHQpigs.isHintPending());
              AppTHQpigs.drawPendingHintTail((byte) 2);
            }

            break;

          case 78:
            AppTHQpigs.drawSlidingPages();
            break;

          case 79:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 80:
            AppTHQpigs.drawSlidingPages();
            break;

          case 81:
            AppTHQpigs.drawResultPanel(5, (byte) 2);
            break;

          case 82:
            AppTHQpigs.drawSlidingPages();
            break;

          case 83:
            if (AppTHQpigs.isFullRedraw())
            {
              AppTHQpigs.drawScene((byte) 2, -1, false);
            }

            AppTHQpigs.drawProgressBar(4);
            break;

          case 84:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 85:
          {
            if ((!AppTHQpigs.isFullRedraw()) && (!AppTHQpigs.sparksActive))
            {
              break;
            }

            int elapsed = AppTHQpigs.screenElapsedMs();

            AppTHQpigs.drawScene((byte) 2, -1, false);

            int portraitId = 23;
            int firstImageFrame = 0;

            if (AppTHQpigs.isMeterFailed(false))
            {
              portraitId = -1;
              firstImageFrame = elapsed <= 800 ? 0 : -1;
            }

            AppTHQpigs.drawCharacter(false, (byte) portraitId, firstImageFrame, 0, 0);
            AppTHQpigs.drawSparkEffects();

            if (elapsed > 800)
            {
              AppTHQpigs.drawScreenForm();
            }

            AppTHQpigs.drawPendingHintTail((byte) 2);
            AppTHQpigs.drawSoftKeyLabels();

            break;
          }

          case 86:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 87:
            AppTHQpigs.drawScene((byte) 2, -1, false);
            AppTHQpigs.drawCareerSoftKeys(false);
            AppTHQpigs.drawPendingHintTail((byte) 2);
            break;

          case 88:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 89:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 90:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawUnlockedCharacter((byte) 2, AppTHQpigs.chapterCharacterId());
            break;

          case 91:
            AppTHQpigs.skipUnlockReveal = true;
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawUnlockedCharacter((byte) 2, AppTHQpigs.chapterCharacterId());
            break;

          case 92:
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 93:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawUnlockedCharacter((byte) 2, (byte) (4 + AppTHQpigs.careerValue(10)));
            AppTHQpigs.confettiPending = false;
            break;

          case 94:
            AppTHQpigs.skipUnlockReveal = AppTHQpigs.isCareerFlagSet(4);
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawUnlockedCharacter((byte) 2, AppTHQpigs.newAwardCharacterId());
            break;

          case 95:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 96:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 97:
            AppTHQpigs.confettiPending = true;
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            break;

          case 98:
            // drawingHintOverlay is true only for the duration of this call.
            AppTHQpigs.drawingHintOverlay = true;
            AppTHQpigs.drawTextPage(-1, (byte) 2);
            AppTHQpigs.drawingHintOverlay = false;
            AppTHQpigs.drawSparkEffects();
            break;

          case 99:
            AppTHQpigs.drawMessageScreen(-1, 99, (byte) 2);
            break;

          case 100:
            AppTHQpigs.drawLoadingScreen(4);
            break;

          case 101:
            if (AppTHQpigs.isFullRedraw())
            {
              AppTHQpigs.drawScene((byte) 1, -1, false);
              AppTHQpigs.drawPigs();
              AppTHQpigs.drawHud(false);
              AppTHQpigs.drawScreenForm();
              AppTHQpigs.drawYesNoChoice(!AppTHQpigs.isHintPending());
              AppTHQpigs.drawSoftKeyLabels();
            }

            break;

          case 102:
            AppTHQpigs.drawMessageScreen(141, 102, (byte) 0);
            break;

          case 103:
            AppTHQpigs.drawLoadingScreen(5);
            break;

          case 104:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 105:
            AppTHQpigs.drawLoadingScreen(4);
            break;

          case 106:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 107:
            AppTHQpigs.fillBox(11872);
            break;

          case 108:
            AppTHQpigs.drawLoadingScreen(-1);
            break;

          case 109:
            if (AppTHQpigs.isFullRedraw())
            {
              AppTHQpigs.fillBox(21143);
              AppTHQpigs.pushBox(0, 26, AppTHQpigs.boxWidth, 155);
              AppTHQpigs.drawSprite(AppTHQpigs.frameGraphics, 67, AppTHQpigs.boxWidth >> 1, 0);
              AppTHQpigs.popBox();
              AppTHQpigs.pushBox(9, 140, 159, 38);
              AppTHQpigs.drawWrappedTextInBox(AppTHQpigs.getString(54), 5, 5, 0, Graphics.HCENTER | Graphics.TOP);
              AppTHQpigs.popBox();
            }
            break;

          case 110:
            AppTHQpigs.fillBox(11872);
            break;

          case 111:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 112:
            AppTHQpigs.drawMessageScreen(-1, 98, (byte) 0);
            break;

          case 113:
            AppTHQpigs.drawPageTransition(-2, (byte) 0);
            break;

          case 114:
            AppTHQpigs.drawTextPage(10, (byte) 0);
            break;

          case 115:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 116:
            AppTHQpigs.drawLoadingScreen(-1);
            break;

          case 117:
            AppTHQpigs.drawTextPage(-1, (byte) 0);
            break;

          case 118:
            AppTHQpigs.drawMenuScreen(8, false, (byte) 0);
            break;

          case 119:
            AppTHQpigs.drawPageTransition(8, (byte) 0);
            break;

          case 120:
            AppTHQpigs.drawTextPage(8, (byte) 0);
            break;

          case 121:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 122:
            AppTHQpigs.fillBox(21143);
            AppTHQpigs.drawWrappedTextInBox(AppTHQpigs.getString(103), 5, 5, (AppTHQpigs.boxHeight >> 3) - (AppTHQpigs.boxHeight >> 4), Graphics.HCENTER | Graphics.VCENTER);
            AppTHQpigs.drawSprite(AppTHQpigs.frameGraphics, 64, AppTHQpigs.boxWidth >> 1, (AppTHQpigs.boxHeight >> 1) - (AppTHQpigs.boxHeight >> 4));
            AppTHQpigs.drawSoftKeyLabels();
            break;

          case 123:
            AppTHQpigs.drawLoadingScreen(3);
            break;

          case 124:
            if (AppTHQpigs.isPaused())
            {
              AppTHQpigs.drawScene((byte) 0, -1, true);
            }

            break;

          case 125:
            if (AppTHQpigs.isPaused())
            {
              AppTHQpigs.drawScene((byte) 1, -1, true);
            }

            break;

          case 126:
            if (AppTHQpigs.isPaused())
            {
              AppTHQpigs.drawScene((byte) 2, -1, true);
            }

            break;

          default:
            break;
        }

        // testPanelShownAt is a timer timestamp. For 2500 ms after it, the whole screen is replaced
        // by a white panel showing whether testMemoryBlock is set, and requestRedraw(true) keeps
        // that panel redrawn. Once testPanelShownAt is older, it is reset to 0 and the panel stops.
        if (AppTHQpigs.testPanelShownAt > 0)
        {
          if (AppTHQpigs.testPanelShownAt >= AppTHQpigs.gameClock.time() - 2500)
          {
            AppTHQpigs.frameGraphics.setColor(16777215);
            AppTHQpigs.frameGraphics.fillRect(0, 0, 176, 208);
            AppTHQpigs.frameGraphics.setColor(0);
            AppTHQpigs.frameGraphics.drawString("TST " + (AppTHQpigs.testMemoryBlock != null), 88, 104, Graphics.HCENTER | Graphics.TOP);
            AppTHQpigs.requestRedraw(true);
          } else
          {
            AppTHQpigs.testPanelShownAt = 0;
          }

        }

        // frameGraphics is only valid during the redraw. inForcedRedraw is cleared so isFullRedraw
        // reports false outside the redraw unless paused. screenDrawnOnce enables the once-only
        // calls above.
        AppTHQpigs.frameGraphics = null;
        AppTHQpigs.inForcedRedraw = false;
        AppTHQpigs.screenDrawnOnce = true;
      }

      AppTHQpigs.handlePendingEvent();

      if (AppTHQpigs.isPaused())
      {
        // pause bar at the bottom of the screen
        int barHeight = AppTHQpigs.max(44, 69);

        g.setColor(0);
        AppTHQpigs.fillRect(g, 0, 208 - barHeight, 176, barHeight);
        g.setColor(13421772);
        g.drawLine(1, 208 - barHeight + 2, 174, 208 - barHeight + 2);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        g.drawString(AppTHQpigs.getBuiltInText(0), 88, 208 - barHeight + 6, Graphics.HCENTER | Graphics.TOP);
        g.drawString(AppTHQpigs.getBuiltInText(3), 2, 206, Graphics.LEFT | Graphics.BOTTOM);
      }

      // Drawn after the pause bar, so this panel covers everything on screen.
      if (AppTHQpigs.glyphPanelChars != null)
      {
        g.setColor(6710886);
        AppTHQpigs.fillRect(g, 0, 0, canvasWidth, canvasHeight);
        AppTHQpigs.drawWrappedText(g, 0, 0, canvasWidth, canvasHeight, AppTHQpigs.glyphPanelChars, AppTHQpigs.glyphPanelFont, AppTHQpigs.glyphPanelFont, Graphics.VCENTER | Graphics.LEFT);
      }

      AppTHQpigs.drawLayoutReport(g, canvasWidth, canvasHeight);
    }
  }

  /**
   * Whether the game is paused.
   */
  private static boolean isPaused()
  {
    if (AppTHQpigs.lifecycleState == 2)
    {
      return true;
    }

    return false;
  }

  /**
   * Resumes only from the paused state lifecycleState == 2. heldActionMask is cleared and
   * clearHeldKeys() runs even when the game is not paused.
   */
  private static void resumeGame(boolean unused)
  {
    AppTHQpigs.heldActionMask = 0L;
    AppTHQpigs.clearHeldKeys();

    if (AppTHQpigs.lifecycleState == 2)
    {
      AppTHQpigs.lifecycleState = 1;
      AppTHQpigs.gameClock.start();
      AppTHQpigs.startWorker(2);
      AppTHQpigs.gamePaused = false;

      for (int index = 0; index < 1; index++)
      {
        if (AppTHQpigs.soundPlayers[0] != null)
        {
          AppTHQpigs.soundPlayers[0].resume();
        }
      }

      AppTHQpigs.requestRedraw(true);
      AppTHQpigs.canvas.repaint();
    }
  }

  /**
   * Pauses only from state 1. lifecycleState is set to 2 before the soundPlayers entries and
   * gameClock are called, so isPaused already reports paused during those calls.
   */
  private static void pauseGame()
  {
    if (AppTHQpigs.lifecycleState == 1)
    {
      AppTHQpigs.lifecycleState = 2;
      AppTHQpigs.heldActionMask = 0L;
      AppTHQpigs.clearHeldKeys();
      AppTHQpigs.gamePaused = true;

      for (int index = 0; index < 1; index++)
      {
        if (AppTHQpigs.soundPlayers[0] != null)
        {
          AppTHQpigs.soundPlayers[0].stop(true);
        }
      }

      AppTHQpigs.requestRedraw(true);
      AppTHQpigs.gameClock.pause();
      AppTHQpigs.clearWorkerSlot(2);
      AppTHQpigs.canvas.repaint();
    }
  }

  static final int gameTimeMs()
  {
    return AppTHQpigs.gameClock.time();
  }

  /**
   * Time spent in the current screen, capped at its duration.
   */
  private static int screenElapsedMs()
  {
    // Example: with screenStartMs = 1000, screenTimeoutAtMs = 4000 and the timer at 5200, the
    // result is min(4200, 3000) = 3000.
    return AppTHQpigs.min(AppTHQpigs.gameClock.time() - AppTHQpigs.screenStartMs, AppTHQpigs.screenTimeoutAtMs - AppTHQpigs.screenStartMs);
  }

  /**
   * A value of -128 in keySlotByType means no value: the method returns false without calling handleEvent.
   */
  private static boolean handleSlotOfType(int type)
  {
    int slot = AppTHQpigs.keySlotByType[type];

    if (slot == -128)
    {
      return false;
    }

    AppTHQpigs.handleEvent(slot);
    return true;
  }

  /**
   * Stores the value for currentScreen and requests a non-forced redraw.
   */
  private static void setScreenCursor(int cursor)
  {
    AppTHQpigs.menuCursorByScreen[AppTHQpigs.currentScreen] = cursor;
    AppTHQpigs.requestRedraw(false);
  }

  /**
   * Indexes at or past menuEntryCount return the same -128 sentinel. A negative index still throws.
   */
  private static int menuSlotAt(int index)
  {
    if (AppTHQpigs.menuEntryCount <= index)
    {
      return -128;
    }

    return AppTHQpigs.menuSlots[index];
  }

  /**
   * Request a redraw, optionally a forced one.
   */
  static final void requestRedraw(boolean forced)
  {
    AppTHQpigs.redrawRequested = true;
    // The forced flag is sticky. Once set, it stays until the next redraw consumes it, even if
    // later calls pass false.
    AppTHQpigs.forceRedrawRequested = AppTHQpigs.forceRedrawRequested || forced;
  }

  /**
   * True during a forced redraw or while paused. Several screens above draw only when this is
   * true.
   */
  private static boolean isFullRedraw()
  {
    if (!AppTHQpigs.inForcedRedraw && !AppTHQpigs.isPaused())
    {
      return false;
    }

    return true;
  }
    private static int pendingEvent;
    private static int listCursor;
    private static boolean switchingScreen;
    private static int[] backScreens;

    // Switches to screen newScreen; backScreens links each screen to the one it was entered from.
    private static final void switchScreen(int newScreen, boolean goingBack) {
        int previous = currentScreen;
        if (!goingBack) {
            if (backScreens[newScreen] != 0) {
                // Going back to a screen already in the history: drop the links up to it.
                int next;
                // Walks back from the current screen, clearing each link until reaching newScreen or a
                // screen with no link (0). The link stored for newScreen itself is kept.
                for (int screenId = previous; screenId != newScreen && screenId != 0; screenId = next) {
                    next = backScreens[screenId];
                    backScreens[screenId] = 0;
                }
            } else {
                backScreens[newScreen] = previous;
            }
        } else {
            // With goingBack set, the screen being left loses its back link.
            backScreens[previous] = 0;
        }
        switchingScreen = true;
        int actionWord = readDbField(0, currentScreen, 0);
        // The top byte of the old screen's word 0 goes to runScreenAction only when onceActionDone
        // is not already set.
        if (!onceActionDone) {
            runScreenAction(actionWord >>> 24);
            onceActionDone = true;
        }
        runScreenAction(actionWord >> 8 & 0xff);
        if (screenForm != null) {
            TextForm.release();
        }
        screenForm = null;
        listItemCount = 0;
        listCursor = 0;
        clearSlots();
        keyPressTime = 0;
        keyReleaseTime = 0;
        currentScreen = newScreen;
        onceActionDone = false;
        screenDrawnOnce = false;
        screenWorkerStarted = false;
        runScreenAction(readDbField(0, currentScreen, 0) >> 16 & 0xff);
        int contentKind;
        if ((contentKind = readDbField(0, currentScreen, 2) & 0xff) == 1) {
            TextForm form = getScreenForm();
            screenForm = form;
            int textId = readDbField(0, currentScreen, 2) >> 16 & 0xff;
            form.setText(textId == 0 ? midlet.buildScreenText() : getString(textId + 156));
        } else if (contentKind == 2) {
            listItemCount = getListSize();
            // Out-of-range selection is clamped to the last item, e.g. listItemCount 3 and
            // listCursor 5 give listCursor 2.
            if ((listCursor = getListSelection()) >= listItemCount) {
                setListSelection(listCursor = listItemCount - 1);
            }
        }
        rebuildSlots();
        gameClock.tick();
        screenStartMs = gameClock.time();
        if (evaluateCondition(findEventEntry(50) & 0xff)) {
            int timeout;
            // Unsigned shift gives 0..65535. For example, screenStartMs 1000 and a high half of 200
            // give screenTimeoutAtMs 1200.
            if ((timeout = readDbField(0, currentScreen, 1) >>> 16) > 0) {
                screenTimeoutAtMs = screenStartMs + timeout;
            } else {
                screenTimeoutAtMs = Integer.MAX_VALUE;
            }
        }
        switchingScreen = false;
        requestRedraw(previous != newScreen);
    }

    private static final boolean handleSlotAndClearKeys(int type) {
        if (keySlotByType[type] != -128) {
            handleSlotOfType(type);
            clearHeldKeys();
            return true;
        }
        return false;
    }

    private static boolean handlePendingEvent() {
        if (pendingEvent != -1) {
            return handleEvent(pendingEvent);
        }
        return false;
    }

    private static boolean handleEvent(int event) {
        // Clearing pendingEvent first means a pending value is handled only once.
        pendingEvent = -1;
        if (listItemCount > 0) {
            int oldCursor = listCursor;
            // On these screens the selection wraps around.
            switch (currentScreen) {
                case 28:
                case 31:
                case 48:
                case 51:
                case 55:
                case 118:
                    listCursor = stepByDirection(listCursor, listItemCount, true);
                    break;
                default:
                    break;
            }
            if (listCursor != oldCursor) {
                requestRedraw(false);
                setListSelection(listCursor);
            }
        }
        if (screenForm != null && screenForm.getMoreSlot() == event) {
            screenForm.nextPage();
            updateFormSoftKey();
            return true;
        }
        int screenBefore = currentScreen;
        int binding;
        if (!evaluateCondition((binding = findEventEntry(event)) & 0xff)) {
            return false;
        }
        runScreenAction(binding >> 8 & 0xff);
        // If byte 1 of the action changed the screen, its upper half is not applied and false is
        // returned.
        if (screenBefore == currentScreen) {
            return runCommand(binding >> 16);
        }
        return false;
    }
    private static int transparentColor;
    private static int savedClipY;
    private static int savedClipWidth;
    private static int savedClipHeight;
    private static int formCommandSlot;
    private static boolean condition50On;
    private static boolean changeRowFocused;
    private static int savedVolume;
    private static boolean savedHintsOn;
    private static int[] poseThresholds;
    private static byte decisionChoice;
    private static String throwTextTop;
    private static String throwTextMiddle;
    private static String throwTextBottom;
    private static byte gameMenuState;
    private static int shownTurnPoints;
    private static int browseIndex;
    private static boolean sparkBurstDone;
    private static byte heartChoice;
    private static int lostTurnPoints;
    private static int lostBankedPoints;
    private static byte heartAnswer;
    private static int commentStringId;
    private static boolean allSeatsComputer;
    private static int throwPower;
    private static int cpuThrowDelayMs;
    private static int levelStartTick;
    private static int rewardElapsedMs;
    private static boolean failSparksDone;
    private static boolean applyingAnswer;
    private static int resultsStartMs;
    private static boolean menuOpenedOnResults;
    private static int finalScore;
    private static byte[] careerScoreFactors;
    private static byte pickingSeat;
    private static int pickStartTick;
    private static boolean versusComputer;
    private static byte shownCharacter;
    private static byte characterCursor;
    private static int characterSwapCountdown;
    private static int takenCharacters;
    private static byte[] sparkStates;
    private static int formFirstLine;
    private static boolean formHasPrevPage;
    private static boolean formHasNextPage;
    private static boolean resetCursorPending;
    private static byte[] slideInOffsets;
    private static byte[] unusedBytes;
    private static byte chosenMeter;
    private static int pageSlideX;
    private static int pageSlidePrevX;
    private static int backdropScrollX;
    private static int bandScrollX;
    private static byte pageSlideDir;
    private static byte incomingPageKind;
    private static byte outgoingPageKind;
    private static String incomingPageText;
    private static String outgoingPageText;
    private static byte pageSoftKeyMode;
    private static int iconTickOrigin;
    private static boolean unusedPageFlag;
    private static int loadLevelOverride;
    private static boolean careerFinished;

    /**
     * Runs one numbered step action, updating the game state and the screen.
     */
    private static final void runScreenAction(int action) {
        // Each case runs in a single call. Many cases only set pendingEvent, and nothing in this method reads
        // pendingEvent back, so its value takes effect after the method returns.
        switch (action) {
            case 1:
                if (advanceLoading(2 | 32, 0)) {
                    playAndKeepClip1();
                }
                break;
            case 2:
                browseIndex = 0;
                break;
            case 3: {
                int browseDirection;
                if ((browseDirection = getHorizontalStep()) != 0) {
                    // Moves browseIndex by the step read from getHorizontalStep(). heldActionMask
                    // is cleared and clearHeldKeys() is called before requestRedraw(true), the same
                    // order used by every other case that reacts to input.
                    browseIndex = stepWrapped(0, 12, browseIndex, browseDirection);
                    heldActionMask = 0;
                    clearHeldKeys();
                    requestRedraw(true);
                }
                break;
            }
            case 4:
                queueHint((byte) 10, 5);
                break;
            case 5:
                break;
            case 6:
                if (!raisePendingHint()) {
                    // careerMode alone is enough to set pendingEvent. Without it,
                    // isComputerSeat(currentSeat) must hold and screenElapsedMs() must also have
                    // passed 2000.
                    if (careerMode || (isComputerSeat(currentSeat) && screenElapsedMs() > 2000)) {
                        pendingEvent = 52;
                    }
                }
                break;
            case 7:
                gameMenuState = 2;
                break;
            case 8:
                gameMenuState = 1;
                fadeOutSound();
                resetCursorPending = true;

                showPreviousSeatCard = false;
                // showPreviousSeatCard is cleared first so that it ends up true only when
                // currentScreen is 19.
                if (currentScreen == 19) {
                    showPreviousSeatCard = true;
                }
                break;
            case 9:
                gameMenuState = 0;
                playAndKeepClip1();

                showPreviousSeatCard = false;
                break;
            case 10:
                applyPendingMenuReset();
                break;
            case 11:
                gameMenuState = 0;
                setBoardTexts(null, null, null);

                showPreviousSeatCard = false;
                break;
            case 12:
                cpuDecision = 3;
                cpuFastForward = true;
                settlePigs(false);
                refreshSlots();
                break;
            case 13:
                startTurn(true);
                break;
            case 14:
                startNextThrow(true);
                break;
            case 15:
                heldActionMask = 0;
                clearHeldKeys();
                queueHint((byte) 11, currentScreen);
                queueHint((byte) 12, currentScreen);
                queueHint((byte) 17, currentScreen);
                queueHint((byte) 18, currentScreen);
                queueHint((byte) 20, currentScreen);
                // cpuThrowDelayMs falls somewhere above 500, depending on what randomBelow(1000)
                // returns; case 16 compares screenElapsedMs() against it.
                cpuThrowDelayMs = 500 + randomBelow(1000);
                break;
            case 16:
                if (!raisePendingHint()) {
                    animatePigs((byte) 0);
                    int previousPower = throwPower;
                    // throwPower starts as 512 minus the distance found by sine, so a value nearer the
                    // cycle point gives a larger throwPower.
                    throwPower = 512 - abs(sine(((screenElapsedMs() + 1200)) >> 3, 512));
                    // Squaring and shifting right by 9 bends the curve but leaves both ends where
                    // they were: 512 gives 512*512>>9 = 512, and 256 gives 128.
                    throwPower = (throwPower * throwPower) >> 9;
                    // A start value below -512 squares to more than 512. For example -600 gives
                    // 360000>>9 = 703, which is capped here.
                    throwPower = min(throwPower, 512);
                    // This applies only while throwPower is rising. Once it passes 448 it jumps straight
                    // to 512, so the top value is always reached.
                    if ((previousPower < throwPower) && throwPower > 448) {
                        throwPower = 512;
                    }
                    if (isComputerSeat(currentSeat)) {
                        // When cpuDecision is 3 the step finishes at once; otherwise it waits until
                        // screenElapsedMs() passes the cpuThrowDelayMs drawn in case 15.
                        if ((cpuDecision == 3 || screenElapsedMs() > cpuThrowDelayMs)) {
                            setBoardTexts(null, null, null);
                            pendingEvent = 52;
                        }
                    }
                }
                break;
            case 17:
                heldActionMask = 0;
                clearHeldKeys();
                setBoardTexts(null, null, null);
                rollThrow();
                // Bits are never added during demo mode (demoMode), and never when careerMode or
                // isComputerSeat(currentSeat) holds.
                if (!careerMode && !isComputerSeat(currentSeat) && !demoMode) {
                    // newCharacterUnlocks only gains bit 21 while unlockedCharMask does not have it
                    // yet, so the bit is new exactly once. It is merged into unlockedCharMask
                    // straight after.
                    if (countPigsInPose(throwResult, (byte) 4) == 2 && !isTouching(throwResult) && (unlockedCharMask & (1 << 21)) == 0) {
                        newCharacterUnlocks |= 1 << 21;
                    }
                    unlockedCharMask |= newCharacterUnlocks;
                }
                sparkBurstDone = false;
                break;
            case 18:
                if (cpuDecision == 3 || animatePigs((byte) 1)) {
                    settlePigs((cpuDecision != 3));
                    scoreThrow((cpuDecision != 3));
                    applyThrowResult();
                    commentStringId = -1;
                    pendingEvent = 61;
                }
                break;
            case 19:
                if (!checkQuitRequest() && (isGameMode((byte) 1) || (isComputerSeat(currentSeat) && cpuDecision == 3) || (screenElapsedMs() > 900 && shownTurnPoints == turnScore))) {
                    pendingEvent = 61;
                }
                break;
            case 20:
                break;
            case 21:
                queueHint((byte) 13, currentScreen);
                queueHint((byte) 14, currentScreen);
                queueHint((byte) 15, currentScreen);
                queueHint((byte) 16, currentScreen);
                queueHint((byte) 21, currentScreen);
                if (heartAnswer != 0) {
                    pickCommentary(true);
                }
                heldActionMask = 0;
                clearHeldKeys();
                break;
            case 22: {
                if (!raisePendingHint()) {
                    int decisionElapsed = screenElapsedMs();
                    if (!isGameOver()) {
                        if (!isComputerSeat(currentSeat)) {
                            if (heartAnswer == 0) {
                                // heartAnswer is set to -1 so this branch runs only once. The break leaves
                                // the whole switch, so the isGameMode((byte) 1) check at the end is skipped.
                                heartAnswer = -1;
                                pendingEvent = 53;
                                break;
                            }
                            int iconDirection;
                            if ((iconDirection = getHorizontalStep()) != 0) {
                                // With a step of plus or minus one, this keeps decisionChoice
                                // between 0 and getDecisionIconCount() - 1. Any move that would
                                // leave that range is ignored.
                                if ((iconDirection < 0 && decisionChoice > 0)
                                        || (iconDirection > 0 && decisionChoice < (getDecisionIconCount() - 1))) {
                                    decisionChoice += iconDirection;
                                    playMoveSound();
                                }
                            }
                        } else if (!mustEndTurn()) {
                            if (cpuDecision == 0) {
                                decideComputerMove();
                                // decisionChoice is set from the cpuDecision that
                                // decideComputerMove() has just produced, so decideComputerMove()
                                // must run first.
                                decisionChoice = (byte) ((cpuDecision == 1) ? 0 : 1);
                                playMoveSound();
                            } else if (cpuDecision != 3) {
                                if (decisionElapsed > 400) {
                                    raiseChosenIconEvent();
                                }
                            } else {
                                simulateComputerTurn();
                                pendingEvent = 61;
                            }
                        } else {
                            if (decisionElapsed > 500) {
                                pendingEvent = 61;
                            }
                        }

                    } else {
                        pendingEvent = 61;
                    }
                    // This runs after every branch above except the early break for heartAnswer.
                    if (isGameMode((byte) 1)) {
                        requestRedraw(true);
                    }
                }
                break;
            }
            case 23:
                raiseChosenIconEvent();
                break;
            case 24: {
                int textsElapsed = screenElapsedMs();
                // The three strings are cleared at 100, 400 and 700 in that order, and each only
                // once because of its null check; at 1200 pendingEvent is set. When
                // isMixedSidesLoss() or isTouchLoss() holds, everything is cleared together at 100.
                if (!isMixedSidesLoss() && !isTouchLoss()) {
                    if (textsElapsed > 100 && throwTextTop != null) {
                        throwTextTop = null;
                        requestRedraw(true);
                    }

                    if (textsElapsed > 400 && throwTextMiddle != null) {
                        throwTextMiddle = null;
                        requestRedraw(true);
                    }

                    if (textsElapsed > 700 && throwTextBottom != null) {
                        throwTextBottom = null;
                        requestRedraw(true);
                    }

                    if (textsElapsed > 1200) {
                        pendingEvent = 61;
                    }
                } else {
                    if (textsElapsed > 100) {
                        setBoardTexts(null, null, null);
                        pendingEvent = 61;
                    }
                }
                break;
            }
            case 25:
                commentStringId = -1;
                if (!isGameMode((byte) 1)) {
                    if (!careerMode && isTouchLoss()) {
                        setBoardTexts(bufferStringWithInt(19, 0, turnScore).toString(),
                                null,
                                bufferStringWithInt(21, 0, 0).toString());
                    } else {
                        setBoardTexts(null,
                                bufferStringWithInt(careerMode ? 20 : 19, 0, turnScore).toString(),
                                null);
                    }
                }
                break;
            case 26: {
                int slideElapsed = screenElapsedMs();
                if (animatePigs((byte) 2) && (isGameMode((byte) 1) || slideElapsed > 1500)) {
                    setBoardTexts(null, null, null);
                    // 1000 + 900 = 1900. pendingEvent is set only when the wait has reached this far; with a
                    // shorter wait the text is cleared but pendingEvent stays as it is.
                    if (slideElapsed > (1000 + 900)) {
                        pendingEvent = 61;
                    }
                }
                break;
            }
            case 27:
                if (currentScreen == 13 && screenElapsedMs() > 500) {
                    pendingEvent = 61;
                }
                break;
            case 28:
                bankAndPassTurn();
                break;
            case 29:
                queueStopAllSounds();

                playClip6();
                break;
            case 30:
                queueStopAllSounds();

                playClip6();
                break;
            case 31:
                // The whole sequence runs at least once, and is repeated until isGameOver() returns true.
                do {
                    startTurn(false);
                    simulateThrow();
                    if (!mustEndTurn()) {
                        simulateComputerTurn();
                    }
                    bankAndPassTurn();
                } while (!isGameOver());

                setBoardTexts(null, null, null);
                break;
            case 32:
                splashImages = null;
                break;
            case 33:
                startWorker(0);
                break;
            case 34:
                advanceLoading(loadMask, 2048);
                break;
            case 35:
                advanceLoading(loadMask, 0);
                break;
            case 36:
                queueStopAllSounds();
                loadRecheckForced = true;
                break;
            case 37:
                setListSelection(languageIndex);
                break;
            case 38:
                playClip0();
                break;
            case 39:
                versusComputer = true;
                quickPlayerCount = 2;
                // Slot 1 starts at 23, the same value that case 44 loads into shownCharacter and
                // characterCursor when versusComputer is set.
                seatCharacters[0] = 0;
                seatCharacters[1] = 23;
                break;
            case 40:
                if (versusComputer) {
                    quickPlayerCount = 1;
                }
                break;
            case 41: {
                int keyDirection;
                if ((keyDirection = getHorizontalStep()) != 0) {
                    boolean increasing = keyDirection > 0;

                    if (setupRow > 0) {
                        int step = increasing ? 1 : -1;
                        int packedRow = getRowValueSpec(setupRow);

                        // listRowPart(packedRow, 0), listRowPart(packedRow, 1) and
                        // listRowPart(packedRow, 2) are read here as the low bound, the high bound
                        // and the current value. Nothing is stepped unless the high bound is above
                        // the low one.
                        int highBound = listRowPart(packedRow, 1);
                        int lowBound = listRowPart(packedRow, 0);
                        int rowValue = listRowPart(packedRow, 2);

                        if (highBound > lowBound) {
                            // Step through the range until a selectable value is found or the range ends.
                            boolean accepted;
                            do {
                                // The value moves by one in the chosen direction and is narrowed
                                // to a byte, so anything outside -128..127 wraps.
                                rowValue += step;

                                byte candidate = (byte) rowValue;

                                accepted = false;
                                switch (setupRow) {
                                    case 1:
                                        // For setupRow == 1 only a value inside lowBound..highBound
                                        // is taken. Once the value steps past a bound the test
                                        // fails and the loop ends, leaving quickPlayerCount
                                        // unchanged.
                                        if (lowBound <= candidate && candidate <= highBound) {
                                            accepted = true;
                                            quickPlayerCount = candidate;
                                        }
                                        break;
                                    case 2:
                                        if (isBitSet(unlockedPigSetMask, candidate)) {
                                            accepted = true;
                                            quickPigSet = candidate;
                                        }
                                        break;
                                    case 3:
                                        if (isBitSet(unlockedModeMask, candidate)) {
                                            accepted = true;
                                            quickGameMode = candidate;
                                        }
                                        break;
                                }
                            } while (!accepted && ((increasing && rowValue <= highBound)
                                    || (!increasing && rowValue >= lowBound)));
                        }
                        // The state is refreshed even when no new value was accepted.
                        heldActionMask = 0;
                        clearHeldKeys();
                        requestRedraw(true);
                    }
                }
                break;
            }
            case 42:
                pickingSeat = 0;
                pickStartTick = frameCount;
                versusComputer = false;
                // When quickPlayerCount is 1, this switches to the versusComputer layout and raises
                // quickPlayerCount to 2 instead of calling queueHint(0, currentScreen).
                if (quickPlayerCount != 1) {
                    queueHint((byte) 0, currentScreen);
                } else {
                    versusComputer = true;
                    quickPlayerCount++;
                }
                shownCharacter = characterCursor = 0;
                characterSwapCountdown = 4;
                takenCharacters = 0;
                break;
            case 43:
                if (!raisePendingHint()) {
                    if (versusComputer) {
                        if (pickingSeat == 1) {
                            // In the versusComputer layout, slot 1 uses 23..25 and slot 0 uses 0..22; without
                            // versusComputer the full 0..25 is used.
                            browseCharacters(23, 25, false);
                        } else {
                            browseCharacters(0, 22, false);
                        }
                    } else {
                        browseCharacters(0, 25, false);
                    }
                    // pickingSeat can equal quickPlayerCount after case 44, so this bound keeps the
                    // write inside seatCharacters.
                    if (pickingSeat < quickPlayerCount) {
                        seatCharacters[pickingSeat] = shownCharacter;
                    }
                }
                break;
            case 44:
                // Once the last slot is passed, pickingSeat is moved back so that it still points at the
                // final slot, and pendingEvent is set.
                if (++pickingSeat >= quickPlayerCount) {
                    pendingEvent = 61;
                    pickingSeat--;
                    break;
                }
                takenCharacters = (int) setBit(takenCharacters, shownCharacter, true);
                updateCharacterBrowser(1, 0, 25, false);
                pickStartTick = frameCount;
                if (versusComputer) {
                    shownCharacter = characterCursor = 23;
                }
                break;
            case 45:
                shownCharacter = characterCursor = 0;
                break;
            case 46:
                if (versusComputer) {
                    quickPlayerCount = 1;
                    characterCursor = 0;
                    shownCharacter = 0;
                }
                break;
            case 47:
                startNewGame(false, quickPlayerCount);
                // currentSeat and roundStartSeat get the same value. currentSeat later indexes
                // seatScores (case 108) and seatRanking (case 49), so it must stay inside both
                // arrays.
                currentSeat = roundStartSeat = (byte) randomBelow(seatCount);
                break;
            case 48:
                advanceLoading(2 | 16, 1);
                break;
            case 49:
                if (!allSeatsComputer) {
                    gamesPlayed++;
                }
                clearNewUnlocks();
                if (!demoMode) {
                    if (!isComputerSeat(seatRanking[0])) {
                        // As in case 17, each bit goes into newCharacterUnlocks only when
                        // unlockedCharMask does not have it yet, and unlockedCharMask then takes
                        // all of newCharacterUnlocks.
                        if (roundIndex < 8 && (unlockedCharMask & (1 << 20)) == 0) {
                            newCharacterUnlocks |= (1 << 20);
                        }
                        if (getScoreAtRank(0) - getScoreAtRank(1) >= 25 && (unlockedCharMask & (1 << 19)) == 0) {
                            newCharacterUnlocks |= (1 << 19);
                        }
                    }
                    if (!allSeatsComputer && gamesPlayed >= 10 && (unlockedCharMask & (1 << 25)) == 0) {
                        newCharacterUnlocks |= (1 << 25);
                    }
                    unlockedCharMask |= newCharacterUnlocks;
                    if (!allSeatsComputer) {
                        // The three thresholds 5, 12 and 20 mark bits 1, 2 and 3. A count of 20
                        // sets all three at once if none was held before.
                        if (gamesPlayed >= 5 && (unlockedModeMask & (1 << 1)) == 0) {
                            newModeUnlocks |= (1 << 1);
                        }
                        if (gamesPlayed >= 12 && (unlockedModeMask & (1 << 2)) == 0) {
                            newModeUnlocks |= (1 << 2);
                        }
                        if (gamesPlayed >= 20 && (unlockedModeMask & (1 << 3)) == 0) {
                            newModeUnlocks |= (1 << 3);
                        }
                        unlockedModeMask |= newModeUnlocks;
                    }
                }
                finalScore = seatScores[0];
                // finalScore is doubled when seatRanking[0] is 0. For example, seatScores[0] = 150 gives 300.
                if (seatRanking[0] == 0) {
                    finalScore <<= 1;
                }
                break;
            case 50:
                playClip(4, 100, 1000);
                replaySoundId = 4;
                break;
            case 51:
                queueStopAllSounds();

                playClip6();
                break;
            case 52:
                // newCharacterUnlocks is handled before newModeUnlocks, and newModeUnlocks is only
                // handled while newCharacterUnlocks is 0. replayKeptClip() runs in either case.
                if (newCharacterUnlocks != 0) {
                    int bit = findLowestBit(newCharacterUnlocks, 0, 26, 26, true);
                    newCharacterUnlocks = (int) setBit(newCharacterUnlocks, bit, false);
                } else if (newModeUnlocks != 0) {
                    int bit = findLowestBit(newModeUnlocks, 0, 4, 4, true);
                    newModeUnlocks = (byte) setBit(newModeUnlocks, bit, false);
                }
                replayKeptClip();
                break;
            case 53:
                queueHint((byte) 9, currentScreen);
                break;
            case 54:
                if (raisePendingHint()) {
                }
                break;
            case 55:
                try {
                    // If openUrl throws, the method returns early and gameUrlNeedsExit keeps its old value.
                    gameUrlNeedsExit = openUrl(gameUrl) == 1;
                } catch (Exception linkError) {
                    return;
                }
                break;
            case 56:
                queueStopAllSounds();
                break;
            case 57:
                playClip0();
                break;
            case 58:
                shownCharacter = characterCursor = 0;
                characterSwapCountdown = 4;
                break;
            case 59:
                browseCharacters(0, 22, true);
                break;
            case 60:
                midlet.applyLanguage(languageIndex);
                break;
            case 61: {
                int listDirection;
                if ((listDirection = verticalStep(heldDirection())) != 0) {
                    selectLanguage((languageIndex + listDirection));
                    clearHeldKeys();
                    heldActionMask = 0;
                    requestRedraw(true);
                }
                break;
            }
            case 62:
                resetCursorPending = true;
                break;
            case 63:
                applyPendingMenuReset();
                break;
            case 64:
                gameMenuState = 1;
                fadeOutSound();
                resetCursorPending = true;

                if ((currentScreen == 81 || currentScreen == 73)) {
                    menuOpenedOnResults = true;
                }
                break;
            case 65:
                gameMenuState = 0;
                playCareerJingle();
                break;
            case 66:
                applyPendingMenuReset();
                break;
            case 67:
                startNewGame(true, 1);
                break;
            case 68: {
                unusedPageFlag = false;
                boolean firstAnswer = careerValue(19) == 0;
                outgoingPageText = incomingPageText = null;
                // -2 is the default; it stays only when currentScreen matches none of the listed values.
                pageSoftKeyMode = -2;
                if (currentScreen == 69) {
                    outgoingPageKind = 0;
                    incomingPageKind = 4;
                    pageSoftKeyMode = 2;
                } else if (currentScreen == 74) {
                    outgoingPageKind = 0;
                    incomingPageKind = 1;
                    incomingPageText = careerStoryText((byte) 1);
                    pageSoftKeyMode = 2;
                } else if (currentScreen == 76) {
                    outgoingPageKind = 1;
                    incomingPageKind = 2;
                    outgoingPageText = careerStoryText((byte) 1);
                } else if (currentScreen == 78) {
                    outgoingPageKind = 2;
                    incomingPageKind = 1;
                    incomingPageText = careerStoryText((byte) 4);
                } else if (currentScreen == 80) {
                    outgoingPageKind = 1;
                    incomingPageKind = 0;
                    outgoingPageText = careerStoryText((byte) 4);
                    pageSoftKeyMode = 1;
                } else if (currentScreen == 82) {
                    outgoingPageKind = 0;
                    incomingPageKind = 0;
                    pageSoftKeyMode = 2;
                }

                // pageSlideDir is 1 when careerValue(19) is 0, and -1 otherwise.
                pageSlideDir = (byte) (firstAnswer ? 1 : -1);
                break;
            }
            case 69:
                requestRedraw(true);

                if (screenElapsedMs() > 2500) {
                    pendingEvent = 61;
                }
                break;
            case 70: {
                boolean pastDelay = (screenElapsedMs() > 600);
                if (!pastDelay) {
                } else {
                    queueHint((byte) 5, currentScreen);
                    if (raisePendingHint()) {
                    }
                }
                break;
            }
            case 71:
                if (!checkQuitRequest()) {
                    queueHint((byte) 2, currentScreen);
                    if (!raisePendingHint()) {
                        chosenMeter = stepTwoWayChoice(chosenMeter, 0, 1);
                    }
                }
                break;
            case 72:
                break;
            case 73:
                pendingEvent = 61;
                break;
            case 74:
                if (!checkQuitRequest()) {
                    queueHint((byte) 3, currentScreen);
                    if (raisePendingHint()) {
                    }
                }
                break;
            case 75:
                if (!checkQuitRequest()) {
                    queueHint((byte) 4, currentScreen);
                    if (!raisePendingHint()) {
                        setCareerValue(19, stepTwoWayChoice((byte) careerValue(19), 0, 1));
                    }
                }
                break;
            case 76:
                if (!checkQuitRequest()) {
                    if (raisePendingHint()) {
                    }
                }
                break;
            case 77:
                if (checkQuitRequest()) {
                }
                break;
            case 78: {
                applyingAnswer = true;
                addCareerValue(1, answerValue(careerValue(19), 0),
                        Integer.MAX_VALUE);
                addCareerValue(2, answerValue(careerValue(19), 1),
                        Integer.MAX_VALUE);
                applyingAnswer = false;

                if (!hasMoreChapterEvents()) {
                    if (!isFinalLevel()) {
                        addAnswerMeterChange((byte) 1);
                        addAnswerMeterChange((byte) 2);
                        addAnswerMeterChange((byte) 3);
                        if (!demoMode) {
                            if (careerValue(1) <= chapterCharacterValue(0)
                                    || careerValue(2) <= chapterCharacterValue(1)
                                    || careerValue(3) <= chapterCharacterValue(2)) {
                                // If any of the three values is at or below its limit, the step
                                // stops here unless debugCond34 was set. debugCond34 is cleared
                                // either way, so it lets only one pass through.
                                boolean cheatForced = debugCond34;
                                debugCond34 = false;
                                if (!cheatForced) {
                                    break;
                                }
                            }
                            byte chapterCharacter = chapterCharacterId();
                            setCareerFlag(2, true);
                            boolean alreadyUnlocked = isCharacterUnlocked(chapterCharacter);
                            // When alreadyUnlocked is false, chapterCharIsNew is always true.
                            // Otherwise debugCond35 decides and is used up.
                            boolean chapterCharIsNew = alreadyUnlocked ? debugCond35 : true;

                            if (alreadyUnlocked) {
                                debugCond35 = false;
                            }
                            setCareerFlag(3, chapterCharIsNew);
                            unlockedCharMask |= (1 << chapterCharacter);
                            addCareerValue(16, careerScoreFactors[chapterCharacter], Integer.MAX_VALUE);
                            addCareerValue(1, chapterCharacterValue(3),
                                    Integer.MAX_VALUE);
                            addCareerValue(2, chapterCharacterValue(4),
                                    Integer.MAX_VALUE);
                            addCareerValue(3, chapterCharacterValue(5),
                                    Integer.MAX_VALUE);
                        }
                    }
                }
                break;
            }
            case 79:
                savedGameExists = true;
                setCareerValue(0, 0);
                advanceLoading(2 | careerResourceMask(true), 5);
                break;
            case 80:
                advanceLoading(2 | careerResourceMask(false), (5 + 3));
                break;
            case 81:
                if (advanceLoading(2 | careerResourceMask(true), 0)) {
                    // meterKey chooses between index 1 and index 2, depending on whether chosenMeter is 0.
                    int meterKey = (chosenMeter == 0) ? 1 : 2;
                    setCareerValue(18, 0);
                    if (isTouchLoss()) {
                        int meterValue = careerValue(meterKey);
                        int newMeterValue;
                        int meterLoss;
                        // A negative amount takes this branch: meterValue = -10 gives
                        // newMeterValue = -20 and meterLoss = 10.
                        if (meterValue < 0) {
                            newMeterValue = meterValue << 1;
                            meterLoss = abs(newMeterValue - meterValue);
                        } else {
                            // A positive amount is split with the odd unit going to index 18: meterValue =
                            // 7 gives newMeterValue = 3 and meterLoss = 4.
                            newMeterValue = meterValue / 2;
                            meterLoss = meterValue - newMeterValue;
                        }
                        setCareerValue(meterKey, newMeterValue);
                        setCareerValue(18, meterLoss);
                        setCareerValue(17, 0);
                    } else {
                        if (!isMixedSidesLoss()) {
                            addCareerValue(meterKey, seatScores[0],
                                    Integer.MAX_VALUE);

                            setCareerValue(17, seatScores[0]);
                        } else {
                            setCareerValue(17, 0);
                        }
                    }
                    setBoardTexts(null, null, null);
                    playCareerJingle();
                }
                break;
            case 82:
                if (advanceLoading(2 | careerResourceMask(false), 5)) {
                    playCareerJingle();
                }
                break;
            case 83:
                playCareerJingle();
                break;
            case 84:
                playCareerJingle();
                break;
            case 85:
                setCareerFlag(1, false);
                queueHint((byte) 1, currentScreen);
                break;
            case 86: {
                // careerStep stays 0 for any currentScreen not listed, including 67.
                int careerStep = 0;

                if (currentScreen == 67) {
                    clearSparkEffects();
                    if (careerValue(0) > 0) {
                        levelStartTick = frameCount;
                    }
                    // careerValue(0) is read again after the levelStartTick update, which does not
                    // change it, so this test sees the same value as the check above.
                    if (careerValue(0) == 0) {
                        startSparkEffect((byte) 0, 87, 160, 999);
                    }
                } else if (currentScreen == 73) {
                    careerStep = 2;
                } else if (currentScreen == 70) {
                    playMoveSound();
                    careerStep = 1;
                } else if (currentScreen == 75) {
                    careerStep = 3;
                } else if (currentScreen == 77) {
                    playMoveSound();
                    careerStep = 4;
                } else if (currentScreen == 79) {
                    careerStep = 5;
                } else if (currentScreen == 81) {
                    careerStep = 6;
                } else if (currentScreen == 86) {
                    careerStep = 7;
                } else if (currentScreen == 89) {
                    careerStep = 8;
                } else if (currentScreen == 91) {
                    careerStep = 9;

                }
                setCareerValue(9, careerStep);
                break;
            }
            case 87:
                queueStopAllSounds();
                playClip6();
                rewardElapsedMs = 0;
                break;
            case 88:
                rewardElapsedMs = screenElapsedMs();
                break;
            case 89:
                if (gameMenuState != 1) {
                    replayKeptClip();
                }
                rewardElapsedMs = 0;
                break;
            case 90:
                setCareerFlag(2, false);
                break;
            case 91:
                setCareerFlag(3, false);
                break;
            case 92:
                advanceCareerEvent();
                break;
            case 93:
                setCareerValue(8, answerValue(careerValue(19), 5));
                break;
            case 94:
                if (checkQuitRequest()) {
                }
                break;
            case 95:
                if (screenElapsedMs() > (1000 + 200)) {
                    pendingEvent = 61;
                }
                break;
            case 96: {
                setCareerValue(7, 0);
                setCareerValue(6, randomBelow(2));
                addCareerValue(0, 1, 3);
                int testedMeterKey = (nextChapterValue(2) == 0) ? 1 : 2;
                setCareerValue(5, nextChapterValue((careerValue(testedMeterKey) > nextChapterValue(3)) ? 1 : 0));
                break;
            }
            case 97:
                queueHint((byte) 6, currentScreen);
                if (raisePendingHint()) {
                }
                break;
            case 98:
                rewardElapsedMs = 0;
                break;
            case 99:
                rewardElapsedMs = screenElapsedMs();
                break;
            case 100:
                rewardElapsedMs = 0;
                break;
            case 101:
                queueStopAllSounds();
                playAndKeepClip5();
                break;
            case 102:
                if (isCareerFlagSet(4)) {
                    setCareerFlag(4, false);
                } else if (isCareerFlagSet(5)) {
                    setCareerFlag(5, false);
                } else if (isCareerFlagSet(6)) {
                    setCareerFlag(6, false);
                }
                requestRedraw(true);
                break;
            case 103:
                savedGameExists = !isCareerFailed() && !careerFinished;
                advanceLoading(2 | 4, (6 - 1));
                break;
            case 104: {
                // TextForm's values are copied only when getScreenForm() returns non-null;
                // otherwise formFirstLine, formHasPrevPage and formHasNextPage keep what they held
                // (case 105 resets them).
                if (getScreenForm() != null) {
                    formFirstLine = TextForm.firstLine;
                    formHasPrevPage = TextForm.hasPreviousPage();
                    formHasNextPage = TextForm.hasNextPage();
                }
                break;
            }
            case 105:
                formFirstLine = 0;
                formHasPrevPage = false;
                formHasNextPage = false;
                break;
            case 106:
                heartChoice = 0;
                heartAnswer = 0;
                break;
            case 107:
                queueHint((byte) 19, currentScreen);
                if (!raisePendingHint()) {
                    heartAnswer = heartChoice = stepTwoWayChoice(heartChoice, 0, 1);
                }
                break;
            case 108:
                addCareerValue(4, -1, Integer.MAX_VALUE);

                turnScore = lostTurnPoints;
                // Both currentSeat and the value written depend on earlier cases: currentSeat comes
                // from case 47 and lostBankedPoints is taken as it stands.
                seatScores[currentSeat] = lostBankedPoints;
                startNextThrow(true);
                break;
            case 109:
                pendingEvent = (heartChoice == 0) ? 59 : 58;
                break;
            case 110:
                failSparksDone = false;
                pendingHint = -1;
                break;
            case 111:
                // failSparksDone makes startUnlockSparks() run only once, until case 110 clears it again.
                if (isMeterFailed(false) && !failSparksDone && screenElapsedMs() > 800) {
                    startUnlockSparks();
                    failSparksDone = true;
                }
                break;
            case 112:
                savedGameExists = false;
                break;
            case 113:
                resultsStartMs = gameClock.time();
                menuOpenedOnResults = false;
                break;
            case 114:
                careerFinished = true;
                break;
            case 115:
                savedVolume = channelVolumes[1];
                savedHintsOn = hintsOn;
                break;
            case 116:
                if (advanceLoading(loadMask, (4 + 12))) {
                    playClip0();
                }
                break;
            case 117:
                if (advanceLoading(loadMask, 1)) {
                    playClip0();
                }
                break;
            case 118:
                hintsOn = !hintsOn;
                requestRedraw(true);
                break;
            case 119: {
                pageSlideX = pageSlidePrevX = backdropScrollX = bandScrollX = 0;
                pageSlideDir = incomingPageKind = outgoingPageKind = 0;
                outgoingPageText = incomingPageText = null;
                pageSoftKeyMode = -2;
                iconTickOrigin = 0;
                // Slot 1 holds pageSoftKeyMode, which was set to -2 just above.
                slideInOffsets = new byte[]{0, pageSoftKeyMode, -3, -2, 0, 1, 0};
                String property;
                // A property counts as on only when its trimmed text is exactly "TRUE". The match
                // is case-sensitive, and a missing property counts as off.
                cheatsEnabled = ((property = AppTHQpigs.midlet.getAppProperty("Enable-Cheats")) != null)
                        && "TRUE".equals(property.trim());

                debugCondsOn = false;
                forcedThrow = -1;
                debugCond33 = debugCond37 = debugUnlockConds = debugCond38 = debugCond36 = debugCond34 = debugCond35 = debugLoadEvent60 = false;
                forcedAward = -1;
                demoMode = ((property = AppTHQpigs.midlet.getAppProperty("Demo-Mode")) != null)
                        && "TRUE".equals(property.trim());
                // demoUrl may be null when the property is missing; case 129 hands it to openUrl inside a
                // try block.
                demoUrl = AppTHQpigs.midlet.getAppProperty("Demo-URL");
                readGameLinkProperties();
                resetProgress();
                initCareer(true);
                replaySoundId = -1;
                resetHints();
                clearSparkEffects();
                // These three arrays are created new on every run of this case, so any earlier
                // contents are dropped.
                pigXHistory = new int[2][2];
                pigYHistory = new int[2][2];
                pigFrameHistory = new int[2][2];
                break;
            }
            case 120:
                if (advanceLoading(64, 0)) {
                    System.gc();
                }
                break;
            case 121:
                advanceLoading(2 | 4, 1);
                break;
            case 122: {
                loadLevelOverride = -1;
                if (currentScreen == 64) {
                    // -1 in careerResumeLevel means there is nothing to carry over, so
                    // loadLevelOverride stays -1.
                    if (careerResumeLevel != -1) {
                        loadLevelOverride = careerResumeLevel;
                    }
                } else if (currentScreen == 100) {
                    if (careerValue(9) < 7) {
                        careerResumeLevel = careerValue(0);
                    } else {
                        careerResumeLevel = -1;
                    }
                }

                if (currentScreen == 83) {
                    if (!hasMoreChapterEvents()) {
                        if (!isCareerFailed()) {
                            if (isFinalLevel()) {
                                savedGameExists = false;
                                addAnswerMeterChange((byte) 1);
                                addAnswerMeterChange((byte) 2);
                                addAnswerMeterChange((byte) 3);
                                addCareerValue(13, 1, Integer.MAX_VALUE);
                                if (careerValue(13) == 1) {
                                    if (!isBitSet(unlockedPigSetMask, 2L)) {
                                        setCareerFlag(5, true);
                                    }
                                    unlockedPigSetMask |= (1 << 2);
                                } else {
                                    if (careerValue(13) == 3) {
                                        if (!isBitSet(unlockedPigSetMask, 1L)) {
                                            setCareerFlag(6, true);
                                        }
                                        unlockedPigSetMask |= (1 << 1);
                                    }
                                }

                                // The value shown for careerCompletions is capped at 5; the
                                // separate flag is set only while careerCompletions is still
                                // below 5.
                                setCareerFlag(7, careerCompletions < 5);

                                setCareerValue(4, min(careerCompletions, 5));
                                int tier = answerValue(careerValue(19), 5);
                                setCareerValue(8, tier);

                                int meter1 = careerValue(1);
                                int meter2 = careerValue(2);
                                int meter3 = careerValue(3);

                                int tierRow = 0;
                                // Rows 0 to 3 are checked in order. The first row whose three
                                // limits are all exceeded (strictly greater) sets entry 10; if no
                                // row qualifies, entry 10 is left as it was.
                                do {
                                    int meter1Limit = awardRuleValue(tier, tierRow, 1);
                                    int meter2Limit = awardRuleValue(tier, tierRow, 2);
                                    int meter3Limit = awardRuleValue(tier, tierRow, 3);
                                    if ((meter1 > meter1Limit) && (meter2 > meter2Limit) && (meter3 > meter3Limit)) {
                                        setCareerValue(10, awardRuleValue(tier, tierRow, 0));
                                        break;
                                    }
                                } while ((++tierRow) <= 3);
                                // A stored forcedAward takes priority over the row match, and is reset to
                                // -1 after one use.
                                if (forcedAward != -1) {
                                    setCareerValue(10, forcedAward);
                                    forcedAward = -1;
                                }

                                int awardCharacter;
                                boolean awardCharIsNew;
                                if (!isCharacterUnlocked(awardCharacter = 4 + careerValue(10))) {
                                    awardCharIsNew = true;
                                } else {
                                    awardCharIsNew = debugCond38;
                                    debugCond38 = false;
                                }

                                if (awardCharIsNew) {
                                    setCareerFlag(4, true);
                                    unlockedCharMask |= (1 << awardCharacter);
                                }
                                recordBestStat((byte) 12, meter1);
                                recordBestStat((byte) 13, meter2);
                                recordBestStat((byte) 14, meter3);
                                finalScore = meter1 + meter2 + meter3;
                                // The multiplier is at least 1. For example, totals 10 + 20 + 30 =
                                // 60 with careerValue(16) = 2 give 180 before the
                                // careerScoreFactors factor is applied.
                                finalScore = finalScore * max(1, careerValue(16) + 1);
                                finalScore = finalScore * careerScoreFactors[(4 + careerValue(10))];
                                careerFinished = true;
                            }
                        }
                    }
                } else if (currentScreen == 62) {
                    careerFinished = false;
                    initCareer(false);
                }
                fadeOutSound();
                break;
            }
            case 123:
                if (screenElapsedMs() > 3000) {
                    pendingEvent = 61;
                }
                break;
            case 124:
                playClip0();
                break;
            case 125:
                changeRowFocused = false;
                break;
            case 126:
                setListSelection(0);
                break;
            case 127:
                if (hintsOn &&
                        pendingHint != -1) {

                    // The bit set is pendingHintParam + pendingHint*3; for example,
                    // pendingHintParam = 2 and pendingHint = 1 set bit 5. pendingHint is then set
                    // back to -1, so the same value is applied only once.
                    shownHintMask = setBit(shownHintMask, (pendingHintParam + (pendingHint * 3)), true);

                    pendingHint = -1;
                    pendingHintParam = 0;
                    pendingHintScreen = -1;
                    heldActionMask = 0;
                    clearHeldKeys();
                }
                break;
            case 128:
                setChannelOn(!isSoundOn(), 1);
                if (isSoundOn() && currentScreen == 27) {
                    playClip0();
                }
                requestRedraw(false);
                break;
            case 129:
                try {
                    // If openUrl throws, the method returns early and demoUrlNeedsExit keeps its old value.
                    demoUrlNeedsExit = openUrl(demoUrl) == 1;
                } catch (Exception buyLinkError) {
                    return;
                }
                break;
            case 130:
                condition50On = false;
                break;
            case 131:
                condition50On = true;
                break;
            case 132:
                break;
            case 133:
                break;
            case 134:
                advanceLoading(3, 1986);
                break;
            case 135:
                advanceLoading(2 | 4, 32);
                break;
            case 136:
                setChannelOn(true, 1);
                break;
            case 137:
                setChannelOn(false, 1);
                break;
            case 138:
                replayKeptClip();
                break;
            case 139: {
                int keyDirection = getHorizontalStep();
                // currentScreen must be a valid index into menuCursorByScreen. Only cursorSlot 32
                // changes the setting.
                int cursorSlot = menuSlotAt(menuCursorByScreen[currentScreen]);
                if (keyDirection != 0 && cursorSlot == 32) {
                    int volume = channelVolumes[1];
                    // The setting wraps within 0..4. Going up from 4 gives 0, and going down from 0
                    // gives 4. Only the local copy changes here; setSoundVolume(newVolume)
                    // applies the result.
                    int newVolume = ((volume += keyDirection) >= 5) ? 0 : volume;
                    newVolume = (newVolume < 0) ? 4 : newVolume;
                    // setChannelOn(true, 1) is called only when isSoundOn() is false and the new
                    // value is above 0.
                    if (!isSoundOn() && newVolume > 0) {
                        setChannelOn(true, 1);
                        if (currentScreen == 27) {
                            playClip0();
                        }
                    }
                    setSoundVolume(newVolume);
                    pendingEvent = 63;
                    heldActionMask = 0;
                    requestRedraw(false);
                }
                boolean wasFocused = changeRowFocused;
                // requestRedraw(true) is called only when changeRowFocused actually changes, not on
                // every call.
                changeRowFocused = (cursorSlot == 32 || cursorSlot == 33 || cursorSlot == 34 || cursorSlot == 35);
                if (wasFocused != changeRowFocused) {
                    requestRedraw(true);
                }
                break;
            }
            default:
                break;
        }
    }
    private static int[] pigYs;
    private static byte[] pigFrames;
    private static boolean pigsInMotion;
    private static boolean shakeInFirstHalf;
    private static int firstBounceTime;
    private static int shadowOffsetTarget;
    private static boolean gameLinkEnabled;

    // runs a menu command; codes from 128 on pick the first entry of a list whose condition holds
    private static final boolean runCommand(int command){

        if(command == 0){
            return false;
        }else{
            if (command == -3)
            {
                return true;
            } else if (command == -2)
            {
                // Command -2 acts on the queued slot under the cursor menuCursorByScreen[currentScreen].
                handleEvent(menuSlots[menuCursorByScreen[currentScreen]]);
            } else if (command == -1)
            {
                currentScreen = 0;
                clearSlots();

                midlet.destroyApp(true);
                midlet.notifyDestroyed();
            } else if (command == -4)
            {
                switchScreen(backScreens[currentScreen], true);
            } else if (command >= 128)
            {
                int entry = readDbField(2, command - 128, 0);
                // This scan has no bound, so every list reached through codes 128 and up must hold
                // an entry whose condition is true, or the loop never stops.
                while(true){
                    // Each entry packs a condition code in the low byte, an argument for runScreenAction() in
                    // the next byte and a follow-up command from bit 16 up. For example,
                    // 0x0005032C gives condition 44 (always true), then runScreenAction(3), then command 5.
                    int packed = readDbField(3, entry, 0);

                    int condition = packed & 0xff;
                    if (evaluateCondition(condition))
                    {
                        runScreenAction((packed >> 8) & 0xff);

                        // The unsigned shift keeps the follow-up command at 0 or above, so an
                        // entry cannot chain to the negative commands.
                        runCommand(packed >>> 16);
                        return true;
                    }
                    ++entry;
                }
            }else
            {
                switchScreen(command, false);
            }
            return true;
        }
    }

    // evaluates a condition code; codes above 127 give the negated result
    private static final boolean evaluateCondition(int code)
    {
        boolean result = true;
        switch (code & 0x7f)
        {
            case 1:
                result = careerMode;
                break;

            case 2:
                result = !careerMode && hintsOn;
                break;

            case 3:
                result = !isComputerSeat(currentSeat) && !isHintPending();
                break;

            case 4:
                result = canSkipComputerTurn();
                break;

            case 5:
                result = isGameMode((byte) 2);
                break;

            case 44:
                result = true;
                break;

            case 48:
                result = true;
                break;

            case 6:
                result = (roundWinnerSeat != -2);
                break;

            case 7:
                // True when currentSeat is the index after firstTo100Seat, wrapping at seatCount.
                // With seatCount = 4 and firstTo100Seat = 3, it needs currentSeat == 0.
                result = (finalRoundIndex != Byte.MAX_VALUE) && (currentSeat == ((firstTo100Seat + 1) % seatCount));
                break;

            case 8:
                result = mustEndTurn() && !isComputerSeat(currentSeat) && !isHintPending();
                break;

            case 9:
                result = !mustEndTurn() && canSkipComputerTurn();
                break;

            case 43:
                result = !(savedVolume == channelVolumes[1] && savedHintsOn == hintsOn);
                break;

            case 10:
                result = !mustEndTurn() && !isComputerSeat(currentSeat) && !isHintPending();
                break;

            case 11:
                result = isGameOver();
                break;

            case 12:
                result = debugCondsOn? debugUnlockConds : !careerMode && (newCharacterUnlocks & 0x200000) != 0;
                break;

            case 13:
                result = debugCondsOn? debugUnlockConds : !careerMode && (newCharacterUnlocks & 0x400000) != 0;
                break;

            case 14:
                result = true;
                if (!allSeatsComputer)
                {
                    byte index = 0;
                    // The do-while tests index 0 even when seatCount is 0 or less. The result turns
                    // false at the first index where isComputerSeat(index) is false and bit index
                    // of activeSeatMask is set.
                    do
                    {
                        if (!isComputerSeat(index) && isBitSet(activeSeatMask, index))
                        {
                            result = false;
                            break;
                        }
                    } while (++index < seatCount);
                } else
                {
                    result = false;
                }
                break;

            case 15:
                result = isHintPending();
                break;

            case 45:
                TextForm screenForm = getScreenForm();
                result = (screenForm != null) && TextForm.hasNextPage();
                break;

            case 47:
                result = true;
                break;

            case 49:
                result = true;
                break;

            case 16:
                result = languageCount > 1;
                break;

            case 17:
                result = getListSelection() != languageIndex;
                break;

            case 18:
                result = (setupRow == 0);
                break;

            case 19:
                // && binds tighter than ||, so !careerMode gates only the 0x180000 mask. The 0x2000000
                // bit or a non-zero newModeUnlocks gives true even while careerMode is set.
                result = debugCondsOn? debugUnlockConds : !careerMode && (newCharacterUnlocks & (0x180000)) != 0 || (newCharacterUnlocks & (0x2000000)) != 0 || (newModeUnlocks != 0);
                break;

            case 20:
                result = (newCharacterUnlocks != 0);
                break;

            case 21:
                result = gameLinkEnabled;
                break;

            case 22: // language selection
                // The do { } while (false) lets each early outcome break to the shared break
                // below.
                do
                {
                    String options = midlet.getAppProperty("Multi-Language-Options");
                    if (options == null)
                    {

                        // Without the property, all five built-in languages are offered.
                        offeredLanguages = "en,de,es,fr,it";
                    } else
                    {

                        options = options.trim();

                        int optionCount = countListItems(options);

                        StringBuffer keptLanguages = new StringBuffer();
                        // Only entries also present in the built-in list are kept, in the
                        // property's order.
                        for (int index = 0; index < optionCount; ++index)
                        {
                            String languageCode = getListItem(options, index, ',');
                            if (findListItem("en,de,es,fr,it", languageCode) == -1) continue;
                            if (keptLanguages.length() != 0)
                            {
                                keptLanguages.append(",");
                            }

                            keptLanguages.append(languageCode);
                        }
                        offeredLanguages = keptLanguages.toString();
                    }

                    languageCount = countListItems(offeredLanguages);
                    languageIndex = -1;
                    // With a single language it is selected directly and the condition reports
                    // false.
                    if (languageCount == 1)
                    {
                        selectLanguage(0);
                        result = false;
                        break;
                    }
                    loadStore("la");
                    // A languageIndex within range after loadStore("la") becomes the selection.
                    // Otherwise selectDeviceLanguage() runs, index 0 is used if languageIndex is
                    // still -1, and the condition reports true.
                    if (languageIndex >= 0 && languageIndex < languageCount)
                    {
                        selectLanguage(languageIndex);
                        result = false;
                        break;
                    }
                    selectDeviceLanguage();
                    if (languageIndex == -1)
                    {
                        selectLanguage(0);
                    }
                    result = true;
                } while (false);
                break;

            case 23:
                result = savedGameExists;
                break;

            case 46:
                result = demoMode;
                break;

            case 24:
                result = careerValueIs(9, 1);
                break;

            case 25:
                result = careerValueIs(9, 2);
                break;

            case 26:
                result = careerValueIs(9, 3);
                break;

            case 27:
                result = careerValueIs(9, 4);
                break;

            case 28:
                result = careerValueIs(9, 5);
                break;

            case 29:
                result = careerValueIs(9, 6);
                break;

            case 30:
                result = careerValueIs(9, 7);
                break;

            case 31:
                result = careerValueIs(9, 8);
                break;

            case 32:
                result = careerValueIs(9, 9);
                break;

            case 33:
                result = debugCondsOn? debugCond33 : isCareerFlagSet(1);
                break;

            case 34:
                result = debugCondsOn? debugCond34 : isCareerFlagSet(2);
                break;

            case 35:
                result = debugCondsOn? debugCond35 : isCareerFlagSet(3);
                break;

            case 36:
                result = hasMoreChapterEvents();
                break;

            case 37:
                result = isFinalLevel();
                break;

            case 38:
                result = debugCondsOn? debugCond38 : isCareerFlagSet(4) || isCareerFlagSet(5) || isCareerFlagSet(6);
                break;

            case 39:
                result = isHintPending();
                break;

            case 40:
                result = (careerMode && careerValue(4) > 0 && (isMixedSidesLoss() || isTouchLoss()));
                break;

            case 41:
                result = (isCareerFlagSet(7) && careerValue(13) <= 1);
                break;

            case 42:
                result = isCareerFailed();
                break;

            case 50:
                result = condition50On;
                break;
        }

        // Codes above 127 negate the result, so 44 and 172 form a true/false pair. Codes with no
        // case, including 0, keep result true.
        if (code > 127){
            if (!result) {
                return true;
            }else {
                return false;
            }
        }

        return result;
    }

    private static void updateFormSoftKey()
    {
        if (screenForm != null)
        {
            // This acts only when screenForm's getMoreSlot() value differs from formCommandSlot.
            // The entries in keySlotByType[0] and keySlotByType[5] are removed first, and -128
            // leads to a rebuild through refreshSlots().
            int newFormSlot = screenForm.getMoreSlot();
            if (formCommandSlot != newFormSlot)
            {
                removeSlot(keySlotByType[0]);
                removeSlot(keySlotByType[5]);
                if (newFormSlot != -128)
                {
                    formCommandSlot = newFormSlot;
                    addSlot(newFormSlot);
                } else
                {
                    formCommandSlot = -128;
                    refreshSlots();
                }
                requestRedraw(true);

            }
        }
    }

    static final void refreshSlots()
    {
        if (!switchingScreen)
        {
            // Each of the 7 mask bytes enables 8 slots, with slot = byteIndex * 8 + bit, giving
            // 56 slots per currentScreen.
            byte[] masks = slotMasksByScreen[currentScreen];
            boolean changed = false;
            l1:
            for (int byteIndex = 0; byteIndex < 7; ++byteIndex)
            {
                byte mask = masks[byteIndex];
                int slot = byteIndex << 3;
                for (int bit = 0; bit < 8; ++bit)
                {
                    if ((mask & 1 << bit) != 0)
                    {
                        // The rebuild follows the first enabled slot whose condition result and
                        // isSlotActive() disagree; later slots are not checked.
                        if (evaluateCondition(findEventEntry(slot) & 255))
                        {
                            if (!isSlotActive(slot))
                            {
                                changed = true;
                                break l1;
                            }
                        } else if (isSlotActive(slot))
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
                clearSlots();
                rebuildSlots();
                requestRedraw(true);
            }
        }
    }

    private static final int findEventEntry(int event)
    {
        // The lookup key puts currentScreen in the low 16 bits and the slot above it, so
        // currentScreen = 3 and slot 10 give 0xA0003. currentScreen must stay below 65536 or keys
        // collide.
        int wantedKey = currentScreen | event << 16;

        int foundRow = -1;

        int rowCount = dbRecordCounts[4];

        for(int row = 0; row < rowCount; ++row) {
            int rowKey = readDbField(4, row, 0);
            if(rowKey == wantedKey){
                foundRow = row;
                break;
            }
        }

        // A slot with no table 4 row yields code 0, which evaluateCondition treats as true.
        if(foundRow == -1){
            return 0;
        }
        return readDbField(4, foundRow, 1);
    }

    private static final void rebuildSlots()
    {
        // The first pass (queueMode 1) collects type-2 queue entries and the second pass takes all
        // others, so queue order follows slot order.
        for (int queueMode = 1;; queueMode = 0)
        {
            byte[] masks = slotMasksByScreen[currentScreen];
            for (int byteIndex = 0; byteIndex < 7; ++byteIndex)
            {
                byte mask = masks[byteIndex];
                int slot = byteIndex << 3;
                for (int bit = 0; bit < 8; ++bit)
                {
                    if ((mask & 1 << bit) != 0)
                    {
                        int slotType = readDbField(1, slot, 0);
                        boolean isQueueEntry = slotType == 2;
                        if (queueMode != 0 && isQueueEntry || queueMode == 0 && !isQueueEntry)
                        {
                            int condition = findEventEntry(slot) & 255;
                            if (evaluateCondition(condition))
                            {
                                addSlot(slot);
                            }
                        }
                    }
                    ++slot;
                }
            }
            if (queueMode == 0)
            {
                break;
            }
            // Between the passes the queue is complete, so a cursor past the last queued entry is
            // pulled back to it.
            int cursor = menuCursorByScreen[currentScreen];
            if (cursor > 0 && cursor > menuEntryCount - 1)
            {
                menuCursorByScreen[currentScreen] = menuEntryCount - 1;
            }
        }
        // Resetting formCommandSlot makes updateFormSoftKey() treat screenForm's current
        // getMoreSlot() value as changed, unless that value is -128 itself.
        formCommandSlot = -128;
        updateFormSoftKey();
    }

    private static void addSlot(int slot)
    {
        int slotType = readDbField(1, slot, 0);

        if(slotType == 2){
            // Type 2 appends to the queue with no capacity check, so menuSlots must hold every queued
            // slot. Other types keep one slot each in keySlotByType[slotType], replacing the previous one.
            menuSlots[menuEntryCount++] = slot;
        }else{
            keySlotByType[slotType] = slot;
        }
    }

    private static void removeSlot(int slot)
    {
        // -128 marks an empty entry and is ignored.
        if(slot == -128){
            return;
        }

        int slotType = readDbField(1, slot, 0);

        if(slotType == 2){
            for(int i = 0; i < menuEntryCount; ++i){
                if(menuSlots[i] == slot){
                    // Only the first match is removed. The shifted tail leaves the old last element
                    // duplicated past menuEntryCount, where loops bounded by menuEntryCount do not
                    // read it.
                    System.arraycopy(menuSlots, i + 1, menuSlots, i, menuSlots.length - (i+1));
                    --menuEntryCount;
                    break;
                }
            }
        }else{
            keySlotByType[slotType] = -128;
        }
    }

    private static final boolean isSlotActive(int slot)
    {
        int slotType = readDbField(1, slot, 0);

        // For queue entries the result is true when the slot is in the queue. For other types it
        // is true when the slot is the one held for its type.
        if(slotType == 2){
            boolean found = false;
            for(int i = 0; i < menuEntryCount; ++i){
                if(menuSlots[i] == slot) {
                    found = true;
                    break;
                }
            }

            if(found == false){
                return false;
            }else{
                return true;
            }
        }else{
            if(keySlotByType[slotType] == slot){
                return true;
            }else{
                return false;
            }
        }
    }

    private static final void clearSlots(){
        // -128 is the empty marker for each single-slot type; the queue is emptied by its count
        // alone.
        menuEntryCount = 0;
        for(int i = 0; i < keySlotByType.length; ++i){
            keySlotByType[i] = -128;
        }
    }

    private static int openUrl(String url)
    {
        try
        {
            // platformRequest returns true when the MIDlet must exit before the request can be
            // served. So 1 means exit needed, 0 means handled while running, and 3 means the
            // request threw.
            if (midlet.platformRequest(url))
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
     * These builders all return the one shared textBuffer, so a result must be used or copied before the
     * next call. A null string gives an empty buffer.
     */
    private static StringBuffer bufferText(String text){
        textBuffer.setLength(0);
        if (text != null) {
            textBuffer.append(text);
        }
        return textBuffer;
    }

    private static StringBuffer bufferNumber(int value)
    {
        textBuffer.setLength(0);
        textBuffer.append(value);
        return textBuffer;
    }

    private static StringBuffer bufferStringWithInt(int id, int unused, int value)
    {
        String text = getString(id);
        bufferText(text);
        return fillTokenWithInt(0, value);
    }

    private static StringBuffer bufferStringWithText(int id, int unused, String replacement)
    {
        String text = getString(id);
        bufferText(text);
        replaceToken(textBuffer, 0, replacement);
        return textBuffer;
    }

    private static StringBuffer fillTokenWithInt(int token, int value)
    {
        String digits = Integer.toString(value);
        replaceToken(textBuffer, token, digits);
        return textBuffer;
    }

    private static void drawWrappedTextInBox(String text, int heavyFont, int normalFont, int y, int anchor)
    {
        drawWrappedText(frameGraphics, 0, y, boxWidth, boxHeight, text, heavyFont, normalFont, anchor);
    }

    private static void drawWrappedTextInRect(long rect, String text, int heavyFont, int normalFont, int anchor)
    {
        pushBox(rect, 0, 0);

        drawWrappedText(frameGraphics, 0, 0, boxWidth, boxHeight, text, heavyFont, normalFont, anchor);

        popBox();
    }

    private static void drawTextInRect(long rect, String text, int font, int anchor)
    {
        pushBox(rect, 0, 0);

        drawBoxText(font, text, anchor);

        popBox();
    }

    private static int getHorizontalStep()
    {
        int keys = heldDirection();
        int step = 0;
        // Bit 2 gives +1 and bit 8 gives -1; both or neither give 0.
        step += (keys & 2) != 0 ? 1 : 0;
        step += (keys & 8) != 0 ? -1 : 0;
        return step;
    }

    // fire action or key 5
    private static boolean isFireKey(int keyCode)
    {
        int action = actionForKey(keyCode);
        if (action == 8 || keyCode == Canvas.KEY_NUM5)
        {
            return true;
        }
        return false;
    }

    private static void replayKeptClip()
    {
        // Replays the sound held in replaySoundId once, then clears it.
        if (replaySoundId != -1)
        {
            queueStopAllSounds();
            playClip(replaySoundId, 100, 1000);
        }

        replaySoundId = -1;
    }

    private static void playClip(int clipId, int volume, int fadeMs)
    {
        // Plays only when channelOn[1] is on and slot clipId is loaded with channel == 1.
        if (channelOn[1])
        {
            SoundClip clip = soundClips[clipId];

            if (clip != null && clip.channel == 1)
            {
                queueSound(2, clipId, 100, 1000);
            }
        }
    }

    private static void playClip0()
    {
        playClip(0, 100, 1000);
    }

    private static void playAndKeepClip1()
    {
        playClip(1, 100, 1000);
        replaySoundId = 1;
    }

    private static void playAndKeepClip5()
    {
        playClip(5, 100, 1000);
        replaySoundId = 5;
    }

    private static void playClip6()
    {
        playClip(6, 100, 1000);
    }

    private static void fadeOutSound()
    {
        queueSound(5, 63, 0, 1000);
    }

    private static void resetGameDataFlags()
    {
        savedGameExists = false;
        cheatUsed = false;
        hintsOn = true;
        careerCompletions = 0;
    }

    private static int stepWrapped(int minVal, int maxVal, int currentVal, int direction)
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

    private static boolean isBitSet(long value, long bit)
    {
        // Java uses only the low 6 bits of the shift count, so bit 64 tests bit 0.
        long mask = 1L << bit;
        return (value & mask) != 0;
    }

    private static long setBit(long value, long bit, boolean set)
    {
        long mask = 1L << bit;
        if (set)
        {
            value |= mask;
        } else
        {
            value &= ~mask;
        }
        return value;
    }

    private static int findHighestBit(long value, int maxBit)
    {
        // Returns the highest set bit at or below maxBit, capped at 63, or -1 when none is set.
        int searchLimit = maxBit;
        if (searchLimit > 63)
        {
            searchLimit = 63;
        }

        for (int i = searchLimit; i >= 0; --i)
        {
            if (isBitSet(value, i))
            {
                return i;
            }
        }
        return -1;
    }

    private static int findLowestBit(long value, int minBit, int maxBit, int searchRange, boolean forward)
    {
        // Returns the lowest set bit below searchRange, or -1 when maxBit is 0 or less or no such
        // bit is set.
        if (0 >= maxBit)
        {
            return -1;
        }

        for (int i = 0; i < searchRange; ++i)
        {
            if (isBitSet(value, i))
            {
                return i;
            }
        }
        return -1;
    }

    private static boolean animatePigs(byte phase)
    {
        // Returns false without moving anything while isHintPending() holds.
        if (isHintPending())
        {
            return false;
        }

        boolean done = false;
        int elapsed = screenElapsedMs();
        pigsInMotion = false;
        if (phase == 0)
        {
            pigXs[0] = 19 + cosine(elapsed, 2);
            pigYs[0] = 56 + sine(elapsed, 2);
            pigXs[1] = 92 + cosine(elapsed + 256, 2);
            pigYs[1] = 69 + sine(elapsed + 256, 2);

            // Frame 0 is re-picked once on entering the first half of each 1000 elapsed units, and
            // frame 1 once on entering the second half. shakeInFirstHalf remembers which half was last seen.
            if (elapsed % 1000 < 500)
            {
                if (!shakeInFirstHalf)
                {
                    pigFrames[0] = (byte) randomBelow(30);
                    shakeInFirstHalf = true;
                }
            } else if (shakeInFirstHalf)
            {
                pigFrames[1] = (byte) randomBelow(30);
                shakeInFirstHalf = false;
            }
        } else if (phase == 1)
        {
            pushPigTrail();
            pigsInMotion = true;
            int scale = 512 - throwPower;
            // Multiplication runs before >> 9, so elapsed grows by (512 - throwPower) / 512 of itself,
            // and by at least 1/512. With throwPower 256, an elapsed of 400 becomes 600.
            elapsed += max(1, scale) * elapsed >> 9;

            pigFrames[0] = (byte) randomBelow(30);
            pigFrames[1] = (byte) randomBelow(30);

            // Every 256 units of angle raise bounce by one.
            int angle = 64 + (elapsed * 3 >> 3);
            int bounce = angle >> 8;
            int amplitude = 208 * max(200, throwPower) >> 9;
            // The shift repeats below when bounce is positive, so the net shift is 2 * bounce. With
            // throwPower 256, the amplitude 104 becomes 26 at bounce 1.
            amplitude >>= bounce;
            if (bounce > 0)
            {
                amplitude >>= bounce;
            }
            // 95 is the height that phase 2 tests for before calling startSparkEffect() with 1.
            pigYs[0] = 95 - abs(sine(angle, amplitude));
            pigYs[1] = 95 - abs(sine(angle + 10, amplitude));

            if (isTouching(throwResult))
            {
                int offset = min(angle, 256) << 4 >> 8;
                pigXs[0] = 19 + offset;
                pigXs[1] = 92 - offset;
            } else
            {
                pigXs[0] = 19 - (min(elapsed, 1024) * (abs(throwRandom) % (boxWidth >> 3)) >> 10);
                pigXs[1] = 92 + (min(elapsed, 1024) * (abs(throwRandom * throwRandom) % (boxWidth >> 3)) >> 10);
            }
            // True once angle reaches 512, which takes a scaled elapsed of about 1195.
            done = bounce > 1;

            // sparkBurstDone latches, so this runs only on the first frame with bounce above 0
            // while sparkBurstDone stays set.
            if (bounce > 0 && !sparkBurstDone)
            {
                startSparkEffect((byte) 0, pigXs[0] + 32, pigYs[0] + 47, 2);
                startSparkEffect((byte) 0, pigXs[1] + 32, pigYs[1] + 47, 2);
                sparkBurstDone = true;
                firstBounceTime = gameClock.time();
            }
        } else if (phase == 2)
        {
            pushPigTrail();
            pigsInMotion = true;
            if (elapsed <= 400)
            {
                // Elapsed values up to 400 map to 0..176, then gain square / 512; 400 gives 176 + 60 =
                // 236.
                elapsed = elapsed * 176 / 400;
                elapsed += elapsed * elapsed >> 9;
                pigXs[0] = elapsed + 19;
                pigXs[1] = elapsed + 92;
                if (pigYs[0] == 95)
                {
                    startSparkEffect((byte) 0, pigXs[0] + 32, pigYs[0] + 47, 1);
                }
                if (pigYs[1] == 95)
                {
                    startSparkEffect((byte) 0, pigXs[1] + 32, pigYs[1] + 47, 1);
                }
            } else
            {
                done = true;
            }
        }

        requestRedraw(true);
        // Subtraction binds before >>, so this is (71 - pigYs[0]) >> 1; a pigYs[0] of 56 gives 7.
        shadowOffsetTarget = clamp(71 - pigYs[0] >> 1, 0, 999) << 10;
        return done;
    }

    private static void pushPigTrail()
    {
        if (pigXHistory == null)
        {
            return;
        }
        int i = 0;
        do
        {
            // Index 1 takes the previous value and index 0 the current one, for both figures. Two
            // calls in a row fill both with the current pose, which resetPigs() and settlePigs() rely on.
            pigXHistory[i][1] = pigXHistory[i][0];
            pigXHistory[i][0] = pigXs[i];
            pigYHistory[i][1] = pigYHistory[i][0];
            pigYHistory[i][0] = pigYs[i];
            pigFrameHistory[i][1] = pigFrameHistory[i][0];
            pigFrameHistory[i][0] = pigFrames[i];
        } while (++i < 2);
    }

    private static void resetPigs(boolean resetPositions)
    {
        if (resetPositions)
        {
            pigXs[0] = 19;
            pigYs[0] = 56;
            pigXs[1] = 92;
            pigYs[1] = 69;
            pushPigTrail();
            pushPigTrail();
        }
        int frame = randomBelow(30);
        pigFrames[0] = (byte) frame;
        frame = randomBelow(30);
        pigFrames[1] = (byte) frame;
        pushPigTrail();
        pushPigTrail();
    }

    private static void settlePigs(boolean placeLanded)
    {
        if (placeLanded)
        {
            pigYs[0] = 95;
            pigYs[1] = 95;
            // Frames come from the two 3-bit fields of throwResult.
            pigFrames[0] = pickPigFrame(getPigPose(0, throwResult));
            pigFrames[1] = pickPigFrame(getPigPose(1, throwResult));
        }
        pushPigTrail();
        pushPigTrail();
    }

    private static final byte pickPigFrame(int pose)
    {
        // Each variant occupies a block of 6 frame numbers.
        return (byte) (pose + randomBelow(5) * 6);
    }

    private static boolean isTouching(byte throwBits)
    {
        // Bit 64 of a throw byte is the touching flag, set by rollPoses() and by packThrow().
        return (throwBits & 64) != 0;
    }

    private static boolean isMixedSides()
    {
        // True when one field holds 1 and the other holds 2.
        return countPigsInPose(throwResult, (byte) 2) == 1 && countPigsInPose(throwResult, (byte) 1) == 1;
    }

    private static final byte rollPose(byte pigSetRow, boolean firstDraw, byte weight)
    {
        // poseThresholds holds 6 thresholds per weight and pigSetRow, at weight * 18 +
        // pigSetRow * 6; weight 2 and pigSetRow 1 start at 42.
        int offset = weight * 3 * 6 + pigSetRow * 6;
        int roll = 0;
        if (!firstDraw)
        {
            // Secondary rolls start from the row's sixth threshold.
            roll = poseThresholds[offset + 5];
        }

        roll += randomBelow(1000 - roll);

        for (byte pose = 0; pose < 6; ++pose)
        {
            if (roll >= poseThresholds[offset + pose])
            {
                return pose;
            }
        }

        // 6 means no threshold was met; rollPoses() then sets the touching flag and rolls again.
        return 6;
    }

    private static byte countPigsInPose(byte throwBits, byte pose)
    {
        byte count = 0;

        byte pig = 0;
        do
        {
            byte pigPose = getPigPose(pig, throwBits);
            if (pigPose == pose)
            {
                ++count;
            }
        } while (++pig < 2);

        return count;
    }

    private static byte getPigPose(int pig, byte throwBits)
    {
        // There are two 3-bit fields: pig 0 is bits 0-2 and pig 1 is bits 3-5. For example,
        // 0x0A gives 2 and 1.
        return (byte) (7 & throwBits >> pig * 3);
    }

    private static byte addPigPose(int pig, byte pose, byte throwBits)
    {
        // This ORs without clearing, so the pig's field in throwBits must be zero beforehand;
        // rollPoses() starts from throwResult = 0.
        return (byte) (throwBits | pose << pig * 3);
    }

    private static byte packThrow(byte firstPose, byte secondPose, boolean touching)
    {
        // firstPose 2, secondPose 1 and touching give 2 | 8 | 64 = 74.
        byte result = addPigPose(1, secondPose, addPigPose(0, firstPose, (byte) 0));
        if (touching)
        {
            result |= 64;
        }
        return result;
    }

    private static void rollThrow()
    {
        rollPoses();
        if (turnThrowCount == 0 && careerMode && careerValue(0) == 0)
        {
            // Rerolls until the throw has no touching flag and is not the 1-and-2 pair.
            while (true)
            {
                if (!isTouching(throwResult))
                {
                    if (!isMixedSides())
                    {
                        break;
                    }
                    rollPoses();
                } else
                {
                    rollPoses();
                }
            }
        }
        throwRandom = GameClock.randomInt();
        // -1 means no override; a pending forcedThrow replaces the roll once and is then cleared.
        if (forcedThrow != -1)
        {
            throwResult = forcedThrow;
            forcedThrow = -1;
        }
    }

    private static void rollPoses()
    {
        byte pigSetRow = 0;
        // While careerMode holds, row 0 is always used.
        pigSetRow = careerMode ? 0 : quickPigSet;
        byte weight;
        // A throwPower up to 171 uses weight row 1, up to 341 uses row 0, and above that uses row 2.
        if (throwPower <= 171)
        {
            weight = 1;
        } else if (throwPower <= 341)
        {
            weight = 0;
        } else
        {
            weight = 2;
        }
        throwResult = 0;
        byte pig = 0;
        do
        {
            byte pose = rollPose(pigSetRow, true, weight);
            if (pose == 6)
            {
                throwResult |= 64;
                pose = rollPose(pigSetRow, false, weight);
            }

            // With pigSetRow 1, when the first field is 1 or 2 and randomBelow(100) is below 40,
            // the second field is set to the other of the two values, whatever it rolled.
            if (pigSetRow == 1 && pig == 1)
            {
                byte firstPose = getPigPose(0, throwResult);
                if ((firstPose == 2 || firstPose == 1) && randomBelow(100) < 40)
                {
                    pose = firstPose == 2 ? (byte) 1 : (byte) 2;
                }
            }
            throwResult = addPigPose(pig, pose, throwResult);
        } while (++pig < 2);
    }
	private static int savedClipX;

	private static int turnPointsAtLastScore;

	private static int[] sortedScores;
	private static byte[] sortedRoundWins;

	private static int[] eventTreeData;

	private static boolean meterNegativeShown;
	private static int[] unusedCareerValues;

	private static void scoreThrow(boolean showOverlay) {
		String bigMessage = null;
		byte resultPoints = 0;
		String smallMessage = null;
		boolean scoresPoints = !isGameMode((byte) 1);

		countStat((byte) 11);

		if (isTouching(throwResult)) {
			resultPoints = -2;
			smallMessage = getString((scoresPoints ? 50 : 22));
			countStat((byte) 10);

		} else if (isMixedSides()) {
			resultPoints = -1;
			smallMessage = getString((scoresPoints ? 51 : 22));
			countStat((byte) 9);

		} else if (countPigsInPose(throwResult, (byte) 2) == 2
				|| countPigsInPose(throwResult, (byte) 1) == 2) {
			resultPoints = (byte) (scoresPoints ? 1 : 0);
			smallMessage = getString((scoresPoints ? 52 : 23));
			countStat((byte) 0);

		} else {
			byte firstPose = getPigPose(0, throwResult);
			byte secondPose = getPigPose(1, throwResult);
			boolean isDouble = firstPose == secondPose;

			if (firstPose == secondPose) {
				countStat(getPoseStatId(firstPose, true));

			} else {
				// Single poses 1 and 2 are not recorded.
				if (firstPose == 2 || firstPose == 1) {
				} else {
					countStat(getPoseStatId(firstPose, false));
				}
				if (secondPose == 2 || secondPose == 1) {
				} else {
					countStat(getPoseStatId(secondPose, false));
				}
			}
			if (scoresPoints) {
				resultPoints = getPosePoints(firstPose, isDouble);
				if (isDouble) {
				} else {
					// A double counts one pose four times; otherwise both poses are added. If
					// pointsByPose[pose] is 5, a double scores 20.
					resultPoints = (byte) (resultPoints
							+ getPosePoints(secondPose, false));
				}
			}
			if (scoresPoints) {
				if (isDouble) {
					bigMessage = getString(53);
					smallMessage = getPoseName(secondPose);
				} else {
					bufferText(getPoseName(firstPose));
					if (getPosePoints(firstPose, false) > 0
							&& getPosePoints(secondPose, false) > 0) {
						textBuffer.append(' ');
						textBuffer.append(getString(35));
					}
					if (getPosePoints(secondPose, false) > 0) {
						bigMessage = textBuffer.toString();
						smallMessage = getPoseName(secondPose);
					} else {
						smallMessage = textBuffer.toString();
					}
				}
			} else {
				smallMessage = getString(23);
			}
		}

		// throwPoints must be 0 before this call (startTurn and startNextThrow reset it), so the
		// results -2 and -1 become the markers that isTouchLoss and isMixedSidesLoss test for.
		throwPoints = (byte) (throwPoints + resultPoints);

		if (showOverlay) {
			if (throwPoints > 0) {
				if (throwPoints == 1) {
					bufferText(getString(17));
				} else {
					bufferStringWithInt(18, 0, throwPoints);
				}
			} else {
				bufferText(null);
			}
			setBoardTexts(bigMessage, smallMessage, textBuffer.toString());

		} else if (!scoresPoints) {
			setBoardTexts(null, smallMessage, null);
		}
	}

	/**
	 * Poses 1 and 2 have no text; any other pose maps to string 55 + pose, so pose 3 maps to 58.
	 */
	private static String getPoseName(byte pose) {
		if (pose == 1) {
			return "";
		} else if (pose == 2) {
			return "";
		}
		return getString(55 + pose);
	}

	private static byte getPosePoints(byte pose, boolean doubled) {
		return (byte) (pointsByPose[pose] * (doubled ? 4 : 1));
	}

	/**
	 * The base is 5 for a double and 1 otherwise, and poses 3, 4 and 5 add 1, 2 and 3. For
	 * example, a doubled 5 gives 8. The result is an index into statistics.
	 */
	private static byte getPoseStatId(byte pose, boolean doubled) {
		int statId = (doubled ? 5 : 1);
		switch (pose) {
		case 3:
			statId++;
			break;
		case 4:
			statId += 2;
			break;
		case 5:
			statId += 3;
			break;
		}
		return (byte) statId;
	}

	private static void countStat(byte statId) {
		statistics[statId]++;
	}

	/**
	 * Keeps the largest value seen for statId.
	 */
	private static void recordBestStat(byte statId, int value) {
		if (value > statistics[statId]) {
			statistics[statId] = value;
		}
	}

	/**
	 * Resets the state for a new game with the given number of seats. The loop is a do/while, so
	 * it runs once even when newSeatCount is 0.
	 */
	private static void startNewGame(boolean asCareer, int newSeatCount) {
		careerMode = asCareer;
		currentSeat = 0;
		previousSeat = 0;
		roundIndex = 0;
		seatCount = (byte) newSeatCount;

		int computerCount;
		byte seatIndex = (byte) (computerCount = 0);
		activeSeatMask = 0;

		do {
			seatScores[seatIndex] = 0;
		} while (++seatIndex < 4);

		seatIndex = 0;

		do {
			if (!asCareer) {
				boolean isComputer = isComputerCharacter(seatCharacters[seatIndex], (byte) 4);
				if (isComputer) {
					computerCount++;
				}
				cpuSeatMask = (byte) setBit(cpuSeatMask, seatIndex,
						isComputer);
			}
			activeSeatMask = (byte) setBit(activeSeatMask, seatIndex, true);
			unplayedSeatMask = (byte) setBit(activeSeatMask, seatIndex, true);
			seatRoundWins[seatIndex] = 0;
		} while (++seatIndex < seatCount);

		// roundWinnerSeat = -2, firstTo100Seat = -1 and finalRoundIndex = Byte.MAX_VALUE all mean
		// "not yet set"; bankAndPassTurn and sortRanking test for it.
		roundWinnerSeat = -2;
		finalRoundIndex = Byte.MAX_VALUE;
		firstTo100Seat = -1;
		allSeatsComputer = false;

		if (asCareer) {
			cpuSeatMask = 0;
		} else {
			resetHints();
			// allSeatsComputer is set only when every seat passed the check above.
			if (seatCount == computerCount) {
				allSeatsComputer = true;
			}
		}
		gameMenuState = 0;
		commentStringId = -1;
		heartAnswer = -1;

		showPreviousSeatCard = false;
	}

	private static boolean isComputerSeat(byte seat) {
		return !(careerMode || !isBitSet(cpuSeatMask, seat));
	}

	private static int getScoreAtRank(int rank) {
		return seatScores[seatRanking[rank]];
	}

	/**
	 * Sorts a copy of the scores in descending order, so seatScores and seatRoundWins stay
	 * untouched and only seatRanking is reordered. When scoresOnly is true, the mode rules are
	 * skipped and only scores count.
	 */
	private static final void sortRanking(boolean scoresOnly) {
		if (!careerMode) {

			// The copies are fixed at 4 entries, so seatCount must not exceed 4.
			byte i = 0;
			do {
				seatRanking[i] = i;
				sortedScores[i] = seatScores[i];
				sortedRoundWins[i] = seatRoundWins[i];
			} while (++i < 4);

			// The flags in activeByRank are swapped together with the entries so that they stay matched to
			// their positions.
			int activeByRank = activeSeatMask;
			for (int pass = 0; pass < seatCount; pass++) {
				for (int index = seatCount - 1; index > pass; index--) {
					boolean shouldSwap = sortedScores[index - 1] < sortedScores[index];
					if (!scoresOnly) {
						if (isGameMode((byte) 1)) {
							shouldSwap = !(isBitSet(activeByRank, index - 1) || !isBitSet(
									activeByRank, index));
						} else if (isGameMode((byte) 2)) {
							shouldSwap = sortedRoundWins[index - 1] < sortedRoundWins[index];
						} else if (isGameMode((byte) 3) && finalRoundIndex != Byte.MAX_VALUE
								&& sortedScores[index - 1] == sortedScores[index]) {
							int turnOrderA = 0;
							int turnOrderB = 0;
							int seat = firstTo100Seat;
							for (int j = 0; j < seatCount; j++) {
								if (seat == seatRanking[index - 1]) {
									turnOrderA = j;
								} else if (seat == seatRanking[index]) {
									turnOrderB = j;
								}
								seat = (seat + 1) % seatCount;
							}
							shouldSwap = turnOrderA > turnOrderB;
						}
					}

					if (shouldSwap) {
						byte swapSeat = seatRanking[index - 1];
						seatRanking[index - 1] = seatRanking[index];
						seatRanking[index] = swapSeat;

						int swapScore = sortedScores[index - 1];
						sortedScores[index - 1] = sortedScores[index];
						sortedScores[index] = swapScore;

						byte swapWins = sortedRoundWins[index - 1];
						sortedRoundWins[index - 1] = sortedRoundWins[index];
						sortedRoundWins[index] = swapWins;

						boolean swapActive = isBitSet(activeByRank, index - 1);
						activeByRank = (byte) setBit(activeByRank, index - 1,
								isBitSet(activeByRank, index));
						activeByRank = (byte) setBit(activeByRank, index, swapActive);
					}
				}
			}
		}
	}

	private static int getDecisionIconCount() {
		return careerMode ? 2 : 3;
	}

	private static void setBoardTexts(String first, String second, String third) {
		throwTextTop = first;
		throwTextMiddle = second;
		throwTextBottom = third;
	}

	private static boolean checkQuitRequest() {
		if (gameMenuState == 2) {
			pendingEvent = 55;
			return true;
		}
		return false;
	}

	private static boolean isTouchLoss() {
		return throwPoints == -2;
	}

	private static boolean isMixedSidesLoss() {
		return throwPoints == -1;
	}

	private static boolean isGameMode(byte wantedMode) {
		if (careerMode) {
			return false;
		}
		return quickGameMode == wantedMode;
	}

	private static boolean isGameOver() {
		if (isGameMode((byte) 0)) {
			return getScoreAtRank(0) >= 100;
		} else if (isGameMode((byte) 1)) {
			return unplayedSeatMask == 0 && countBits(activeSeatMask) <= 1;
		} else if (isGameMode((byte) 2)) {
			return seatRoundWins[seatRanking[0]] >= 6;
		} else if (isGameMode((byte) 3)) {
			// In mode 3, the game ends after the round in which some slot first reached 100 is
			// completed.
			return roundIndex > finalRoundIndex;
		} else if (careerMode) {
			return false;
		}
		return false;
	}

	private static void startTurn(boolean resetPigs) {
		unplayedSeatMask = (byte) setBit(unplayedSeatMask, currentSeat, false);

		turnThrowCount = 0;
		turnScore = 0;
		turnPointsAtLastScore = 0;
		throwPoints = 0;
		decisionChoice = 0;
		cpuDecision = 0;
		cpuFastForward = false;
		throwResult = -1;

		resetPigs(resetPigs);
		clearNewUnlocks();

		shownTurnPoints = 0;
		roundWinnerSeat = -2;
		pickCommentary(false);
	}

	private static void pickCommentary(boolean afterThrow) {
		if (isComputerSeat(currentSeat)) {
			return;
		}
		int chance = randomBelow(100);
		if (chance < 20) {
			if (afterThrow) {
				commentStringId = (isMixedSidesLoss() || isTouchLoss() ? 222 + randomBelow(6) : -1);
			} else {
				commentStringId = 209 + randomBelow(13);
			}
		} else {
			commentStringId = -1;
		}
	}

	private static void startNextThrow(boolean resetPigs) {
		setBoardTexts(null, null, null);

		turnThrowCount++;
		throwPoints = 0;
		cpuDecision = 0;

		clearNewUnlocks();
		resetPigs(resetPigs);
		shownTurnPoints = turnScore;

		pickCommentary(false);
	}

	private static void applyThrowResult() {
		throwScoredAtMs = gameClock.time();

		// On -2 both the banked seatScores entry and the turn points are lost, and on -1 only the turn
		// points. lostTurnPoints and lostBankedPoints keep the values from before the loss.
		if (isTouchLoss()) {
			lostTurnPoints = turnScore;
			lostBankedPoints = seatScores[currentSeat];
			seatScores[currentSeat] = turnScore = 0;
			applyElimination();
		} else if (isMixedSidesLoss()) {
			lostTurnPoints = turnScore;
			lostBankedPoints = seatScores[currentSeat];
			turnScore = 0;
			applyElimination();
		} else {
			turnPointsAtLastScore = turnScore += throwPoints;
		}
	}

	private static void applyElimination() {
		if (isGameMode((byte) 1)) {
			activeSeatMask = (byte) setBit(activeSeatMask, currentSeat, false);
		}
	}

	private static void bankAndPassTurn() {
		if (!careerMode && !isComputerSeat(currentSeat)) {
			if (!demoMode) {
				// Flag 0x00400000 is added only once, when 50 or more points are banked in one
				// turn.
				if (turnScore >= 50 && (unlockedCharMask & 0x00400000) == 0) {
					newCharacterUnlocks |= 0x00400000;
				}
				unlockedCharMask |= newCharacterUnlocks;
				playAndKeepClip1();
			}
		}

		seatScores[currentSeat] += turnScore;
		turnScore = 0;

		sortRanking(isGameMode((byte) 2));
		if (isGameMode((byte) 3) && seatScores[currentSeat] >= 100
				&& finalRoundIndex == Byte.MAX_VALUE) {
			firstTo100Seat = currentSeat;
			finalRoundIndex = roundIndex;
		}

		previousSeat = currentSeat;
		// seatsTried bounds the search to seatCount steps, so the loop ends even if no slot passes the
		// mode 1 check.
		int seatsTried = 0;
		do {
			currentSeat++;
			if (currentSeat >= seatCount) {
				currentSeat = 0;
			}
		} while (isGameMode((byte) 1) && !isBitSet(activeSeatMask, currentSeat)
				&& ++seatsTried < seatCount);

		byte roundEndSeat = roundStartSeat;
		if (isGameMode((byte) 3)) {
			roundEndSeat = (firstTo100Seat == -1 ? roundStartSeat : firstTo100Seat);
		}
		// In mode 3, once firstTo100Seat is set, a round ends on returning to the slot that first reached
		// 100. Every other slot thus gets one more turn before isGameOver sees roundIndex > finalRoundIndex.
		boolean roundComplete = currentSeat == roundEndSeat;

		// In mode 2 the leader gains a point in seatRoundWins only when strictly ahead of second
		// place; a tie sets roundWinnerSeat to -1. The first sort uses the seatRoundWins order to
		// pick the next starting slot, the second re-sorts by score, and then all scores are
		// cleared.
		if (roundComplete) {
			if (isGameMode((byte) 2)) {
				if (getScoreAtRank(0) > getScoreAtRank(1)) {
					roundWinnerSeat = seatRanking[0];
					seatRoundWins[roundWinnerSeat]++;
				} else {
					roundWinnerSeat = -1;
				}

				sortRanking(false);
				currentSeat = roundStartSeat = seatRanking[0];
				sortRanking(true);

				int seatToClear = 0;
				do {
					seatScores[seatToClear] = 0;
				} while (++seatToClear < seatCount);
			}
			roundIndex++;
		}
		shownTurnPoints = turnScore;
	}

	private static boolean mustEndTurn() {
		return isTouchLoss()
				|| isMixedSidesLoss()
				|| isGameMode((byte) 1)
				|| (isGameMode((byte) 0) ? seatScores[currentSeat] + turnScore >= 100
						: false);
	}

	/**
	 * Decides whether the current slot rolls again (cpuDecision = 1) or stops (cpuDecision = 2).
	 * simulateComputerTurn keeps rolling only while this sets 1.
	 */
	private static void decideComputerMove() {
		cpuDecision = 0;

		int leaderScore = getScoreAtRank(0);
		int pointsAtRisk = turnScore;
		byte pendingScore = (byte) (seatScores[currentSeat] + pointsAtRisk);
		byte rollsUsed = (byte) (turnThrowCount + 1);
		byte characterId = seatCharacters[currentSeat];

		int aggressiveness;
		// Character 23 stops early, character 25 needs a lead of more than 12, and any other
		// character needs more than 16. With character 25, leaderScore 70 and pendingScore 83, the
		// slot counts as ahead because 83 > 82.
		switch (characterId) {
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

		boolean ahead = !isGameMode((byte) 2);

		if (!ahead) {
			// True only for the last slot before play wraps to roundStartSeat in mode 2, so a slot that is
			// leading then stops rather than risk its lead.
			int nextSeat = (currentSeat + 1) % seatCount;
			if (pendingScore > leaderScore && nextSeat == roundStartSeat
					&& aggressiveness > 0) {
				cpuDecision = 2;
			}
		}

		boolean lastRoundMode = isGameMode((byte) 3);
		boolean beatsRival = false;
		int rivalScore = Integer.MIN_VALUE;
		// rivalScore is the score of the highest-ranked slot in seatRanking other than this one.
		if (lastRoundMode) {
			byte rank = 0;
			do {
				if (rank >= seatCount) {
					break;
				}
				byte rankedSeat = seatRanking[rank];
				rank++;

				if (rankedSeat == currentSeat) {
					continue;
				}
				rivalScore = seatScores[rankedSeat];
				break;
			} while (true);
		}

		if (cpuDecision == 0) {
			if (mustEndTurn()) {
				cpuDecision = 2;
			} else {
				switch (aggressiveness) {
				case 0:
					if (!ahead) {
						ahead = pendingScore > leaderScore;
					}
					if (ahead && (pointsAtRisk >= 10 || rollsUsed >= 3)) {
						cpuDecision = 2;
						break;
					}
					cpuDecision = 1;
					break;

				case 1:
					if (!ahead) {
						ahead = pendingScore > 100
								|| pendingScore > leaderScore + 12;
					}
					if (lastRoundMode) {
						beatsRival = pendingScore > 100
								&& pendingScore > rivalScore + 12;
					}
					if (beatsRival) {
						cpuDecision = 2;
						break;
					}
					if (ahead && leaderScore <= 85 && pendingScore >= leaderScore
							&& pointsAtRisk >= 10) {
						cpuDecision = 2;
						break;
					}
					if (ahead && pointsAtRisk >= 15 && pendingScore <= 90) {
						cpuDecision = 2;
						break;
					}
					cpuDecision = 1;
					break;

				case 2:
					if (!ahead) {
						ahead = pendingScore > 100
								|| pendingScore > leaderScore + 16;
					}
					if (lastRoundMode) {
						beatsRival = pendingScore > 100
								&& pendingScore > rivalScore + 16;
					}
					if (beatsRival) {
						cpuDecision = 2;
						break;
					}
					if (leaderScore < 85 && pendingScore < 90) {
						if (ahead && pointsAtRisk >= 15 && rollsUsed == 1) {
							cpuDecision = 2;
							break;
						}
						if (ahead && pointsAtRisk >= 20) {
							cpuDecision = 2;
							break;
						}
					}
					cpuDecision = 1;
					break;
				}
			}
		}

		// Any value other than 1 or 2 falls back to stopping.
		if (cpuDecision != 2 && cpuDecision != 1) {
			cpuDecision = 2;
		}
	}

	private static void simulateComputerTurn() {
		while (true) {
			decideComputerMove();
			if (cpuDecision != 1) {
				break;
			}
			startNextThrow(false);
			simulateThrow();
		}
		shownTurnPoints = turnScore;
	}

	private static void simulateThrow() {
		throwPower = randomBelow(513);
		rollThrow();
		scoreThrow(false);
		applyThrowResult();
	}

	private static void raiseChosenIconEvent() {
		switch (decisionChoice) {
		case 0:
			pendingEvent = 52;
			return;
		case 1:
			pendingEvent = 53;
			return;
		case 2:
			pendingEvent = 54;
			return;
		}
	}

	private static int hudPoints(boolean forTurn) {
		if (forTurn) {
			final int targetPoints = max(turnScore, 0);
			if (targetPoints != shownTurnPoints && currentScreen == 8 && screenElapsedMs() > 900) {
				// Moves shownTurnPoints a quarter of the way toward the turn points, by at least 1 each call.
				// From shownTurnPoints 0 toward 20 the first step is 5; the next step, with delta 15, is 3.
				int delta = targetPoints - shownTurnPoints;
				int step;
				if (delta < 0) {
					step = min(delta / 4, -1);
				} else {
					step = max(delta >> 2, 1);
				}
				shownTurnPoints = clamp(shownTurnPoints + step, 0,
						max(shownTurnPoints, targetPoints));
				requestRedraw(true);
			}
			return shownTurnPoints;
		}

		return max(getScoreAtRank(0), 0);
	}

	private static boolean canSkipComputerTurn() {
		return !(!isComputerSeat(currentSeat) || cpuDecision == 3);
	}

	private static void initCareer(boolean blank) {
		if (careerValues == null) {
			careerValues = new int[20];
		}

		setCareerFlag(1, true);
		setCareerFlag(2, false);
		setCareerFlag(3, false);
		setCareerFlag(4, false);
		setCareerFlag(5, false);
		setCareerFlag(6, false);
		setCareerFlag(7, false);

		setCareerValue(0, 0);
		setCareerValue(1, 0);
		setCareerValue(2, 0);
		setCareerValue(3, 0);
		setCareerValue(4, min(careerValue(13), 5));

		int startVariant = 0;
		int startChapter = 0;
		if (!blank) {
			startVariant = careerValue(15);
			// Setting 15 cycles through 0 to 3 on each call. Its half picks the row and its parity
			// picks the mode: for example, 3 gives row 1, mode 1 and eventTreeData entries 2 and 3.
			setCareerValue(15, (startVariant + 1) % 4);
			startChapter = startVariant / 2;
			setCareerValue(5, startChapter);
			setCareerValue(1, eventTreeData[startChapter << 1]);
			setCareerValue(2, eventTreeData[(startChapter << 1) + 1]);
		}

		setCareerValue(6, startVariant % 2);

		setCareerValue(7, 0);
		setCareerValue(8, 0);
		setCareerValue(9, 0);
		setCareerValue(10, -1);
		setCareerValue(11, 0);
		setCareerValue(12, 0);
		setCareerValue(14, 0);
		setCareerValue(16, 0);
		setCareerValue(17, 0);
		setCareerValue(18, 0);

		pageSlideX = 0;
		pageSlidePrevX = 0;
		backdropScrollX = 0;
		bandScrollX = 0;
		pageSlideDir = 0;
		pageSoftKeyMode = -2;
		clearSparkEffects();
		meterNegativeShown = false;

		for (int i = 0; i < 3; i++) {
			unusedCareerValues[i] = 0;
		}

		resetHints();
		chosenMeter = 0;
		setCareerValue(19, (byte) startChapter);
	}

	private static boolean isCareerFlagSet(int bit) {
		return isBitSet(careerFlags, bit);
	}

	private static void setCareerFlag(int bit, boolean on) {
		careerFlags = setBit(careerFlags, bit, on);
	}

	private static boolean careerValueIs(int key, int value) {
		return careerValues[key] == value;
	}

	private static int careerValue(int key) {
		if (key == 15) {
			return careerStartVariant;
		} else if (key == 13) {
			return careerCompletions;
		}

		return careerValues[key];
	}

	private static void setCareerValue(int key, int value) {
		// Before key 5 is overwritten, its old value is saved in slot 14. Keys 13 and 15 are
		// mirrored in careerCompletions and careerStartVariant, and careerValue reads them from there.
		if (key == 5) {
			careerValues[14] = careerValues[5];
		} else if (key == 15) {
			careerStartVariant = value;
		} else if (key == 13) {
			careerCompletions = value;
		}

		careerValues[key] = value;
	}

	private static int addCareerValue(int key, int delta, int maxValue) {
		if (key != 13) {
			careerValues[key] = min(careerValues[key] + delta, maxValue);
		} else {
			careerValues[key] = min(careerCompletions + delta, maxValue);
		}

		// A meter that falls below 0 asks for its hint (kinds 7 and 8); while applyingAnswer is set (action
		// 78) the hint shows over the scene of screen 79, otherwise over none (-1).
		int hintHostScreen = applyingAnswer ? 79 : -1;
		if (key == 1) {
			queueHint((byte) 7, hintHostScreen);
		} else if (key == 2) {
			queueHint((byte) 8, hintHostScreen);
		}

		else if (key == 15) {
			careerStartVariant = careerValues[key];
		} else if (key == 13) {
			careerCompletions = careerValues[key];
		}

		return careerValues[key];
	}

	private static void advanceCareerEvent() {
		addAnswerMeterChange((byte) 1);
		addAnswerMeterChange((byte) 2);
		addAnswerMeterChange((byte) 3);
		setCareerValue(6, answerValue(careerValue(19), 5));
		addCareerValue(7, 1, 2);
	}

	private static int chapterBlockStart(int chapter) {
		// Chapters below 7 use 106-entry blocks starting at 4, and later chapters use 132-entry blocks
		// starting at 746. The two formulas meet there: chapter 7 gives 4 + 7*106 = 746, and chapter 8
		// gives 878.
		return chapter < 7 ? 4 + chapter * 106 : 746 + (chapter - 7) * 132;
	}

	private static void addAnswerMeterChange(byte meter) {
		int change = answerValue(careerValue(19), 2 + (meter - 1));
		addCareerValue(meter, change, Integer.MAX_VALUE);
	}

	private static int nextChapterValue(int field) {
		// Entries from offset 84 in a chapter's block form a second table.
		return eventTreeData[chapterBlockStart(careerValue(5)) + 84 + (careerValue(8) << 2)
				+ field];
	}

	private static int awardRuleValue(int tier, int row, int field) {
		return eventTreeData[chapterBlockStart(careerValue(5)) + 84 + (tier * 12)
				+ (row << 2) + field];
	}

	private static int chapterCharacterValue(int field) {
		return eventTreeData[chapterBlockStart(careerValue(5)) + 84 + 16 + field];
	}

	private static int answerValue(int answer, int field) {
		int chapter = careerValue(5);
		int branch = careerValue(6);
		// Each branch holds 12 entries, two answers of 6.
		return eventTreeData[chapterBlockStart(chapter) + (branch * 12) + (answer * 6) + field];
	}

	private static boolean hasMoreChapterEvents() {
		if (debugCondsOn) {
			return debugCond36;
		}

		return careerValue(7) < 2;
	}

	private static boolean isFinalLevel() {
		if (debugCondsOn) {
			return debugCond37;
		}

		return careerValueIs(0, 3);
	}

	private static byte chapterCharacterId() {
		return (byte) (12 + careerValue(5));
	}

	/**
	 * Only flag 4 gives a value; every other case returns -1.
	 */
	private static byte newAwardCharacterId() {
		if (isCareerFlagSet(4)) {
			return (byte) (4 + careerValue(10));
		} else if (isCareerFlagSet(5)) {
			return -1;
		} else if (isCareerFlagSet(6)) {
			return -1;
		} else {
			return -1;
		}
	}
	private static boolean browsedBackward;
	private static int[] sparkStartTimes;
	private static int[] sparkXs;
	private static int[] sparkYs;
	private static int[] sparkScales;
	private static int effectRandomSeed;
	private static int frameTextOffsetY;
	private static boolean showPageArrows;
	private static boolean centerTextVertically;
	private static boolean fitFrameToText;
	private static long frameRect;
	private static long frameTextRect;
	private static long prevArrowRect;
	private static int unusedFrameSetting;
	private static int arrowSpriteId;
	private static int prevArrowFrame;
	private static int nextArrowFrame;
	private static int arrowX;
	private static int arrowY;
	private static int unusedArrowSetting;
	private static int frameHeadingFont;
	private static int frameTextHeight;
	private static boolean frameTextOverflows;
	private static boolean formTextNeedsRefresh;
	private static int unusedHintValue;
	private static boolean hintBlinkOn;
	private static boolean drawingSlidePage;

	private static void playCareerJingle() {
		// A value other than -1 at careerValue(10) takes precedence; otherwise a tie between
		// careerValue(1) and careerValue(2) goes to 2.
		if (careerValue(10) != -1) {
			playAndKeepClip5();
			return;
		}
		if (careerValue(1) >= careerValue(2)) {
			playClip(2, 100, 1000);
			replaySoundId = 2;
			return;
		}
		playClip(3, 100, 1000);
		replaySoundId = 3;
	}

	/**
	 * Flips the choice when the direction points the other way.
	 */
	private static byte stepTwoWayChoice(byte choice, int unusedMin, int unusedMax) {
		int direction = getHorizontalStep();
		// A zero direction never flips the choice.
		if (direction < 0 && choice == 1 || direction > 0 && choice == 0) {
			playMoveSound();
			return (byte) (choice == 0 ? 1 : 0);
		}
		return choice;
	}

	private static String careerStoryText(byte part) {
		// Each careerValue(5) step spans 47 strings and each careerValue(6) step 6:
		// careerValue(5)=1, careerValue(6)=2 gives 365.
		int chapterBase = 306 + careerValue(5) * 47;
		int stringId = chapterBase + careerValue(6) * 6;
		switch (part) {
		case 1:
			stringId++;
			break;
		case 2:
		case 3:
			if (storyOverrideOn) {
				stringId = 306 + storyChapterOverride * 47 + storyBranchOverride * 6;
			}
			stringId += part == 2 ? 2 : 3;
			break;
		case 4:
			stringId += 4 + careerValue(19);
			break;
		case 5:
			stringId = chapterBase + 42 + careerValue(8);
			break;
		case 6:
			stringId = chapterBase + 46;
			break;
		default:
			break;
		}
		return getString(stringId);
	}

	private static boolean isMeterFailed(boolean fame) {
		return careerValue(fame ? 1 : 2) <= -8;
	}

	private static boolean isCareerFailed() {
		return isMeterFailed(true) || isMeterFailed(false);
	}

	private static void resetProgress() {
		pickingSeat = 0;

		pickStartTick = 0;
		quickPlayerCount = 1;
		versusComputer = false;

		quickPigSet = 0;
		quickGameMode = 0;

		unlockedPigSetMask = 1;
		unlockedModeMask = 1;

		gamesPlayed = 0;
		unlockedCharMask = 25165839;

		shownCharacter = 0;
	}

	private static boolean canStepSetupRow(boolean down, int row, int packedRow) {
		int value = listRowPart(packedRow, 2);
		if (down) {
			return value > listRowPart(packedRow, 0);
		}
		int limit;
		switch (row) {
		case 1:
			limit = 4;
			break;
		case 2:
			limit = findHighestBit(unlockedPigSetMask, 3);
			break;
		case 3:
			limit = findHighestBit(unlockedModeMask, 4);
			break;
		default:
			limit = 0;
			break;
		}
		return value < limit;
	}

	private static void clearNewUnlocks() {
		newCharacterUnlocks = 0;
		newModeUnlocks = 0;
	}

	private static void browseCharacters(int firstId, int lastId, boolean allowUnavailable) {
		updateCharacterBrowser(getHorizontalStep(), firstId, lastId, allowUnavailable);
	}

	private static void updateCharacterBrowser(int direction, int firstId, int lastId, boolean allowUnavailable) {
		if (characterSwapCountdown == 0) {
			startSparkEffect((byte) 0, 65, 100, 2);
			startSparkEffect((byte) 0, 102, 100, 2);
		}
		// After a move characterSwapCountdown is 4; it reaches 1 on the fourth call, where
		// shownCharacter takes characterCursor, and the call after 0 spawns the two effects and
		// parks characterSwapCountdown at -1.
		if (characterSwapCountdown >= 0) {
			characterSwapCountdown--;
		}
		if (characterSwapCountdown == 1) {
			shownCharacter = characterCursor;
		}
		if (direction != 0) {
			// pick the next entry, skipping unavailable ones unless forced
			do {
				characterCursor = (byte) stepWrapped(firstId, lastId, characterCursor, direction);
				characterSwapCountdown = 4;
			} while (!allowUnavailable && (!isCharacterUnlocked(characterCursor) || isBitSet(takenCharacters, characterCursor) && !isComputerCharacter(characterCursor, (byte) 4)));
			heldActionMask = 0L;
			clearHeldKeys();
			playMoveSound();
			browsedBackward = direction < 0;
		}
	}

	private static boolean isCharacterUnlocked(int characterId) {
		return isBitSet(unlockedCharMask, characterId);
	}

	private static boolean isComputerCharacter(byte characterId, byte unused) {
		// Only 23..25 pass; the second argument is not read.
		return 23 <= characterId && characterId <= 25;
	}

	private static void resetHints() {
		pendingHint = -1;
		pendingHintParam = 0;
		pendingHintScreen = -1;
		shownHintMask = 0L;
	}

	private static void queueHint(byte kind, int hostScreen) {
		if (!hintsOn) {
			return;
		}
		// Only one pending entry is held; later requests are ignored until resetHints() resets
		// pendingHint to -1.
		if (pendingHint != -1) {
			return;
		}
		boolean allowed = true;
		byte hintSeat = 0;
		if (kind == 0) {
			allowed = !versusComputer;
		} else if (kind == 5) {
			allowed = careerValueIs(0, 1);
		} else if (kind == 7) {
			allowed = careerValue(1) < 0;
		} else if (kind == 8) {
			allowed = careerValue(2) < 0;
		} else if (kind == 11 || kind == 12) {
			hintSeat = currentSeat;
		} else if (kind == 13 || kind == 14) {
			hintSeat = currentSeat;
			allowed = throwPoints > 0;
		} else if (kind == 15) {
			hintSeat = currentSeat;
			allowed = throwPoints == -1;
		} else if (kind == 16) {
			allowed = throwPoints == -2;
		} else if (kind == 17) {
			allowed = getScoreAtRank(0) > 70;
		} else if (kind == 18) {
			allowed = roundIndex > 0;
			hintSeat = currentSeat;
		} else if (kind == 19) {
			allowed = careerValue(4) > 0;
		} else if (kind == 20) {
			if (careerMode) {
				allowed = careerValue(7) > 0;
			} else {
				allowed = roundIndex > 0 && !isComputerSeat(currentSeat);
				hintSeat = currentSeat;
			}
		} else if (kind == 21) {
			allowed = careerMode && isTouchLoss();
		}

		// Kinds 10..18 also need isGameMode(0) and must fail isComputerSeat(currentSeat), on top of
		// their own check.
		if (10 <= kind && kind <= 18) {
			allowed = allowed && isGameMode((byte) 0) && !isComputerSeat(currentSeat);
		}

		// kind * 3 + hintSeat keeps pairs distinct only while hintSeat stays within 0..2.
		if (!wasHintShown(kind, hintSeat) && allowed) {
			pendingHint = kind;
			pendingHintParam = hintSeat;
			pendingHintScreen = hostScreen;
		}
	}

	private static boolean isHintPending() {
		return hintsOn && pendingHint != -1;
	}

	private static boolean raisePendingHint() {
		if (isHintPending()) {
			pendingEvent = 62;
			return true;
		}
		return false;
	}

	private static boolean wasHintShown(byte kind, byte hintSeat) {
		return isBitSet(shownHintMask, kind * 3 + hintSeat);
	}

	private static String pendingHintText() {
		// Only meaningful while pendingHint is not -1.
		return getString(177 + pendingHint);
	}

	private static void drawConfetti(Graphics g) {
		effectRandomSeed = 23666;
		for (int piece = 0; piece < 20; piece++) {
			drawSprite(g, 65, effectRandom(boxWidth) + sine((piece << 4) + frameCount << 3 & 0x1ff, 16), (effectRandom(boxHeight) + (frameCount << 4 >> 3)) % boxHeight,
					(effectRandom(2) << 2) + (piece + frameCount >> 1 & 3));
			requestRedraw(true);
		}
	}

	/**
	 * Pseudo-random value in [0, bound) advancing the seed effectRandomSeed.
	 */
	private static int effectRandom(int bound) {
		effectRandomSeed++;
		// The sign bit is masked off before the modulo, so the result lands in [0, bound); bound must be
		// positive, and the output depends only on effectRandomSeed.
		return ((effectRandomSeed ^ 0xdeece66d) * -554899859 + 11 & 0x7fffffff) % bound;
	}

	/**
	 * Starts a spark effect in a free slot; returns the slot or -1.
	 */
	private static int startSparkEffect(byte unused, int x, int y, int scale) {
		int slot = -1;
		for (int i1 = 0; i1 < 10; i1++) {
			if (sparkStates[i1] == -1) {
				slot = i1;
				break;
			}
		}

		// When all 10 slots are busy the effect is dropped and -1 returned.
		if (slot == -1) {
			return slot;
		}

		// Zero marks the slot busy and selects the 600 ms case in drawSparkEffects().
		sparkStates[slot] = 0;

		// Positions are kept with 10 fractional bits and shifted back down when drawn.
		sparkXs[slot] = x << 10;
		sparkYs[slot] = y << 10;

		sparkScales[slot] = scale;

		sparkStartTimes[slot] = gameClock.time();

		sparksActive = true;
		return slot;
	}

	private static void clearSparkEffects() {
		for (int i = 0; i < 10; i++) {
			sparkStates[i] = -1;
		}
		sparksActive = false;
	}

	/**
	 * Draws the running spark effects and frees the finished ones.
	 */
	private static void drawSparkEffects() {
		Graphics g = frameGraphics;
		int now = gameClock.time();
		sparksActive = false;

		for (int i = 0; i < 10; i++) {
			if (sparkStates[i] == -1) {
				continue;
			}
			// Progress is in 1/1024 units: 300 ms into a 600 ms effect gives (300 << 10) / 600 =
			// 512.
			int elapsed = (now - sparkStartTimes[i]) << 10;

			int lifeMs;
			switch (sparkStates[i]) {
			case 0:
				lifeMs = 600;
				break;
			default:
				lifeMs = 1000;
				break;
			}
			int progress = elapsed / lifeMs;

			if (progress < 1024) {
				switch (sparkStates[i]) {
				case 0:
				{
					int cx = sparkXs[i];
					int cy = sparkYs[i];
					int spread = sparkScales[i];

					// Reseeding from the start time and slot makes each frame redraw the same
					// sparks for this effect instead of new random ones.
					effectRandomSeed = sparkStartTimes[i] + i;

					int sparkCount = 2 + effectRandom(3);
					int angleRange = 256;

					// A scale of 999 selects a fixed 12-part burst over twice the angle range
					// instead of a random 2..4 parts.
					if (spread == 999) {
						sparkCount = 12;
						spread = 2;
						angleRange = 512;
					}

					for (int i1 = 0; i1 < sparkCount; i1++) {
						int angle = 128 + effectRandom(angleRange);
						int radius = 8 + effectRandom(spread * 16);
						int sparkX = cx + (sine(angle, radius << 10) * progress >> 10);
						int sparkY = cy + (cosine(angle, radius << 10) * progress >> 10);
						// The frame runs 0..5 over the lifetime and values above 3 mirror back,
						// giving 0,1,2,3,2,1.
						int frame = progress * 6 >> 10;
						if (frame > 3) {
							frame = 6 - frame;
						}
						drawSprite(g, 63, sparkX >> 10, sparkY >> 10, frame);
					}
					break;
				}
				default:
					break;
				}
				sparksActive = true;
			} else {
				sparkStates[i] = -1;
			}
		}
	}

	private static void tileSpriteAcross(int spriteId, int frame, int offsetX, int unusedOffsetY) {
		tileSprite(spriteId, frame, false, offsetX, 0);
	}

	/**
	 * Tiles an image over the whole screen starting at offsetX, offsetY.
	 */
	private static void tileSprite(int spriteId, int frame, boolean swapAxes, int offsetX, int offsetY) {
		Graphics g = frameGraphics;

		int tileX = offsetX;
		int tileY = offsetY;
		int tileWidth = getFrameWidth(spriteId);
		int tileHeight = getFrameHeight(spriteId);

		if (swapAxes) {
			int swap = tileWidth;
			tileWidth = tileHeight;
			tileHeight = swap;
		}

		// A positive offset is moved back one tile so the left and top edges are covered.
		if (tileX > 0) {
			tileX -= tileWidth;
		}
		if (tileY > 0) {
			tileY -= tileHeight;
		}

		while (true) {
			drawSprite(g, spriteId, tileX, tileY, frame);

			// Rows after the first restart at x 0; tileWidth and tileHeight must be positive or this never
			// returns.
			if ((tileX += tileWidth) >= boxWidth) {
				tileX = 0;
				if ((tileY += tileHeight) >= boxHeight) {
					return;
				}
			}
		}
	}

	/**
	 * Fills the screen width with a vertical gradient of the given height.
	 */
	private static void fillVerticalGradient(Graphics g, int topColor, int bottomColor, int unusedY, int height) {
		// Band height: height=160 gives min(20,16)=16, so bandHeight=11; below 8 one band covers
		// all of height.
		int bandHeight = height / max(1, min(height >> 3, 16)) + 1;
		// 261120 is 255 << 10, so blendStep * bandY >> 10 maps 0..height to 0..255; height must not be 0.
		int blendStep = 261120 / height;

		for (int bandY = 0; bandY <= height; bandY += bandHeight) {
			g.setColor(blendRgb(topColor, bottomColor, blendStep * bandY >> 10));
			fillRect(g, 0, bandY, boxWidth, bandHeight);

			if (bandHeight > 4) {
				drawHLine(g, 0, bandY - 2, boxWidth - 1);
			}
		}
	}

	private static void fillRectWithColor(Graphics g, int x, int y, int width, int height, int color) {
		g.setColor(color);

		fillRect(g, x, y, width, height);
	}

	private static String screenFormText() {
		// Bits 16..23 pick the string; 0 falls back to buildScreenText().
		int textId = readDbField(0, currentScreen, 2) >> 16 & 0xff;
		if (textId == 0) {
			return midlet.buildScreenText();
		}
		return getString(textId + 156);
	}

	private static void drawScreenForm() {
		TextForm form = getScreenForm();
		// These values must stay in step with the frameTextRect values set per frameStyle in
		// drawTextFrame(byte, String, ...); anything else maps to frameStyle 0.
		drawTextFrame(form != null && form.rect != 7881376664846492L
				? form.rect == 7318551266001000L ? (byte) 1
				: form.rect == 7318877683449916L ? (byte) 2
				: form.rect == 7318448186785896L ? (byte) 3 : form.rect == 7599991882907726L ? (byte) 4 : (byte) 0 : (byte) 0,
				null, false, false, false);
	}

	/**
	 * Draws a framed message screen; frameStyle selects the frame layout.
	 */
	private static void drawTextFrame(
			byte frameStyle,
			String text,
			boolean forcePrevArrow,
			boolean forceNextArrow,
			boolean nextArrowIfScrolling) {
		if (frameStyle != 4 && frameStyle != 1 && !drawingHintOverlay && isHintPending() && !drawingSlidePage) {
			return;
		}
		TextForm form;
		if ((form = getScreenForm()) == null && text == null) {
			return;
		}

		if (formTextNeedsRefresh && form != null) {
			form.setText(screenFormText());
			formTextNeedsRefresh = false;
		}
		if (frameStyle == 4 && isHintPending()) {
			if (pendingHintScreen == 6) {
				drawPigs();
				drawHud(false);
			} else if (pendingHintScreen == 9) {
				drawPigs();
				drawHud(throwPoints > 0);
			} else if (pendingHintScreen == 83) {
				if (pendingHint == 7 || pendingHint == 8) {
					drawMeterChoice(false);
				}
			} else if (pendingHintScreen == 70) {
				drawMeterChoice(false);
			} else if (pendingHintScreen == 77) {
				drawAnswerPanels();
				drawAnswerChoice(false);
			} else if (pendingHintScreen == 68) {
				drawCareerSoftKeys(false);
			} else if (pendingHintScreen == 75) {
				drawTextFrame((byte) 1, careerStoryText((byte) 1), false, false, false);
			} else if (pendingHintScreen == 79) {
				drawTextFrame((byte) 1, careerStoryText((byte) 4), false, false, false);
			} else if (pendingHintScreen == 65) {
				unusedHintValue = 13;
				int elapsed = screenElapsedMs();
				if (elapsed <= 1200) {
					// Blinks on for 200 ms of every 400 during the first 1200 ms.
					hintBlinkOn = elapsed % 400 < 200;
					requestRedraw(true);
				}
			} else if (pendingHintScreen == 101) {
				drawPigs();
				drawHud(false);
				drawYesNoChoice(false);
			}
			drawHintTail();
			drawSoftKeyLabels();
		}

		String shownText = form == null ? text : screenFormText();

		frameTextOffsetY = 0;

		showPageArrows = true;
		centerTextVertically = true;
		fitFrameToText = true;
		frameRect = 3659196181905592L;
		frameTextRect = 7881376664846492L;
		prevArrowRect = 40813961817948169L;
		nextPageArrowRect = 40814571703304201L;

		unusedFrameSetting = 0;
		arrowSpriteId = 20;
		prevArrowFrame = 1;
		nextArrowFrame = 3;
		arrowX = 1;
		arrowY = 1;
		unusedArrowSetting = 0;
		if (frameStyle == 1) {
			fitFrameToText = false;
			frameRect = 5348170595434627L;
			frameTextRect = 7318551266001000L;
			prevArrowRect = 23925549114458117L;
			nextPageArrowRect = 23926030150795269L;
			arrowSpriteId = 54;
			prevArrowFrame = 0;
			nextArrowFrame = 1;
			arrowX = 0;
			arrowY = 0;
			showPageArrows = !isHintPending();
		} else if (frameStyle == 2) {
			fitFrameToText = false;
			frameRect = 3941156489855048L;
			frameTextRect = 7318877683449916L;
			prevArrowRect = 41940312696356873L;
			nextPageArrowRect = 41940514559819785L;
		} else if (frameStyle == 3) {
			centerTextVertically = false;
			fitFrameToText = false;
			frameRect = 7318448186785896L;
			frameTextRect = 7318448186785896L;
			int textHeight = wrapText(123, 104, screenFormText(), 5, 5);
			int y = 23;
			if (textHeight < 104) {
				// Short text is centred on 75; frameTextOffsetY keeps the shift from the default 23.
				y = 75 - (textHeight >> 1);
				frameTextOffsetY = y - 23;
			}
			// A nonzero pageSlideDir delays the reveal by 1000 ms; a negative delay hides the text.
			int revealMs = screenElapsedMs() - (pageSlideDir == 0 ? 0 : 1000);
			if (revealMs <= 1000) {
				showPageArrows = false;
				if (revealMs >= 0) {
					// reveal the text line by line
					int lineCount = textHeight >= 104 ? 104 / fontHeight(5) : textHeight / fontHeight(5);
					if (lineCount <= 0) {
						lineCount = 1;
					}
					// With 10 lines one more fontHeight(5) line shows every 100 ms.
					frameTextRect = packRect(26, y, 123, revealMs / (1000 / lineCount) * fontHeight(5));
				} else {
					frameTextRect = 0L;
				}
				requestRedraw(true);
			}
			prevArrowRect = 42502833152851973L;
			nextPageArrowRect = 42503236879777797L;
			arrowSpriteId = 54;
			prevArrowFrame = 0;
			nextArrowFrame = 1;
			arrowX = 0;
			arrowY = 0;
		}

		if (frameStyle == 4) {
			frameRect = 3659320735957082L;
			frameTextRect = 7599991882907726L;
			prevArrowRect = 41939951919104009L;
			nextPageArrowRect = 41940231091978249L;
		}

		frameHeadingFont = frameStyle == 2 ? 2 : 5;
		frameTextOverflows = (frameTextHeight = wrapText(rectWidth(frameTextRect), (int) frameTextRect & 0xffff, shownText, frameHeadingFont,
				currentScreen != 117 && currentScreen != 115 && currentScreen != 45 ? 5 : 1))
				>= ((int) frameTextRect & 0xffff);

		if (frameStyle == 1) {
			drawTableSoftKeys(true);
		} else if (frameStyle == 3 && currentScreen != 65 && currentScreen != 70 && currentScreen != 77 && pageSlideX == 0) {
			drawCareerSoftKeys(false);
		}
		if (!frameTextOverflows && fitFrameToText) {
			// Half the difference between the two areas, used as padding on each side.
			int margin = ((int) frameRect & 0xffff) - ((int) frameTextRect & 0xffff) >> 1;
			int frameY = rectY(frameRect) + (((int) frameRect & 0xffff) >> 1) - (frameTextHeight >> 1) - margin;
			pushBox(rectX(frameRect), frameY, rectWidth(frameRect), frameTextHeight + (margin << 1));
			drawFrameBackground(frameStyle);
			popBox();
		} else {
			pushBox(frameRect, 0, 0);
			drawFrameBackground(frameStyle);
			popBox();
		}
		Graphics g = frameGraphics;

		int scrollOffset = 0;
		if (form == null && frameTextOverflows) {
			// Scrolls by formFirstLine lines of fontHeight(5) pixels each.
			scrollOffset = formFirstLine * fontHeight(5);
			if (nextArrowIfScrolling) {
				forceNextArrow = true;
			}
		}
		pushBox(rectX(frameTextRect), rectY(frameTextRect) - scrollOffset, rectWidth(frameTextRect), ((int) frameTextRect & 0xffff) + scrollOffset);

		if (form != null && text == null) {
			if (centerTextVertically) {
				// (boxHeight - frameTextHeight) >> 1 centres the form vertically and never goes negative.
				frameTextOffsetY = max(0, boxHeight - frameTextHeight >> 1);
			}
			if (form == textForms[5]) {
				// Form 5 is made with the dark font 1: it reads on a light panel, not on the frame.
				pushBox(0, frameTextOffsetY, boxWidth, frameTextHeight);
				fillBox(14540253);
				popBox();
			}
			form.paint(g, 0, frameTextOffsetY);
		} else if (text != null) {
			// The clip is saved here because the first setClip below narrows it and the second restores it.
			savedClipX = g.getClipX();
			savedClipY = g.getClipY();
			savedClipWidth = g.getClipWidth();
			savedClipHeight = g.getClipHeight();

			setClip(g, 0, scrollOffset, boxWidth, boxHeight - scrollOffset);
			// While scrolling the height is cut to whole lines of fontHeight(5).
			drawWrappedText(g, 0, 0, boxWidth, frameTextOverflows ? boxHeight / fontHeight(5) * fontHeight(5) : boxHeight, text, frameHeadingFont, 5, Graphics.HCENTER | (!frameTextOverflows && centerTextVertically ? Graphics.VCENTER : Graphics.TOP));
			setClip(g, savedClipX, savedClipY, savedClipWidth, savedClipHeight);
		}
		popBox();

		if (showPageArrows) {
			pushBox(prevArrowRect, 0, 0);
			if (form != null && TextForm.hasPreviousPage() || forcePrevArrow) {
				drawSprite(g, arrowSpriteId, arrowX, arrowY, prevArrowFrame);
			}
			popBox();

			pushBox(nextPageArrowRect, 0, 0);
			if (form != null && TextForm.hasNextPage() || forceNextArrow) {
				drawSprite(g, arrowSpriteId, arrowX, arrowY, nextArrowFrame);
			}
			popBox();
		}
	}

	private static void drawFrameBackground(byte frameStyle) {
		Graphics g = frameGraphics;

		if (frameStyle != 0 && frameStyle != 2 && frameStyle != 4) {
			if (frameStyle == 1) {
				drawCorners(53, 0, 1, 4, 5);
				drawTopBottomEdges(6, 53, 2, 6);
				pushBox(0, 8, boxWidth, boxHeight - 16);
				pushBox(1, 0, boxWidth - 2, boxHeight);
				fillVerticalGradient(g, 3679523, 4928049, 0, boxHeight);
				popBox();

				g.setColor(3153180);
				// left border outline
				int borderY = drawBorderPiece(true,
						drawBorderPiece(true,
						drawBorderPiece(true,
						drawBorderPiece(true, drawBorderPiece(true, drawBorderPiece(true, drawBorderPiece(true, 0, boxHeight << 1 >> 4, 1), boxHeight * 3 >> 4, 0), boxHeight * 5 >> 4, 3),
						boxHeight * 7 >> 4, 1), boxHeight * 10 >> 4, 2), boxHeight * 14 >> 4, 0),
						boxHeight * 15 >> 4, 1);
				// Clamped so the outline stays on screen.
				drawVLine(g, 0, min(borderY, boxHeight - 1), boxHeight);

				// right border outline
				borderY = drawBorderPiece(false,
						drawBorderPiece(false,
						drawBorderPiece(false,
						drawBorderPiece(false, drawBorderPiece(false, drawBorderPiece(false, 0, boxHeight << 2 >> 4, 0), boxHeight * 5 >> 4, 1),
						boxHeight * 9 >> 4, 1), boxHeight * 10 >> 4, 0), boxHeight * 12 >> 4, 3),
						boxHeight * 15 >> 4, 2);
				drawVLine(g, boxWidth - 1, min(borderY, boxHeight - 1), boxHeight);
				popBox();
			}
			return;
		}

		fillRectWithColor(g, 6, 0, boxWidth - 12, 6, 207251);
		pushBox(1, 6, boxWidth - 1 - 2, boxHeight - 12);
		fillVerticalGradient(g, 207251, 2384865, 0, boxHeight);
		popBox();

		fillRectWithColor(g, 6, boxHeight - 6, boxWidth - 12, 6, 2384865);
		drawPanelBorder(6, 6, 16777215, -1, 0);
		drawCorners(30, 0, 1, 2, 3);
	}
    private static boolean sceneryFading;
    private static int sceneryFadeStartMs;
    private static boolean hideScenerySoftKeys;
    private static int pigShadowOffsetY;

    /**
     * The right-hand variant is drawn against boxWidth - 1 and boxWidth - 10 and uses frames 4 higher. The
     * returned pieceY + 8 is the next row.
     */
    private static int drawBorderPiece(boolean left, int lineFromY, int pieceY, int frame) {
        Graphics g = frameGraphics;
        drawVLine(g, left ? 0 : boxWidth - 1, min(lineFromY, pieceY - 1), pieceY);
        drawSprite(g, 49, left ? 0 : boxWidth - 10, pieceY, frame + (left ? 0 : 4));
        return pieceY + 8;
    }

    private static String stringFrom231(int offset) {
        return getString(offset + 231);
    }

    private static String helpTopicText() {
        return getString(169 + helpTopic);
    }

    private static byte firstNewCharacterId() {
        // The flags are tested in this order, so the first one set wins. -1 means none is set.
        if ((newCharacterUnlocks & 0x80000) != 0) {
            return 19;
        }
        if ((newCharacterUnlocks & 0x100000) != 0) {
            return 20;
        }
        if ((newCharacterUnlocks & 0x2000000) != 0) {
            return 25;
        }
        return -1;
    }

    private static String newCharacterText(int characterId) {
        bufferText(getString(162));
        replaceToken(textBuffer, 0, getString(characterId + 237));
        // characterId % 3 picks one of the three strings 206..208.
        replaceToken(textBuffer, 1, getString(206 + characterId % 3));
        return textBuffer.toString();
    }

    private static String delayedUnlockText(String text, int variant) {
        bufferText(getString(161));
        // Above 2000 the text is shown. Otherwise both parts are blanked and formTextNeedsRefresh is raised.
        if (rewardElapsedMs > 2000) {
            replaceToken(textBuffer, 0, text);
            replaceToken(textBuffer, 1, getString(206 + variant % 3));
        } else {
            replaceToken(textBuffer, 0, "");
            replaceToken(textBuffer, 1, "");
            requestRedraw(true);
            formTextNeedsRefresh = true;
        }
        return textBuffer.toString();
    }

    private static String newPigSetText(int pigSet) {
        return bufferStringWithText(204, 0, getString(pigSet + 91)).toString();
    }

    private static String careerRewardText() {
        if (isCareerFlagSet(4)) {
            return newCharacterText(newAwardCharacterId());
        }
        if (isCareerFlagSet(5)) {
            return newPigSetText(2);
        }
        if (isCareerFlagSet(6)) {
            return newPigSetText(1);
        }
        return null;
    }

    private static void applyPendingMenuReset() {
        if (resetCursorPending) {
            setListSelection(0);
        }
        resetCursorPending = false;
    }

    private static final void drawTableBackground(boolean firstFrame) {
        drawSprite(frameGraphics, 15, 0, 0, firstFrame ? 0 : 1);
    }

    // Reads one byte of a packed list row: part 0 the low bound, 1 the high bound, 2 the value.
    private static int listRowPart(int packedRow, int part) {
        switch (part) {
            case 0:
                return packedRow >> 8 & 255;
            case 1:
                return packedRow >> 16 & 255;
            case 2:
                return packedRow & 255;
            default:
                return 0;
        }
    }

    private static void drawScenery(String caption) {
        Graphics g = frameGraphics;
        int fameMeter = sceneryMood(1, false);
        int cashMeter = sceneryMood(2, false);
        boolean meterNegative = false;
        if (fameMeter < 0 || cashMeter < 0) {
            meterNegative = true;
        }
        // A change of state restarts the 2000-unit fade from the current gameClock.time() value,
        // so the colours move from the old pair to the new one.
        if (meterNegative != meterNegativeShown) {
            sceneryFadeStartMs = gameClock.time();
            sceneryFading = true;
            meterNegativeShown = meterNegative;
        }
        int gradientTop = meterNegative ? 5334931 : 2384865;
        int gradientBottom = meterNegative ? 8099235 : 5748199;
        if (sceneryFading) {
            // (time() - sceneryFadeStartMs) << 8, since minus binds tighter than the shift, so
            // frac runs 0..255 over 2000 units of gameClock.time(); e.g. 1000 elapsed gives 128.
            // At 256 the fade ends and sceneryFading is cleared.
            int frac = (gameClock.time() - sceneryFadeStartMs << 8) / 2000;
            if (frac < 256) {
                // Passes the colour pair of the state being left together with the target pair and
                // frac.
                if (meterNegativeShown) {
                    gradientTop = blendRgb(2384865, gradientTop, frac);
                    gradientBottom = blendRgb(5748199, gradientBottom, frac);
                } else {
                    gradientTop = blendRgb(5334931, gradientTop, frac);
                    gradientBottom = blendRgb(8099235, gradientBottom, frac);
                }
            } else {
                sceneryFading = false;
            }
        }
        fillVerticalGradient(frameGraphics, gradientTop, gradientBottom, 0, 169);

        int elapsed = frameCount - levelStartTick;
        int offset;
        // Only the first 18 ticks after levelStartTick get an offset. (elapsed << 9) / 18 goes from 0 to 512
        // over those ticks; after that the offset stays 0.
        if (elapsed <= 18) {
            requestRedraw(true);
            offset = 15 - cosine((elapsed << 9) / 18, 15);
        } else {
            offset = 0;
        }
        pushBox(558357282847L, 0, 2 + offset);
        int x = backdropScrollX;
        int frame = careerValue(5);
        int sinceStart = frameCount - levelStartTick;
        if (sinceStart <= 9) {
            frame = careerValue(14);
            if (sinceStart == 9 && careerValue(0) > 0) {
                startSparkEffect((byte) 0, 87, 160, 999);
            }
        }
        // 181 is the width of one 90 + 91 pair. Stepping back by it makes the tiling start at or
        // left of 0. The do-while always draws at least one pair and then continues until x
        // reaches boxWidth.
        if (x > 0) {
            x -= 181;
        }
        do {
            drawSprite(g, 55, x, 0, frame);
            x += 90;
            drawSprite(g, 56, x, 0, frame);
            x += 91;
        } while (x < boxWidth);
        popBox();
        pushBox(0, 156, 176, 16);
        tileSpriteAcross(57, 0, bandScrollX, 0);
        popBox();
        pushBox(0, 172, 176, 36);
        fillBox(7192671);
        popBox();
        if (isHintPending() && pendingHintScreen != 65) {
            dimScreen();
        }
        if (confettiPending && !isHintPending()) {
            drawConfetti(frameGraphics);
            confettiPending = false;
        }
        // Drops are drawn in the meterNegative state and during a fade in either direction, but never
        // when gameMenuState is 1.
        if (meterNegative || sceneryFading) {
            g = frameGraphics;
            if (gameMenuState != 1) {
                int dropCount = 30;
                if (sceneryFading) {
                    // Uses a 0..1024 scale. When fading out of meterNegative it is reversed so the drop
                    // count shrinks. A frac of 512 gives 512 * 30 >> 10 = 15 drops.
                    int frac = (gameClock.time() - sceneryFadeStartMs << 10) / 2000;
                    if (!meterNegativeShown) {
                        frac = 1024 - frac;
                    }
                    dropCount = clamp(frac, 0, 1023) * 30 >> 10;
                }
                effectRandomSeed = 23666;
                g.setColor(8099235);
                for (int drop = 0; drop < dropCount; drop++) {
                    int dropX = effectRandom(boxWidth) + sine(((drop << 4) + frameCount << 3) % 512, 16);
                    // (boxHeight - effectRandom(32)) must not be zero, or the modulo throws.
                    int dropY = (effectRandom(boxHeight) + (frameCount << 4)) % (boxHeight - effectRandom(32));
                    drawVLine(g, dropX, dropY, dropY + effectRandom(16));
                }
                requestRedraw(true);
            }
        }
        drawHeader(caption, false);
        if (!hideScenerySoftKeys) {
            drawSoftKeyLabels();
        }
    }

    private static int easeInOut(int elapsedMs, int unusedDurationMs, int distance) {
        // elapsedMs % 1000 is mapped onto 0..255; e.g. elapsedMs = 1500 gives 128. A negative
        // elapsedMs gives a negative index.
        return (distance >> 1) - cosine(256 * (elapsedMs % 1000) / 1000, distance >> 1);
    }

    private static void drawPigs() {
        drawPigShadow(0);
        drawPigShadow(1);
        drawPig(0);
        drawPig(1);
    }

    private static void drawPigShadow(int pig) {
        Graphics g = frameGraphics;
        pushBox(pigXs[pig] + 6, 130 + (pigShadowOffsetY >> 10), 52, 28);
        // The ellipse scales with pigYs[pig] / 95, so 95 fills the full width and height.
        // (boxWidth - shadowWidth) >> 1 centres it horizontally.
        int shadowWidth = pigYs[pig] * boxWidth / 95;
        int shadowHeight = pigYs[pig] * boxHeight / 95;
        g.setColor(1080381);
        int x = boxWidth - shadowWidth >> 1;
        g.fillArc(x, 0, shadowWidth, shadowHeight, 0, 360);
        popBox();
    }

    private static void drawPig(int pig) {
        Graphics g = frameGraphics;
        if (pigsInMotion) {
            drawSprite(g, 38, pigXHistory[pig][0], pigYHistory[pig][0], pigFrameHistory[pig][0]);
            drawSprite(g, 39, pigXHistory[pig][1], pigYHistory[pig][1], pigFrameHistory[pig][1]);
        }
        drawSprite(g, 37, pigXs[pig], pigYs[pig], pigFrames[pig]);
    }

    private static void drawHud(boolean showIcons) {
        // Nothing is drawn in state 7, or in state 8 until screenElapsedMs() passes 700.
        if (currentScreen == 7 || (currentScreen == 8 && screenElapsedMs() <= 700)) {
            return;
        }
        if (isGameMode((byte) 1)) {
            return;
        }
        Graphics g = frameGraphics;
        pushBox(34363211792L, 0, 0);
        drawSprite(g, 61, 0, 0, shownTurnPoints != turnScore && screenElapsedMs() > 1000 ? 2 : 0);
        popBox();
        if (!careerMode) {
            pushBox(34621456498622480L, 0, 0);
            drawSprite(g, 61, 0, 0, 1);
        } else {
            pushBox(25895732222361615L, 0, 0);
            int heartsAmount = careerValue(4);
            for (int i = 0; i < heartsAmount; i++) {
                drawSprite(g, 66, boxWidth - (i << 4), 0);
            }
        }
        popBox();
        pushBox(1407374888927245L, 0, 0);
        if (careerMode) {
            bufferText(getString(chosenMeter == 0 ? 45 : 46));
        } else {
            bufferStringWithInt(seatLabelId(currentSeat), 0, currentSeat + 1);
        }
        drawBoxText(5, textBuffer.toString(), Graphics.LEFT | Graphics.VCENTER);
        popBox();
        pushBox(2251838473568277L, 0, 0);
        int pointsWidth = 0 + drawString(2, g, bufferNumber(hudPoints(true)).toString(), 0, 0, Graphics.TOP | Graphics.LEFT);
        if (!isGameMode((byte) 2) && !careerMode) {
            bufferText(getString(33)).append(seatScores[currentSeat] + turnScore).append(getString(34));
            drawString(4, g, textBuffer.toString(), pointsWidth, boxHeight >> 2, Graphics.TOP | Graphics.LEFT);
        }
        popBox();
        if (!careerMode) {
            pushBox(25051272932622349L, 0, 0);
            drawBoxText(5, getString(32), Graphics.RIGHT | Graphics.VCENTER);
            popBox();
            pushBox(25051311587131413L, 0, 0);
            drawBoxText(2, bufferNumber(hudPoints(false)).toString(), Graphics.RIGHT | Graphics.VCENTER);
            popBox();
        }
        // The icon row is drawn when showIcons is set. Otherwise it is drawn only in state 9, and not when
        // mustEndTurn() holds or when isComputerSeat(currentSeat) and cpuFastForward are both set.
        if (!showIcons && (currentScreen != 9 || mustEndTurn() || isComputerSeat(currentSeat) && cpuFastForward)) {
            return;
        }
        int count = getDecisionIconCount();
        // Icons are 36 wide on a 39 pitch, so the row spans count * 39 - 3. It is centred on 57;
        // e.g. 3 icons span 114, giving iconX = 0.
        int iconX = 57 - (count * 39 - 3 >> 1);
        // In this mode only icon decisionChoice is drawn, always at the fixed slot 39, and iconX does not
        // advance.
        if (isComputerSeat(currentSeat)) {
            iconX = 39;
        }
        for (byte icon = 0; icon < count; icon++) {
            boolean shown = !isComputerSeat(currentSeat) || icon == decisionChoice;
            if (shown) {
                pushBox(iconX + 31, 142, 36, 36);
                int frame = iconFrame(icon == decisionChoice && !showIcons && !isHintPending(), true, frameCount - iconTickOrigin >> 1, getPartCount(icon + 11) - 1);
                boolean focused = !isComputerSeat(currentSeat) && icon == decisionChoice && !isHintPending();
                drawIconPanel(icon + 11, frame, focused);
                popBox();
                if (icon == decisionChoice) {
                    pushBox(iconX + 10, 178, 78, 13);
                    drawBoxText(5, getString(icon + 36), Graphics.HCENTER | Graphics.BOTTOM);
                    popBox();
                }
            }
            if (!isComputerSeat(currentSeat)) {
                iconX += 39;
            }
        }
    }

    private static void drawMeterChoice(boolean focused) {
        boolean fameChosen = chosenMeter == 0;
        drawChoiceIcon(46, 59, 1, choiceIconFrame(7, (!fameChosen) && focused), !fameChosen, focused, 0);
        drawChoiceIcon(45, 58, 0, choiceIconFrame(3, (fameChosen) && focused), fameChosen, focused, 0);
    }

    private static void drawAnswerChoice(boolean focused) {
        boolean topChosen = careerValue(19) == 0;
        drawChoiceIcon(47, 10, 0, choiceIconFrame(7, (topChosen) && focused), topChosen, focused, 0);
        drawChoiceIcon(48, 10, 1, choiceIconFrame(7, !topChosen) + 8, !topChosen, focused, 0);
    }

    /**
     * Always returns false, and the last argument is ignored. The label box is 3..45 for column 0;
     * for other columns it spans from right of the next icon slot to 174.
     */
    private static boolean drawChoiceIcon(int textId, int iconId, int column, int frame, boolean selected, boolean focused, int unused) {
        int left;
        int right;
        pushBox(11534544L, 0, 6);
        pushBox(50 + (column * 41), 154, 36, 36);
        drawIconPanel(iconId, frame, selected && focused);
        popBox();
        if (selected && focused) {
            if (column == 0) {
                left = 3;
                right = 45;
            } else {
                left = 50 + ((column + 1) * 41);
                right = 174;
            }
            pushBox(left, 158, right - left, 26);
            drawWrappedTextInBox(getString(textId), 5, 5, 0, (column == 0 ? Graphics.RIGHT : Graphics.LEFT) | Graphics.VCENTER);
            popBox();
        }
        popBox();
        return false;
    }

    private static void drawYesNoChoice(boolean focused) {
        for (int i = 0; i < 2; i++) {
            int iconX = (i * 39) + 20;
            pushBox(31 + iconX, 142, 36, 36);
            int iconId = i == 0 ? 12 : 11;
            drawIconPanel(iconId, iconFrame(i == heartChoice, true, frameCount - iconTickOrigin >> 1, getPartCount(iconId) - 1), i == heartChoice && focused);
            popBox();
            if (i == heartChoice && focused) {
                pushBox(iconX + 10, 178, 78, 13);
                int labelId = i == 0 ? 114 : 113;
                drawBoxText(5, getString(labelId), Graphics.HCENTER | Graphics.BOTTOM);
                popBox();
            }
        }
    }

    private static int entryBounceOffset() {
        int offset = 0;
        // Only during the first 500 of screenElapsedMs(), and never in state 13.
        if (screenElapsedMs() <= 500 && currentScreen != 13) {
            offset = 0 + bounceOffset(screenElapsedMs(), 71);
            requestRedraw(true);
        }
        return offset;
    }

    private static int seatLabelId(int seat) {
        return isComputerSeat((byte) seat) ? 14 : 13;
    }

    private static void drawTitledPanel(int titleId) {
        Graphics g = frameGraphics;
        pushBox(0, 12, boxWidth, boxHeight - 24);
        fillVerticalGradient(g, 3679524, 4928049, 0, boxHeight);
        int middleHeight = boxHeight >> 2;
        int x = 3;
        int y = 0;
        int barWidth = 2;
        int upperHeight = boxHeight >> 1;
        g.setColor(14465554);
        // Side bars sit 3 pixels in from each edge in three colour bands: the upper half, a middle
        // quarter, and the lower half.
        fillRect(g, x, y, barWidth, upperHeight);
        fillRect(g, boxWidth - 3 - barWidth - 1, y, barWidth, upperHeight);
        g.setColor(16776126);
        fillRect(g, x, (boxHeight >> 1) - (middleHeight >> 1), barWidth, middleHeight);
        fillRect(g, boxWidth - 3 - barWidth - 1, (boxHeight >> 1) - (middleHeight >> 1), barWidth, middleHeight);
        g.setColor(16773120);
        fillRect(g, 3, boxHeight >> 1, barWidth, (boxHeight >> 1) + 1);
        fillRect(g, boxWidth - 3 - barWidth - 1, boxHeight >> 1, barWidth, (boxHeight >> 1) + 1);
        popBox();
        drawPanelBorder(9, 12, 16777215, 3153180, 0);
        drawTopBottomEdges(9, 27, 1, 4);
        drawCorners(27, 0, 2, 3, 5);
        drawTextInRect(6192595525173269L, getString(titleId), 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * elapsedMs / stepMs selects the entry, so stepMs must not be zero.
     */
    private static int bounceOffset(int elapsedMs, int stepMs) {
        return slideInOffsets[clamp(elapsedMs / stepMs, 0, 6)];
    }

    private static void drawLeavingGameText() {
        if (gameMenuState == 2) {
            drawBoxText(0, getString(2), Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private static void drawBubbleTail(int centerX, int baseWidth, int color) {
        Graphics g = frameGraphics;
        int halfBase = baseWidth >> 1;
        g.setColor(color);
        int tipX = boxWidth >> 1;
        // The tip sits below the clip height: boxHeight * 10 >> 3 is 1.25 * boxHeight, e.g. 125
        // for boxHeight = 100.
        int tipY = boxHeight * 10 >> 3;
        int argb = g.getColor() | 0xff000000;
        if ((argb & 0xffffff) == (transparentColor & 0xffffff)) {
            argb = transparentColor;
        }
        DirectUtils.getDirectGraphics(g).fillTriangle(tipX, tipY, centerX - halfBase, 0, centerX + halfBase, 0, argb);
    }

    private static void drawHeader(String title, boolean withBanner) {
        Graphics g = frameGraphics;
        if (title != null) {
            if (withBanner) {
                pushBox(11534349L, 0, 0);
                fillBox(681008);
                popBox();
                pushBox(55846109213L, 0, 0);
                tileSpriteAcross(24, 0, 0, 0);
                popBox();
            }
            pushBox(1688858460946481L, 0, 0);
            if (withBanner) {
                drawSprite(g, 23, 0, 0, 0);
                pushBox(6, 0, boxWidth - 12, boxHeight);
                tileSpriteAcross(22, 0, 0, 0);
                popBox();
                drawSprite(g, 23, boxWidth - 6, 0, 1);
            }
            pushBox(3659196181905450L, 0, 0);
            boolean showUnlockCount = drawingGallery;
            boolean showDemoNote = demoMode && currentScreen == 43;
            if (title.equals("")) {
                if (showDemoNote) {
                    drawSprite(g, 36, boxWidth >> 1, (boxHeight - fontHeight(5)) - 10);
                } else {
                    drawSprite(g, 36, boxWidth >> 1, boxHeight >> 1);
                }
            } else if (showUnlockCount) {
                drawWrappedText(g, 0, 0, boxWidth, boxHeight - fontHeight(5), title, 2, 2, Graphics.HCENTER | Graphics.BOTTOM);
            } else {
                drawWrappedText(g, 0, 0, boxWidth, boxHeight, title, 2, 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (showUnlockCount) {
                bufferText(getString(12));
                fillTokenWithInt(0, characterCount(false));
                fillTokenWithInt(1, characterCount(true));
                drawWrappedText(g, 0, 0, boxWidth, boxHeight, textBuffer.toString(), 5, 5, Graphics.HCENTER | Graphics.BOTTOM);
            } else if (showDemoNote) {
                drawBoxText(5, getString(263), Graphics.HCENTER | Graphics.BOTTOM);
            }
            popBox();
            popBox();
        }
    }

    private static int characterCount(boolean total) {
        return total ? 23 : countBits(unlockedCharMask) - (isCharacterUnlocked(25) ? 3 : 2);
    }

    private static void drawSoftKeyLabels() {
        pushBox(282295326998545L, 0, 0);
        int font = currentScreen == 122 ? 5 : 0;
        pushBox(845245274456081L, 0, 0);
        int leftSlot = keySlotByType[0];
        // -128 marks an empty slot. Slot 0 falls back to slot 5 and slot 1 to slot 3; if both are
        // empty, null is passed.
        if (leftSlot == -128) {
            leftSlot = keySlotByType[5];
        }
        String leftLabel = leftSlot == -128 ? null : getSlotLabel(leftSlot);
        // changeRowFocused overrides the first text whatever keySlotByType holds.
        if (changeRowFocused) {
            leftLabel = getString(129);
        }
        drawBoxText(font, leftLabel, Graphics.LEFT | Graphics.VCENTER);
        popBox();
        pushBox(24770618294861841L, 0, 0);
        int rightSlot = keySlotByType[1];
        if (rightSlot == -128) {
            rightSlot = keySlotByType[3];
        }
        drawBoxText(font, rightSlot == -128 ? null : getSlotLabel(rightSlot), Graphics.RIGHT | Graphics.VCENTER);
        popBox();
        popBox();
    }

    private static void drawProgressBar(int labelId) {
        boolean framedBar = currentScreen != 121 && currentScreen != 108;
        if (framedBar && labelId != -1) {
            pushBox(0, 86, boxWidth, 13);
            drawBoxText(5, getString(labelId), Graphics.HCENTER | Graphics.VCENTER);
            popBox();
        }
        pushBox(5066979086761993L, 0, 0);
        int done = loadProgress[1];
        int total = loadProgress[0];
        // An empty total counts as complete, which also avoids dividing by zero.
        if (total == 0) {
            done = 1;
            total = 1;
        }
        boolean full = done == total;
        // One eighth of boxWidth is always shown and the other seven grow with progress, so with
        // boxWidth = 176 and 4 of 8 done: 22 + 154 * 4 / 8 = 99. The result is capped at boxWidth.
        int length = full ? boxWidth : min(boxWidth, (boxWidth >> 3) + (boxWidth * 7 >> 3) * done / total);
        if (framedBar) {
            Graphics g = frameGraphics;
            // The fill width never goes below 0, even when length is under 4.
            int fill = max(0, length - 4);
            int right = boxWidth - 4;
            drawSprite(g, 29, 0, 0, 0);
            pushBox(2, 0, fill, boxHeight);
            tileSpriteAcross(28, 0, 0, 0);
            popBox();
            pushBox(fill + 2, 0, right - fill, boxHeight);
            tileSpriteAcross(28, 1, 0, 0);
            popBox();
            drawSprite(g, 29, boxWidth - 2, 0, full ? 1 : 3);
        } else {
            Graphics g = frameGraphics;
            fillRectWithColor(g, 1, 1, boxWidth - 1, boxHeight - 1, 0);
            fillRectWithColor(g, 0, 0, length - 1, boxHeight - 1, 16777215);
            if (length == boxWidth) {
                requestRedraw(true);
            }
        }
        popBox();
    }

    private static void drawCharacter(boolean browserLayout, byte character, int backdropFrame, int backdropDy, int characterDy) {
        Graphics g = frameGraphics;
        if (backdropFrame >= 0) {
            pushBox(browserLayout ? 13511168253952059L : 14073980768419899L, 0, backdropDy);
            drawSprite(g, 21, 0, 0, backdropFrame);
            popBox();
        }
        // 127 and negative values both mean no second image.
        if (character >= 0 && character != 127) {
            pushBox(browserLayout ? 11822228200620116L : 12385040715087956L, 0, characterDy);
            // Falls back to frame 26 when isCharacterUnlocked(character) is false.
            drawSprite(frameGraphics, 14, 0, 0, isCharacterUnlocked(character) ? character : 26);
            popBox();
        }
    }

    private static void drawIconPanel(int iconId, int frame, boolean highlighted) {
        Graphics g = frameGraphics;
        drawPanel(highlighted);
        drawSprite(g, iconId, boxWidth >> 1, boxHeight >> 1, frame);
    }

    private static void drawPanel(boolean highlighted) {
        int cornerSprite = 19;
        int fillSprite = 33;
        int fillColor = -1;
        // The highlighted style uses corner 18 and a solid fill instead of frame image 33.
        if (highlighted) {
            cornerSprite = 18;
            fillSprite = -1;
            fillColor = 12529193;
        }
        pushBox(0, 6, boxWidth, boxHeight - 12);
        if (fillSprite == -1) {
            fillBox(fillColor);
        } else {
            tileSpriteAcross(fillSprite, 0, 0, 0);
        }
        popBox();
        drawPanelBorder(5, 6, 16777215, -1, 0);
        drawTopBottomEdges(5, cornerSprite, 1, 4);
        drawCorners(cornerSprite, 0, 2, 3, 5);
    }

    private static void drawGradientBand(int unused, int topColor, int bottomColor) {
        pushBox(0, 5, boxWidth, boxHeight - 10);
        fillVerticalGradient(frameGraphics, topColor, bottomColor, 0, boxHeight);
        popBox();
    }

    private static void drawTopBottomEdges(int inset, int sprite, int topFrame, int bottomFrame) {
        Graphics g = frameGraphics;
        int tileHeight = getFrameHeight(sprite);
        int tileWidth = getFrameWidth(sprite);
        pushBox(inset, 0, boxWidth - (inset << 1), boxHeight);
        int x = 0;
        // This tiles the top and bottom edges. The do-while draws at least one tile, and
        // getFrameWidth(sprite) must be positive or the loop never ends.
        do {
            drawSprite(g, sprite, x, 0, topFrame);
            drawSprite(g, sprite, x, boxHeight - tileHeight, bottomFrame);
        } while ((x += tileWidth) <= boxWidth);
        popBox();
    }

    private static void drawCorners(int sprite, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        Graphics g = frameGraphics;
        int cornerWidth = getFrameWidth(sprite);
        int cornerHeight = getFrameHeight(sprite);
        // One frame per corner, each inset by the sprite's own size from the right and bottom
        // edges.
        drawSprite(g, sprite, 0, 0, topLeft);
        drawSprite(g, sprite, boxWidth - cornerWidth, 0, topRight);
        drawSprite(g, sprite, 0, boxHeight - cornerHeight, bottomLeft);
        drawSprite(g, sprite, boxWidth - cornerWidth, boxHeight - cornerHeight, bottomRight);
    }

	private static String gameLinkName;

	private static int pendingLoadSteps;

	private static int requestedLoadSteps;

	private static boolean eventTreeLoaded;

	private static int requestedResourceMask;

	private static void drawResultPanel(int mode, byte scene) {
		if (isFullRedraw()) {
			drawScene(scene, -1, mode != 3 && mode != 4 && mode != 5 && mode != 0);
			int elapsed = screenElapsedMs();

			// Modes 4 and 5 time their animation from resultsStartMs, not from screenElapsedMs.
			if (mode == 4 || mode == 5) {
				elapsed = gameClock.time() - resultsStartMs;
			}

			// Integer.MAX_VALUE marks a result line that is not shown.
			int fameChange = Integer.MAX_VALUE;
			int cashChange = Integer.MAX_VALUE;
			int luckChange = Integer.MAX_VALUE;
			boolean drawSoftKeys = false;
			boolean showWinner = false;
			int offsetY = 0;
			byte winnerSeat = 0;
			int touchLoss = 0;
			if (mode == 0 && countBits(activeSeatMask) != 0) {
				pushBox(11534544L, 0, 0);
			} else {
				pushBox(0, 23, boxWidth, 130);
			}

			body: {
				switch (mode) {
				case 0:
					drawConfetti(frameGraphics);
					if (countBits(activeSeatMask) == 0) {
						bufferText(getString(31));
					} else {
						bufferStringWithText(30, 0, bufferStringWithInt(seatLabelId(winnerSeat = seatRanking[0]), 0, winnerSeat + 1).toString());
						showWinner = true;
						offsetY = 29;
					}

					drawWrappedTextInBox(textBuffer.toString(), 2, 2, offsetY, Graphics.HCENTER | Graphics.VCENTER);
					break body;
				case 1: {
					String leaderName = bufferStringWithInt(seatLabelId(seatRanking[0]), 0, seatRanking[0] + 1).toString();

					if (roundWinnerSeat == -2) {
						bufferStringWithText(28, 0, leaderName);
						fillTokenWithInt(1, getScoreAtRank(0));
					} else if (roundWinnerSeat == -1) {
						bufferText(getString(27));
					} else {
						bufferStringWithText(26, 0, leaderName);
					}

					drawWrappedTextInBox(textBuffer.toString(), 2, 0, 0, Graphics.HCENTER | Graphics.VCENTER);
					break body;
				}
				case 2:
					bufferStringWithText(29, 0, bufferStringWithInt(seatLabelId(seatRanking[0]), 0, seatRanking[0] + 1).toString());
					fillTokenWithInt(1, 100);
					fillTokenWithInt(2, getScoreAtRank(0));
					drawWrappedTextInBox(textBuffer.toString(), 2, 0, 0, Graphics.HCENTER | Graphics.VCENTER);
					break body;
				case 3:
					if (mode == 3 && elapsed <= 500) {
						offsetY = bounceOffset(elapsed, 71);
						requestRedraw(true);
					}

					drawSoftKeys = true;
					drawWrappedTextInBox(getString(268 + careerValue(0)), 2, 2, offsetY, Graphics.HCENTER | Graphics.VCENTER);
					break body;
				case 4:
					// A nonzero touchLoss replaces careerValue(17) and also selects title string 106 instead
					// of 105. chosenMeter decides whether it goes in the first or second line.
					touchLoss = careerValue(18);
					if (chosenMeter == 0) {
						if (touchLoss != 0) {
							fameChange = touchLoss;
						} else {
							fameChange = careerValue(17);
						}
					} else if (touchLoss != 0) {
						cashChange = touchLoss;
					} else {
						cashChange = careerValue(17);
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
					fameChange = answerValue(careerValue(19), 2);
					cashChange = answerValue(careerValue(19), 3);
					luckChange = answerValue(careerValue(19), 4);
					if (isCareerFlagSet(2)) {
						fameChange += chapterCharacterValue(3);
						cashChange += chapterCharacterValue(4);
						luckChange += chapterCharacterValue(5);
					}
				}

				boolean showFame = !(!showZero && fameChange == 0 || fameChange == Integer.MAX_VALUE);
				boolean showCash = !(!showZero && cashChange == 0 || cashChange == Integer.MAX_VALUE);
				boolean showLuck = !(!showZero && luckChange == 0 || luckChange == Integer.MAX_VALUE);
				int height = fontHeight(5);
				if (showFame) {
					height += fontHeight(2);
				}

				if (showCash) {
					height += fontHeight(2);
				}

				if (showLuck) {
					height += fontHeight(2);
				}

				// The title and the shown lines are centred vertically. Each shown line adds fontHeight(2)
				// to the height.
				int lineY = (boxHeight >> 1) - (height >> 1);
				drawString(5, getString(touchLoss == 0 ? 105 : 106), boxWidth >> 1, lineY, Graphics.HCENTER | Graphics.TOP);
				lineY += fontHeight(5);
				// Each shown line slides in over its own 500 ms window, starting 500 ms after the
				// previous line's window. A hidden line does not use a window.
				int start = 500;
				int end = 1000;
				if (elapsed <= 500) {
					requestRedraw(true);
				}

				if (showFame) {
					bufferStringWithInt(107, 0, fameChange);
					if (showCash || showLuck) {
						textBuffer.append(' ');
						textBuffer.append(getString(35));
					}

					drawSlidingLine(500, 1000, elapsed, lineY, 2);
					lineY += fontHeight(2);
					start += 500;
					end += 500;
				}

				if (showCash) {
					bufferStringWithInt(108, 0, cashChange);
					if (showLuck) {
						textBuffer.append(' ');
						textBuffer.append(getString(35));
					}

					drawSlidingLine(start, end, elapsed, lineY, 2);
					lineY += fontHeight(2);
					start += 500;
					end += 500;
				}

				if (showLuck) {
					bufferStringWithInt(109, 0, luckChange);
					drawSlidingLine(start, end, elapsed, lineY, 2);
				}
			}

			popBox();
			if (drawSoftKeys) {
				drawCareerSoftKeys(false);
			}

			if (showWinner) {
				// For example, boxHeight = 320 gives winnerY = 160 - 113 = 47.
				int winnerY = (boxHeight >> 1) - 59 - 54;
				drawCharacter(false, seatCharacters[winnerSeat], 0, winnerY, winnerY);
			}

			drawPendingHintTail(scene);
		}
	}

	// draws the text in textBuffer centred, sliding it in between start and end
	private static void drawSlidingLine(int start, int end, int elapsed, int lineY, int unusedFont) {
		// Nothing is drawn before start. The slide offset for a 500 ms window uses 500 / 7 = 71,
		// the same value mode 3 uses.
		if (elapsed >= start) {
			if (elapsed <= end) {
				lineY += bounceOffset(elapsed - start, (end - start) / 7);
				requestRedraw(true);
			}

			drawString(2, textBuffer.toString(), boxWidth >> 1, lineY, Graphics.HCENTER | Graphics.TOP);
		}
	}

	private static void startUnlockSparks() {
		startSparkEffect((byte) 0, 67, 68, 2);
		startSparkEffect((byte) 0, 104, 68, 2);
	}

	private static void drawUnlockedCharacter(byte scene, byte character) {
		if (isFullRedraw() || sparksActive) {
			if (isHintPending()) {
				return;
			}

			int elapsed = screenElapsedMs();
			drawScene(scene, -1, false);
			if (character >= 0) {
				int offset = 0;
				// Unless skipUnlockReveal is set, the character is drawn at offset -1000 for the
				// first 800 ms. After that, the sparkBurstDone latch makes startUnlockSparks run
				// only once.
				if (!skipUnlockReveal) {
					if (elapsed <= 800) {
						offset = -1000;
						sparkBurstDone = false;
					} else if (!sparkBurstDone) {
						startUnlockSparks();
						sparkBurstDone = true;
					}
				}

				if (elapsed <= 800) {
					requestRedraw(true);
				}

				drawCharacter(false, character, elapsed <= 400 && !skipUnlockReveal ? -1 : 0, 0, offset);
				drawSparkEffects();
			}

			// drawScreenForm runs once 400 ms have passed, or immediately for character -1,
			// character 127, or when skipUnlockReveal is set.
			if (elapsed > 400 || character == -1 || character == 127 || skipUnlockReveal) {
				drawScreenForm();
			}

			drawPendingHintTail(scene);
		}

		// skipUnlockReveal lasts for one call only, even if nothing was drawn.
		skipUnlockReveal = false;
	}

	private static void drawSlidingPages() {
		if (isFullRedraw()) {
			drawScenery(null);
			if (pageSoftKeyMode != -2) {
				drawCareerSoftKeys(pageSoftKeyMode != 0);
			}

			// The first page is drawn 176 px away from the second, on the side opposite to the
			// direction pageSlideDir.
			drawSlidePage(incomingPageKind, true, -pageSlideDir * 176 + pageSlideX, incomingPageText);
			drawSlidePage(outgoingPageKind, false, pageSlideX, outgoingPageText);
			drawLeavingGameText();
			dimScreen();
			if (pageSlideDir != 0) {
				int elapsed;
				if ((elapsed = screenElapsedMs()) <= 1000) {
					pageSlidePrevX = pageSlideX;
					int shift = easeInOut(elapsed, 1000, 176) * pageSlideDir;
					if (pageSlideDir < 0) {
						pageSlideX = clamp(shift, -176, pageSlidePrevX);
					} else {
						pageSlideX = clamp(shift, pageSlidePrevX, 176);
					}

					// Java's % keeps the sign, so when pageSlideDir is negative, backdropScrollX
					// and bandScrollX can go negative.
					backdropScrollX = (backdropScrollX + easeInOut(elapsed, 1000, 5) * pageSlideDir) % 182;
					bandScrollX = (bandScrollX + easeInOut(elapsed, 1000, 11) * pageSlideDir) % 45;
					requestRedraw(true);
					return;
				}

				// After 1000 ms the slide ends and the pages return to offset 0.
				pageSlideX = 0;
				pageSlidePrevX = 0;
				pageSlideDir = 0;
				pendingEvent = 61;
			}
		}
	}

	private static void drawSlidePage(byte kind, boolean firstPage, int offsetX, String text) {
		// drawingSlidePage is true only while this page is being drawn.
		drawingSlidePage = true;
		pushBox(11534544L, offsetX, 0);
		switch (kind) {
		case 1:
			if (firstPage) {
				drawTextFrame((byte) 1, text, false, false, true);
			} else {
				drawTextFrame((byte) 1, text, formHasPrevPage, formHasNextPage, false);
			}
			break;
		case 2:
			drawAnswerPanels();
			break;
		case 3:
			drawTextFrame((byte) 3, text, false, false, firstPage);
			break;
		case 4:
			drawMeterChoice(false);
			break;
		default:
			break;
		}

		popBox();
		drawingSlidePage = false;
	}

	private static void readGameLinkProperties() {
		String linkEnabled;
		// The check is case-sensitive, so only the exact value "TRUE" enables the link.
		if ((linkEnabled = midlet.getAppProperty("GameLinkEnabled")) != null && "TRUE".equals(linkEnabled)) {
			gameLinkEnabled = true;
			String language = languageCode;
			// gameUrl can end up null. gameLinkName keeps its earlier value when no link name
			// property exists.
			gameUrl = midlet.getAppProperty("GameUrl-" + language);
			String linkName;
			if ((linkName = midlet.getAppProperty("GameLinkName-" + language)) != null) {
				gameLinkName = unescapeUnicode(linkName);
			}
		} else {
			gameLinkEnabled = false;
		}
	}

	private static void drawCharacterSelect() {
		drawCharacterBrowser(-4, false);
		if (isHintPending()) {
			drawHintTail();
		}
	}

	// runs the next pending load step from pendingLoadSteps; true once none are left
	private boolean runNextLoadStep() {
		// Only the lowest set bit is handled per call. Its bit is cleared before the step runs, so
		// a step is never repeated, and bits with no case are just cleared and counted.
		int bitIndex = 0;
		while (bitIndex < 32) {
			int bit = 1 << bitIndex;
			if ((pendingLoadSteps & bit) == 0) {
				bitIndex++;
				continue;
			}

			pendingLoadSteps &= ~bit;
			loadProgress[1]++;
			switch (bit) {
			case 1:
				saveStore("gd");
				break;
			case 2:
				loadStore("gd");
				break;
			case 4:
				saveStore("pigsgf");
				break;
			case 8:
				loadStore("pigsgf");
				break;
			case 16:
				initCareer(true);
				setCareerValue(4, 0);
				setCareerValue(13, 0);
				setCareerValue(15, 0);
				resetProgress();
				resetGameDataFlags();
				resetHints();

				for (int stat = 0; stat < 15; ++stat) {
					statistics[stat] = 0;
				}

				saveStore("pigsgf");
				saveStore("gd");
				break;
			case 32:
				if (!eventTreeLoaded) {
					int count;
					// Entries are 4 bytes each. For example, 40 bytes of data give 10 ints. The
					// eventTreeLoaded flag means this is read only once.
					eventTreeData = new int[count = readResource("/eventtreedata") >> 2];

					for (int entry = 0; entry < count; ++entry) {
						eventTreeData[entry] = readInt(ioBuffer, entry << 2);
					}

					eventTreeLoaded = true;
				}
				break;
			case 2048:
				applyLanguage(languageSelection);
				readGameLinkProperties();
				break;
			default:
				break;
			}
			break;
		}

		return pendingLoadSteps == 0;
	}

	private static boolean inResourceMask(int bit, boolean requested) {
		// When requested is true, bit is checked against requestedResourceMask (the mask being
		// requested). Otherwise it is checked against loadMask (the mask already loaded).
		return ((requested ? requestedResourceMask : loadMask) & bit) != 0;
	}

	// advances loading for the given mask; true once everything is loaded and a second has passed
	private static boolean advanceLoading(int resourceMask, int loadSteps) {
		requestedResourceMask = resourceMask;
		requestedLoadSteps = loadSteps;
		boolean soundPlaying = false;
		for (int slot = 0; slot < 1; ++slot) {
			if (soundPlayers[slot] != null && soundPlayers[slot].isActive(true)) {
				soundPlaying = true;
				break;
			}
		}

		boolean finished;
		check: {
			pending: {
				// While a sound in soundPlayers is still playing, nothing loads and progress is shown
				// as 0 of 1.
				if (soundPlaying) {
					loadProgress[0] = 1;
					loadProgress[1] = 0;
				} else {
					long now = GameClock.wallTime();
					if (!loadInProgress) {
						loadStartTime = now;
						int stepCount = 0;
						int newSteps;
						// Only the low 24 bits of the request become load steps for runNextLoadStep.
						if ((newSteps = requestedLoadSteps & 0xffffff) != 0) {
							pendingLoadSteps |= newSteps;
							stepCount = countBits(newSteps);
						}

						// With no steps queued, the step stage (loadStepsDone) counts as already done.
						if (!(loadStepsDone = stepCount == 0)) {
							loadProgress[0] = stepCount;
							loadProgress[1] = 0;
						}

						loadInProgress = true;
					} else {
						if (!loadRecheckForced && resourceMask == loadMask) {
							int[] current = AppTHQpigs.extraSprites;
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
								if (stringsLoaded && imagesLoaded && soundsLoaded && loadStepsDone) {
									// Even when every stage is done, finishing waits until 1000 ms
									// after loading started, so the progress display stays up for
									// at least a second.
									if (now - loadStartTime >= 1000L) {
										loadInProgress = false;
										finished = true;
										break check;
									}
									break pending;
								}

								// Stages run in a fixed order: images (imagesLoaded), audio
								// (soundsLoaded), then stringsLoaded, then the queued steps. The
								// loop also stops when a stage makes no progress.
								int budget = frameMs;
								boolean stepped;
								do {
									if (!imagesLoaded) {
										imagesLoaded = loadImageStep();
										stepped = true;
									} else if (!soundsLoaded) {
										if (loadStream == null) {
											// The audio stream is opened once, on first use, and
											// its read counters are reset at that point.
											loadStream = new DataInputStream(midlet.getClass().getResourceAsStream("/audio"));
											loadStreamPos = 0;
											loadIndex = 0;
										}

										soundsLoaded = loadNextClip();
										stepped = true;
									} else if (!stringsLoaded) {
										openStringStream();
										stringsLoaded = loadStringStep();
										stepped = true;
									} else if (!loadStepsDone) {
										loadStepsDone = midlet.runNextLoadStep();
										stepped = true;
									} else {
										stepped = false;
									}
								} while (stepped && GameClock.wallTime() - now < budget);
								break pending;
							}
						}

						// The mask changed, so work out again which images and sounds it needs.
						loadRecheckForced = false;
						loadMask = resourceMask;
						AppTHQpigs.extraSprites = null;
						if (loadStepsDone) {
							loadProgress[0] = 0;
							loadProgress[1] = 0;
						}

						int missingImages = 0;
						for (int idx = 0; idx < imageEntryCount; ++idx) {
							imageNeeded[idx] = 0;
						}

						for (int set = 0; set < 68; ++set) {
							boolean used;
							if (sprites[set] != null) {
								// A set is needed when its mask from readDbField(6, set, 0) shares a bit
								// with loadMask.
								if ((readDbField(6, set, 0) & loadMask) == 0) {
									boolean listed = false;
									if (AppTHQpigs.extraSprites != null) {
										for (int idx = AppTHQpigs.extraSprites.length - 1; idx >= 0; idx--) {
											if (AppTHQpigs.extraSprites[idx] == set) {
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
								int count = getSpriteImageCount(set);
								for (int part = 0; part < count; ++part) {
									imageNeeded[getFrameImageIndex(set, part)] = 1;
								}
							}
						}

						// Images no longer needed are released. Needed images not yet loaded are
						// counted as work.
						for (int idx = 0; idx < imageEntryCount; ++idx) {
							if (imageNeeded[idx] == 0) {
								images[idx] = null;
							} else if (images[idx] == null) {
								++missingImages;
							}
						}

						loadIndex = 0;
						pixelBlockUnread = true;
						// Image loading counts as done only when nothing is missing.
						imagesLoaded = missingImages == 0;
						int soundCount = 0;
						for (int slot = 0; slot < 17; ++slot) {
							boolean needed;
							if (needed = isClipNeeded(slot)) {
								++soundCount;
							}

							if (!needed) {
								soundClipData[slot] = null;
								for (int player = 0; player < 1; ++player) {
									if (soundPlayers[player] != null && soundPlayers[player].getClip() != null && soundPlayers[player].getClip().slot == slot) {
										soundPlayers[player].release();
										soundPlayers[player].clip = null;
									}
								}
							}
						}

						soundsLoaded = soundCount == 0;
						int remaining;
						stringsLoaded = (remaining = dropUnneededStrings()) == 0;
						// loadProgress[0] is the progress total. loadProgress[1] counts
						// finished steps, and runNextLoadStep increments it.
						loadProgress[0] += missingImages + soundCount + remaining;
					}
				}
			}
			finished = false;
		}

		if (finished) {
			requestedLoadSteps = 0;
			// pendingEvent becomes 60 only when debugLoadEvent60 is set and the request has bit 1
			// or bit 4. Otherwise it becomes 61.
			if (debugLoadEvent60 && ((loadSteps & 4) != 0 || (loadSteps & 1) != 0)) {
				pendingEvent = 60;
				return true;
			}

			pendingEvent = 61;
			return true;
		}

		return false;
	}

	private static int careerResourceMask(boolean useCurrent) {
		int level;
		if (!useCurrent && !hasMoreChapterEvents()) {
			if (loadLevelOverride != -1) {
				level = loadLevelOverride;
			} else {
				// The next level is capped at 3 unless loadLevelOverride overrides it. A
				// loadLevelOverride of -1 means no override.
				level = min(careerValue(0) + 1, 3);
			}
		} else {
			level = careerValue(0);
		}

		// The shift binds tighter than |. For example, level 2 gives 8 | 1024 = 1032.
		return 8 | 256 << level;
	}

    static {
        gameClock = new GameClock();
        textForms = new TextForm[6];
        loadProgress = new int[2];
        // The largest of: a /db block, /eventtreedata, an RMS record and one image's pixels.
        ioBuffer = new byte[176 * 208];
        rgbBuffer = new int[176 * 208];
        builtinTexts = new String[5];
        sprites = new byte[68][];
        fontDescriptors = new byte[6][];
        systemFonts = new Font[6];
        threadsBySlot = new Thread[4];
        textBuffer = new StringBuffer();
        lineLengths = new short[20];
        pigXs = new int[2];
        pigYs = new int[2];
        pigFrames = new byte[2];
        seatCharacters = new byte[4];
        seatRanking = new byte[4];
        seatRoundWins = new byte[4];
        sortedRoundWins = new byte[4];
        seatScores = new int[4];
        sortedScores = new int[4];
        statistics = new int[15];
        unusedCareerValues = new int[3];
        slotMasksByScreen = new byte[128][7];
        menuCursorByScreen = new int[128];
        backScreens = new int[128];
        keySlotByType = new int[6];
        menuSlots = new int[56];
        sparkStates = new byte[10];
        sparkStartTimes = new int[10];
        sparkXs = new int[10];
        sparkYs = new int[10];
        sparkScales = new int[10];
        // Quarter sine wave in 16.16 fixed point, 128 steps per quarter turn.
        for (int step = 0; step <= 128; step++) {
            sineTable[step] = (int) (Math.sin(step * Math.PI / 256) * 65536 + 0.5);
        }
        // Points of each pose of one pig; the two sides (1 and 2) score nothing alone.
        pointsByPose = new byte[]{5, 0, 0, 5, 10, 15};
        // The pose thresholds against a roll of 0..999, per weight row (middle, soft, hard
        // throw), pig set and pose: a roll at or above the pose's value gives that pose, a roll
        // under the last one is the touch. A soft throw lands calmer, a hard one gives the rare
        // poses and the touch more often; set 1 stands on its feet more, set 2 is wilder.
        poseThresholds = new int[]{
                780, 435, 135, 45, 15, 8, 740, 460, 200, 60, 20, 10, 800, 510, 250, 130, 60, 30,
                800, 420, 90, 25, 7, 4, 750, 440, 150, 40, 15, 10, 790, 470, 180, 80, 35, 20,
                770, 470, 200, 90, 40, 25, 740, 490, 260, 110, 50, 30, 810, 580, 320, 180, 90, 45};
        // The score factor each character brings to a career (1: no change).
        careerScoreFactors = new byte[26];
        for (int i = 0; i < 26; i++) {
            careerScoreFactors[i] = 1;
        }
    }

    /**
     * Pushes a drawing box. rect packs x, y, width and height in 16 bits each, x in the top bits,
     * in screen coordinates; dx and dy move it. Until the matching popBox(), drawing is relative
     * to the box and clipped to it, and boxWidth and boxHeight hold its size. Each box takes six
     * entries of boxStack: x, y, the origin boxOriginX, boxOriginY of the box below, width and
     * height.
     */
    private static void pushBox(long rect, int dx, int dy) {
        int x = rectX(rect) + dx;
        int y = rectY(rect) + dy;
        boxStack[boxStackSize++] = x;
        boxStack[boxStackSize++] = y;
        boxStack[boxStackSize++] = boxOriginX;
        boxStack[boxStackSize++] = boxOriginY;
        boxStack[boxStackSize++] = boxWidth = rectWidth(rect);
        boxStack[boxStackSize++] = boxHeight = (int) rect & 0xffff;
        boxOriginX = x;
        boxOriginY = y;
        frameGraphics.translate(x - frameGraphics.getTranslateX(), y - frameGraphics.getTranslateY());
        setClip(frameGraphics, 0, 0, boxWidth, boxHeight);
    }

    /**
     * Returns to the box below the last one pushed.
     */
    private static void popBox() {
        boxStackSize -= 6;
        boxOriginX = boxStack[boxStackSize + 2];
        boxOriginY = boxStack[boxStackSize + 3];
        boxWidth = boxStack[boxStackSize - 2];
        boxHeight = boxStack[boxStackSize - 1];
        frameGraphics.translate(boxOriginX - frameGraphics.getTranslateX(), boxOriginY - frameGraphics.getTranslateY());
        setClip(frameGraphics, 0, 0, boxWidth, boxHeight);
    }

    // Pushes a box given relative to the current one.
    private static void pushBox(int x, int y, int width, int height) {
        pushBox(packRect(boxOriginX + x, boxOriginY + y, width, height), 0, 0);
    }

    private static long packRect(int x, int y, int width, int height) {
        return (long) (x & 0xffff) << 48 | (long) (y & 0xffff) << 32 | (long) (width & 0xffff) << 16
                | height & 0xffff;
    }

    private static int rectX(long rect) {
        return (short) (rect >> 48);
    }

    private static int rectY(long rect) {
        return (short) (rect >> 32);
    }

    private static int rectWidth(long rect) {
        return (int) (rect >> 16) & 0xffff;
    }

    /**
     * Draws one line in the current box, placed by the anchor: HCENTER | VCENTER centres it,
     * LEFT or RIGHT | VCENTER put it at the left or right edge, HCENTER | BOTTOM at the bottom
     * centre. Null draws nothing.
     */
    private static void drawBoxText(int font, String text, int anchor) {
        if (text != null) {
            drawString(font, text, (anchor & Graphics.HCENTER) != 0 ? boxWidth >> 1 : (anchor & Graphics.RIGHT) != 0 ? boxWidth : 0,
                    (anchor & Graphics.VCENTER) != 0 ? boxHeight >> 1 : (anchor & Graphics.BOTTOM) != 0 ? boxHeight : 0, anchor);
        }
    }

    // Fills the current box.
    private static void fillBox(int color) {
        fillRectWithColor(frameGraphics, 0, 0, boxWidth, boxHeight, color);
    }

    /**
     * Defaults for a settings store that is missing or empty.
     */
    private static void setStoreDefaults(String storeKey) {
        if (storeKey.equals("la")) {
            // No language stored: evaluateCondition(22) asks for one.
            languageIndex = -1;
        } else if (storeKey.equals("gd")) {
            resetGameDataFlags();
            resetProgress();
            careerResumeLevel = -1;
            careerStartVariant = 0;
            for (int i = 0; i < 15; i++) {
                statistics[i] = 0;
            }
        } else if (storeKey.equals("pigsgf")) {
            // No game to continue.
            savedGameExists = false;
        }
    }

    /**
     * A loading screen: progress bar drawProgressBar(labelId) over the scenery, or over black on 108 and 121,
     * which run while nothing is loaded yet.
     */
    private static void drawLoadingScreen(int labelId) {
        if (currentScreen == 121 || currentScreen == 108) {
            fillBox(0);
        } else {
            hideScenerySoftKeys = true;
            drawScenery(null);
            hideScenerySoftKeys = false;
        }
        drawProgressBar(labelId);
    }

    /**
     * A menu screen: one row per queued slot of currentScreen, or per choice on the list screens, on a panel
     * under the title (-1 none, -2 the logo); the row under the cursor is highlighted. Rows
     * that getRowValueSpec describes show their value at the right: on or off, a volume bar, or a setup
     * value of 31, which showArrows marks as changeable with left and right.
     */
    private static void drawMenuScreen(int titleId, boolean showArrows, byte scene) {
        boolean isList = (readDbField(0, currentScreen, 2) & 255) == 2;
        int rowCount = isList ? listItemCount : menuEntryCount;
        int cursor = isList ? listCursor : menuCursorByScreen[currentScreen];
        if (scene == 0) {
            drawSceneAndTitle(scene, titleId);
            pushBox(8, 54, 160, 134);
            drawPanel(false);
            pushBox(8, 9, boxWidth - 16, boxHeight - 18);
        } else {
            // the pig table or the career behind a titled panel
            drawScene(scene, -1, false);
            pushBox(8, 20, 160, 168);
            drawTitledPanel(titleId);
            pushBox(14, 58, boxWidth - 28, boxHeight - 70);
        }
        int rowHeight = min(fontHeight(5) + 4, boxHeight / max(1, rowCount));
        int y = boxHeight - rowCount * rowHeight >> 1;
        for (int row = 0; row < rowCount; row++) {
            pushBox(0, y, boxWidth, rowHeight);
            if (row == cursor) {
                fillBox(12529193);
            }
            int value = getRowValueSpec(row);
            int font = row == cursor ? 3 : 1;
            pushBox(10, 0, boxWidth - 20, boxHeight);
            drawBoxText(font, menuRowLabel(row), value == 0 ? Graphics.HCENTER | Graphics.VCENTER : Graphics.LEFT | Graphics.VCENTER);
            if (value >>> 28 == 1) {
                drawBoxText(font, getString((value & 1) != 0 ? 85 : 86), Graphics.RIGHT | Graphics.VCENTER);
            } else if (value >>> 28 == 2) {
                // a bar per level above 0; the levels of a channel that is off stay empty
                int level = isSoundOn() ? value & 255 : 0;
                for (int step = 1; step < (value >> 12 & 15); step++) {
                    frameGraphics.setColor(row == cursor ? 16777215 : 0);
                    if (step <= level) {
                        frameGraphics.fillRect(boxWidth - 6 * (5 - step), boxHeight - 3 - step * 2, 4, step * 2);
                    } else {
                        frameGraphics.drawRect(boxWidth - 6 * (5 - step), boxHeight - 3 - step * 2, 3, step * 2 - 1);
                    }
                }
            } else if (value >>> 28 == 3 && row > 0) {
                value &= 255;
                drawBoxText(font, row == 1 ? Integer.toString(value) : getString((row == 2 ? 91 : 94) + value),
                        Graphics.RIGHT | Graphics.VCENTER);
            }
            popBox();
            if (showArrows && row == cursor && row > 0) {
                drawSprite(frameGraphics, 20, 0, rowHeight - 9 >> 1, 0);
                drawSprite(frameGraphics, 20, boxWidth - 9, rowHeight - 9 >> 1, 2);
            }
            popBox();
            y += rowHeight;
        }
        popBox();
        popBox();
        if (scene != 0) {
            drawSoftKeyLabels();
        }
    }

    // The text of one row of the menu screen currentScreen: a slot label, or the name of a list choice.
    private static String menuRowLabel(int row) {
        String page;
        switch (currentScreen) {
            case 28:
                return getLanguageName(row);
            case 31:
                return getString(81 + row);
            case 118:
                page = getString(228 + row);
                break;
            case 48:
            case 51:
            case 55:
                page = getString(169 + row);
                break;
            default:
                return getSlotLabel(menuSlotAt(row));
        }
        // a help topic is named by the first line of its page, without the {h} tag
        int end = page.indexOf('|');
        return page.substring(page.startsWith("{h}") ? 3 : 0, end < 0 ? page.length() : end);
    }

    // The mood of the scenery drawn by drawScenery(String): meters 1 and 2 of a running career.
    private static int sceneryMood(int meter, boolean unused) {
        return careerMode ? careerValue(meter) : 0;
    }

    // Whether sound (channel 1) is on.
    private static boolean isSoundOn() {
        return channelOn[1];
    }

    /**
     * Sets the volume of channel 1 (0..4). Level 0 switches the channel off, which keeps the
     * level it had for when it is switched on again.
     */
    private static void setSoundVolume(int level) {
        if (level == 0) {
            setChannelOn(false, 1);
        } else {
            channelVolumes[1] = level;
        }
    }

    /**
     * Creates the player and reads the clips from /audio: per slot 0..16 a channel, a priority
     * and a must-play byte, then a two-byte length and that many bytes of WAV data, which loadNextClip()
     * loads. A missing or short resource leaves the slots past it without a clip.
     */
    private static void initSoundClips() {
        soundPlayers[0] = new SoundPlayer();
        try {
            DataInputStream in = new DataInputStream(midlet.getClass().getResourceAsStream("/audio"));
            for (int slot = 0; slot < 17; slot++) {
                soundClips[slot] = new SoundClip(slot, in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte() != 0);
                in.skipBytes(in.readUnsignedShort());
            }
            in.close();
        } catch (Exception e) {
        }
    }

    /**
     * Whether sound slot is needed for the load mask loadMask: every clip is, under every mask, as
     * menus, throws and results all play them. Unloading one would also leave playingClipByChannel
     * naming a slot that no player holds.
     */
    private static boolean isClipNeeded(int slot) {
        return soundClips[slot] != null;
    }

    /**
     * Loads at most one needed, missing sound per call from /audio into soundClipData, and passes over the
     * others; loadIndex is the next slot. Returns true once every slot has been passed and the stream is
     * closed.
     */
    private static boolean loadNextClip() {
        boolean found = false;
        while (loadIndex < 17 && !found) {
            try {
                loadStream.skipBytes(3);
                int len = loadStream.readUnsignedShort();
                if (isClipNeeded(loadIndex) && soundClipData[loadIndex] == null) {
                    byte[] data = new byte[len];
                    loadStream.readFully(data);
                    soundClipData[loadIndex] = data;
                    found = true;
                } else {
                    loadStream.skipBytes(len);
                }
                // advanceLoading counted every needed slot into loadProgress[0].
                if (isClipNeeded(loadIndex)) {
                    loadProgress[1]++;
                }
            } catch (Exception e) {
            }
            loadIndex++;
        }
        if (loadIndex == 17) {
            try {
                loadStream.close();
            } catch (Exception e) {
            }
            loadStream = null;
            return true;
        }
        return false;
    }

    // Queues a sound command for the frame thread; a full queue drops it.
    private static void queueSound(int kind, int target, int volume, int fadeMs) {
        if (soundQueueSize < 16) {
            soundQueue[soundQueueSize++] = packSoundCommand(kind, target, volume, fadeMs);
        }
    }

    // Packs a queue word: kind in bits 28-31, target 22-27 (63 = none), volume 15-21, fadeMs 0-14.
    private static int packSoundCommand(int kind, int target, int volume, int fadeMs) {
        return kind << 28 | (target & 63) << 22 | (volume & 127) << 15 | fadeMs & 0x7fff;
    }

    /**
     * Drops the entries queued before index that the entry at index replaces: those of the given
     * kind and target, -1 matching any.
     */
    private static void dropReplacedCommands(int index, int kind, int target) {
        for (int idx = 0; idx < index; idx++) {
            int word = soundQueue[idx];
            int wordTarget = (word & 0xfc00000) >> 22;
            if ((kind == -1 || (word & 0xf0000000) >> 28 == kind)
                    && (target == -1 || wordTarget == target)) {
                soundQueue[idx] = 0;
            }
        }
    }

    // The player bound to sound slot target, or null.
    private static SoundPlayer playerForClip(int target) {
        for (int slot = 0; slot < 1; slot++) {
            if (soundPlayers[slot] != null && soundPlayers[slot].getClip() != null && soundPlayers[slot].getClip().slot == target) {
                return soundPlayers[slot];
            }
        }
        return null;
    }

    /**
     * Runs a stop word at once: the sound of channel kind - 4 and the word's target (63: any)
     * fades out over the word's fadeMs (0: stops now), and the channel is free again.
     */
    private static void runStopCommand(int command) {
        int channel = ((command & 0xf0000000) >> 28) - 4;
        int target = (command & 0xfc00000) >> 22;
        for (int slot = 0; slot < 1; slot++) {
            SoundPlayer player = soundPlayers[slot];
            if (player != null && player.isActive(true) && player.getClip().channel == channel
                    && (target == 63 || player.getClip().slot == target)) {
                player.request(command & 0x7fff, 0);
            }
        }
        if (target == 63 || playingClipByChannel[channel] == target) {
            playingClipByChannel[channel] = -1;
        }
    }

    // Stops every sound at once.
    private static void stopAllSounds() {
        for (int slot = 0; slot < 1; slot++) {
            if (soundPlayers[slot] != null) {
                soundPlayers[slot].stop(false);
            }
        }
        for (int channel = 0; channel < 3; channel++) {
            playingClipByChannel[channel] = -1;
        }
    }

    // Stops every sound through the queue, dropping what was queued before.
    private static void queueStopAllSounds() {
        queueSound(7, 63, 0, 0);
    }

    // The sound of a move in a menu or a choice.
    private static void playMoveSound() {
        playClip(7, 100, 1000);
    }

    /**
     * The border of a panel filling the current box: an outline inset by xInset and yInset in
     * outerColor and, unless innerColor is -1, a second one a pixel inside it in innerColor.
     */
    private static void drawPanelBorder(int xInset, int yInset, int outerColor, int innerColor, int unused) {
        Graphics g = frameGraphics;
        g.setColor(outerColor);
        g.drawRect(xInset, yInset, boxWidth - (xInset << 1) - 1, boxHeight - (yInset << 1) - 1);
        if (innerColor != -1) {
            g.setColor(innerColor);
            g.drawRect(xInset + 1, yInset + 1, boxWidth - (xInset << 1) - 3, boxHeight - (yInset << 1) - 3);
        }
    }

    /**
     * A text page: the scene, the title (none for -1) and the form of screen currentScreen in its frame.
     */
    private static void drawTextPage(int titleId, byte scene) {
        drawSceneAndTitle(scene, titleId);
        drawScreenForm();
    }

    // The scene with the title in its header and the soft keys.
    private static void drawSceneAndTitle(byte scene, int titleId) {
        String title = titleId == -2 ? "" : getString(titleId);
        if (scene == 0) {
            drawScenery(title);
        } else {
            drawScene(scene, -1, true);
            drawHeader(title, false);
        }
    }

    /**
     * The background of a scene: 0 the front end and 2 the career (the scenery of drawScenery(String)), 1
     * the pig table. With withSoftKeys the soft-key labels are drawn too.
     */
    private static void drawScene(byte scene, int unused, boolean withSoftKeys) {
        if (scene == 1) {
            drawTableBackground(false);
            if (withSoftKeys) {
                drawSoftKeyLabels();
            }
        } else {
            hideScenerySoftKeys = !withSoftKeys;
            drawScenery(null);
            hideScenerySoftKeys = false;
        }
    }

    // Drawn over a scene's content: the pointer of a hint on its way.
    private static void drawPendingHintTail(byte scene) {
        if (isHintPending() && pendingHintScreen != 65) {
            drawHintTail();
        }
    }

    // A message (textId -1: none) with the title over the scene.
    private static void drawMessageScreen(int titleId, int textId, byte scene) {
        drawMessageScreen(titleId, getString(textId), scene);
    }

    /**
     * A message with the title over the scene, in the frame of the scene's style; its soft keys
     * (yes and no on the confirm screens) come from the slots of currentScreen.
     */
    private static void drawMessageScreen(int titleId, String text, byte scene) {
        drawSceneAndTitle(scene, titleId);
        drawTextFrame(scene, text, false, false, false);
    }

    /**
     * The character list: drawCharacterBrowser(-4, false) lets a seat pick (screen 32), gallery
     * shows the gallery of every character with the locked ones dark (46). Left and right browse
     * (runScreenAction 43, 59).
     */
    private static void drawCharacterBrowser(int titleId, boolean gallery) {
        hideScenerySoftKeys = true;
        drawScenery(null);
        hideScenerySoftKeys = false;
        if (gallery) {
            drawHeader(getString(titleId), true);
        } else {
            // the seat that picks: the computer's seat picks from 23..25
            drawHeader(bufferStringWithInt(versusComputer && pickingSeat == 1 ? 14 : 13, 0, pickingSeat + 1).toString(), true);
        }
        drawCharacter(true, shownCharacter, 0, 0, 0);
        pushBox(10, 90, 156, 72);
        drawSprite(frameGraphics, 20, 0, 0, 0);
        drawSprite(frameGraphics, 20, boxWidth - 9, 0, 2);
        popBox();
        pushBox(0, 150, boxWidth, 20);
        if (isCharacterUnlocked(shownCharacter)) {
            drawBoxText(2, getString(237 + shownCharacter), Graphics.HCENTER | Graphics.VCENTER);
        }
        popBox();
        drawSparkEffects();
        drawSoftKeyLabels();
        // shownCharacter takes the new character a few frames after a move, then sparks fly
        if (characterSwapCountdown > 0 || sparksActive) {
            requestRedraw(true);
        }
    }

    /**
     * The step from a list to its page: the frame of the page rises into place while the
     * timeout of currentScreen runs.
     */
    private static void drawPageTransition(int titleId, byte scene) {
        drawSceneAndTitle(scene, titleId);
        int durationMs = max(1, screenTimeoutAtMs - screenStartMs);
        pushBox(5348170595434627L, 0, (208 - 34) * (durationMs - min(screenElapsedMs(), durationMs)) / durationMs);
        drawFrameBackground((byte) 1);
        popBox();
        requestRedraw(true);
    }

    // Dims the scene behind a hint that is on its way.
    private static void dimScreen() {
        int[] rowPixels = new int[boxWidth];
        for (int x = 0; x < boxWidth; x++) {
            rowPixels[x] = 0x80000000;
        }
        // an image with alpha: the host's drawRGB replaces pixels instead of blending them
        Image dimRow = Image.createRGBImage(rowPixels, boxWidth, 1, true);
        for (int y = 0; y < boxHeight; y++) {
            frameGraphics.drawImage(dimRow, 0, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * The tail of the hint's bubble, pointing down from the hint frame of form 4; over the
     * career intro (host 65) it blinks while the screen starts.
     */
    private static void drawHintTail() {
        if (pendingHintScreen != 65 || hintBlinkOn) {
            pushBox(13, 123, 150, 40);
            drawBubbleTail(boxWidth >> 1, 24, 16777215);
            popBox();
        }
    }

    /**
     * The soft keys of the career style, with an arrow mark beside the right one when showArrow
     * says the page turns on.
     */
    private static void drawCareerSoftKeys(boolean showArrow) {
        drawSoftKeyLabels();
        if (showArrow) {
            pushBox(24770618294861841L, 0, 0);
            drawSprite(frameGraphics, 20, boxWidth - 12, 4, 2);
            popBox();
        }
    }

    // The soft keys of the table-style frame; false leaves them out.
    private static void drawTableSoftKeys(boolean show) {
        if (show) {
            drawSoftKeyLabels();
        }
    }

    /**
     * The pig table of screens 6 to 11: the scene, the two pigs and their shadows, the power
     * gauge while it runs (6), the texts of the last throw, a comment, the HUD and the soft keys.
     * It draws on every redraw: the HUD of 8 shows and counts by time, so 8 redraws each frame.
     */
    private static void drawPigTable() {
        // The shadows follow the pigs' height with a short delay.
        pigShadowOffsetY = pigShadowOffsetY + shadowOffsetTarget >> 1;
        drawScene((byte) 1, -1, false);
        drawPigs();
        if (currentScreen == 6) {
            // The power: green for a soft throw, yellow for a middle one, red for a hard one,
            // with marks where the weight rows of rollPoses() change.
            pushBox(30, 172, 116, 10);
            fillBox(0);
            fillRectWithColor(frameGraphics, 1, 1, (boxWidth - 2) * throwPower >> 9, boxHeight - 2, throwPower <= 171 ? 4243520 : throwPower <= 341 ? 14729280 : 14696512);
            fillRectWithColor(frameGraphics, (boxWidth - 2) * 171 >> 9, 0, 1, boxHeight, 16777215);
            fillRectWithColor(frameGraphics, (boxWidth - 2) * 341 >> 9, 0, 1, boxHeight, 16777215);
            popBox();
        }
        // The result of the throw in up to three lines, which runScreenAction(24) clears one after another.
        pushBox(8, 30, 160, 18);
        drawBoxText(0, throwTextTop, Graphics.HCENTER | Graphics.VCENTER);
        popBox();
        if (throwTextMiddle != null) {
            drawWrappedText(frameGraphics, 8, 48, 160, 30, throwTextMiddle, 0, 0, Graphics.HCENTER | Graphics.VCENTER);
        }
        pushBox(8, 78, 160, 18);
        drawBoxText(0, throwTextBottom, Graphics.HCENTER | Graphics.VCENTER);
        popBox();
        // commentStringId is -1 without a comment, and 0 in a game continued from the store.
        if (commentStringId > 0) {
            drawWrappedText(frameGraphics, 8, 140, 160, 30, getString(commentStringId), 3, 3, Graphics.HCENTER | Graphics.VCENTER);
        }
        drawHud(false);
        drawSoftKeyLabels();
    }

    /**
     * A player's card (screens 13, 19, 21, 24 and 36): the character, the name and the points,
     * or the round wins in the six-rounds mode, or in or out in elimination; it bounces in
     * except on 13.
     */
    private static void drawPlayerCard(int titleId, byte seat) {
        if (isFullRedraw()) {
            drawScene((byte) 1, -1, false);
            int offset = entryBounceOffset();
            if (titleId >= 0) {
                pushBox(0, 6, boxWidth, 20);
                drawBoxText(0, getString(titleId), Graphics.HCENTER | Graphics.VCENTER);
                popBox();
            }
            drawCharacter(false, seatCharacters[seat], 0, offset, offset);
            pushBox(7318877683449916L, 0, offset);
            drawString(2, bufferStringWithInt(seatLabelId(seat), 0, seat + 1).toString(), boxWidth >> 1, 0, Graphics.HCENTER | Graphics.TOP);
            if (isGameMode((byte) 1)) {
                bufferText(getString(isBitSet(activeSeatMask, seat) ? 23 : 22));
            } else if (isGameMode((byte) 2)) {
                bufferStringWithInt(24, 0, seatRoundWins[seat]);
            } else {
                bufferStringWithInt(25, 0, seatScores[seat]);
            }
            drawString(0, textBuffer.toString(), boxWidth >> 1, fontHeight(2) + 2, Graphics.HCENTER | Graphics.TOP);
            popBox();
            drawSoftKeyLabels();
        }
    }

    /**
     * The standings (screens 3 and 23): the mode, then one row per seat in turn order with its
     * name and points, round wins or in or out; the seat to play is highlighted, or the winner
     * on the final standings (3).
     */
    private static void drawStandings(int titleId, byte scene) {
        if (isFullRedraw()) {
            drawScene(scene, -1, false);
            if (titleId >= 0) {
                pushBox(0, 6, boxWidth, 20);
                drawBoxText(0, getString(titleId), Graphics.HCENTER | Graphics.VCENTER);
                popBox();
            }
            pushBox(12, 30, 152, 150);
            drawString(2, getString(94 + quickGameMode), boxWidth >> 1, 0, Graphics.HCENTER | Graphics.TOP);
            int rowHeight = fontHeight(0) + 6;
            int y = fontHeight(2) + 8;
            for (byte seat = 0; seat < seatCount; seat++) {
                if (seat == (currentScreen == 3 ? seatRanking[0] : currentSeat)) {
                    fillRectWithColor(frameGraphics, 0, y, boxWidth, rowHeight, 12529193);
                }
                drawString(3, bufferStringWithInt(seatLabelId(seat), 0, seat + 1).toString(), 4, y + 3, Graphics.TOP | Graphics.LEFT);
                if (isGameMode((byte) 1)) {
                    bufferText(getString(isBitSet(activeSeatMask, seat) ? 23 : 22));
                } else {
                    bufferNumber(isGameMode((byte) 2) ? seatRoundWins[seat] : seatScores[seat]);
                }
                drawString(0, textBuffer.toString(), boxWidth - 4, y + 3, Graphics.TOP | Graphics.RIGHT);
                y += rowHeight;
            }
            popBox();
            drawSoftKeyLabels();
        }
    }

    /**
     * The frame to draw an icon with: 0 while it is still; while it moves, the running tick,
     * wrapped to the frames 0..lastFrame or held on the last one, and the screen keeps redrawing.
     */
    private static int iconFrame(boolean animate, boolean loop, int tick, int lastFrame) {
        if (!animate) {
            return 0;
        }
        requestRedraw(true);
        return loop ? tick % (lastFrame + 1) : min(tick, lastFrame);
    }

    // The frame of a two-choice icon with frames 0..lastFrame.
    private static int choiceIconFrame(int lastFrame, boolean animate) {
        return iconFrame(animate, true, frameCount - iconTickOrigin >> 1, lastFrame);
    }

    // The meter choice of a career event (70, 71): the scenery, the event's story in the form of
    // the screen and the two meter icons, focused only while the choice is open.
    private static void drawMeterChoiceScreen() {
        if (isFullRedraw()) {
            drawScene((byte) 2, -1, false);
            drawScreenForm();
            drawMeterChoice(currentScreen == 70 && !isHintPending());
            drawPendingHintTail((byte) 2);
        }
    }

    // The two answers to the career question, one panel each; the chosen one (careerValue(19)) is light.
    private static void drawAnswerPanels() {
        for (int answer = 0; answer < 2; answer++) {
            pushBox(10, 22 + answer * 62, 156, 56);
            fillBox(answer == careerValue(19) ? 16777215 : 12632256);
            pushBox(3, 3, boxWidth - 6, boxHeight - 6);
            drawWrappedTextInBox(careerStoryText((byte) (2 + answer)), 1, 1, 0, Graphics.HCENTER | Graphics.VCENTER);
            popBox();
            popBox();
        }
    }
}
