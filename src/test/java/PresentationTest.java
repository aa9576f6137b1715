import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;

// the real sketch, started as main() starts it, in the tests' working folder (target/)
public class PresentationTest {
  static final String CONTROLLER = "dev/cu.usbserial-pinstripe";
  static final String BOARD2 = "dev/cu.uart-remote";

  presentation sketch;
  ByteArrayOutputStream console = new ByteArrayOutputStream();
  PrintStream out = System.out;

  @Before
  public void start() throws Exception {
    new File("dev").mkdirs();
    Files.write(Paths.get(CONTROLLER), new byte[0]);
    Files.write(Paths.get(BOARD2), new byte[0]);
    for (File f : new File(".").listFiles())
      if (f.getName().endsWith("_Data.txt")) f.delete();
    System.setOut(new PrintStream(console, true));
  }

  void run() {
    sketch = new presentation();
    PApplet.runSketch(new String[] { "--present", "--bgcolor=#666666", "--hide-stop", "presentation" }, sketch);
    waitFor(() -> sketch.frameCount > 2);
  }

  @After
  public void stop() {
    System.setOut(out);
    if (sketch != null) {
      sketch.dispose();
      sketch.frame.dispose();
    }
  }

  void waitFor(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  void type(char... keys) {
    for (char c : keys)
      sketch.keyTyped(new KeyEvent(sketch, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
  }

  void send(String port, String bytes) throws Exception {
    Files.write(Paths.get(port), bytes.getBytes(), StandardOpenOption.APPEND);
  }

  int red() {
    return sketch.baseColor >> 16 & 0xFF;
  }

  @Test
  public void startsOnTheTitleSlideFullScreenWithBothBoards() {
    run();
    assertEquals(sketch.TITLE, sketch.presMode);
    assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, sketch.width);
    assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height, sketch.height);
    assertNotSame(sketch.myPort, sketch.myPort2);
  }

  @Test
  public void slideKeysStepWrapAndJumpToChapters() {
    run();
    type('+');
    waitFor(() -> sketch.presMode == 2);
    type('-', '-');
    waitFor(() -> sketch.presMode == 20);
    type('+');
    waitFor(() -> sketch.presMode == 1);
    type('5');
    waitFor(() -> sketch.presMode == sketch.DESIGN);
    type('9');
    waitFor(() -> sketch.presMode == sketch.QUESTION);
    waitFor(() -> !sketch.newPage);
  }

  @Test
  public void colourKeysRaiseAndLowerRedWithinBounds() {
    run();
    for (int i = 0; i < 20; i++)
      type('A');
    waitFor(() -> red() >= 192);
    int top = sketch.baseColor;
    type('A', '+');
    waitFor(() -> sketch.presMode == 2);
    assertEquals(top, sketch.baseColor);
    for (int i = 0; i < 20; i++)
      type('a');
    waitFor(() -> red() <= 16);
    int bottom = sketch.baseColor;
    type('a', '+');
    waitFor(() -> sketch.presMode == 3);
    assertEquals(bottom, sketch.baseColor);
  }

  @Test
  public void secondBoardStepsAndRecolours() throws Exception {
    run();
    int red = red();
    send(BOARD2, "+A");
    waitFor(() -> sketch.presMode == 2);
    waitFor(() -> red() > red);
  }

  @Test
  public void backspaceAsFirstKeyKeepsTheSlidesRunning() {
    run();
    type('\b', '+');
    waitFor(() -> sketch.presMode == 2);
    type('x', 'y', '\b');
    waitFor(() -> sketch.comment.equals("+x"));
  }
}
