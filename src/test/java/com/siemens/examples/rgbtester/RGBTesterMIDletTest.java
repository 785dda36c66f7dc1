package com.siemens.examples.rgbtester;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import com.siemens.examples.Host;

public class RGBTesterMIDletTest {

  @Test
  public void startShowsInstructionsOverCanvas() throws Exception {
    Host.start(RGBTesterMIDlet.class.getName());
    Alert alert = (Alert) Host.current();
    assertEquals("Instructions", alert.getTitle());
    assertTrue(alert.getString().startsWith("FIRE\n transparency Y/N"));
    assertEquals(16, alert.getImage().getWidth());
    assertTrue(Host.canvas() instanceof RGBCanvas);
    int[] screen = Host.screen();
    assertEquals(0xFF3366CC, screen[0]); // logo_java.png, drawn from data
    assertEquals(0xFFCCCC99, screen[100 * 176 + 100]); // back.png
  }
}
