package com.siemens.examples.rgbtester;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/*******************************************************************************
 * Title: RgbTester Description: This example loads an image from the MIDlets jar file at
 * application start up. Available RGB operations can be checked with this source. Use the
 * fire button of the phone to change to the transparent image. Use GAME_A/B to change the
 * alpha-channel values of the non-zero pixels and observe the effect for image rendering of
 * drawRGB() and drawImage(). GAME_C switches between drawing the rgb data array directly
 * ("direct draw") and drawing an image created from it via Image.createRGBImage(). For the
 * GAME_D operation mode the code in this example shows how to get the RGB value for a point at
 * coordinates (x,y). Use the cursor keys to move this point.
 ******************************************************************************/
public class RGBTesterMIDlet extends MIDlet implements CommandListener {

  /**
   * These commands are created with the MIDlet and attached to the canvas in the constructor.
   */
  private Command exitApp = new Command("Exit", Command.EXIT, 1);
  private Command showInstructions = new Command("Show Instructions", Command.HELP, 1);
  private Alert instructions;
  private RGBCanvas myRGB;

  public RGBTesterMIDlet() {
    myRGB = new RGBCanvas();
    myRGB.addCommand(exitApp);
    myRGB.addCommand(showInstructions);
    myRGB.setCommandListener(this);
  }

  /**
   * The canvas is made current first because an Alert set as current returns to it once dismissed.
   * startApp reruns after a pause, so the instructions show again on each resume.
   */
  public void startApp() {
    Display.getDisplay(this).setCurrent(myRGB);

    try {
      String alertText = "";

      alertText += "FIRE\n transparency Y/N\n";
      alertText += "GAME_A\n+alpha channel\n";
      alertText += "GAME_B\n-alpha channel\n";
      alertText += "GAME_C\n DirectDraw Y/N\n";
      alertText += "GAME_D\n ColorPoint Y/N\n";
      alertText += "LEFT\n ColorPoint left\n";
      alertText += "RIGHT\n ColorPoint right\n";
      alertText += "UP\n ColorPoint up\n";
      alertText += "DOWN\n ColorPoint down";

      // The alert is built anew on each start. If the icon fails to load, the trace is printed and
      // no new alert is assigned.
      instructions = new Alert("Instructions", alertText, Image.createImage("/icons/rgbtester.PNG"),
          AlertType.INFO);
    } catch (IOException e) {
      e.printStackTrace();
    }

    Display.getDisplay(this).setCurrent(instructions);
  }

  public void pauseApp() {
  }

  /**
   * notifyDestroyed ends the MIDlet, so the Exit command stops the application through this
   * method.
   */
  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }

  /**
   * The two commands are distinct objects, so at most one branch runs per call.
   */
  public void commandAction(Command cmd, Displayable dis) {
    if (cmd == exitApp)
      destroyApp(true);

    if (cmd == showInstructions) {
      Display.getDisplay(this).setCurrent(instructions);
    }
  }
}
