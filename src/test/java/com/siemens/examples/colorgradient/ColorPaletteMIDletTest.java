/*
 * Drives the colour palette MIDlet through the windowless host and checks one palette pixel after
 * each key press or command. Most tests begin with start, which also dismisses the Instructions
 * alert, so that keys reach the canvas.
 */
package com.siemens.examples.colorgradient;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.siemens.examples.Host;

public class ColorPaletteMIDletTest {

  private static void start() throws Exception {
    Host.start(ColorPaletteMIDlet.class.getName());
    Host.canvas();
  }

  /** Palette pixel (10, 5), drawn at (20, 20) on the 176 pixel wide screen. */
  private static int pixel() {
    // Row-major index into the 176-wide screen: (20 + 5) * 176 + 20 + 10 = 4430.
    return Host.screen()[(20 + 5) * 176 + 20 + 10];
  }

  private static void press(int gameAction, int times) throws InterruptedException {
    for (int i = 0; i < times; i++)
      Host.press(gameAction);
  }

  @Test
  public void startShowsInstructionsOverResetPalette() throws Exception {
    Host.start(ColorPaletteMIDlet.class.getName());
    Alert alert = (Alert) Host.current();
    assertEquals("Instructions", alert.getTitle());
    assertTrue(alert.getString().startsWith("LEFT/RIGHT\n switch color axis"));
    assertEquals(16, alert.getImage().getWidth());
    assertTrue(Host.canvas() instanceof ColorCanvas);
    assertEquals(0xFF281400, pixel()); // state 0, blue 0: r = 40, g = 20
  }

  @Test
  public void upAndDownStepThirdChannelWithinRange() throws Exception {
    start();
    Host.press(Canvas.DOWN); // stays at 0
    assertEquals(0xFF281400, pixel());
    press(Canvas.UP, 2);
    // Two presses give 0x22, so each UP step adds 0x11 (17), and a key repeat counts as one step.
    assertEquals(0xFF281422, pixel());
    Host.repeat(Canvas.UP);
    assertEquals(0xFF281433, pixel());
    // From 0x33, 13 more steps would reach 0x110 (272), so 0xFF shows that the value is clamped at
    // 255.
    press(Canvas.UP, 13); // stops at 255
    assertEquals(0xFF2814FF, pixel());
    Host.press(Canvas.DOWN);
    assertEquals(0xFF2814EE, pixel());
  }

  @Test
  public void rightAndLeftCycleTheChannels() throws Exception {
    start();
    Host.press(Canvas.RIGHT);
    assertEquals(0xFF140028, pixel()); // state 1: r = y*4, g fixed, b = x*4
    Host.press(Canvas.RIGHT);
    assertEquals(0xFF002814, pixel()); // state 2: r fixed, g = x*4, b = y*4
    Host.press(Canvas.RIGHT);
    // A third RIGHT wraps from state 2 back to state 0.
    assertEquals(0xFF281400, pixel());
    // LEFT from state 0 wraps to state 2.
    Host.press(Canvas.LEFT);
    assertEquals(0xFF002814, pixel());
    Host.press(Canvas.LEFT);
    assertEquals(0xFF140028, pixel());
  }

  @Test
  public void commandsResetShowInstructionsAndExit() throws Exception {
    start();
    Host.press(Canvas.UP);
    Host.press(Canvas.RIGHT);
    // Reset is checked after both the third channel and the state have been changed.
    Host.command("Reset");
    assertEquals(0xFF281400, pixel());
    Host.command("Show Instructions");
    assertEquals("Instructions", Host.current().getTitle());
    Host.canvas();
    Host.command("Exit");
    // Exit is checked by the host no longer holding this MIDlet as its current one.
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof ColorPaletteMIDlet);
  }
}
