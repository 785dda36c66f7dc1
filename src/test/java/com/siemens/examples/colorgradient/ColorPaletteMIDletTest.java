package com.siemens.examples.colorgradient;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import com.siemens.examples.Host;

public class ColorPaletteMIDletTest {

  @Test
  public void startShowsInstructionsOverResetPalette() throws Exception {
    Host.start(ColorPaletteMIDlet.class.getName());
    Alert alert = (Alert) Host.current();
    assertEquals("Instructions", alert.getTitle());
    assertTrue(alert.getString().startsWith("LEFT/RIGHT\n switch color axis"));
    assertEquals(16, alert.getImage().getWidth());
    assertTrue(Host.canvas() instanceof ColorCanvas);
    // palette pixel (10, 5) in state 0 with blue at 0: r = 40, g = 20, b = 0
    assertEquals(0xFF281400, Host.screen()[(20 + 5) * 176 + 20 + 10]);
  }
}
