/*
 * Draws manipulated images with MIDP drawRegion, taking the transform from a table indexed by
 * quarter turns times four plus the flip bits. Opaque triangles are filled with
 * Graphics.fillTriangle, partly transparent ones are built pixel by pixel and drawn with drawRGB,
 * and fully transparent ones are not drawn.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for Nokia's DirectUtils on a plain MIDP 2.0 device: manipulated images go through
 * Graphics.drawRegion, and triangles with alpha are rasterised with drawRGB.
 */
public class DirectUtils {
    // MIDP transform for each quarter turn (rows) and flip pair (horizontal = 1, vertical = 2)
    private static final int[] TRANSFORMS = {
        Sprite.TRANS_NONE, Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_ROT180,
        Sprite.TRANS_ROT270, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT270, Sprite.TRANS_ROT90,
        Sprite.TRANS_ROT180, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR, Sprite.TRANS_NONE,
        Sprite.TRANS_ROT90, Sprite.TRANS_MIRROR_ROT270, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_ROT270
    };

    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawImage(Image image, int x, int y, int anchor, int manipulation) {
                int turns = (manipulation & 0x1fff) / 90 & 3;
                int flips = (manipulation & (FLIP_HORIZONTAL | FLIP_VERTICAL)) >> 13;
                g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(),
                        TRANSFORMS[turns << 2 | flips], x, y, anchor);
            }

            public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
                int alpha = argbColor >>> 24;
                if (alpha == 0xff) {
                    int color = g.getColor();
                    g.setColor(argbColor & 0xffffff);
                    g.fillTriangle(x1, y1, x2, y2, x3, y3);
                    g.setColor(color);
                } else if (alpha != 0) {
                    int left = Math.min(x1, Math.min(x2, x3));
                    int top = Math.min(y1, Math.min(y2, y3));
                    int width = Math.max(x1, Math.max(x2, x3)) - left + 1;
                    int height = Math.max(y1, Math.max(y2, y3)) - top + 1;
                    int[] pixels = new int[width * height];
                    for (int py = 0; py < height; py++) {
                        for (int px = 0; px < width; px++) {
                            int sx = left + px;
                            int sy = top + py;
                            long d1 = side(sx, sy, x1, y1, x2, y2);
                            long d2 = side(sx, sy, x2, y2, x3, y3);
                            long d3 = side(sx, sy, x3, y3, x1, y1);
                            boolean negative = d1 < 0 || d2 < 0 || d3 < 0;
                            boolean positive = d1 > 0 || d2 > 0 || d3 > 0;
                            if (!(negative && positive)) {
                                pixels[py * width + px] = argbColor;
                            }
                        }
                    }
                    g.drawRGB(pixels, 0, width, left, top, width, height, true);
                }
            }
        };
    }

    private static long side(int px, int py, int ax, int ay, int bx, int by) {
        return (long) (px - bx) * (ay - by) - (long) (ax - bx) * (py - by);
    }
}
