/*
 * Shows the foreground image over a background and lets keys edit the foreground's alpha values,
 * toggle how it is drawn, and probe one pixel's color. The array data holds the foreground's ARGB
 * pixels row by row, and every edit goes to it first. In direct-draw mode paint renders data
 * itself. Otherwise it draws foregroundImage, which updateImageWithData rebuilds from data after
 * each edit. Reloading an image refills data from the file, which discards earlier alpha edits.
 */
package com.siemens.examples.rgbtester;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * This class draws a foreground image with transparency, a background image and one image buffer,
 * that is used to perform RGB operations. Different key actions and RGB methods can be
 * triggered and tested in this class.
 */
public class RGBCanvas extends GameCanvas {

  private Image foregroundImage = null;
  private Image backgroundImage = null;

  private boolean useTransparency;

  private boolean showCursor = false;
  private boolean directDraw = true;

  private int cursorX, cursorY;
  /**
   * Holds width * height ARGB ints with a scan length of width, so pixel (x, y) is at index y *
   * width + x.
   */
  private int[] data; // array for rgb-data
  private int width, height, size;

  public RGBCanvas() {
    super(false);
    useTransparency = false;

    try {
      foregroundImage = Image.createImage("/icons/logo_java.png");
      backgroundImage = Image.createImage("/icons/back.png");

      width = foregroundImage.getWidth();
      height = foregroundImage.getHeight();
      size = width * height;

      data = new int[size];

      cursorX = width / 2;
      cursorY = height / 2;

      foregroundImage.getRGB(data, 0, width, 0, 0, width, height);
    } catch (IOException e) {
    } catch (NullPointerException e) {
    }

    setFullScreenMode(true);
  }

  /**
   * The cursor moves 2 pixels per step and is clamped to 0..width - 1 and 0..height - 1, with both
   * ends inclusive.
   */
  private void moveCursorUp() {
    if (cursorY > 2)
      cursorY -= 2;
    else
      cursorY = 0;
    repaint();
  }

  private void moveCursorDown() {
    // With height 40, cursorY 37 or 38 both end at 39, so the cursor never reaches height.
    if (cursorY < height - 2)
      cursorY += 2;
    else
      cursorY = height - 1;
    repaint();
  }

  private void moveCursorLeft() {
    if (cursorX > 2)
      cursorX -= 2;
    else
      cursorX = 0;
    repaint();
  }

  private void moveCursorRight() {
    if (cursorX < width - 2)
      cursorX += 2;
    else
      cursorX = width - 1;
    repaint();
  }

  private void switchCursor() {
    showCursor = !showCursor;
    repaint();
  }

  private void updateImageWithData() {
    // Reading the pixels back makes data hold exactly what the new image stores, so later alpha
    // steps start from those values.
    foregroundImage = Image.createRGBImage(data, width, height, true);
    foregroundImage.getRGB(data, 0, width, 0, 0, width, height);
  }

  private void switchDirectDraw() {
    // Leaving direct draw first builds the image from data, so image mode shows the edits made so
    // far.
    if (directDraw) updateImageWithData();

    directDraw = !directDraw;
    repaint();
  }

  private void switchTransparency() {
    try {
      if (!useTransparency) {
        foregroundImage = Image.createImage("/icons/logo_java_trans.png");
      } else {
        foregroundImage = Image.createImage("/icons/logo_java.png");
      }
    } catch (IOException e) {
    } catch (NullPointerException e) {
    }
    // The read still uses the first image's width and height, so the replacement image must be at
    // least that large for getRGB to succeed.
    foregroundImage.getRGB(data, 0, width, 0, 0, width, height);
    directDraw = true;
    useTransparency = !useTransparency;
    repaint();
  }

  private void increaseAlpha() {
    // Each step adds 0x11 to alpha, so 0x80123456 becomes 0x91123456. A pixel equal to 0 is
    // skipped, so fully transparent black stays transparent.
    for (int i = 0; i < size; i++) {
      // preserve if transparency in original image
      if ((data[i] != 0) && ((data[i] >>> 24) < 0xFF))
        data[i] = (data[i] & 0x00FFFFFF) | (((data[i] & 0xFF000000) + 0x11000000));
    }
    if (!directDraw)
      updateImageWithData();

    repaint();
  }

  private void decreaseAlpha() {
    // Alpha 0x11 steps down to 0x00. After that the pixel is nonzero but fails the alpha test, so
    // it stays fully transparent.
    for (int i = 0; i < size; i++) {
      // preserve if transparency in original image
      if ((data[i] != 0) && ((data[i] >>> 24) > 0x00))
        data[i] = (data[i] & 0x00FFFFFF) | (((data[i] & 0xFF000000) - 0x11000000));
    }
    if (!directDraw)
      updateImageWithData();

    repaint();
  }

  public void paint(Graphics g) {

    // The background goes down first so the foreground's alpha can be seen blending over it.
    g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    if (directDraw)
      g.drawRGB(data, 0, width, 0, 0, width, height, true);
    else
      g.drawImage(foregroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    if (showCursor) {

      // draw cursor
      g.setColor(0xFF000000);
      // The four arms stop 2 pixels short of the centre, which leaves the probed pixel itself
      // uncovered.
      g.drawLine(cursorX, cursorY + 2, cursorX, cursorY + 6);
      g.drawLine(cursorX, cursorY - 2, cursorX, cursorY - 6);
      g.drawLine(cursorX + 2, cursorY, cursorX + 6, cursorY);
      g.drawLine(cursorX - 2, cursorY, cursorX - 6, cursorY);

      // overwrite last row to show rgb-data at cursor coordinates
      g.setColor(0x88FFFFFF);
      g.fillRect(0, height + 10, 122, 13);
      g.setColor(0xFF000000);
      // The value is read from foregroundImage, so in direct-draw mode it can lag behind alpha
      // edits that exist only in data.
      g.drawString("Color = 0x"
          + Integer.toHexString(com.siemens.mp.lcdui.Image.getPixelColor(foregroundImage, cursorX,
              cursorY)), 2, height + 10, Graphics.TOP | Graphics.LEFT);

    }
  }

  public void keyPressed(int keyCode) {
    switch (getGameAction(keyCode)) {
      case Canvas.UP:
        System.out.println("UP: moveCursorUp()");
        moveCursorUp();
        break;
      case Canvas.DOWN:
        System.out.println("DOWN: moveCursorDown()");
        moveCursorDown();
        break;
      case Canvas.LEFT:
        System.out.println("LEFT: moveCursorLeft()");
        moveCursorLeft();
        break;
      case Canvas.RIGHT:
        System.out.println("RIGHT: moveCursorRight()");
        moveCursorRight();
        break;
      case Canvas.GAME_A:
        System.out.println("GAME_A: increaseAlpha()");
        increaseAlpha();
        break;
      case Canvas.GAME_B:
        System.out.println("GAME_B: decreaseAlpha()");
        decreaseAlpha();
        break;
      case Canvas.GAME_C:
        System.out.println("GAME_C: switchDirectDraw()");
        switchDirectDraw();
        break;
      case Canvas.GAME_D:
        System.out.println("GAME_D: switchCursor()");
        switchCursor();
        break;
      case Canvas.FIRE:
        System.out.println("FIRE: switchTransparency()");
        switchTransparency();
        break;
    }
  }

  /**
   * Holding a key repeats its action, so the cursor keeps moving and alpha keeps stepping.
   */
  public void keyRepeated(int keyCode) {
    keyPressed(keyCode);
  }
}
