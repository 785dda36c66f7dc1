package com.siemens.examples.rgbtester;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.siemens.examples.Host;

public class RGBTesterMIDletTest {

  private static final int W = 176; // screen width
  private static final int LOGO = 0xFF3366CC, BACK = 0xFFCCCC99, BLACK = 0xFF000000;

  private static void start() throws Exception {
    Host.start(RGBTesterMIDlet.class.getName());
    Host.canvas();
  }

  private static int pixel(int x, int y) {
    return Host.screen()[y * W + x];
  }

  /** The readout bar, rows 74 to 86 under the 96x64 image. */
  private static int[] bar() {
    return Arrays.copyOfRange(Host.screen(), 74 * W, 87 * W);
  }

  /** Asserts that pixel (0,0) shows the logo colour at this alpha over the background. */
  private static void assertAlpha(int alpha) {
    int p = pixel(0, 0);
    for (int shift = 0; shift < 24; shift += 8) {
      int f = (LOGO >> shift) & 0xFF, b = (BACK >> shift) & 0xFF;
      int expected = (f * alpha + b * (255 - alpha)) / 255;
      assertEquals("alpha 0x" + Integer.toHexString(alpha), expected, (p >> shift) & 0xFF, 2);
    }
  }

  @Test
  public void startShowsInstructionsOverCanvas() throws Exception {
    Host.start(RGBTesterMIDlet.class.getName());
    Alert alert = (Alert) Host.current();
    assertEquals("Instructions", alert.getTitle());
    assertTrue(alert.getString().startsWith("FIRE\n transparency Y/N"));
    assertEquals(16, alert.getImage().getWidth());
    assertTrue(Host.canvas() instanceof RGBCanvas);
    assertEquals(LOGO, pixel(0, 0)); // logo_java.png, drawn from data
    assertEquals(BACK, pixel(100, 100)); // back.png
  }

  // The host's drawRGB copies data without blending, so alpha shows once GAME_C builds the image.

  @Test
  public void fireSwitchesTransparentForeground() throws Exception {
    start();
    Host.press(Canvas.FIRE);
    Host.press(Canvas.GAME_C);
    assertAlpha(0x88);
    Host.press(Canvas.FIRE);
    assertEquals(LOGO, pixel(0, 0));
  }

  @Test
  public void gameAAndBStepAlphaInDirectDrawAndBuiltImage() throws Exception {
    start();
    Host.press(Canvas.GAME_A); // already opaque: stays
    Host.press(Canvas.GAME_B);
    Host.press(Canvas.GAME_B);
    Host.press(Canvas.GAME_C); // built from data
    assertAlpha(0xDD);
    Host.press(Canvas.GAME_A); // rebuilt at once
    assertAlpha(0xEE);
    Host.press(Canvas.GAME_B);
    assertAlpha(0xDD);
  }

  @Test
  public void gameBStopsAtTransparent() throws Exception {
    start();
    Host.press(Canvas.FIRE);
    for (int i = 0; i < 9; i++)
      Host.press(Canvas.GAME_B); // 0x88 is 8 steps of 0x11
    Host.press(Canvas.GAME_C);
    assertEquals(BACK, pixel(0, 0));
  }

  @Test
  public void gameCSwitchesDirectDraw() throws Exception {
    start();
    Host.press(Canvas.GAME_D);
    int[] opaque = bar(); // the readout reads the image, not data
    Host.press(Canvas.GAME_B);
    assertArrayEquals(opaque, bar());
    Host.press(Canvas.GAME_C); // off: the image is built from data and drawn
    assertAlpha(0xEE);
    int[] built = bar();
    assertFalse(Arrays.equals(opaque, built));
    Host.press(Canvas.GAME_C); // on: alpha edits stay in data
    Host.press(Canvas.GAME_B);
    assertArrayEquals(built, bar());
  }

  @Test
  public void gameDShowsAndHidesCursorAndReadout() throws Exception {
    start();
    Host.press(Canvas.GAME_D);
    assertEquals(BLACK, pixel(48, 36)); // cursor at the image's centre (48,32)
    assertEquals(0xFFFFFFFF, pixel(120, 80)); // readout bar
    Host.press(Canvas.GAME_D);
    assertEquals(LOGO, pixel(48, 36));
    assertEquals(BACK, pixel(120, 80));
  }

  @Test
  public void arrowsMoveCursorAndKeepItOnImage() throws Exception {
    start();
    Host.press(Canvas.GAME_D);
    int[] centre = bar();
    Host.press(Canvas.RIGHT);
    assertEquals(BLACK, pixel(50, 36));
    assertEquals(LOGO, pixel(48, 36));
    Host.repeat(Canvas.LEFT);
    assertEquals(BLACK, pixel(48, 36));
    Host.press(Canvas.UP);
    assertEquals(BLACK, pixel(52, 30));
    Host.press(Canvas.DOWN);
    assertEquals(BLACK, pixel(52, 32));
    for (int i = 0; i < 30; i++) {
      Host.repeat(Canvas.RIGHT);
      Host.repeat(Canvas.DOWN);
    }
    assertEquals(BLACK, pixel(95, 67)); // cursor at (95,63), the last pixel
    assertEquals(BLACK, pixel(99, 63));
    assertArrayEquals(centre, bar()); // the readout still reads 0xff3366cc
  }

  @Test
  public void commandsShowInstructionsAndExit() throws Exception {
    start();
    Host.command("Show Instructions");
    assertEquals("Instructions", Host.current().getTitle());
    Host.canvas();
    Host.command("Exit");
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof RGBTesterMIDlet);
  }
}
