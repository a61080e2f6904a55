#!/usr/bin/env python3
"""Builds the game's binary resources from the readable sources in src/main/res.

usage: res.py <source dir> <output dir>

Sources and what they become (byte layouts as the game's readers expect them):
  db/*.txt            /dbmeta and /db: tables 0-6 (screens, slot types, condition lists,
                      event bindings, string masks, sprite masks)
  fonts.txt           /fnt: the six font descriptors
  sprites.txt         /outfits and /images: placeholder sprites (flat boxes)
  text/<lang>/*.txt   /pigs<lang>: the 776 strings of each language
  eventtree.txt       /eventtreedata: big-endian ints
  sounds.txt          /audio: the 17 sound slots as placeholder tones (see build_audio)
  check.txt           /$check: the layout limits the *787# check tests (see build_check)
  /splash1.png .. /splash4.png are blank placeholders.
"""
import io
import math
import os
import re
import struct
import sys
import wave
import zlib

STRINGS = 776
SPRITES = 68
LANGS = ["en", "de", "es", "fr", "it"]
HEADER = b"\0\0\0"


def fail(msg):
    sys.exit("res.py: " + msg)


def lines(path):
    with open(path, encoding="utf-8") as f:
        for n, raw in enumerate(f, 1):
            line = raw.split("#", 1)[0].strip()
            if line:
                yield n, line


# ---------------------------------------------------------------- /db

SLOT_TYPES = {"left": 0, "right": 1, "menu": 2, "right2": 3, "left2": 4, "fire": 5}
COMMANDS = {"exit": -1, "select": -2, "stay": -3, "back": -4}


def number(tok, names=None):
    if names and tok in names:
        return names[tok]
    return int(tok, 0)


def command(tok):
    if tok.startswith("@"):
        return 128 + int(tok[1:])
    return number(tok, COMMANDS)


def condition(tok):
    if tok.startswith("!"):
        return 128 | int(tok[1:])
    return int(tok)


def clause(words, where):
    """Parses [if C] [do A] [-> CMD] into (condition, action, command)."""
    cond = action = cmd = 0
    i = 0
    while i < len(words):
        w = words[i]
        if w == "if":
            cond = condition(words[i + 1])
        elif w == "do":
            action = int(words[i + 1])
        elif w == "->":
            cmd = command(words[i + 1])
        else:
            fail("%s: unexpected '%s'" % (where, w))
        i += 2
    if not (0 <= cond < 256 and 0 <= action < 256):
        fail(where + ": condition or action out of range")
    return cond, action, cmd


