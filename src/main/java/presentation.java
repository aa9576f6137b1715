/*
 * Runs a full-screen slide presentation that also hosts an interactive user study driven by a
 * serial input device. Each frame, draw reads the second port, which can recolour the slides or
 * advance the page, then paints the header and footer for the current presMode and overlays that
 * slide's images. On the DESIGN slide, actMode selects a study sub-page. Each sub-page paints its
 * widgets and questions once while nextPage is set, then every frame creates a random target and
 * reads the first port to move the widgets. Results, answers and timings build up in storeData and
 * are written to a per-participant file from the final sub-page.
 */
import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.serial.Serial;

public class presentation extends PApplet {

//define and reference all diagrams
int numPages=20;

/**
 * Slide ids run from 1 up to numPages in display order. readPort2 and keyTyped step through them
 * with wraparound, so the last id must equal numPages.
 */
int TITLE=1;
int INTRO1=2;
int INTRO2=3;
int INTRO3=4;
int HARDWARE1=5;
int HARDWARE2=6;
int SOFTWARE1=7;
int SOFTWARE1A=8;
int SOFTWARE1B=9;
int SOFTWARE1C=10;
int SOFTWARE2=11;
int SOFTWARE3=12;
int SOFTWARE4=13;
int DESIGN=14;
int EVAL1=15;
int EVAL2=16;
int EVAL3=17;
int EVAL4=18;
int CONCLUSION=19;
int QUESTION=20;

/**
 * Accent colour for the header and footer bars and the log text. The 'A'..'c' commands from the
 * keyboard and the second port change it at run time.
 */
int baseColor=color(176);
// display size, as processing 1.x gave it
java.awt.Dimension screen=java.awt.Toolkit.getDefaultToolkit().getScreenSize();

// 0-Toggle, 1-Step, 2-Scroll


int presMode=TITLE;
/**
 * Running log of received characters and stored messages. It is shown in the DESIGN slide's side
 * panel, and draw cuts it back to its last lines.
 */
String data="";
/**
 * Set whenever presMode changes. plotPageX and summaryPage use it once to clear the whole screen,
 * then reset it.
 */
boolean newPage=true;
boolean displayData=false;
boolean displayStudy=false;

/**
 * Top-left origin of the study panel. Set in initVariables to dBarSize and baseY/2.
 */
int   startX;
int   startY;
// base size of fonts
int baseValue=50;
// border around the areas
int borderValue=3;
// how much steps to devide the area in
int numberSteps=7;
// how much disply modes are active
int numberModes=7;
// unique id
int userID;
// time measurement for reaction speed of participants
float  time;

/**
 * Capacity of the questions and storedValues arrays. Each study page may use fewer rows or buttons
 * through numberQuestions and numberButtons.
 */
int generalNumberQuestions=5;
int generalNumberButtons=5;
/**
 * Sizes of buttonX and buttonY. buttonY has one row more than there are questions, because row 5
 * holds the next button and the ID label.
 */
int maxButtonX=5;
int maxButtonY=6;
int numberQuestions;
int numberButtons;

/**
 * First button column that is live. plotBaseQuestions sets it to 2 so that only columns 2 and 3
 * react to clicks.
 */
int startButton=0;

//extrapolated base values
int disabledColor=color(255);
int enabledColor=color(0, 102, 153);
int backgroundColor=color(0);
int notActiveColor=color(120);
int stripeColor=color(154, 208, 156);//blue/green
int scrollX;
int scrollY;
int stepX;
int stepY;
int toggleX;
int toggleY;
int scrollSizeX;
int stepSizeX;
int stepBarSizeX;
int toggleSizeX;
int toggleBarSizeX;
int barSize;
int hBarSize;
int eBarSize;
int dBarSize;
/**
 * Pixel positions of the button rows and columns, filled by initVariables. buttonY holds the
 * bottom edge of each row, so callers subtract barSize to get the top.
 */
int buttonY[]=new int[maxButtonY];
int buttonX[]=new int[maxButtonX];

int base;
int baseY;

// choose active mode
int act;
// previous active mode
int prev;
// current study mode
int actMode;

// font object
PFont font;
// resized images
PImage logo;
PImage oldVersion;
PImage newVersion;
PImage dataOrg;
PImage dataOrgb;
PImage dataOrgc;
PImage dataOrgd;
PImage dataNorm;
PImage dataOsc;
PImage dataSize;
PImage system;
PImage capStripes;
PImage textile1;
PImage textile2;
PImage mode1;
PImage mode2;
PImage white;
PImage study;
PImage titel;
PImage arduino;
PImage energia;
PImage processing;
PImage macbook;
PImage launchpad;
PImage atmega;



// serial ports
Serial myPort;        // Create object from Serial class
Serial myPort2;        // Create object from Serial class
int portNumber1;
int portNumber2;

// question text
String caption;

/**
 * Question labels of the current study page, reused as the text written into the log next to each
 * answer.
 */
String questions[]=new String[generalNumberQuestions];
/**
 * Typed text from keyTyped. On the basic-questions page it is the age shown in the age box, and on
 * the final page it is the free comment.
 */
String comment="";
int indexBackup;
char index;
// received char
char val;
char val2;

// behaviour of sliders and buttons
int counterScroll;
int counterStep;
int counterMode;
/**
 * Two slots, indexed by act and prev, hold the current target and the one before it. This lets
 * createTarget reject a new target that repeats the last one.
 */
int selectType[]=new int[2];
int selectStep[]=new int[2];
int selectPosition[]=new int[2];
int selectSize[]=new int[2];

int xCoord;
int yCoord;
/**
 * Chosen column for each question row. The value numberButtons+1 marks an unanswered row.
 */
int storedValues[]=new int[generalNumberQuestions];
boolean toggled;
boolean createNext;
boolean saveToggle;
boolean notValid;
boolean nextPage;
boolean radioButtons;
boolean testButtons;

boolean finalPage;
boolean changeMapping;
boolean toggleActive;
boolean scrollActive;
boolean stepActive;
boolean grapActive;
boolean textileActive;
boolean notRev;

boolean saveComment;


/**
 * Bytes to be written to the participant's data file. plotTextile resets it to empty at the start
 * of each study run.
 */
byte[] storeData;


public void setup() {
  //check port Numbers
  for (int i=0; i<Serial.list().length; i++) {
    // Names of 12 characters or fewer are skipped, which also keeps the substring(0, 12) call
    // below within bounds.
    if (Serial.list()[i].length()>12) {
      if (Serial.list()[i].startsWith("/dev/cu.usbserial")) {

        portNumber1=i;
      }
      if (Serial.list()[i].substring(0, 12).equals("/dev/cu.uart")) {

        portNumber2=i;
      }
    }
  }
  // init the first serial connection
  String port1=Serial.list()[portNumber1];
  myPort = new Serial(this, port1, 9600);
  // test the availability of a second port
  if (portNumber1==portNumber2)
    myPort2=myPort;
  else {
    String port2=Serial.list()[portNumber2];
    myPort2 = new Serial(this, port2, 9600);
  }
  // load all the images
  oldVersion= loadImage("prevVersion.jpg");
  newVersion= loadImage("newVersion.jpg");
  dataNorm=loadImage("DataNorm.jpg");
  dataOrg= loadImage("a.jpg");
  dataOrgb= loadImage("b.jpg");
  dataOrgc= loadImage("c.jpg");
  dataOrgd= loadImage("d.jpg");
  dataOsc=loadImage("DataOsc.jpg");
  dataSize=loadImage("DataSize.jpg");
  textile1=loadImage("d1b.jpg");
  textile2= loadImage("d2b.jpg");
  mode1=loadImage("d3b.jpg");
  mode2=loadImage("d4b.jpg");
  study=loadImage("study.jpg");
  titel=loadImage("titel.jpg");
  energia=loadImage("energia.gif");
  arduino=loadImage("arduino.gif");
  processing=loadImage("processing.gif");
  macbook=loadImage("macbook.jpg");
  launchpad=loadImage("launchpad.jpg");
  atmega=loadImage("atmega.jpg");
  white=loadImage("white.jpg");

  logo= loadImage("Logo2.jpg");
  // headline font
  font = loadFont("AvantGarde-48.vlw");
  // Worked example: a 1440x900 screen gives base=720 and baseY=450, and the window is then
  // 1440x900.
  base=screen.width/2;
  baseY=screen.height/2;

  size(base*2, baseY*2); // window size

  smooth();
  background(disabledColor);
  //scale images
  oldVersion.resize(baseY*oldVersion.width/oldVersion.height, baseY);
  newVersion.resize(baseY*newVersion.width/newVersion.height, baseY);

  // The width is set to four thirds of baseY for these data plots.
  dataNorm.resize((baseY*4/3), (baseY/dataNorm.width)*dataNorm.height*4/3);
  dataOrg.resize((baseY*4/3), (baseY/dataOrg.width)*dataOrg.height*4/3);
  dataOrgb.resize((baseY*4/3), (baseY/dataOrgb.width)*dataOrgb.height*4/3);
  dataOrgc.resize((baseY*4/3), (baseY/dataOrgc.width)*dataOrgc.height*4/3);
  dataOrgd.resize((baseY*4/3), (baseY/dataOrgd.width)*dataOrgd.height*4/3);
  dataOsc.resize((baseY*4/3), (baseY/dataOsc.width)*dataOsc.height*4/3);
  dataSize.resize((baseY*4/3), (baseY/dataSize.width)*dataSize.height*4/3);

  textile1.resize(baseY*textile1.width/textile1.height, baseY);
  textile2.resize(baseY*textile2.width/textile2.height, baseY);
  mode1.resize(baseY*mode1.width/mode1.height, baseY);
  mode2.resize(baseY*mode2.width/mode2.height, baseY);
  // The title image is held to two thirds of baseY in height, and the logos below to a third or a
  // half, each keeping its aspect ratio.
  titel.resize((baseY*titel.width/titel.height)*2/3, baseY*2/3);
  energia.resize((baseY*energia.width/energia.height)/3, baseY/3);
  arduino.resize((baseY*arduino.width/arduino.height)/3, baseY/3);
  processing.resize((baseY*processing.width/processing.height)/3, baseY/3);
  macbook.resize((baseY*macbook.width/macbook.height)/2, baseY/2);
  launchpad.resize((baseY*launchpad.width/launchpad.height)/2, baseY/2);
  atmega.resize((baseY*atmega.width/atmega.height)/2, baseY/2);
  study.resize((baseY*study.width/study.height)/2, baseY/2);
  // The white overlay spans the full window width and the band between the header and footer bars.
  // draw tints it to fade whatever was drawn before it.
  white.resize(base*2, 3*baseY/2-baseY/16);
  
  logo= loadImage("Logo2.jpg");
  // headline font
  font = loadFont("AvantGarde-48.vlw");

  // init all the variables
  initVariables();
}

public void draw() {



  // Polled every frame so that the presenter's colour and page commands work on every slide.
  readPort2();
  // Only the page chrome is painted here. The slide's images or study widgets follow in the second
  // chain below.
  if (presMode==TITLE)
    plotTitle();
  else if (presMode==INTRO1||presMode==INTRO2||presMode==INTRO3)
    plotPageX("Basics", "2");
  else if (presMode==HARDWARE1||presMode==HARDWARE2)
    plotPageX("Hardware", "3");
  else if (presMode==SOFTWARE1||presMode==SOFTWARE1A||presMode==SOFTWARE1B||presMode==SOFTWARE1C||presMode==SOFTWARE2
    ||presMode==SOFTWARE3||presMode==SOFTWARE4)
    plotPageX("Measurement", "4");
  else if (presMode==DESIGN)
    plotPageX("User Study - Design", "5");
  else if (presMode==EVAL1||presMode==EVAL2)
    plotPageX("Evaluation - Textile", "6");
  else if (presMode==EVAL3||presMode==EVAL4)
    plotPageX("Evaluation - Modes", "7");
  else if (presMode==CONCLUSION)
    summaryPage("Summary & Future Work", "8");
  else if (presMode==QUESTION)
    plotPageX("Questions?", "9");



  // Image coordinates from here on are centres. In most slides, images drawn before the
  // translucent white overlay appear faded, and the one drawn after it stands out.
  imageMode(CENTER);
  if (presMode==TITLE) {
    image(titel, base, baseY*0.7f);
  }
  else if (presMode==INTRO1) {
    image(energia, base *0.8f, baseY*1.4f);
    image(launchpad, base *0.3f, baseY*1.4f);
    image(macbook, base *1.7f, baseY);
    image(processing, base *1.3f, baseY);

    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(arduino, base *0.8f, baseY*0.7f);
    image(atmega, base *0.3f, baseY*0.7f);
    
  }
  else if (presMode==INTRO2) {
    image(arduino, base *0.8f, baseY*0.7f);
    image(atmega, base *0.3f, baseY*0.7f);
    image(macbook, base *1.7f, baseY);
    image(processing, base *1.3f, baseY);
    
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();

    image(energia, base *0.8f, baseY*1.4f);
    image(launchpad, base *0.3f, baseY*1.4f);
  }
  else if (presMode==INTRO3) {
    image(energia, base *0.8f, baseY*1.4f);
    image(launchpad, base *0.3f, baseY*1.4f);
    image(arduino, base *0.8f, baseY*0.7f);
    image(atmega, base *0.3f, baseY*0.7f);
    
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    
    image(macbook, base *1.7f, baseY);
    image(processing, base *1.3f, baseY);
  }
   
   
  else if (presMode==HARDWARE1) {
    image(newVersion, base*1.5f, baseY);
 
    tint(255, 190.0f);
    image(white, base, baseY*1.06f);
    noTint(); 
    image(oldVersion, base*0.5f, baseY);
    
  }
  else if (presMode==HARDWARE2) {
    image(oldVersion, base*0.5f, baseY);
 
    tint(255, 190.0f);
    image(white, base, baseY*1.06f);
    noTint(); 
    image(newVersion, base*1.5f, baseY);
  }
  else if (presMode==SOFTWARE1) {
    image(dataNorm, base*1.45f, baseY*0.55f);
    image(dataOsc, base*1.5f, baseY);
    image(dataSize, base*1.45f, baseY*1.45f);
    
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(dataOrg, base*0.5f, baseY);
  }
  else if (presMode==SOFTWARE1A) {
    image(dataNorm, base*1.45f, baseY*0.55f);
    image(dataOsc, base*1.5f, baseY);
    image(dataSize, base*1.45f, baseY*1.45f);
    
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(dataOrgb, base*0.5f, baseY);
  }
  else if (presMode==SOFTWARE1B) {
    image(dataNorm, base*1.45f, baseY*0.55f);
    image(dataOsc, base*1.5f, baseY);
    image(dataSize, base*1.45f, baseY*1.45f);
    
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(dataOrgc, base*0.5f, baseY);
  }
  else if (presMode==SOFTWARE1C) {
    image(dataNorm, base*1.45f, baseY*0.55f);
    image(dataOsc, base*1.5f, baseY);
    image(dataSize, base*1.45f, baseY*1.45f);
    
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(dataOrgd, base*0.5f, baseY);
  }
  else if (presMode==SOFTWARE2) {
    image(dataOrgd, base*0.5f, baseY);
    image(dataOsc, base*1.5f, baseY);
    image(dataSize, base*1.45f, baseY*1.45f);
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(dataNorm, base*1.45f, baseY*0.55f);
  }
  else if (presMode==SOFTWARE3) {

    image(dataOrgd, base*0.5f, baseY);
    image(dataNorm, base*1.45f, baseY*0.55f);
    image(dataSize, base*1.45f, baseY*1.45f);
    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(dataOsc, base*1.5f, baseY);
  }
  else if (presMode==SOFTWARE4) {

    image(dataOrgd, base*0.5f, baseY);
    image(dataNorm, base*1.45f, baseY*0.55f);
    image(dataOsc, base*1.5f, baseY);

    tint(255, 190.0f); 
    image(white, base, baseY*1.06f);
    noTint();
    image(dataSize, base*1.45f, baseY*1.45f);
  
  }

  else if (presMode==DESIGN) {
    // actMode walks through the study sub-pages in order. It goes textile test, basic questions,
    // four input modes, then the final page, and mousePressed advances it modulo numberModes.
    if(actMode==0)
      plotTextile('2');
    else if (actMode ==1)  
      plotBaseQuestions('2');
    else if (actMode ==2) 
      plotMode('2', "Evaluate Vol +/-", "...store start position, repeat commands until released or back to start", true, true, false);
    else if (actMode ==3) 
      plotMode('4', "Evaluate |</>|", "...a number according to fold size per movement over a certain distance, ", true, false, true);
    else if (actMode ==4) 
      plotMode('3', "Evaluate Switching Mode", "...bigger fold toggles Vol +/-, smaller fold |</>|", true, true, true);
    else if (actMode ==5) 
      plotMode('4', "Evaluate Grapping Mode", "...select the right position and enter via crumble", false, false, true);
    else if (actMode ==6) 
      plotFinal();
    
    // keep only the last lines of the debug string
    int lineBreaks=0;
    // Walks backwards from the end of the log. When the 11th newline is met, everything before it
    // is dropped and i=0 ends the loop. Example: a log with 15 newlines keeps only the text from
    // its 11th-to-last newline onward.
    for (int i=data.length()-1;i>0;i--)
      {
        if(data.charAt(i)=='\n')
         lineBreaks++; 
         
        if(lineBreaks>10)
        {
          data=data.substring(i);
          i=0;
        }
      }
    // The side panel is repainted every frame, so the trimmed log replaces the previous text
    // instead of overdrawing it.
    fill(disabledColor);
    noStroke();
    rect(base*1.2f,baseY*0.4f,base,baseY*1.4f);
    fill(baseColor);
    textAlign(LEFT);
    textFont(font, dBarSize);
    text(data,base*1.2f+dBarSize,baseY*0.4f+dBarSize);
  }


   
   else if(presMode==EVAL1)
   {
      image(textile2, base*1.5f, baseY*1.2f);
    
    tint(255, 190.0f);
    image(white, base, baseY*1.06f);
    noTint(); 
    image(textile1, base*0.5f, baseY*1);
   }
   else if(presMode==EVAL2)
   {
    image(textile1, base*0.5f, baseY*1);
     
    tint(255, 190.0f);
    image(white, base, baseY*1.06f);
    noTint(); 
   image(textile2, base*1.5f, baseY*1.2f);}
   
   else if(presMode==EVAL3)
   {
          image(mode2, base*1.5f, baseY*1.2f);
    
    tint(255, 190.0f);
    image(white, base, baseY*1.06f);
    noTint(); 
    image(mode1, base*0.5f, baseY);
   }
   else if(presMode==EVAL4)
   {
    image(mode1, base*0.5f, baseY);
     
    tint(255, 190.0f);
    image(white, base, baseY*1.06f);
    noTint(); 
   image(mode2, base*1.5f, baseY*1.2f);}
      
   else if(presMode==QUESTION)
   {
    // The question slide shows a collage of earlier images, drawn at a half or a third of their
    // resized sizes around the centred study image.
    image(atmega, base *1.2f, baseY*0.5f,atmega.width/2,atmega.height/2);
    image(launchpad,  base*1.4f, baseY*0.55f,launchpad.width/2,launchpad.height/2);
    image(newVersion, base *1.7f, baseY*0.7f,newVersion.width/3,newVersion.height/3);
    
    image(dataNorm, base*0.5f, baseY*0.5f,dataNorm.width/2,dataNorm.height/2);
    image(dataOsc, base*0.35f, baseY*0.65f,dataOsc.width/2,dataOsc.height/2);
    image(dataSize, base*0.3f, baseY*0.8f,dataSize.width/2,dataSize.height/2);
    
    image(mode1, base*0.3f, baseY*1.2f,mode1.width/2,mode1.height/2);
    image(mode2, base*0.5f, baseY*1.5f,mode2.width/2,mode2.height/2);
    image(textile2, base*1.6f, baseY*1.5f,textile2.width/2,textile2.height/2);
    image(textile1, base*1.7f, baseY*1.2f,textile1.width/2,textile1.height/2);
   
   image(study, base, baseY*1.2f);
   }
  
}


// read the chars received on the first port and react on them
public void readPort() {

  // Drains every waiting byte each frame. Each byte is logged and then mapped to a widget action,
  // so several commands can be handled within one frame.
  while (myPort.available () > 0) {
    val = (char)myPort.read();
    print(val);
    // store received value in debug string
    data+=val; 
    // concat to byte-array
    storeData=append(storeData, (byte)val);
    // react on received values
    if (val=='+') { 
     // notRev is cleared when the participant picks reversed mapping on the basic-questions page.
     // In that case '+' and '-', and '>' and '<', swap direction.
     if(notRev)
      scrollRight(); 
     else
       scrollLeft();
    }
    else if (val=='-') {
      if(notRev)
       scrollLeft(); 
     else
       scrollRight(); }
    else if (val=='T'&&!grapActive) {
      // The toggle only flips when grab mode is off. In grab mode the same 'T' instead confirms a
      // position through clearTarget.
      toggled=!toggled;
      plotToggle(true);
    }
    else if (val=='>') {
     if(notRev)
       stepRight(); 
     else
       stepLeft();
    }
    else if (val=='<') {
     if(notRev)
       stepLeft(); 
     else
       stepRight();
    }
    else if (val=='L'&&!grapActive) 
      clearTarget();
    else if (val=='T'&&grapActive) 
      clearTarget();

    // echo the textile chars back and mark / unmark the matching textile row
    else if (val=='A') {
      // Each textile letter is written back on the same port before the row marker is drawn. Upper
      // case shows the marker and lower case hides it.
      myPort.write('A');
      showTextile(0);
    }
    else if (val=='a') {
      myPort.write('a');
      hideTextile(0);
    }
    else if (val=='B') {
      myPort.write('B');
      showTextile(1);
    }
    else if (val=='b') {
      myPort.write('b');
      hideTextile(1);
    }
    else if (val=='C') {
      myPort.write('C');
      showTextile(2);
    }
    else if (val=='c') {
      myPort.write('c');
      hideTextile(2);
    }
    else if (val=='D') {
      myPort.write('D');
      showTextile(3);
    }
    else if (val=='d') {
      myPort.write('d');
      hideTextile(3);
    }
    else if (val=='E') {
      myPort.write('E');
      showTextile(4);
    }
    else if (val=='e') {
      myPort.write('e');
      hideTextile(4);
    }
  }
}


// read the second port -> change the base color of the slides or go to the next page
public void readPort2() {
  while (myPort2.available () > 0) {
    val2 = (char)myPort2.read();
    println("C");
    if (val2=='A') {
      // Each command changes baseColor only while the tested colour byte stays within 16..192, so
      // repeated presses stop at those limits.
      if ((baseColor>>16&0xFF)<192) {
        baseColor+=1114111;
      }
      println("A");
    }
    else if (val2=='a') {
      if ((baseColor>>16&0xFF)>16) {
        baseColor-=1114111;
      }
      println("a");
    }
    else if (val2=='B') {
      if ((baseColor>>8&0xFF)<192) {
        baseColor+=4351;
      }
      println("B");
    }
    else if (val2=='b') {
      if ((baseColor>>8&0xFF)>16) {
        baseColor-=4351;
      }
      println("b");
    }
    else if (val2=='C') {
      if ((baseColor&0xFF)<192) {
        baseColor+=16;
      }
      println("C");
    }
    else if (val2=='c') {
      if ((baseColor&0xFF)>16) {
        baseColor-=16;
      }
      println("c");
    }
    else if (val2=='+') {
      // Advances the slide and wraps from numPages back to TITLE. newPage makes the next page
      // function clear the screen.
      presMode=(presMode==numPages) ? 1: presMode+1;
      newPage=true;
      println("+");
    }
  }
}


public void showTextile(int button) {
  // Markers are drawn only on the textile page, where plotTextile sets textileActive. Elsewhere
  // the same letters are echoed but nothing is drawn.
  if (textileActive) {
    fill(stripeColor);
    textFont(font, barSize);
    textAlign(LEFT);
    // The arrow sits one dBarSize to the right of the last button column, on the row given by the
    // button index.
    text("<-", buttonX[maxButtonX-1]+dBarSize, buttonY[button]);
  }
}

public void hideTextile(int button) {
  if (textileActive) {
    noStroke();
    fill(backgroundColor);
    // Covers the arrow's area with the panel background colour, which erases it.
    rect(buttonX[maxButtonX-1]+dBarSize, buttonY[button]-barSize, dBarSize, barSize);
  }
}



// concat given String on current string and byte-array
public void store(String message)
{
  // Characters are cast straight to bytes, so any character above 255 loses its high bits in the
  // file while staying intact in data.
  for (int i=0; i<message.length (); i++)
    storeData=append(storeData, (byte)message.charAt(i));
  data+=message;
}




// push buttons for the multiple choice questions
public void mousePressed() {
  if (radioButtons) {

    // Both coordinates start out of range as "no hit" sentinels. A click counts only if both loops
    // find a matching column and row.
    xCoord=numberButtons+1;
    yCoord=numberQuestions+1;
    // find rectangle fitting x pos
    for (int i=startButton;i<numberButtons;i++) {
      // Columns before startButton are ignored. A click on one of them leaves xCoord at its
      // sentinel.
      if (mouseX>=buttonX[i]&&mouseX<=buttonX[i]+barSize)
        xCoord=i;
    }    
    // find rectangle fitting y pos
    for (int i=0;i<numberQuestions;i++) {
      // buttonY marks the bottom of a row, so the hit band runs from buttonY-barSize to buttonY.
      if (mouseY>=buttonY[i]-barSize&&mouseY<=buttonY[i])
        yCoord=i;
    }
    // colorize pressed button and erease previous one
    if (xCoord!=numberButtons+1&&yCoord!=numberQuestions+1) {
      noStroke();
      // Clears the row's earlier choice before drawing the new one, so each row shows at most one
      // filled button.
      if (storedValues[yCoord]!=numberButtons+1) {
        fill(disabledColor);
        rect(buttonX[storedValues[yCoord]], buttonY[yCoord]-barSize, barSize, barSize);
      }  
      fill(enabledColor);
      rect(buttonX[xCoord], buttonY[yCoord]-barSize, barSize, barSize);
      storedValues[yCoord]=xCoord;
      
      // Row 4 on the basic-questions page is the mapping question. Column 2 is labelled "no" and
      // sets notRev=true, so any other column means reversed mapping.
      if(yCoord==4&&changeMapping)
      {
         if(xCoord==2)
           notRev=true;
          else
            notRev=false; 
      }
    }

    // enable or disabled next button
    testButtons=true;
    // The next button becomes live only once no row still holds the numberButtons+1 sentinel.
    for (int i=0;i<numberQuestions;i++) {
      if (storedValues[i]==numberButtons+1)
        testButtons=false;
    }
    // paint next button
    if (testButtons) {
      fill(disabledColor);
      rect(base-4*dBarSize+startX, buttonY[5]-3*hBarSize, 3*dBarSize, dBarSize);
      fill(stripeColor);
      textFont(font, 3*hBarSize);
      textAlign(CENTER);
      text("->", base-5*barSize+startX, buttonY[5]);
    }
  }
  // jump to next page
  if (mouseX>=base-4*dBarSize+startX&&mouseX<=base-dBarSize+startX && mouseY>=buttonY[5]-3*hBarSize&&mouseY<=buttonY[5]+hBarSize&&testButtons) {
    // nextPage makes the next sub-page paint its static layout on the following frame.
    nextPage=true;
    // make complete study
    actMode++;
    actMode%=numberModes;

    // On the basic-questions page the comment is the typed age. On the final page it is the
    // free-text comment.
    if (saveComment) {
      if (finalPage)
        store("\nComment: \n"+comment);
      else
        store("\n- "+comment+" (age)");
    }
    
    // The time line is stored before saving, so it ends up in the file. The file name uses the id
    // chosen by createUserID.
    if (finalPage) {
      store("\nTime: "+hour()+":"+minute()+"\n\n");
      saveBytes(userID+"_Data.txt", storeData);
      
      finalPage=false;
    }
    
    // Answers are logged as the stored column index for each question, with the question label
    // beside it.
    if (radioButtons)
      for (int i=0;i<numberQuestions;i++)
        store("\n- "+storedValues[i]+" ("+questions[i]+")");
  }
}


// react on keybord input
public void keyTyped() {

  // Backspace deletes from comment. Every other key, commands included, is first appended to
  // comment, because the typed text is shared between typing and control.
  if (key==BACKSPACE) {
    if (comment.length()>0)
      comment=comment.substring(0, comment.length()-1);
  }
  else {
    comment+=key;
    // The same colour limits as in readPort2 apply here, so the keyboard can take over from the
    // second port.
    if (key=='A'&&(baseColor>>16&0xFF)<192)
      baseColor+=1114111;
    else if (key=='a'&&(baseColor>>16&0xFF)>16)
      baseColor-=1114111;
    else if (key=='B'&&(baseColor>>8&0xFF)<192)
      baseColor+=4351;
    else if (key=='b'&&(baseColor>>8&0xFF)>16)
      baseColor-=4351;
    else if (key=='C'&&(baseColor&0xFF)<192)
      baseColor+=16;
    else if (key=='c'&&(baseColor&0xFF)>16)
      baseColor-=16;
    else if (key=='+') {
      presMode=(presMode==numPages) ? 1: presMode+1;
      newPage=true;
    }
    else if (key=='-') {
      // Steps back one slide and wraps from TITLE to numPages.
      presMode=(presMode==1) ? numPages: presMode-1;
      newPage=true;
    }
    // digits typed into the age box or the comment stay text
    else if (presMode==DESIGN&&saveComment&&key>='0'&&key<='9') {
    }
    else if (key=='1') {
      presMode=TITLE;
      newPage=true;
    }
    else if (key=='2') {
      presMode=INTRO1;
      newPage=true;
    }
    else if (key=='3') {
      presMode=HARDWARE1;
      newPage=true;
    }
    else if (key=='4') {
      presMode=SOFTWARE1;
      newPage=true;
    }
    else if (key=='5') {
      presMode=DESIGN;
      newPage=true;
    }
    else if (key=='6') {
      presMode=EVAL1;
      newPage=true;
    }
    else if (key=='7') {
      presMode=EVAL3;
      newPage=true;
    }
    else if (key=='8') {
      presMode=CONCLUSION;
      newPage=true;
    }
    else if (key=='9') {
      presMode=QUESTION;
      newPage=true;
    }
   else if (key=='m'&&!finalPage) {

    nextPage=true;
    actMode++;
   }
  }
}








// intro for all variables
public void initVariables() {

  //init images 
  logo.resize(baseY/8, baseY/8);

  // init dimensions of the content in pixels
  barSize=base/baseValue;
  hBarSize=barSize/2;
  eBarSize=barSize/8;
  dBarSize=2*barSize;

  // define top-left point of the drawing area
  startX=dBarSize;
  startY=baseY/2;


  // predefine ruler
  scrollSizeX=base-4*borderValue*barSize;
  stepSizeX=(scrollSizeX-(numberSteps-1)*barSize)/numberSteps;
  stepBarSizeX=stepSizeX+barSize;
  toggleSizeX=2*barSize;
  toggleBarSizeX=toggleSizeX+barSize;

  // define element positions
  toggleX=base/2+3*barSize-barSize/4+startX;
  toggleY=3*baseY/16+startY;
  scrollX=3*borderValue*barSize+startX;
  scrollY=5*baseY/16+startY;
  stepX=3*borderValue*barSize+startX;
  stepY=7*baseY/16+startY;

  // y positions of the rows
  for (int i=0;i<maxButtonY;i++)
    buttonY[i]=i*2*barSize+1*baseY/2+dBarSize+startY;
  // x positions of the columns
  for (int i=0;i<maxButtonX;i++)
    buttonX[i]=base/3+i*(dBarSize)+startX;     

  // defaults
  index='\0';
  actMode=0;
  // Counts filled half-bar segments. Since the bar holds scrollSizeX/hBarSize segments, this
  // starts it half full. Example: 39 of 78.
  counterScroll=scrollSizeX/barSize;
  counterMode=0;
  // Steps start at 3 of 7 filled. stepLeft keeps at least one filled.
  counterStep=numberSteps/2;
  act=0;
  // With act=0 the first createTarget switches to slot 1 and compares against slot 0.
  prev=1;
  toggled=false;
  createNext=true;
  nextPage=true;
  // Default mapping. mousePressed may change it on the basic-questions page.
  notRev=true;
}

// draw the base of a new study page
public void format() {
  noStroke();
  fill(backgroundColor);
  // Clears only the study panel, leaving the page chrome and the log panel alone.
  rect(startX, startY, base, baseY);
  // paint logo
  image(logo, base-baseY/8-barSize+startX, startY+logo.height/2);

  // draw next button disabled
  if (radioButtons)
    fill(notActiveColor);
  else  
    fill(disabledColor);
  rect(base-4*dBarSize+startX, buttonY[5]-3*hBarSize, 3*dBarSize, dBarSize);
  fill(stripeColor);
  textFont(font, 3*hBarSize);
  textAlign(CENTER);
  // The button reads SAVE on the final page, so callers must set finalPage before calling format.
  if (finalPage)
    text("SAVE", base-5*barSize+startX, buttonY[5]);
  else
    text("->", base-5*barSize+startX, buttonY[5]);

  // paint id
  textAlign(LEFT);
  text("ID: "+userID, barSize+startX, buttonY[5]);


  // paint two separation lines
  rect(barSize+startX, baseY/8+startY, base-dBarSize, eBarSize);
  if (radioButtons)
    rect(barSize+startX, baseY/2+startY, base-dBarSize, eBarSize);


  // set defaults for the new page
  createNext=true;
  testButtons=true;
  finalPage=false;
  grapActive=false;
  nextPage=false;
  changeMapping=false;
  textileActive=false;
  saveComment=false;
  
  startButton=0;

  numberQuestions=generalNumberQuestions;
  numberButtons=generalNumberButtons;
  // Marks every row unanswered with the numberButtons+1 sentinel that mousePressed and the
  // next-button check look for.
  for (int i=0;i<numberQuestions;i++)
    storedValues[i]=numberButtons+1;
}

// change state of the toggle and draw it
public void plotToggle(boolean active) {
  noStroke();

  // Colours show the state: enabledColor when on, disabledColor when off, and notActiveColor when
  // the widget is not used on this page.
  if (active) {
    if (toggled)
      fill(enabledColor);
    else
      fill(disabledColor);
  }  
  else
    fill(notActiveColor);

  ellipse(toggleX, toggleY, toggleSizeX, toggleSizeX);
  //label
  fill(stripeColor);
  textFont(font, 3*hBarSize);
  textAlign(CENTER);
  text("||/>", 6*barSize+startX, toggleY+hBarSize);
}


// paint target of the toggle object
public void targetToggle(int color) {
  noFill();
  stroke(color);
  // When erasing with the background colour the ring is drawn thicker, so it covers the smoothed
  // edges of the earlier ring.
  if (color==backgroundColor)
    strokeWeight(eBarSize+2);
  else
    strokeWeight(eBarSize);
  ellipse(toggleX, toggleY, toggleBarSizeX, toggleBarSizeX);
}

// draw a scroller fully colored
public void plotScroll(boolean active) {
  noStroke();
  if (active)
    fill(disabledColor);
  else
    fill(notActiveColor);
  rect(scrollX, scrollY, scrollSizeX, barSize);
  // The fill is redrawn from counterScroll, so calling this after a change brings the bar in line
  // with the counter.
  if (active) {  
    for (int i=0;i<counterScroll;i++) {
      noStroke();
      fill(enabledColor);
      rect(scrollX+i*hBarSize, scrollY, hBarSize, barSize);
    }
  }  
  //label
  fill(stripeColor);
  textFont(font, 3*hBarSize);
  textAlign(CENTER);
  text("Vol +/-", 6*barSize+startX, scrollY+barSize);
}

// scroll right and extend fill
public void scrollRight() {
  // Paints the segment at the current count and then increments, so counterScroll always equals
  // the number of filled segments. The bar caps at scrollSizeX/hBarSize.
  if (counterScroll<scrollSizeX/hBarSize) {
    noStroke();
    fill(enabledColor);
    rect(scrollX+counterScroll*hBarSize, scrollY, hBarSize, barSize);
    counterScroll++;
  }
}

// scrol left and extend empty space
public void scrollLeft() {
  if (counterScroll>0) {
    noStroke();
    fill(disabledColor);
    // Decrements before painting, so the erased segment is the last filled one.
    counterScroll--;
    rect(scrollX+counterScroll*hBarSize, scrollY, hBarSize, barSize);
  }
}

// paint target indicator of the scroller
public void targetScroll(int offset, int size, int color) {
  noFill();
  // Smoothing is off while the outline is drawn, so redrawing it in the background colour covers
  // the same pixels and erases it.
  noSmooth();
  stroke(color);
  strokeWeight(eBarSize);
  rect(scrollX+offset, scrollY-hBarSize, size, dBarSize);
  smooth();
}


// plot state of step object
public void plotStep(boolean active) {
  // empty all
  for (int i=0;i<numberSteps;i++) {
    noStroke();
    if (active)
      fill(disabledColor);
    else
      fill(notActiveColor);
    rect(stepX+i*stepBarSizeX, stepY, stepSizeX, barSize);
  }  
  if (active)
    for (int i=0;i<counterStep;i++) { 
      noStroke();
      fill(enabledColor);
      rect(stepX+i*stepBarSizeX, stepY, stepSizeX, barSize);
    }
  //label
  fill(stripeColor);
  textFont(font, 3*hBarSize);
  textAlign(CENTER);
  text("|</>|", 6*barSize+startX, stepY+barSize);
}

// plot area
public void stepRight() {
  // Step counts run from 1 to numberSteps. Segment index counterStep is the next one to fill.
  if (counterStep<numberSteps) {
    noStroke();
    fill(enabledColor);
    rect(stepX+counterStep*stepBarSizeX, stepY, stepSizeX, barSize);
    counterStep++;
  }
}

// plot area
public void stepLeft() {
  // Stops at 1, so the step bar never becomes fully empty.
  if (counterStep>1) {
    noStroke();
    fill(disabledColor);
    counterStep--;
    rect(stepX+counterStep*stepBarSizeX, stepY, stepSizeX, barSize);
  }
}

// plot target indicator
public void targetStep(int step, int color) {
  noFill();
  noSmooth();
  stroke(color);
  strokeWeight(eBarSize);
  // The frame starts half a bar before the segment and is one segment plus gap wide, so it
  // encloses segment number step.
  rect(stepX+step*stepBarSizeX-hBarSize, stepY-hBarSize, stepBarSizeX, dBarSize);
  smooth();
}

// pick a new valid random target and draw it
public void createTarget() {
  // A new target is made only after cleanUp has set createNext. Otherwise an existing target stays
  // until it is met.
  if (createNext) {
    notValid=true;
    // Flips act and prev, so the previous target stays in its slot for comparison.
    if (act==1) {
      act=0;
      prev=1;
    } 
    else {
      act=1;
      prev=0;
    }
    // Redraws random values until they suit the page. A toggle target may not follow another
    // toggle target. A step target must be an active widget, differ from the previous step and
    // from the current fill. A scroll target window must not already contain counterScroll.
    while (notValid) { 
      createValues();
      if (selectType[act]==0&&toggleActive&&selectType[prev]!=0)
        notValid=false;
      else if (selectType[act]==1&&stepActive&&selectStep[prev]!=selectStep[act]&&counterStep!=selectStep[act])
        notValid=false;
      else if (selectType[act]==2&&scrollActive&&(counterScroll<selectPosition[act]||counterScroll>selectPosition[act]+selectSize[act]))
        notValid=false;
    }

    if (selectType[act]==0) {
      targetToggle(stripeColor);
      // Remembers the toggle state, so clearTarget treats any change of it as a hit.
      saveToggle=toggled;
      store("\nToggle expected: "+!toggled);
      store("\nActual value: "+toggled);
    } 
    else if (selectType[act]==1) {
      targetStep(selectStep[act], stripeColor);
      store("\nStep expected: "+selectStep[act]);
      store("\nActual value: "+counterStep);
    } 
    else if (selectType[act]==2) {
      targetScroll(selectPosition[act]*hBarSize, selectSize[act]*hBarSize, stripeColor); 
      store("\nScroll expected: "+selectPosition[act]+" , "+selectSize[act]);
      store("\nActual value: "+counterScroll);
    }
    // Start of the reaction time that cleanUp logs.
    time=millis();
    createNext=false;
  }
}

// remove target when match
public void clearTarget() {
  // Each case erases the target by redrawing it in the background colour, then logs the time.
  if (selectType[act]==0&&saveToggle!=toggled) {
    targetToggle(backgroundColor);
    cleanUp();
  } 
  else if (selectType[act]==1&&counterStep-1==selectStep[act]) {
    targetStep(selectStep[act], backgroundColor);
    cleanUp();
  } 
  else if (selectType[act]==2&&counterScroll>selectPosition[act]-1&&counterScroll<selectPosition[act]+selectSize[act]+1) {
    targetScroll(selectPosition[act]*hBarSize, selectSize[act]*hBarSize, backgroundColor);
    // The erasing outline overlaps the bar, so the bar is repainted afterwards.
    plotScroll(true);
    cleanUp();
  }
}

public void cleanUp() {
  // After a match createNext goes from false to true, so the next frame's createTarget creates the
  // following target.
  createNext=!createNext;
  // parse time
  store("\nTime: "+(millis()-time));
}

public void createValues() {
  selectType[act]=(int)random(3);
  selectStep[act]=(int)random(numberSteps);
  // Positions come from 0 up to the segment count minus 21, and sizes from 2 to 19. So position
  // plus size stays within the bar. Example with 78 segments: at most 57+19=76.
  selectPosition[act]=(int)random(scrollSizeX/hBarSize-20);
  selectSize[act]=(int)random(2, 20);
}
public void plotBaseQuestions(char command) {
  // Everything inside runs once per page entry. Target handling and the age box below run every
  // frame.
  if (nextPage) {
    radioButtons=true;
    format();
    // Must follow format, which clears changeMapping. It makes row 4 clicks set notRev.
    changeMapping=true;
    // define active objects
    toggleActive=true;
    scrollActive=true;
    stepActive=false;

    saveComment=true;


    // create caption
    fill(stripeColor);
    textFont(font, 3*hBarSize);
    textAlign(LEFT);
    text("Some basic Questions...", barSize+startX, dBarSize+startY);


    // Sends the page's command character to the device on the first port.
    myPort.write(command);

    // draw objects
    plotToggle(toggleActive);
    plotScroll(scrollActive);
    plotStep(stepActive);

    // Only columns 2 and 3 are used here, as two-choice answers. numberButtons=4 also shifts the
    // unanswered sentinel to 5.
    startButton=2;
    numberButtons=4;
    for (int i=0;i<numberQuestions;i++)
      storedValues[i]=numberButtons+1;

    comment="";

    // The age row is answered by typing, so it is marked as set. The mapping row is preset to
    // column 2, which is painted selected below.
    storedValues[3]=2;
        
    storedValues[4]=2;
    
    numberQuestions=5;

    fill(disabledColor);
    // paint all buttons

    for (int i=0;i<numberQuestions;i++) {
      for (int n=startButton;n<numberButtons;n++) {
        rect(buttonX[n], buttonY[i]-barSize, barSize, barSize);
      }
    }
    fill(enabledColor);
    rect(buttonX[2], buttonY[4]-barSize, barSize, barSize);

    // labeling all buttons
    fill(stripeColor);
    textFont(font, barSize);
    textAlign(LEFT);

    questions[0]="- ...handed";
    questions[1]="- gender";
    questions[2]="- experience with wearable computing";
    questions[3]="- age";
    questions[4]="- reversed mapping";

    for (int i=0;i<numberQuestions;i++) {
      text(questions[i], dBarSize+startX, buttonY[i]);
    }  
    textAlign(CENTER);
    textFont(font, hBarSize);
    

    text("left", buttonX[2], buttonY[0]+hBarSize);
    text("right", buttonX[3]+barSize, buttonY[0]+hBarSize);

    text("male", buttonX[2], buttonY[1]+hBarSize);
    text("female", buttonX[3]+barSize, buttonY[1]+hBarSize);

    text("no", buttonX[2], buttonY[2]+hBarSize);
    text("yes", buttonX[3]+barSize, buttonY[2]+hBarSize);

    text("", buttonX[2], buttonY[3]+hBarSize);
    text("", buttonX[3]+barSize, buttonY[3]+hBarSize);
    
    text("no", buttonX[2], buttonY[4]+hBarSize);
    text("yes", buttonX[3]+barSize, buttonY[4]+hBarSize);
    
  }


  createTarget();
  readPort();

  // for age:
  noStroke();
  // Redrawn each frame, so typed or deleted characters show straight away in the box over the age
  // row.
  fill(disabledColor);
  rect(buttonX[2], buttonY[3]-barSize, 3*barSize, barSize);  //<-age box
  fill(stripeColor);
  textFont(font, barSize);
  textAlign(CENTER);
  text(comment, buttonX[2], buttonY[3]-barSize, 3*barSize, barSize); //<-age box text
}

// find the first unused id and store the header
public void createUserID()
{
  // Counts up from 0 until the data file for an id cannot be loaded. Example: with 0_Data.txt and
  // 1_Data.txt present, the id is 2.
  userID=0;
  while (loadStrings(userID+"_Data.txt")!=null)
    userID++;
  store("ID: "+userID+"\nDate: "+day()+"."+month()+"."+year());
  store("\nTime: "+hour()+":"+minute()+"\n\n");
}

public void plotPageX(String heading, String pageLabel) {
  // The full clear happens once per page change. Setting nextPage then makes a study page rebuild
  // its layout when the DESIGN slide is entered.
  if (newPage) {
    noStroke();
    fill(disabledColor);
    newPage=false;
    nextPage=true;
    rect(0, 0, screen.width, screen.height);
  }
  // draw background
  noStroke();
  fill(disabledColor);
  rect(0, 0, screen.width, baseY*0.3f);
  rect(0, baseY*1.8f, screen.width, baseY*0.2f);
  // draw color base of top rectangle
  fill(baseColor);
  rect(dBarSize, baseY*0.3f, base*2-2*dBarSize, hBarSize);
  rect(dBarSize, baseY*1.8f, base*2-2*dBarSize, hBarSize);
  // draw text
  textAlign(CENTER);
  textFont(font, 3*dBarSize);
  text(heading, base, baseY*0.2f);

  // draw page number and footer
  textFont(font, 3*barSize);
  text(pageLabel, base, baseY*1.9f);
  textAlign(LEFT);
  text("Pinstripe - Integration & Evaluation", dBarSize, baseY*1.9f);
  textAlign(RIGHT);
  text("Alex Sample", base*2-dBarSize, baseY*1.9f);
}

public void plotFinal() {
  // finalPage is set before format so the button reads SAVE, and set again after because format
  // clears it.
  if (nextPage) {
    radioButtons=false;
    comment="";
    finalPage=true;
    
    format();
    
    finalPage=true;
    // define active objects
    saveComment=true;

    // create caption
    fill(stripeColor);
    textFont(font, 3*hBarSize);
    textAlign(LEFT);
    text("Finish", barSize+startX, dBarSize+startY);
  }  
  // draw background
  noStroke();
  fill(disabledColor);
  // The comment box is cleared and refilled every frame, so typing and backspace show at once.
  rect(dBarSize+startX,toggleY,base-4*barSize,baseY-toggleY-8*barSize+startY);
  fill(stripeColor);
  textFont(font, barSize);
  textAlign(LEFT);
  text(comment, dBarSize+hBarSize+startX,toggleY+hBarSize,base-5*barSize,baseY-toggleY-6*barSize+startY);
}

public void plotMode(char command, String heading, String hint, boolean toggleActive, boolean scrollActive, boolean stepActive ) {
  if (nextPage) {
    radioButtons=true; 
    format();
    // define active objects
    this.toggleActive=toggleActive;
    this.scrollActive=scrollActive;
    this.stepActive=stepActive;
    if(!toggleActive)
      grapActive=true;
    // create caption
    fill(stripeColor);
    textFont(font, 3*hBarSize);
    textAlign(LEFT);
    text(heading, barSize+startX, dBarSize+startY);
    textFont(font, barSize);
    text(hint, dBarSize+startX,3*barSize+startY);

    myPort.write(command);
    // draw objects
    store("\n..."+heading+":");
    plotToggle(this.toggleActive);
    plotScroll(this.scrollActive);
    plotStep(this.stepActive);

    // Mode pages use all five columns as a rating scale. The labels go on the first and last
    // column only.
    fill(disabledColor);
    // paint all buttons
    for (int i=0;i<numberQuestions;i++) {
      for (int n=0;n<numberButtons;n++) {
        rect(buttonX[n], buttonY[i]-barSize, barSize, barSize);
      }
    }

    // labeling all buttons
    fill(stripeColor);
    textFont(font, barSize);
    textAlign(LEFT);

    questions[0]="- response time";
    questions[1]="- move to the wrong direction";
    questions[2]="- no(or to late) reaction";
    questions[3]="- error correction";
    questions[4]="- everyday usability";

    for (int i=0;i<numberQuestions;i++) {
      text(questions[i], dBarSize+startX, buttonY[i]);
    }  
    textAlign(CENTER);
    textFont(font, hBarSize);
    text("good", buttonX[0], buttonY[0]+hBarSize);
    text("bad", buttonX[maxButtonX-1]+barSize, buttonY[0]+hBarSize);

    text("rare", buttonX[0], buttonY[1]+hBarSize);
    text("often", buttonX[maxButtonX-1]+barSize, buttonY[1]+hBarSize);

    text("rare", buttonX[0], buttonY[2]+hBarSize);
    text("often", buttonX[maxButtonX-1]+barSize, buttonY[2]+hBarSize);

    text("easy", buttonX[0], buttonY[3]+hBarSize);
    text("terrible", buttonX[maxButtonX-1]+barSize, buttonY[3]+hBarSize);

    text("good", buttonX[0], buttonY[4]+hBarSize);
    text("unusable", buttonX[maxButtonX-1]+barSize, buttonY[4]+hBarSize);
  }

  createTarget();
  readPort();
}

public void summaryPage(String heading, String pageLabel) {
  if (newPage) {
    noStroke();
    fill(disabledColor);
    newPage=false;
    nextPage=true;
    rect(0, 0, screen.width, screen.height);
  }

  // draw background
  noStroke();
  // Unlike plotPageX, the whole screen is cleared every frame, since this slide has no incremental
  // content.
  fill(disabledColor);
  rect(0,0,screen.width,screen.height);
  // draw color base of top rectangle
  fill(baseColor);
  rect(dBarSize, baseY*0.3f, base*2-2*dBarSize, hBarSize);
  rect(dBarSize, baseY*1.8f, base*2-2*dBarSize, hBarSize);
  // draw text
  textAlign(LEFT);
  textFont(font, 3*barSize);
  text("Results:",dBarSize,baseY*0.45f);
  text("- fast response",dBarSize,baseY*0.6f);
  text("- good error correction",dBarSize,baseY*0.7f);
  text("  (for the two best modes)",dBarSize,baseY*0.8f);
  text("- no agreement on mapping",dBarSize,baseY*0.9f);
  text("- low energy consumption",dBarSize,baseY*1.05f);
  text("- small design",dBarSize,baseY*1.15f);
  text("- use (not too) flexible textiles",dBarSize,baseY*1.3f);

  text("Future Work:",base,baseY*0.45f);
  text("- Daily use:",base,baseY*0.6f);
  text("  - Usability (Clothes, Rain...)",base,baseY*0.7f);
  text("  - Best mode",base ,baseY*0.8f);
  text("- Improve Hardware:",base,baseY*0.95f);
  text("  - robust conductive yarn",base,baseY*1.05f);
  text("  - capacitive measurement",base,baseY*1.15f);
  
    //heading
  textAlign(CENTER);
  textFont(font, 3*dBarSize);
  text(heading, base, baseY*0.2f);

  // draw page number and footer
  textFont(font, 3*barSize);
  text(pageLabel, base, baseY*1.9f);
  textAlign(LEFT);
  text("Pinstripe - Integration & Evaluation", dBarSize, baseY*1.9f);
  textAlign(RIGHT);
  text("Alex Sample", base*2-dBarSize, baseY*1.9f);
}

public void plotTextile(char command) {
  if (nextPage) {
    // Entering this first study page starts a new participant: the byte log is emptied and a fresh
    // id and header are stored.
    storeData=new byte[0];
    createUserID();
    // define multiple choice
    radioButtons=true;
    format();
    // define active objects
    toggleActive=true;
    scrollActive=true;
    stepActive=false;
    // Set after format, which clears it. It enables the row arrows that the 'A'..'e' commands
    // draw.
    textileActive=true;
    // create caption
    fill(stripeColor);
    textFont(font, 3*hBarSize);
    textAlign(LEFT);
    text("Evaluate Textiles", barSize+startX, dBarSize+startY);
    textFont(font, barSize);
    text("... and use your favorite textile for the rest of the study", dBarSize+startX,3*barSize+startY);

    myPort.write(command);
    // draw objects
    store("\n...Evaluate Textiles:");
    
    plotToggle(toggleActive);
    plotScroll(scrollActive);
    plotStep(stepActive);

    fill(disabledColor);
    // paint all buttons
    for (int i=0;i<numberQuestions;i++) {
      for (int n=0;n<numberButtons;n++) {
        rect(buttonX[n], buttonY[i]-barSize, barSize, barSize);
      }
    }

    // labeling all buttons
    fill(stripeColor);
    textFont(font, barSize);
    textAlign(LEFT);

    questions[0]="- Nothing (stripes)";
    questions[1]="- Silk (green/blue)";
    questions[2]="- Cotton (white)";
    questions[3]="- Poly/Cotton (grey)";
    questions[4]="- Fly-Screen (mesh)";


    for (int i=0;i<numberQuestions;i++) {
      text(questions[i], dBarSize+startX, buttonY[i]);
    }  
    textAlign(CENTER);
    textFont(font, hBarSize);
    for (int i=0;i<numberQuestions;i++) {
      text("good", buttonX[0], buttonY[i]+hBarSize);
      text("unusable", buttonX[maxButtonX-1]+barSize, buttonY[i]+hBarSize);
    }
  }
  createTarget();
  readPort();
}

public void plotTitle() {

    // draw background
  noStroke();
  // Redrawn in full each frame. The title image is laid over it by draw afterwards.
  fill(disabledColor);
  rect(0,0,screen.width,screen.height);
  // draw color base of top rectangle
  fill(baseColor);
  rect(3*dBarSize, baseY*1.6f, base*2-6*dBarSize, hBarSize);
  // draw text
  textAlign(CENTER);
  textFont(font, 3*barSize);
  text("Bachelor Thesis", base,baseY*1.15f);
  textFont(font, 3*dBarSize);
  text("Pinstripe - Integration & Evaluation", base,baseY*1.35f);
  text("of a Wearable Linear Input Controller", base,baseY*1.55f);
  textFont(font, 3*barSize);
  text("Alex Sample", base,baseY*1.75f);
}
  static public void main(String args[]) {
    // Starts the sketch in full-screen present mode with the stop button hidden.
    PApplet.main(new String[] { "--present", "--bgcolor=#666666", "--hide-stop", "presentation" });
  }
}
