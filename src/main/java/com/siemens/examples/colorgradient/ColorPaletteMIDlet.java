package com.siemens.examples.colorgradient;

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
 * Title: ColorPalette
 * Description: This example shows how to set the RGB values of single pixels to
 * build a 64x64 pixel color palette. The user can switch the color channel of
 * each axis and change the intensity of the third channel using the cursor keys.
 * The pixel color will be generated on the fly based on their X/Y coordinate and
 * the intensity of the third channel.
 ******************************************************************************/
public class ColorPaletteMIDlet extends MIDlet implements CommandListener {

  private ColorCanvas myView;

  private Command resetCmd, exitCmd, showInstructions; // UI commands

  // show instructions how to use the cursor keys
  private Alert instructions;

  public ColorPaletteMIDlet() {
    myView = new ColorCanvas();
    exitCmd = new Command("Exit", Command.ITEM, 1);
    resetCmd = new Command("Reset", Command.ITEM, 1);
    showInstructions = new Command("Show Instructions", Command.HELP, 1);
    myView.addCommand(resetCmd);
    myView.addCommand(exitCmd);
    myView.addCommand(showInstructions);

    myView.setCommandListener(this);
  }

  /**
   * startApp runs again after every pause, so each resume resets the palette and shows the
   * instructions again.
   */
  protected void startApp() {
    // The canvas is made current first because setCurrent with an Alert returns to the current
    // displayable once the alert is dismissed.
    Display.getDisplay(this).setCurrent(myView);
    myView.resetRGBValues();
    try {
      String alertText = "";

      alertText += "LEFT/RIGHT\n switch color axis\n";
      alertText += "UP/DOWN\n in/out 3rd Color up\n";

      // The instructions alert is built anew on each start. If the icon fails to load, the trace
      // is printed and no new alert is assigned.
      instructions = new Alert("Instructions", alertText, Image.createImage("/icons/gradient.PNG"),
          AlertType.INFO);
    } catch (IOException e) {
      e.printStackTrace();
    }

    Display.getDisplay(this).setCurrent(instructions);
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
    notifyDestroyed();

  }

  /**
   * The three commands are distinct objects, so at most one branch runs per call.
   */
  public void commandAction(Command cmd, Displayable dis) {
    if (cmd == resetCmd)
      myView.resetRGBValues();

    // destroyApp calls notifyDestroyed, so Exit ends the MIDlet.
    if (cmd == exitCmd)
      destroyApp(true);

    if (cmd == showInstructions) {
      Display.getDisplay(this).setCurrent(instructions);
    }
  }
}