def build_db(src):
    screens = {}
    slots = {}
    bindings = {}
    lists = {}
    masks = {5: [-1] * STRINGS, 6: [-1] * SPRITES}
    folder = os.path.join(src, "db")
    for name in sorted(os.listdir(folder)):
        path = os.path.join(folder, name)
        for n, line in lines(path):
            where = "%s:%d" % (path, n)
            words = line.split()
            kind = words[0]
            if kind == "screen":
                y = int(words[1])
                if y in screens:
                    fail(where + ": screen %d defined twice" % y)
                s = {"every": 0, "leave": 0, "enter": 0, "first": 0, "redraw": 0,
                     "thread": 255, "timeout": 0, "kind": 0, "form": 0, "text": 0}
                for w in words[2:]:
                    if w == "redraw":
                        s["redraw"] = 1
                    elif w == "list":
                        s["kind"] = 2
                    else:
                        key, value = w.split("=")
                        if key not in s:
                            fail(where + ": unknown screen field " + key)
                        s[key] = int(value)
                        if key == "form":
                            s["kind"] = 1
                        if key == "text":
                            if not 157 <= s["text"] <= 411:
                                fail(where + ": form text id must be 157..411")
                            s["text"] -= 156
                screens[y] = s
            elif kind == "slot":
                for i in expand(words[1]):
                    slots[i] = number(words[2], SLOT_TYPES)
            elif kind == "on":
                event = int(words[2])
                for y in expand(words[1]):
                    key = (y | event << 16) & 0xffffffff
                    if key in bindings:
                        fail(where + ": event %d of screen %d bound twice" % (event, y))
                    bindings[key] = clause(words[3:], where)
            elif kind == "list":
                index = int(words[1].rstrip(":"))
                if index in lists:
                    fail(where + ": list %d defined twice" % index)
                entries = []
                for part in line.split(":", 1)[1].split(";"):
                    entries.append(clause(part.split(), where))
                if entries[-1][0] not in (0, 44, 47, 48, 49):
                    fail(where + ": list %d must end with an entry that always holds" % index)
                lists[index] = entries
            elif kind in ("strings", "sprites"):
                table = 5 if kind == "strings" else 6
                for i in expand(words[1]):
                    masks[table][i] = number(words[2])
            else:
                fail(where + ": unknown line " + kind)

    def word(s):
        return [s["every"] | s["leave"] << 8 | s["enter"] << 16 | s["first"] << 24,
                s["redraw"] | s["thread"] << 8 | s["timeout"] << 16,
                s["kind"] | s["form"] << 8 | s["text"] << 16]

    empty = word({"every": 0, "leave": 0, "enter": 0, "first": 0, "redraw": 0, "thread": 255,
                  "timeout": 0, "kind": 0, "form": 0, "text": 0})
    t0 = [word(screens[y]) if y in screens else empty for y in range(128)]
    t1 = [[slots.get(i, 0)] for i in range(64)]
    heads, entries = [], []
    for index in range(max(lists) + 1 if lists else 0):
        heads.append([len(entries)])
        for cond, action, cmd in lists.get(index, [(44, 0, 0)]):
            entries.append([cond | action << 8 | (cmd & 0xffff) << 16])
    t4 = []
    for key in sorted(bindings):
        cond, action, cmd = bindings[key]
        t4.append([key, cond | action << 8 | (cmd & 0xffff) << 16])
    tables = [
        ([4, 4, 4], t0),
        ([1], t1),
        ([2], heads),
        ([4], entries),
        ([4, 4], t4),
        ([1], [[m] for m in masks[5]]),
        ([1], [[m] for m in masks[6]]),
    ]
    meta = bytearray(HEADER) + bytes([len(tables)])
    data = bytearray(HEADER)
    for widths, rows in tables:
        meta += bytes([len(widths)]) + bytes(widths) + struct.pack(">H", len(rows))
        block = bytearray()
        # field-major: all records of field 0, then field 1, ...
        for f, width in enumerate(widths):
            for row in rows:
                block += (row[f] & ((1 << 8 * width) - 1)).to_bytes(width, "big")
        data += struct.pack(">H", len(block)) + block
    data += b"\0\0"
    return bytes(meta), bytes(data)


def expand(spec):
    out = []
    for part in spec.split(","):
        if "-" in part:
            a, b = part.split("-")
            out.extend(range(int(a), int(b) + 1))
        else:
            out.append(int(part))
    return out


# ---------------------------------------------------------------- /fnt

FACES = {"system": 0, "monospace": 0x20, "proportional": 0x40}
STYLES = {"plain": 0, "bold": 1, "italic": 2, "underlined": 4}
SIZES = {"medium": 0, "small": 8, "large": 16}


def build_fonts(src):
    fonts = []
    for n, line in lines(os.path.join(src, "fonts.txt")):
        w = line.split()
        style = 0
        for s in w[2].split("+"):
            style |= STYLES[s]
        color = int(w[4], 16)
        spacing = int(w[5]) if len(w) > 5 else 0
        yoffset = int(w[6]) if len(w) > 6 else 0
        desc = bytes([0, FACES[w[1]] | style | SIZES[w[3]], color >> 16, color >> 8 & 255,
                      color & 255, spacing & 255, yoffset & 255]) + bytes(7)
        fonts.append(desc)
    if len(fonts) != 6:
        fail("fonts.txt needs six fonts")
    out = bytearray(HEADER) + bytes([0])  # no bitmap charsets
    out += bytes([len(fonts)])
    for desc in fonts:
        out += b"\0\0" + struct.pack(">h", len(desc)) + desc
    return bytes(out)


# ---------------------------------------------------------------- /outfits, /images

