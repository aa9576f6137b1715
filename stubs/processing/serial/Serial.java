// stand-in for processing.serial.Serial: the two serial boards (the Pinstripe
// controller and the second board) are devices this machine lacks. a port is a
// plain file in dev/ under the working folder; the bytes appended to it are what
// the board sends, and what the sketch writes to the board is printed on the console.
package processing.serial;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import processing.core.PApplet;

public class Serial {
  String portName;
  RandomAccessFile port;

  // the ports: "/dev/" + each file in dev/, sorted
  public static String[] list() {
    String[] names = new File("dev").list();
    if (names == null) return new String[0];
    Arrays.sort(names);
    for (int i = 0; i < names.length; i++) names[i] = "/dev/" + names[i];
    return names;
  }

  public Serial(PApplet parent, String portName, int baudRate) {
    this.portName = portName;
    try {
      port = new RandomAccessFile(new File("dev", new File(portName).getName()), "r");
      // a board's bytes sent before the port was opened are gone
      port.seek(port.length());
    } catch (IOException e) {
      throw new RuntimeException("Error opening serial port " + portName, e);
    }
  }

  // bytes appended since the last read
  public int available() {
    try {
      return (int) (port.length() - port.getFilePointer());
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  // the next byte, or -1 when none is waiting
  public int read() {
    try {
      return port.read();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Unlike the library, which sends the byte to the board, this stub only prints it.
   */
  public void write(int what) {
    System.out.println(portName + " <- " + (char) what);
  }
}
