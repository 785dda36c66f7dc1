package com.siemens.examples.colorgradient;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * This class displays a 64x64 color palette image. For each axis one color channel (X==G,Y==R)
 * and one fixed color channel(here: Blue) based on user's input. The intensity for this channel
 * can be changed via UP/DOWN key. The color intensity of this channel will be shown as text.
 * The LEFT/RIGHT key switches which channels are used for the axes and the fixed channel.
 */
public class ColorCanvas extends GameCanvas {
  /**
   * 64x64 palette buffer, filled one pixel at a time in update() and drawn at (20,20) in paint().
   */
  private Image myBuffer;

  // intensity of common(3rd) color (different from X/Y color)
  private int otherColor;

  // 0 = blue common, 1 = green common, 2 = red common
  private int state;

  public ColorCanvas() {
    super(false);
    myBuffer = Image.createImage(64, 64);
    setFullScreenMode(true);
  }

  public void paint(Graphics g) {
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.drawImage(myBuffer, 20, 20, Graphics.TOP | Graphics.LEFT);

    // draw hints which x/y channel is shown
    g.setColor(0, 0, 0);
    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    // The image covers y 20 to 84, so the hint lines start at 100 and are spaced 20 pixels apart.
    switch (state) {
      case 0: // blue
        g.drawString("X axis is the G channel", 4, 100, Graphics.TOP | Graphics.LEFT);
        g.drawString("Y axis is the R channel", 4, 120, Graphics.TOP | Graphics.LEFT);
        g.drawString("In/out is the B channel", 4, 140, Graphics.TOP | Graphics.LEFT);
        break;
      case 1: // green
        g.drawString("X axis is the R channel", 4, 100, Graphics.TOP | Graphics.LEFT);
        g.drawString("Y axis is the B channel", 4, 120, Graphics.TOP | Graphics.LEFT);
        g.drawString("In/out is the G channel", 4, 140, Graphics.TOP | Graphics.LEFT);
        break;
      default: // red
        g.drawString("X axis is the B channel", 4, 100, Graphics.TOP | Graphics.LEFT);
        g.drawString("Y axis is the G channel", 4, 120, Graphics.TOP | Graphics.LEFT);
        g.drawString("In/out is the R channel", 4, 140, Graphics.TOP | Graphics.LEFT);

    }
    // show intensity of common channel
    g.drawString(Integer.toString(otherColor) + "/255", 4, 160, Graphics.TOP | Graphics.LEFT);

  }

  /**
   * Rebuilds all 4096 pixels for the current state and otherColor, then repaints once. Axis values
   * x*4 and y*4 run from 0 to 252, so each fits in 8 bits and the shifted channels never overlap.
   */
  private void update() {
    int r, g, b;
    for (int x = 0; x < 64; x++)
      for (int y = 0; y < 64; y++) {
        switch (state) {
          case 0:
            r = x * 4;
            g = y * 4;
            b = otherColor;
            break;
          case 1:
            r = y * 4;
            g = otherColor;
            b = x * 4;
            break;
          default:
            r = otherColor;
            g = x * 4;
            b = y * 4;
        }

        // Example for state 0, x=10, y=5, otherColor=34: r=40, g=20, b=34, giving 0xFF281422.
        setColor(x, y, 0xff000000 | (r << 16) | (g << 8) | b);// alpha channel +
                                                              // RGB channels

      }
    repaint();
  }

  private void setColor(int x, int y, int color) {
    com.siemens.mp.lcdui.Image.setPixelColor(myBuffer, x, y, color);
  }

  public void keyPressed(int keyCode) {
    switch (getGameAction(keyCode)) {
      case Canvas.UP:
        upPressed();
        break;
      case Canvas.DOWN:
        downPressed();
        break;
      case Canvas.LEFT:
        leftPressed();
        break;
      case Canvas.RIGHT:
        rightPressed();
        break;
      default:
    }
  }

  public void keyRepeated(int keyCode) {
    keyPressed(keyCode);
  }

  /**
   * Cycles state 0, 1, 2, 0; leftPressed walks the same cycle backwards. Each change rebuilds the
   * buffer.
   */
  private void rightPressed() {
    if (state == 2)
      state = 0;
    else
      state++;
    update();
  }

  /**
   * 255 is 15 steps of 17, so otherColor stays a multiple of 17 within 0..255, and these guards
   * stop exactly at 0 and 255.
   */
  private void downPressed() {
    if (otherColor > 0)
      otherColor -= 17;
    update();
  }

  private void leftPressed() {
    if (state == 0)
      state = 2;
    else
      state--;
    update();
  }

  private void upPressed() {
    if (otherColor < 255)
      otherColor += 17;
    update();
  }

  /**
   * Fills the buffer for the start state. Until this first call, the buffer holds none of the
   * palette.
   */
  public void resetRGBValues() {
    otherColor = 0;
    state = 0;
    update();
  }
}