ANCHORS = {"top": 16, "bottom": 32, "vcenter": 2, "left": 4, "right": 8, "hcenter": 1}


def shade(rgb, f):
    return tuple(max(0, min(255, int(c * f))) for c in rgb)


def build_sprites(src):
    sprites = {}
    for n, line in lines(os.path.join(src, "sprites.txt")):
        w = line.split()
        sid = int(w[0])
        s = {"w": int(w[1]), "h": int(w[2]), "frames": int(w[3]), "anchor": 20,
             "color": 0x808080, "parts": 0, "time": 1, "border": 1}
        for opt in w[4:]:
            key, value = opt.split("=")
            if key == "anchor":
                s["anchor"] = sum(ANCHORS[a] for a in value.split("|"))
            elif key == "color":
                s["color"] = int(value, 16)
            else:
                s[key] = int(value)
        sprites[sid] = s
    missing = [i for i in range(SPRITES) if i not in sprites]
    if missing:
        fail("sprites.txt lacks sprites %s" % missing)

    images = bytearray(HEADER + b"\0\0")
    total = sum(sprites[sid]["frames"] for sid in range(SPRITES))
    # every frame is an image of its own: mode 0, a group of its own
    outfit = bytearray(HEADER) + struct.pack(">H", total)
    outfit += b"".join(b"\0" + struct.pack(">H", i) for i in range(total))
    outfit += struct.pack(">H", SPRITES) + b"\0"
    palettes = bytearray(struct.pack(">H", SPRITES))
    first = 0
    for sid in range(SPRITES):
        s = sprites[sid]
        fw, fh, frames = s["w"], s["h"], s["frames"]
        if fw * fh > 176 * 208:
            fail("sprite %d: frames larger than the screen" % sid)
        for f in range(frames):
            pixels = bytearray(fw * fh)
            for y in range(fh):
                for x in range(fw):
                    border = s["border"] and (x == 0 or y == 0 or x == fw - 1 or y == fh - 1)
                    pixels[y * fw + x] = 1 if border else 2 + f % 4
            images += struct.pack(">HH", fw, fh) + pixels
        parts = s["parts"]
        outfit += struct.pack(">HBBbbBB", sid, s["anchor"], s["time"], 0, 0, fw, fh)
        outfit += bytes([parts])
        for p in range(parts):
            outfit += bytes([p % frames, 0, 0, 0])
        outfit += struct.pack(">H", frames)
        outfit += b"".join(struct.pack(">H", first + f) for f in range(frames))
        first += frames
        base = ((s["color"] >> 16) & 255, (s["color"] >> 8) & 255, s["color"] & 255)
        colors = [(0, 0, 0), shade(base, 0.45), base, shade(base, 1.15), shade(base, 0.85),
                  shade(base, 1.3)]
        palettes += struct.pack(">H", len(colors)) + bytes(c for rgb in colors for c in rgb)
        palettes += b"\0\0"
    outfit += palettes
    return bytes(outfit), bytes(images)


# ---------------------------------------------------------------- /pigs<lang>

def build_strings(src, lang):
    texts = {}
    folder = os.path.join(src, "text", lang)
    if os.path.isdir(folder):
        for name in sorted(os.listdir(folder)):
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8") as f:
                for n, raw in enumerate(f, 1):
                    raw = raw.rstrip("\n")
                    if not raw or raw.startswith("#"):
                        continue
                    sid, _, text = raw.partition("\t")
                    sid = int(sid)
                    if sid in texts:
                        fail("%s:%d: string %d defined twice" % (path, n, sid))
                    texts[sid] = text
    missing = [i for i in range(STRINGS) if i not in texts]
    if missing:
        fail("text/%s lacks strings %s" % (lang, missing))
    out = bytearray(HEADER) + struct.pack(">H", STRINGS)
    for sid in range(STRINGS):
        text = texts[sid]
        utf = java_utf(text)
        out += struct.pack(">HHH", sid, 2 + len(utf), len(utf)) + utf
    return bytes(out)


