/*
 * Drives the real presentation sketch from the test thread by calling its keyTyped and
 * mousePressed handlers directly, and by appending bytes to the port files in dev/ that the Serial
 * stub reads as board input. Each test checks the result by polling the sketch's public fields
 * until they reach the expected state. start runs before every test and prepares the ports, the
 * participant logs and a captured console, which receives what the stub prints for bytes written
 * to a board. run or study then launches the sketch, and stop puts the console back and closes the
 * window.
 */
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
  /**
   * Relative to the working folder; the stub lists each file in dev/ as "/dev/" plus its name,
   * which is the name the console check below expects.
   */
  static final String CONTROLLER = "dev/cu.usbserial-pinstripe";
  static final String BOARD2 = "dev/cu.uart-remote";

  presentation sketch;
  ByteArrayOutputStream console = new ByteArrayOutputStream();
  PrintStream out = System.out;

  @Before
  public void start() throws Exception {
    new File("dev").mkdirs();
    // Writing zero bytes creates the port, or empties bytes left by an earlier test.
    Files.write(Paths.get(CONTROLLER), new byte[0]);
    Files.write(Paths.get(BOARD2), new byte[0]);
    // With no *_Data.txt left, the participant ID the sketch picks depends only on files a test
    // writes itself.
    for (File f : new File(".").listFiles())
      if (f.getName().endsWith("_Data.txt")) f.delete();
    // Autoflush, so each println from the stub is already in console when waitFor reads it.
    System.setOut(new PrintStream(console, true));
  }

  void run() {
    sketch = new presentation();
    PApplet.runSketch(new String[] { "--present", "--bgcolor=#666666", "--hide-stop", "presentation" }, sketch);
    // A few drawn frames show that setup has finished and the draw loop is running.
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

  /**
   * Polls every 20 ms for at most 10 s; past that the assertion fails the test with "timed out".
   */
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

  /**
   * Each char becomes a KEY_TYPED event with an undefined key code, handed to the sketch in order
   * on this thread.
   */
  void type(char... keys) {
    for (char c : keys)
      sketch.keyTyped(new KeyEvent(sketch, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
  }

  void send(String port, String bytes) throws Exception {
    // Appending raises the file length past the stub's read position, so available() reports
    // exactly these bytes.
    Files.write(Paths.get(port), bytes.getBytes(), StandardOpenOption.APPEND);
  }

  void click(int x, int y) {
    sketch.mousePressed(new MouseEvent(sketch, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
        InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1));
  }

  // an answer box of the study's questionnaire
  void box(int row, int column) {
    // Half a bar right of the column's x and half a bar above the row's y.
    click(sketch.buttonX[column] + sketch.barSize / 2, sketch.buttonY[row] - sketch.barSize / 2);
  }

  // the -> (or SAVE) button
  void next() {
    click(sketch.base - 2 * sketch.dBarSize + sketch.startX, sketch.buttonY[5] - sketch.hBarSize);
  }

  String log() {
    return new String(sketch.storeData);
  }

  // how many task times the log holds
  int times() {
    // Splitting on each "Time: <digits>." gives one more piece than matches, e.g. "a Time: 12.b
    // Time: 3.c" gives 3 pieces, so 2 times.
    return log().split("Time: [0-9]+\\.").length - 1;
  }

  // key 5: the study's textile page
  void study() {
    run();
    type('5');
    waitFor(() -> sketch.textileActive);
  }

  // controller bytes that meet the current target
  void meetTarget() throws Exception {
    // The target fields are read only once the sketch has finished creating the next one.
    waitFor(() -> !sketch.createNext);
    int a = sketch.act;
    String bytes = "T";
    if (sketch.selectType[a] == 1) {
      // E.g. selectStep 3 with counterStep 1 gives 3 ">" bytes; with counterStep 6 it gives 2 "<"
      // bytes; zero moves sends nothing.
      int moves = sketch.selectStep[a] + 1 - sketch.counterStep;
      bytes = (moves > 0 ? ">" : "<").repeat(Math.abs(moves));
    } else if (sketch.selectType[a] == 2) {
      // E.g. scroll 2 with position 5 gives "+++"; scroll 10 with position 5 and size 3 gives
      // "--"; a scroll inside the range sends nothing. Any other type is confirmed with "T".
      int below = sketch.selectPosition[a] - sketch.counterScroll;
      int above = sketch.counterScroll - sketch.selectPosition[a] - sketch.selectSize[a];
      bytes = below > 0 ? "+".repeat(below) : "-".repeat(Math.max(above, 0));
    }
    send(CONTROLLER, bytes);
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
    // The two boards must be opened as separate ports.
    assertNotSame(sketch.myPort, sketch.myPort2);
  }

  @Test
  public void slideKeysStepWrapAndJumpToChapters() {
    run();
    type('+');
    waitFor(() -> sketch.presMode == 2);
    type('-', '-');
    // From slide 2, two steps back wrap past slide 1 to slide 20, and one step on wraps to slide
    // 1.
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
    // The '+' is handled after the extra 'A', so reaching slide 2 shows that the 'A' was processed
    // and left red at its bound.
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
    send(BOARD2, "A+");
    waitFor(() -> sketch.presMode == 2);
    assertTrue(red() >= 192 && red() > red);
    int top = sketch.baseColor;
    send(BOARD2, "A+");
    waitFor(() -> sketch.presMode == 3);
    assertEquals(top, sketch.baseColor);
  }

  @Test
  public void backspaceAsFirstKeyKeepsTheSlidesRunning() {
    run();
    // A backspace as the very first key must not stop the sketch; later keys build up the comment,
    // and the final backspace removes the 'y'.
    type('\b', '+');
    waitFor(() -> sketch.presMode == 2);
    type('x', 'y', '\b');
    waitFor(() -> sketch.comment.equals("+x"));
  }

  @Test
  public void textilePageTakesTheFirstUnusedIdAndEchoesTheController() throws Exception {
    Files.write(Paths.get("0_Data.txt"), "ID: 0".getBytes());
    study();
    assertTrue(log().startsWith("ID: 1\n"));
    send(CONTROLLER, "A");
    waitFor(() -> console.toString().contains("/dev/cu.usbserial-pinstripe <- A"));
  }

  @Test
  public void controllerMovesTheControlsAndReversedMappingTurnsThem() throws Exception {
    study();
    int scroll = sketch.counterScroll;
    int step = sketch.counterStep;
    send(CONTROLLER, "+>");
    waitFor(() -> sketch.counterScroll == scroll + 1 && sketch.counterStep == step + 1);
    send(CONTROLLER, "-<");
    waitFor(() -> sketch.counterScroll == scroll && sketch.counterStep == step);
    type('m');
    waitFor(() -> sketch.changeMapping);
    box(4, 3); // reversed mapping: yes
    waitFor(() -> !sketch.notRev);
    send(CONTROLLER, "+>");
    waitFor(() -> sketch.counterScroll == scroll - 1 && sketch.counterStep == step - 1);
  }

  @Test
  public void metTargetIsConfirmedWithLOrTOnTheGrabbingPageAndLogged() throws Exception {
    study();
    meetTarget();
    send(CONTROLLER, "L");
    waitFor(() -> times() == 1);
    // Three pieces means "expected" appears twice in the log.
    waitFor(() -> log().split("expected").length == 3);
    type('m', 'm', 'm', 'm', 'm');
    waitFor(() -> sketch.grapActive);
    meetTarget();
    send(CONTROLLER, "L");
    // On the grabbing page an 'L' only appears in the log, with no time recorded; the 'T' sent
    // next does record one.
    waitFor(() -> log().endsWith("L"));
    assertEquals(1, times());
    send(CONTROLLER, "T");
    waitFor(() -> times() == 2);
  }

  @Test
  public void questionnaireMovesOnOnlyWhenEveryRowIsAnswered() {
    study();
    next();
    // With no row answered, the arrow leaves the questionnaire on mode 0.
    waitFor(() -> !sketch.testButtons);
    assertEquals(0, sketch.actMode);
    // Copied now, because the sketch may replace the questions once the mode moves on.
    String[] questions = sketch.questions.clone();
    for (int row = 0; row < 5; row++)
      box(row, row);
    next();
    waitFor(() -> sketch.actMode == 1);
    for (int row = 0; row < 5; row++)
      assertTrue(log().contains("\n- " + row + " (" + questions[row] + ")"));
  }

  @Test
  public void saveWritesTheLogAndStartsTheNextParticipant() throws Exception {
    study();
    for (int row = 0; row < 5; row++)
      box(row, 1);
    next();
    waitFor(() -> sketch.actMode == 1);
    waitFor(() -> sketch.changeMapping && !sketch.createNext);
    for (int row = 0; row < 3; row++)
      box(row, 2);
    type('4', '2'); // the age: digits stay on the page
    waitFor(() -> sketch.comment.equals("42"));
    assertEquals(sketch.DESIGN, sketch.presMode);
    next();
    waitFor(() -> sketch.actMode == 2);
    type('m', 'm', 'm', 'm');
    waitFor(() -> sketch.actMode == 6 && sketch.finalPage);
    type('o', 'k', ' ', 'm', 'e'); // m stays in the comment
    waitFor(() -> sketch.comment.equals("ok me"));
    next();
    // The arrow on the final page saves participant 0's log and opens a fresh page with the next
    // free ID, 1.
    waitFor(() -> sketch.actMode == 0 && sketch.textileActive && log().startsWith("ID: 1\n"));
    String saved = new String(Files.readAllBytes(Paths.get("0_Data.txt")));
    assertTrue(saved.startsWith("ID: 0\n"));
    assertTrue(saved.contains("\n- 1 (- Nothing (stripes))"));
    assertTrue(saved.contains("\n- 42 (age)"));
    assertTrue(saved.contains("\nComment: \nok me"));
  }
}
