package com.siemens.mp.lcdui;

/**
 * Stand-in for the phone vendor's pixel API, which no registry serves. It holds only the two
 * members that the examples call, and works through the MIDP image that it is given.
 */
public class Image {

  /**
   * Returns the pixel at (x,y) as 0xAARRGGBB.
   */
  public static int getPixelColor(javax.microedition.lcdui.Image image, int x, int y) {
    int[] pixel = new int[1];
    image.getRGB(pixel, 0, 1, x, y, 1, 1);
    return pixel[0];
  }

  /**
   * Sets the pixel at (x,y) of a mutable image to color, given as 0xAARRGGBB.
   */
  public static void setPixelColor(javax.microedition.lcdui.Image image, int x, int y, int color) {
    javax.microedition.lcdui.Graphics g = image.getGraphics();
    g.setColor(color);
    g.fillRect(x, y, 1, 1);
  }
}