def java_utf(text):
    out = bytearray()
    for ch in text:
        c = ord(ch)
        if 0 < c < 0x80:
            out.append(c)
        elif c < 0x800:
            out += bytes([0xc0 | c >> 6, 0x80 | c & 0x3f])
        else:
            out += bytes([0xe0 | c >> 12, 0x80 | c >> 6 & 0x3f, 0x80 | c & 0x3f])
    return bytes(out)


# ---------------------------------------------------------------- misc

def build_eventtree(src):
    values = []
    for n, line in lines(os.path.join(src, "eventtree.txt")):
        values.extend(int(v) for v in line.split())
    if len(values) != 1142:
        fail("eventtree.txt must hold 1142 values, not %d" % len(values))
    return b"".join(struct.pack(">i", v) for v in values)


CHECK_STYLES = {"line": 0, "wrap": 1, "page": 2}


def build_check(src):
    """Per string id: s16 id, s8 reference count, per reference s8 style, u8 box, s8 font and,
    for a wrapped style, one more byte (unread: the font again); -1 ends the list."""
    refs = {}
    for n, line in lines(os.path.join(src, "check.txt")):
        w = line.split()
        where = "check.txt:%d" % n
        if len(w) != 4 or w[1] not in CHECK_STYLES:
            fail(where + ": expected IDS STYLE BOX FONT")
        style, box, font = CHECK_STYLES[w[1]], int(w[2]), int(w[3])
        if not (0 <= box <= 112 and 0 <= font < 6):
            fail(where + ": box 0..112 and font 0..5")
        for sid in expand(w[0]):
            if not 0 <= sid < STRINGS:
                fail(where + ": no string %d" % sid)
            refs.setdefault(sid, []).append((style, box, font))
    out = bytearray()
    for sid in sorted(refs):
        out += struct.pack(">hb", sid, len(refs[sid]))
        for style, box, font in refs[sid]:
            out += bytes([style, box, font]) + (bytes([font]) if style else b"")
    return bytes(out + struct.pack(">h", -1))


SOUNDS = 17
RATE = 8000


def build_audio(src):
    """Per slot 0..16: channel, priority and must-play bytes, a big-endian u16 length and a WAV
    file of that length (8 kHz, 8-bit unsigned mono PCM, 44-byte header)."""
    sounds = {}
    for n, line in lines(os.path.join(src, "sounds.txt")):
        w = line.split()
        sounds[int(w[0])] = w[1:]
    out = bytearray()
    for slot in range(SOUNDS):
        if slot not in sounds:
            fail("sounds.txt lacks slot %d" % slot)
        channel, priority, must = (int(v) for v in sounds[slot][:3])
        pcm = bytearray()
        for tone in sounds[slot][3:]:
            hz, ms = (int(v) for v in tone.split(":"))
            count = RATE * ms // 1000
            for i in range(count):
                edge = min(1.0, i / 40.0, (count - i) / 40.0)  # no clicks at the ends
                pcm.append(128 + int(100 * edge * math.sin(2 * math.pi * hz * i / RATE)))
        buf = io.BytesIO()
        with wave.open(buf, "wb") as wav:
            wav.setnchannels(1)
            wav.setsampwidth(1)
            wav.setframerate(RATE)
            wav.writeframes(bytes(pcm))
        data = buf.getvalue()
        out += bytes([channel, priority, must]) + struct.pack(">H", len(data)) + data
    return bytes(out)


def png(width, height, rgb):
    raw = b"".join(b"\0" + bytes(rgb) * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def main():
    src, out = sys.argv[1], sys.argv[2]
    os.makedirs(out, exist_ok=True)

    def write(name, data):
        with open(os.path.join(out, name), "wb") as f:
            f.write(data)

    meta, db = build_db(src)
    write("dbmeta", meta)
    write("db", db)
    write("fnt", build_fonts(src))
    outfits, images = build_sprites(src)
    write("outfits", outfits)
    write("images", images)
    for lang in LANGS:
        write("pigs" + lang, build_strings(src, lang))
    write("eventtreedata", build_eventtree(src))
    write("audio", build_audio(src))
    write("$check", build_check(src))
    for i in range(1, 5):
        write("splash%d.png" % i, png(64, 64, (255, 255, 255)))


if __name__ == "__main__":
    main()
