package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the part of Nokia's UI API that the game calls, drawn with plain MIDP Graphics
 * (see DirectUtils). Rotations are counter-clockwise; the image is rotated first, then flipped.
 */
public interface DirectGraphics {
    int FLIP_HORIZONTAL = 0x2000;
    int FLIP_VERTICAL = 0x4000;
    int ROTATE_90 = 90;
    int ROTATE_180 = 180;
    int ROTATE_270 = 270;

    void drawImage(Image image, int x, int y, int anchor, int manipulation);

    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
