package com.siemens.examples;

import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts a MIDlet in the MicroEmulator host without a window, and hands it keys and
 * commands as the host does.
 */
public class Host {

  public static void start(String className) throws Exception {
    System.setProperty("java.awt.headless", "true");
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", className});
    MIDlet midlet = MIDletBridge.getCurrentMIDlet();
    if (!midlet.getClass().getName().equals(className))
      throw new IllegalStateException("not started: " + className);
    settle();
  }

  public static DisplayAccess access() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  public static Displayable current() {
    return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
  }

  /** Waits until the host has handled every event queued so far. */
  public static void settle() throws InterruptedException {
    final Object done = new Object();
    final boolean[] ran = new boolean[1];
    synchronized (done) {
      Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
        public void run() {
          synchronized (done) {
            ran[0] = true;
            done.notifyAll();
          }
        }
      });
      done.wait(5000);
      if (!ran[0])
        throw new IllegalStateException("the host handled no events for 5 s");
    }
  }

  /** Dismisses the Instructions alert, as OK does, and returns the canvas beneath it. */
  public static Canvas canvas() throws InterruptedException {
    command("OK");
    return (Canvas) current();
  }

  public static void press(int gameAction) throws InterruptedException {
    access().keyPressed(((Canvas) current()).getKeyCode(gameAction));
    settle();
  }

  public static void repeat(int gameAction) throws InterruptedException {
    access().keyRepeated(((Canvas) current()).getKeyCode(gameAction));
    settle();
  }

  /** Invokes the current screen's own command with this label. */
  public static void command(String label) throws InterruptedException {
    Enumeration e = access().getCurrentUI().getCommandsUI().elements();
    while (e.hasMoreElements()) {
      Command cmd = ((CommandUI) e.nextElement()).getCommand();
      if (cmd.getLabel().equals(label)) {
        access().commandAction(cmd, current());
        settle();
        return;
      }
    }
    throw new IllegalArgumentException("no command " + label);
  }

  /** Paints the current screen and returns its pixels, row by row. */
  public static int[] screen() {
    Displayable d = current();
    Image img = Image.createImage(d.getWidth(), d.getHeight());
    access().paint(img.getGraphics());
    int[] rgb = new int[d.getWidth() * d.getHeight()];
    img.getRGB(rgb, 0, d.getWidth(), 0, 0, d.getWidth(), d.getHeight());
    return rgb;
  }
}
