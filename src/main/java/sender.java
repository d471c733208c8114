/*
 * Runs a keypad-driven message sender on a MIDP canvas. It has a five-item carousel menu, a modal
 * multi-tap text editor, a two-option chooser and an HTTP GET send. All state is static: reestr
 * holds five '0'/'1' flags and the con_ fields hold the entered text. Every method draws into
 * MainCanvas.graphics, then forces repaint() and serviceRepaints(). Each screen busy-polls
 * MainCanvas.lastKey and sleeps 300 ms after handling a key. screen() must run before the others
 * because it builds the title strips that menu, menu3 and klava draw. menu returns 1 to 5 for the
 * shown item, 6 for '#', or 7 for DOWN once fields 1 to 3 are set.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * Holds only static members, so every screen shares the same flags, entered values and title
 * images without any instance being created.
 */
public class sender
{
    // five flags: send type, recipient set, sender set, text set, encoding
    public static String reestr=new String("00000");
    /**
     * Used only as the tiling counter in screen(). klava2 declares a local i that hides this
     * field.
     */
    public static int i=0;
    
    /**
     * The order matters twice. Key 1 in klava cycles through these 26 symbols in this order, and
     * code() takes the escape for a symbol from a 52-character hex table at twice its position
     * here. Adding, removing or reordering a symbol needs the same change in that table.
     */
    public static String sym=new String(".,!?:;@_()*+-/%<=>\"#$&'[\\]");
    /**
     * Recipient, sender and text as entered. menu shows them, connect reads none of them directly
     * and empties all three after a successful send.
     */
    public static String con_nomer=new String();
    public static String con_name=new String();
    public static String con_text=new String();

   
    /**
     * One-pixel placeholders until screen() replaces them with 20-pixel-high strips the width of
     * the screen. titul heads menu and menu3, and titul2 heads klava.
     */
    public static Image titul=Image.createImage(1,1);
    public static Image titul2=Image.createImage(1,1);
    
    /**
     * Redraws the one-line input box and the cursor bar, and returns the pixel width of the
     * visible text. klava keeps that width as xOffset and later redraws only the cursor at x =
     * xOffset+7, which is the same x used here. This keeps blinking in step with the text.
     */
    public static int klava2(String name,int kursorik)throws Exception
    {
         int i=0;
         String kago=new String();
         
         // Blanks the whole box (x 5 to width-5, y 30 to 50) first, so characters removed by a
         // delete or clear do not stay on screen.
         MainCanvas.graphics.setColor(255,255,255);
         MainCanvas.graphics.fillRect(5,30,MainCanvas.image.getWidth()-10,20);
         if (name.length()>0){
         i=0;
         int y=0;
         // take characters from the end until the field is full
         do{
         i=i+1;
         // Takes one character at a time from the end, so the visible part is always the tail of
         // the text and the cursor end stays in view.
         kago=name.substring(name.length()-i,name.length()-i+1);
         kago=new String(kago);
         y=y+MainCanvas.graphics.getFont().stringWidth(kago);
         }
         while ((y<MainCanvas.image.getWidth()-25)&(name.length()-i>0));
         // On a 128-pixel-wide screen the loop stops once the summed width reaches 103. The
         // character that crossed that limit is still included, so the tail can run a few pixels
         // past it.
         kago=name.substring(name.length()-i,name.length());
         kago=new String(kago);
         MainCanvas.graphics.setColor(0,0,0);
   
         MainCanvas.graphics.drawString(kago,6,32,20);
         // Returns the width of the drawn tail, not of the whole name. For a long name this is
         // about the limit, so the cursor sits right after the last visible character.
         y=MainCanvas.graphics.getFont().stringWidth(kago);
         // kursorik 1 paints the bar black and any other value paints it orange. klava flips
         // between 1 and 2 once a second to make it blink.
         if (kursorik==1)
         { 
            MainCanvas.graphics.setColor(0,0,0);
         }
         else
         { 
            MainCanvas.graphics.setColor(220,130,44);
         }
         
         MainCanvas.graphics.fillRect(6+MainCanvas.graphics.getFont().stringWidth(kago)+1,32,2,16);
         return y;
         }
         else
        {
            // With empty text nothing is drawn except the cursor at x = 7, and 0 is returned, so
            // klava's blink lands at the same spot.
            i=0;
            if (kursorik==1)
            { 
                MainCanvas.graphics.setColor(0,0,0);
             }
            else
            { 
               MainCanvas.graphics.setColor(220,130,44);
             }
            MainCanvas.graphics.fillRect(6+1,32,2,16);
            
         }
         
         return 0;
   
    }
   
    /**
     * Modal text editor that polls MainCanvas.lastKey until '#' and returns the
     * edited text. count caps the length. With opt "num" only digits can be entered, because lang
     * starts at 3 and FIRE cannot change it. With opt "all" FIRE cycles lang 1 (Cyrillic), 2
     * (Latin) and 3 (digits), and RIGHT inserts a space. klava 1 is upper case and klava 2 is
     * lower case.
     */
    public static String klava(int count,String num,String opt,String namei) throws Exception
    {
        // State of the editor: nom is the current multi-tap run (0 none, 1 symbol key, 2 to 9
        // letter key), and nomer is the 1-based position inside that run's group. nom2 holds the
        // key code of the previous letter key. tim and ptim are whole seconds that drive the blink
        // and the end of a run.
        String simvol=new String();
        int xOffset=0;
        int kursr=0;
        int klava=0;
        int lang=0;
        int tim=0;
        int ptim=0;
        int nomer=0;
        int nom=0;
        int nom2=0;
        String name=new String();
        String trans=new String();
        // Anything other than "num" starts in Cyrillic. Only "all" also enables FIRE language
        // switching and RIGHT for spaces.
        if (opt.compareTo("num")==0)
        { 
            lang=3;
        }
        else
        {
            lang=1;
        }
        // Starts in upper case, and kursr 1 starts with a black cursor.
        klava=1;
        
        kursr=1;
        // Starts from a copy of namei, so existing text can be extended or deleted.
        name=new String(namei);
        
        MainCanvas.graphics.setColor(212,210,212);
        MainCanvas.graphics.fillRect(0,0,MainCanvas.image.getWidth(),MainCanvas.image.getHeight());
        MainCanvas.graphics.drawImage(titul2,0,0,20);
        // The case indicator image is /reg1.png or /reg2.png, picked by klava. UP redraws it at
        // the same spot.
        MainCanvas.graphics.drawImage(Image.createImage("/reg"+klava+".png"),0,0,20);
        MainCanvas.graphics.setColor(255,255,255);
        // num is used as the title text, centred in the part of the 20-pixel strip to the right of
        // the 20-pixel indicator.
        MainCanvas.graphics.drawString(num,(MainCanvas.image.getWidth()-20-MainCanvas.graphics.getFont().stringWidth(num))/2+20,(20-MainCanvas.graphics.getFont().getHeight())/2,20);
        MainCanvas.graphics.fillRect(5,30,MainCanvas.image.getWidth()-10,20);
        // The language indicator (/lang1 to /lang3.png) sits centred at the bottom, between the
        // two arrow images.
        MainCanvas.graphics.drawImage(Image.createImage("/lang"+lang+".png"),(MainCanvas.image.getWidth()-40)/2,MainCanvas.image.getHeight()-40,20);
        MainCanvas.graphics.drawImage(Image.createImage("/levo.png"),0,MainCanvas.image.getHeight()-40,20);
        MainCanvas.graphics.drawImage(Image.createImage("/pravo.png"),MainCanvas.image.getWidth()-40,MainCanvas.image.getHeight()-40,20);
        xOffset=klava2(name,kursr);
           
        MainCanvas.instance.repaint();
        MainCanvas.instance.serviceRepaints();
         
        // Both timers hold seconds since the epoch as int. The loop compares them with the current
        // second on each pass, not with elapsed milliseconds.
        tim=(int)(System.currentTimeMillis()/1000);
        ptim=tim;
        do
        {
        int now=(int)(System.currentTimeMillis()/1000);
        
        // After two or more seconds without a blink, often because a 300 ms sleep straddled a
        // second boundary, tim is resynced without toggling. Without this the equality test below
        // could never become true again.
        if (now>tim+1)
        { 
            tim=(int)(System.currentTimeMillis()/1000);
            
        }
        // blink the cursor once a second
        if (now==tim+1)
        { 
            // Flips the phase and repaints only the two-pixel bar, which is cheaper than calling
            // klava2 each second.
            if (kursr==1)
            { 
                kursr=2;
            
            }
            else
            { 
                kursr=1;
            }
            if (kursr==1)
            { 
                MainCanvas.graphics.setColor(0,0,0);
            }
            else
            { 
                MainCanvas.graphics.setColor(220,130,44);
            }
            MainCanvas.graphics.fillRect(xOffset+6+1,32,2,16);
            
            tim=(int)(System.currentTimeMillis()/1000);
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
        
        }
        // a pause ends the multi-tap sequence
        if (now==ptim+2)
        { 
            nom=0;
        }
        // Rearms the run timer after it has expired. For example, a letter typed at second 100
        // sets ptim to 100, nom is cleared at 102 and ptim is reset at 103. A repeat of the same
        // key after that starts a new letter instead of replacing one.
        if (now>ptim+2)
        { 
            ptim=(int)(System.currentTimeMillis()/1000);
        }
        // LEFT deletes the last character. The length test stops the substring from running on an
        // empty name.
        if (((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.LEFT)&(name.length()>0))
        { 
            name=name.substring(0,name.length()-1);
            name=new String(name);
            xOffset=klava2(name,kursr);
            // Clears the run so that a following press of the same key appends a new letter.
            // Otherwise it would drop and replace the character that is now last.
            nom=0;
            
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            // Every handled key ends with a 300 ms pause. This spaces out how often the same
            // lastKey value is acted on by this busy loop.
            Thread.currentThread().sleep(300);
            
        }
        // A space is only allowed in "all" mode and below the length cap. nom is cleared so the
        // space is not replaced by the next press.
        if (((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.RIGHT)&(opt.compareTo("all")==0)&(name.length()<count))
        {
            name=name+' ';
            name=new String(name);
            xOffset=klava2(name,kursr);
            nom=0;
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            Thread.currentThread().sleep(300);
        }
        // switch upper/lower case
        if ((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.UP)
        { 
            // Toggling case only changes which alphabet string is used for the next letter. Text
            // already typed is left as it is.
            if (klava==1)
            { 
                klava=2;
            }
            else
            { 
                klava=1;
            }
            MainCanvas.graphics.drawImage(Image.createImage("/reg"+klava+".png"),0,0,20);
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            Thread.currentThread().sleep(300); 
           
        }
        
        if ((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.DOWN)
        { 
            // DOWN only ends the current multi-tap run, so the same key can be used for two
            // letters in a row without waiting two seconds.
            nom=0;
            Thread.currentThread().sleep(300); 
        }
        
        //переключение языков
        if (((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.FIRE)&(opt.compareTo("all")==0))
        { 
            // Cycles 1 (Cyrillic) → 2 (Latin) → 3 (digits) → 1. nom is cleared because a repeat in
            // the new alphabet must not replace a letter from the old one.
            if (lang==3)
            { 
                lang=1;
            }
            else
            { 
                lang=lang+1;
            }
            MainCanvas.graphics.drawImage(Image.createImage("/lang"+lang+".png"),(MainCanvas.image.getWidth()-40)/2,MainCanvas.image.getHeight()-40,20);
            nom=0;
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            Thread.currentThread().sleep(300); 
        
        }
        
        // key 1 cycles through the symbols; at full length it can still change the symbol of its run
        if (((MainCanvas.lastKey==Canvas.KEY_NUM1)&(opt.compareTo("num")!=0)&(lang!=3)&((name.length()<count)|(nom==1))))
        {
            // The first press appends the first symbol and starts run 1. Each press within the run
            // removes that symbol and appends the next one, wrapping after the 26th. Pressing 1
            // three times in a row leaves the third symbol of sym at the end.
            if (nom!=1)
            {
                nomer=1;
                nom=1;
                // the next letter key starts a new letter, even the one typed before the symbol
                nom2=0;
                simvol=sym.substring(nomer-1,nomer);
                name=name+simvol;
            }
            else
            {
                nomer=nomer+1;
                if (nomer>sym.length())
                { 
                    nomer=1;
                }
                name=name.substring(0,name.length()-1);
                name=new String(name);
                simvol=sym.substring(nomer-1,nomer);
                name=name+simvol;
            
            }
            xOffset=klava2(name,kursr);
            // Restarts the two-second window, measured from this press, during which another press
            // continues the run.
            ptim=(int)(System.currentTimeMillis()/1000);
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            Thread.currentThread().sleep(300);  
        }
        
        // '*' empties the whole field.
        if (MainCanvas.lastKey==Canvas.KEY_STAR)
        { 
            name="";
            xOffset=klava2(name,kursr);
            nom=0;
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            Thread.currentThread().sleep(300); 
        }
        
        // Digit input works only in language 3 and below the cap, and each key appends its own
        // digit directly. There are no runs here, and in "num" mode this is the only way text is
        // added.
        if (((MainCanvas.lastKey==Canvas.KEY_NUM0)|(MainCanvas.lastKey==Canvas.KEY_NUM1)|(MainCanvas.lastKey==Canvas.KEY_NUM2)|(MainCanvas.lastKey==Canvas.KEY_NUM3)|(MainCanvas.lastKey==Canvas.KEY_NUM4)|(MainCanvas.lastKey==Canvas.KEY_NUM5)|(MainCanvas.lastKey==Canvas.KEY_NUM6)|(MainCanvas.lastKey==Canvas.KEY_NUM7)|(MainCanvas.lastKey==Canvas.KEY_NUM8)|(MainCanvas.lastKey==Canvas.KEY_NUM9))&(lang==3)&(name.length()<count))
        {
            if (MainCanvas.lastKey==Canvas.KEY_NUM1)
            { 
                name=name+'1';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM2)
            { 
                name=name+'2';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM3)
            { 
                name=name+'3';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM4)
            { 
                name=name+'4';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM5)
            { 
                name=name+'5';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM6)
            { 
                name=name+'6';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM7)
            { 
                name=name+'7';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM8)
            { 
                name=name+'8';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM9)
            { 
                name=name+'9';
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM0)
            { 
                name=name+'0';
            }
            xOffset=klava2(name,kursr);
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            Thread.currentThread().sleep(300); 
        }
        // multi-tap letter input on keys 2-9; at full length only a repeat, which replaces the last letter
        if (((MainCanvas.lastKey==Canvas.KEY_NUM2)|(MainCanvas.lastKey==Canvas.KEY_NUM3)|(MainCanvas.lastKey==Canvas.KEY_NUM4)|(MainCanvas.lastKey==Canvas.KEY_NUM5)|(MainCanvas.lastKey==Canvas.KEY_NUM6)|(MainCanvas.lastKey==Canvas.KEY_NUM7)|(MainCanvas.lastKey==Canvas.KEY_NUM8)|(MainCanvas.lastKey==Canvas.KEY_NUM9))&(lang!=3)&((name.length()<count)|((nom2==MainCanvas.lastKey)&(nom!=0))))
        {
            
            // Chooses the alphabet from case and language. The 32 Cyrillic letters map to keys 2
            // to 9 in groups of four. The 26 Latin letters use groups of three, with keys 7 and 9
            // taking four.
            if ((klava==1)&(lang==1))
            { 
                trans=new String("АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ");

            }
            if ((klava==2)&(lang==1))
            { 
                trans=new String("абвгдежзийклмнопрстуфхцчшщъыьэюя");
            }
            if ((klava==1)&(lang==2))
            { 
                trans=new String("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            }
            if ((klava==2)&(lang==2))
            { 
                trans=new String("abcdefghijklmnopqrstuvwxyz");
            }
            // chet is the group size. It is also the stride used below to find the first letter of
            // a key's group.
            int chet=0;
            if (((nom!=7)|(nom!=9))&(lang==2))
            { 
                chet=3;
            }
            // 8 keys × 4 letters covers all 32 Cyrillic letters, so no key needs special handling
            // in Cyrillic.
            if (lang==1)
            { 
                chet=4;
            }
            
        
        
            // The eight key blocks share one pattern. A different key or an ended run (nom 0)
            // starts at nomer 1. A repeat of the same key bumps nomer and drops the last character
            // so the new letter replaces it. A value past chet wraps to 1, and nom records the
            // key's digit.
            if (MainCanvas.lastKey==Canvas.KEY_NUM2)
            { 
                if (((nom2!=Canvas.KEY_NUM2)|(nom==0)))
                {
                    nomer=1;
                }
                else
                {
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                    
                }

                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=2;
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM3)
            { 
                if (((nom2!=Canvas.KEY_NUM3)|(nom==0)))
                { 
                    nomer=1;
                }
                else
                {
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                }
                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=3;
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM4)
            { 
                
                if (((nom2!=Canvas.KEY_NUM4)|(nom==0)))
                { 
                    nomer=1;
                }
                else
                {
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                }

                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=4;
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM5)
            { 
                
                if (((nom2!=Canvas.KEY_NUM5)|(nom==0)))
                { 
                    nomer=1;
                }
                else
                {
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                }

                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=5;
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM6)
            { 
                
                if (((nom2!=Canvas.KEY_NUM6)|(nom==0)))
                { 
                    nomer=1;
                }
                else
                {
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                }

                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=6;
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM7)
            { 
                
                if (((nom2!=Canvas.KEY_NUM7)|(nom==0)))
                { 
                    nomer=1;
                }
                else
                {
                    // For Latin key 7, chet becomes 4 only on a repeat, so the fourth letter of
                    // its group can be reached. A first press always uses nomer 1.
                    if (lang==2)
                    {
                        chet=4;
                    }
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                }

                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=7;
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM8)
            { 
                
                if (((nom2!=Canvas.KEY_NUM8)|(nom==0)))
                { 
                    nomer=1;
                }
                else
                {
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                }

                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=8;
            }
            if (MainCanvas.lastKey==Canvas.KEY_NUM9)
            { 
                
                if (((nom2!=Canvas.KEY_NUM9)|(nom==0)))
                { 
                    nomer=1;
                }
                else
                {
                    if (lang==2)
                    {  
                        chet=4;
                    }
                    nomer=nomer+1;
                    name=name.substring(0,name.length()-1);
                }

                if (nomer>chet)
                { 
                    nomer=1;
                }
                nom=9;
            }
            // Because & binds tighter than |, this reads as Cyrillic on any key, or Latin on keys
            // 2 to 6. For example, Latin lower case key 4 pressed twice gives nomer 2, and index 1
            // + 3·2 = 7 gives 'h'. Cyrillic key 3 pressed once gives index 0 + 4·1 = 4, the fifth
            // letter.
            if ((lang==1)|(lang==2)&(nom<7))
            { 
                simvol=trans.substring(nomer-1+(chet*(nom-2)),nomer+(chet*(nom-2)));
                name=name+simvol;
            }
            // Latin key 7 starts at offset 15 ('p'). Keys 8 and 9 add 1 because key 7 holds four
            // letters, so key 8 starts at 19 ('t') and key 9 at 22 ('w'). Pressing 9 four times
            // gives index 25, 'z'.
            if ((nom==7)&(lang==2))
            { 
                simvol=trans.substring(nomer-1+(3*(nom-2)),nomer+(3*(nom-2)));
                name=name+simvol;
            }
            if ((nom==8)&(lang==2))
            { 
                simvol=trans.substring(nomer-1+(3*(nom-2)+1),nomer+(3*(nom-2)+1));
                name=name+simvol;
            }
            if ((nom==9)&(lang==2))
            { 
                simvol=trans.substring(nomer-1+(3*(nom-2)+1),nomer+(3*(nom-2)+1));
                name=name+simvol;
            }
            xOffset=klava2(name,kursr);
            // The key code for the repeat test comes from MainCanvas.keyCode, which is then
            // zeroed. The next pass compares this stored value with lastKey to decide whether a
            // press continues the run.
            nom2=MainCanvas.keyCode;
            MainCanvas.keyCode=0;
            ptim=(int)(System.currentTimeMillis()/1000);
            MainCanvas.instance.repaint();
            MainCanvas.instance.serviceRepaints();
            Thread.currentThread().sleep(300);  
        }
        }
        while (!(MainCanvas.lastKey==Canvas.KEY_POUND));
        // The '#' that ends editing also gets the usual 300 ms pause. The returned copy may be
        // shorter than count but never longer than it through key input.
        Thread.currentThread().sleep(300);
        return (new String(name));


    }
    
    /**
     * Shows a two-option chooser for either the send type (type 1, flag 0) or the encoding (any
     * other type, flag 4). It starts on the option currently stored, then writes the confirmed
     * choice back into reestr and returns type unchanged.
     */
    public static int menu2(int type)throws Exception
    {
         int eto=0;
         String name=new String();
         String name1=new String();
         String name2=new String();
         
         if (type==1)
         { 
             name=new String("Тип отправки");
             name1=new String("СМС Мотив");
             name2=new String("E-mail");
         }
         else
         { 
             name=new String("Кодировка:");
             name1=new String("Русский");
             name2=new String("Транслит");
         }
         int basef=0;
         int curf=1;
         // The font height is the height of each row, and it is passed to menu3 for layout.
         basef=MainCanvas.graphics.getFont().getHeight();
        
         if (type==1)
         { 
             // Flag '0' preselects the first row and anything else preselects the second.
             if (reestr.substring(0,1).compareTo(String.valueOf('0'))==0)
             { 
                curf=1;
             }
             else
             { 
                curf=2;
             }
             
             
         }
         else
         { 
             if (reestr.substring(4,5).compareTo(String.valueOf('0'))==0)
             { 
                curf=1;
             }
             else
             { 
                curf=2;
             }
         }
         
         
         // menu3 returns the row it highlighted, so eto always matches what is on screen.
         eto=menu3(curf,basef,name,name1,name2);
         MainCanvas.instance.repaint();
         MainCanvas.instance.serviceRepaints();
         do
         {
         // With only two rows, UP and DOWN both just switch to the other row.
         if ((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.UP|
             (MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.DOWN)
         { 
             if (eto==1)
             { 
                 curf=2;
             }
             else
             { 
                 curf=1;
             }
             eto=menu3(curf,basef,name,name1,name2);
             MainCanvas.instance.repaint();
             MainCanvas.instance.serviceRepaints();
             Thread.currentThread().sleep(300);  
             
         }
         
         }
         // FIRE or '5' confirms.
         while (!(((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.FIRE)|
                (MainCanvas.lastKey==Canvas.KEY_NUM5)));
         Thread.currentThread().sleep(300);  
          // The first row stores '0' and the second '1', at position 0 or 4, through Utils.gc. Its
          // result becomes the new reestr.
          if (type==1)
         { 
              if (eto==1)
             { 
                 reestr=Utils.gc(reestr,'0',0);
                 reestr=new String(reestr);
             }
             else
             { 
                 reestr=Utils.gc(reestr,'1',0);
                 reestr=new String(reestr);
             }
         }
         else
         { 
              if (eto==1)
             { 
                 reestr=Utils.gc(reestr,'0',4);
                 reestr=new String(reestr);
             }
             else
             { 
                 reestr=Utils.gc(reestr,'1',4);
                 reestr=new String(reestr);
             }
         }
         return type;

    }


    /**
     * Shows one item of the five-item carousel and waits. LEFT and RIGHT step through items and
     * redraw. FIRE or '5' returns the item shown, '#' returns 6, and DOWN returns 7 once
     * recipient, sender and text are all set. The result can differ from the type passed in.
     */
    public static int menu(int type)throws Exception 
    {
         String name=new String();
         String name1=new String();
         String name2=new String();
         
         // For each item, name is the title line, name2 the icon resource and name1 the bracketed
         // current value. name1 stays empty when a field is unset, and the placeholder is used
         // later.
         if (type==1)
         { 
             name=new String("1. Тип отправки");
             name2=new String("/operator.png");
             if (reestr.substring(0,1).compareTo(String.valueOf('0'))==0)
             { 
                name1=new String("[СМС Мотив]");
             }
             else
             { 
                name1=new String("[E-mail]");
             }
         }
         if (type==2)
         { 
             name=new String("2. Кому");
             name2=new String("/numer.png");
             if (reestr.substring(1,2).compareTo(String.valueOf('1'))==0)
             { 
                 // In SMS mode the recipient is shown whole. In e-mail mode it is cut like the
                 // other texts: values of 7 or more characters show their first six plus "...", so
                 // "abcdefghi" appears as "[abcdef...]".
                 if (reestr.substring(0,1).compareTo(String.valueOf('0'))==0)
                {
                    name1=new String("["+con_nomer+"]");
                }
                else
                {
                    if (con_nomer.length()<7)
                    { 
                        name1=new String("["+con_nomer+"]");
                    }
                    else
                    { 
                        name1=new String("["+con_nomer.substring(0,6)+"...]");
                    }

                }
             }
             
         }
         if (type==3)
         { 
             name=new String("3. От кого");
             name2=new String("/name.png");
              if (reestr.substring(2,3).compareTo(String.valueOf('1'))==0)
             { 
                  if (con_name.length()<7)
                  { 
                        name1=new String("["+con_name+"]");
                  }
                  else
                  { 
                        name1=new String("["+con_name.substring(0,6)+"...]");
                  }
             }
         }
         if (type==4)
         { 
             name=new String("4. Текст");
             name2=new String("/text.png");
              if (reestr.substring(3,4).compareTo(String.valueOf('1'))==0)
             { 
                 if (con_text.length()<7)
                 { 
                        name1=new String("["+con_text+"]");
                 }
                 else
                 { 
                        name1=new String("["+con_text.substring(0,6)+"...]");
                 }
             }
         }
         if (type==5)
         { 
             name=new String("5. Кодировка");
             name2=new String("/code.png");
              if (reestr.substring(4,5).compareTo(String.valueOf('0'))==0)
             { 
                 name1=new String("[Русский]");
             }
             else
             { 
                 name1=new String("[Транслит]");
             }
         }
         
         MainCanvas.graphics.setColor(160,160,160);
         MainCanvas.graphics.fillRect(0,0,MainCanvas.image.getWidth(),MainCanvas.image.getHeight());
         MainCanvas.graphics.drawImage(titul,0,0,20);
         MainCanvas.graphics.setColor(255,255,255);
         MainCanvas.graphics.drawString("Rus Sender 5.0",(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth("Rus Sender 5.0"))/2,(20-MainCanvas.graphics.getFont().getHeight())/2,20);
         
         
         MainCanvas.graphics.setColor(12,82,156);
         // A blue 50×50 frame with a white 40×40 square inside, at y 25, where the item icon is
         // drawn. The two arrow images sit on its left and right.
         MainCanvas.graphics.fillRect((MainCanvas.image.getWidth()-50)/2,20,50,50);
         MainCanvas.graphics.setColor(255,255,255);
         MainCanvas.graphics.fillRect((MainCanvas.image.getWidth()-40)/2,25,40,40);
         MainCanvas.graphics.drawImage(Image.createImage(name2),(MainCanvas.image.getWidth()-40)/2,25,20);
         
         MainCanvas.graphics.drawImage(Image.createImage("/888.png"),(MainCanvas.image.getWidth()-40)/2-30,35,20);
         
         MainCanvas.graphics.drawImage(Image.createImage("/777.png"),(MainCanvas.image.getWidth()-40)/2+50,35,20);
         
         
         MainCanvas.graphics.setColor(90,90,90);
         MainCanvas.graphics.drawString(name,(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth(name))/2,70,20);
         
         // everything is filled in: show the send button
         if (reestr.substring(1,4).indexOf(String.valueOf('0'))==-1)
         { 
             MainCanvas.graphics.drawImage(Image.createImage("/otpravk.png"),(MainCanvas.image.getWidth()-40)/2,70+MainCanvas.graphics.getFont().getHeight(),20);
         
         }
         
         // Items 2 to 4 with their flag unset fall through to this placeholder. Items 1 and 5
         // always have a value.
         if (name1.length()==0)
         { 
             name1=new String("[невыбрано]");
        }
         // Indices 1 to 3 are recipient, sender and text. When none of them is '0', the send image
         // takes the value line's place and the value is not drawn.
         if (reestr.substring(1,4).indexOf(String.valueOf('0'))!=-1)
         { 
            MainCanvas.graphics.drawString(name1,(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth(name1))/2,70+MainCanvas.graphics.getFont().getHeight(),20);
         }

         MainCanvas.graphics.setColor(212,234,52);
         MainCanvas.graphics.fillRect(0,20,4,MainCanvas.image.getHeight()-20);
         MainCanvas.graphics.fillRect(MainCanvas.image.getWidth()-4,20,4,MainCanvas.image.getHeight()-20);
         MainCanvas.graphics.fillRect(0,MainCanvas.image.getHeight()-4,MainCanvas.image.getWidth(),4);
         MainCanvas.instance.repaint();
         MainCanvas.instance.serviceRepaints();
         do
         {
         if (((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.RIGHT)|
             ((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.LEFT))
         { 
             // lastKey only decides that an arrow was pressed. The direction is read from
             // MainCanvas.keyCode, which is zeroed afterwards so the same code is not reused.
             int key=MainCanvas.keyCode;
             MainCanvas.keyCode=0;
             // Wraps both ways: RIGHT on item 5 goes to 1, and LEFT on item 1 goes to 5.
             if ((key!=0?MainCanvas.instance.getGameAction(key):0)==Canvas.RIGHT)
             { 
                 if (type==5)
                 { 
                     type=1;
                 }
                 else
                 { 
                     type=type+1;
                 }
             }
             else
             { 
                 if (type==1)
                 { 
                     type=5;
                 }
                 else
                 { 
                     type=type-1;
                 }
             }
             // Items 2 to 4 start from an empty value, so the previous item's text is not shown
             // when this item's flag is unset.
             if ((type>1)&(type<5))
             { 
                 name1=new String("");
             }
             if (name1.length()==0)
             { 
                 name1=new String("[невыбрано]");
            }
            if (type==1)
            { 
                 name=new String("1. Тип отправки");
                 name2=new String("/operator.png");
                 if (reestr.substring(0,1).compareTo(String.valueOf('0'))==0)
                 { 
                    name1=new String("[СМС Мотив]");
                 }
                 else
                 { 
                    name1=new String("[E-mail]");
                 }
            }
             if (type==2)
            { 
                 name=new String("2. Кому");
                 name2=new String("/numer.png");
                 if (reestr.substring(1,2).compareTo(String.valueOf('1'))==0)
                 { 
                     if (reestr.substring(0,1).compareTo(String.valueOf('0'))==0)
                    {
                        name1=new String("["+con_nomer+"]");
                    }
                    else
                    {
                        if (con_nomer.length()<7)
                        { 
                            name1=new String("["+con_nomer+"]");
                        }
                        else
                        { 
                            name1=new String("["+con_nomer.substring(0,6)+"...]");
                        }

                    }
                 }
             }
             if (type==3)
             { 
                 name=new String("3. От кого");
                 name2=new String("/name.png");
                  if (reestr.substring(2,3).compareTo(String.valueOf('1'))==0)
                 { 
                      if (con_name.length()<7)
                      { 
                            name1=new String("["+con_name+"]");
                      }
                      else
                      { 
                            name1=new String("["+con_name.substring(0,6)+"...]");
                      }
                 }
             }
             if (type==4)
            { 
                 name=new String("4. Текст");
                 name2=new String("/text.png");
                  if (reestr.substring(3,4).compareTo(String.valueOf('1'))==0)
                 { 
                     if (con_text.length()<7)
                     { 
                            name1=new String("["+con_text+"]");
                     }
                     else
                     { 
                            name1=new String("["+con_text.substring(0,6)+"...]");
                     }
                 }
             }
             if (type==5)
             { 
                 name=new String("5. Кодировка");
                 name2=new String("/code.png");
                  if (reestr.substring(4,5).compareTo(String.valueOf('0'))==0)
                 { 
                     name1=new String("[Русский]");
                 }
                 else
                 { 
                     name1=new String("[Транслит]");
                 }
             }
             
             // Redraws only the icon and everything from y 70 down. The title strip and the icon
             // frame are the same for all items.
             MainCanvas.graphics.setColor(160,160,160);
             MainCanvas.graphics.fillRect(0,70,MainCanvas.image.getWidth(),MainCanvas.image.getHeight()-70);
             MainCanvas.graphics.drawImage(Image.createImage(name2),(MainCanvas.image.getWidth()-40)/2,25,20);
             MainCanvas.graphics.setColor(90,90,90);
             MainCanvas.graphics.drawString(name,(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth(name))/2,70,20);
             if (reestr.substring(1,4).indexOf(String.valueOf('0'))!=-1)
             { 
                MainCanvas.graphics.drawString(name1,(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth(name1))/2,70+MainCanvas.graphics.getFont().getHeight(),20);
             }
             MainCanvas.graphics.setColor(212,234,52);
             MainCanvas.graphics.fillRect(0,20,4,MainCanvas.image.getHeight()-20);
             MainCanvas.graphics.fillRect(MainCanvas.image.getWidth()-4,20,4,MainCanvas.image.getHeight()-20);
             MainCanvas.graphics.fillRect(0,MainCanvas.image.getHeight()-4,MainCanvas.image.getWidth(),4);
             if (reestr.substring(1,4).indexOf(String.valueOf('0'))==-1)
             { 
                MainCanvas.graphics.drawImage(Image.createImage("/otpravk.png"),(MainCanvas.image.getWidth()-40)/2,70+MainCanvas.graphics.getFont().getHeight(),20);
             }
             MainCanvas.instance.repaint();
             MainCanvas.instance.serviceRepaints();
             Thread.currentThread().sleep(300);  
             
         }
         // DOWN only counts once fields 1 to 3 are filled. break leaves the loop before the '#'
         // test, so 7 is returned as is.
         if (((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.DOWN)&
             (reestr.substring(1,4).indexOf(String.valueOf('0'))==-1))
         { 
             type=7;
             break;
         }
        }
        
         while (!(((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.FIRE)|
                (MainCanvas.lastKey==Canvas.KEY_POUND)|(MainCanvas.lastKey==Canvas.KEY_NUM5)));
         // '#' overrides the item number with 6. FIRE and '5' keep the item that is on screen.
         if (MainCanvas.lastKey==Canvas.KEY_POUND)
         { 
             type=6;
         }
         Thread.currentThread().sleep(300);  
         return type;
         
    }
    
    /**
     * Draws the full chooser screen: title strip with name, a blue panel and two rows, with the
     * row numbered curf highlighted. It returns curf unchanged, which menu2 uses as the selected
     * row.
     */
    public static int menu3(int curf,int basf,String name,String name1,String name2)throws Exception
    {
         MainCanvas.graphics.setColor(212,234,52);
         MainCanvas.graphics.fillRect(0,0,MainCanvas.image.getWidth(),MainCanvas.image.getHeight());
         MainCanvas.graphics.drawImage(titul,0,0,20);
         
         MainCanvas.graphics.setColor(255,255,255);
         MainCanvas.graphics.drawString(name,(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth(name))/2,(20-basf)/2,20);
         MainCanvas.graphics.setColor(12,82,156);
         // The panel is two rows plus 10 pixels high. Rows start at y 25 and y 25 + row height.
         MainCanvas.graphics.fillRect(4,20,MainCanvas.image.getWidth()-8,basf*2+10);
         
         // The selected row gets a lighter blue fill with yellow-green text. The other row keeps
         // the panel's dark blue with light blue text.
         if (curf==1)
         { 
            MainCanvas.graphics.setColor(60,154,196);
         }
         else
         { 
            MainCanvas.graphics.setColor(12,82,156);
         }
         MainCanvas.graphics.fillRect(8,25,MainCanvas.image.getWidth()-16,basf);
         if (curf==1)
         { 
            MainCanvas.graphics.setColor(212,234,52);
         }
         else
         { 
             MainCanvas.graphics.setColor(60,154,196);
         }
         MainCanvas.graphics.drawString(name1,(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth(name1))/2,25,20);
         if (curf==2)
         { 
            MainCanvas.graphics.setColor(60,154,196);
         }
         else
         { 
            MainCanvas.graphics.setColor(12,82,156);
         }
         MainCanvas.graphics.fillRect(8,25+basf,MainCanvas.image.getWidth()-16,basf);
         if (curf==2)
         { 
            MainCanvas.graphics.setColor(212,234,52);
         }
         else
         { 
             MainCanvas.graphics.setColor(60,154,196);
         }
         MainCanvas.graphics.drawString(name2,(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth(name2))/2,25+basf,20);
         
         return curf;
    }
    
    
    
    
    /**
     * Sends one message through an HTTP GET and shows the result until FIRE, '5' or '#' is
     * pressed. It always returns 1. el is the recipient, subj the sender field and text the message.
     * tip stays -1 only if every step succeeds.
     */
    public static int connect(String el,String subj,String text)throws Exception
    {
        HttpRequest http=new HttpRequest();
        int tip=-1;
        
        MainCanvas.graphics.setColor(160,160,160);
        MainCanvas.graphics.fillRect(0,0,MainCanvas.image.getWidth(),MainCanvas.image.getHeight());
        MainCanvas.graphics.drawImage(Image.createImage("/time_con.png"),(MainCanvas.image.getWidth()-70)/2,0,20);
        
        MainCanvas.instance.repaint();
        MainCanvas.instance.serviceRepaints();
        
        // In SMS mode a fixed mail domain is appended to the recipient. This happens before
        // code(), so its '@' and '.', both in sym, are percent-encoded too.
        if (reestr.substring(0,1).compareTo(String.valueOf('0'))==0)
        { 
            el=new String(el+"@sms.ycc.ru");
        }
        // Transliteration applies to the sender and text only. The recipient is encoded as typed.
        if (reestr.substring(4,5).compareTo(String.valueOf('1'))==0)
        {
           MainCanvas.graphics.setColor(90,90,90);
         MainCanvas.graphics.drawString("Рус->Транс...",(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth("Рус->Транс..."))/2,70,20); 
        MainCanvas.instance.repaint();
        MainCanvas.instance.serviceRepaints();
       subj=new String(translit(subj));
       text=new String(translit(text));
       }
         MainCanvas.graphics.setColor(160,160,160);
         MainCanvas.graphics.fillRect(0,70,MainCanvas.image.getWidth(),MainCanvas.image.getHeight()-70);
        MainCanvas.graphics.setColor(90,90,90);
        MainCanvas.graphics.drawString("Подготовка...",(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth("Подготовка..."))/2,70,20);
        
        MainCanvas.instance.repaint();
        MainCanvas.instance.serviceRepaints();
        // All three fields are percent-encoded before they are put into the query string. Any
        // character code() does not know is left out of the request.
        el=new String(code(el));
        subj=new String(code(subj));
        text=new String(code(text));
         MainCanvas.graphics.drawImage(Image.createImage("/connect.png"),(MainCanvas.image.getWidth()-70)/2,0,20);
        MainCanvas.graphics.setColor(160,160,160);
        MainCanvas.graphics.fillRect(0,70,MainCanvas.image.getWidth(),MainCanvas.image.getHeight()-70);
        MainCanvas.graphics.setColor(90,90,90);
        MainCanvas.graphics.drawString("Отправка...",(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth("Отправка..."))/2,70,20);
        
        MainCanvas.instance.repaint();
        MainCanvas.instance.serviceRepaints();
        // ~x is 0 only when x is -1, so tip becomes 0 for any other value returned by open.
        if (~http.open(new String("http://wap.ycc.ru/wap/sendmail.phtml?to="+el+"&from=motiv&subj="+subj+"&msg="+text+"&wap=wap_emu&offer=0"))!=0)
        { 
            tip=0;
        }
        http.setMethod("GET");
        // Any status other than 200 counts as a failure. The connection is closed either way
        // before the result is shown.
        if (http.getResponseCode()!=200)
        { 
            tip=0;
        }
         http.close();
         MainCanvas.graphics.drawImage(Image.createImage("/con_end.png"),(MainCanvas.image.getWidth()-70)/2,0,20);
         MainCanvas.graphics.setColor(160,160,160);
         MainCanvas.graphics.fillRect(0,70,MainCanvas.image.getWidth(),MainCanvas.image.getHeight()-70);
         // Only a full success clears the flags and the three texts. This returns the menu to the
         // placeholders and hides the send image.
         if (tip==-1)
         { 
            MainCanvas.graphics.setColor(0,255,64);
            MainCanvas.graphics.fillRect((MainCanvas.image.getWidth()-10-MainCanvas.graphics.getFont().stringWidth("Отправлено"))/2,80,MainCanvas.graphics.getFont().stringWidth("Отправлено")+10,MainCanvas.graphics.getFont().getHeight()+4);
            MainCanvas.graphics.setColor(0,0,0);
            MainCanvas.graphics.drawString("Отправлено",(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth("Отправлено"))/2,82,20);
            reestr=new String("00000");
            con_nomer=new String("");
            con_name=new String("");
            con_text=new String("");
         }
         else
         { 
            // On failure the entries and flags are left as they are, so the same message can be
            // sent again from the menu.
            MainCanvas.graphics.setColor(255,0,0);
            MainCanvas.graphics.fillRect((MainCanvas.image.getWidth()-10-MainCanvas.graphics.getFont().stringWidth("Ошибка связи"))/2,80,MainCanvas.graphics.getFont().stringWidth("Ошибка связи")+10,MainCanvas.graphics.getFont().getHeight()+4);
        
            MainCanvas.graphics.setColor(0,0,0);
            MainCanvas.graphics.drawString("Ошибка связи",(MainCanvas.image.getWidth()-MainCanvas.graphics.getFont().stringWidth("Ошибка связи"))/2,82,20);
         }
         MainCanvas.instance.repaint();
         MainCanvas.instance.serviceRepaints();
         // Polls every 100 ms until a confirm key, so the result stays on screen until the user
         // dismisses it.
         do
         {Thread.currentThread().sleep(100);  }
         
         while (!(((MainCanvas.lastKey!=0?MainCanvas.instance.getGameAction(MainCanvas.lastKey):0)==Canvas.FIRE)|(MainCanvas.lastKey==Canvas.KEY_NUM5)|(MainCanvas.lastKey==Canvas.KEY_POUND)));
         Thread.currentThread().sleep(300);  
         return 1;
    }
    
    // percent-encodes the text, Cyrillic as windows-1251
    public static String code(String text)throws Exception
    {
         // Every supported character, letters and digits included, becomes '%' plus two hex
         // characters. The pair is taken from the table that matches the character's set, at twice
         // its index there. The sets do not overlap, so each character adds at most three
         // characters to res. text must not be empty, because substring(0,1) throws on an empty
         // string.
         String res=new String();
         String nol=new String();
         do
         { 
           
               nol=text.substring(0,1);
               nol=new String(nol);
               // For the third uppercase Cyrillic letter, indexOf gives 2, so substring(4,6) of
               // the matching table is used.
               if ("АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".indexOf(nol)!=-1)
               { 
                   res=res+'%'+"C0C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0D1D2D3D4D5D6D7D8D9DADBDCDDDEDF".substring(2*"АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".indexOf(nol),2*"АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".indexOf(nol)+2);
                   res=new String(res);
               }
               if ("абвгдежзийклмнопрстуфхцчшщъыьэюя".indexOf(nol)!=-1)
               { 
                   res=res+'%'+"E0E1E2E3E4E5E6E7E8E9EAEBECEDEEEFF0F1F2F3F4F5F6F7F8F9FAFBFCFDFEFF".substring(2*"абвгдежзийклмнопрстуфхцчшщъыьэюя".indexOf(nol),2*"абвгдежзийклмнопрстуфхцчшщъыьэюя".indexOf(nol)+2);
                   res=new String(res);
               }
               if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(nol)!=-1)
               { 
                   res=res+'%'+"4142434445464748494A4B4C4D4E4F505152535455565758595A".substring(2*"ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(nol),2*"ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(nol)+2);
                   res=new String(res);
               }
               if ("abcdefghijklmnopqrstuvwxyz".indexOf(nol)!=-1)
               { 
                   res=res+'%'+"6162636465666768696A6B6C6D6E6F707172737475767778797A".substring(2*"abcdefghijklmnopqrstuvwxyz".indexOf(nol),2*"abcdefghijklmnopqrstuvwxyz".indexOf(nol)+2);
                   res=new String(res);
               }
               if ("0123456789".indexOf(nol)!=-1)
               { 
                   res=res+'%'+"30313233343536373839".substring(2*"0123456789".indexOf(nol),2*"0123456789".indexOf(nol)+2);
                   res=new String(res);
               }
               // Looks the symbol up in sender.sym, so its table must follow sym's order exactly.
               if (sender.sym.indexOf(nol)!=-1)
               { 
                   res=res+'%'+"2E2C213F3A3B405F28292A2B2D2F253C3D3E22232426275B5C5D".substring(2*sender.sym.indexOf(nol),2*sender.sym.indexOf(nol)+2);
                   res=new String(res);
               }
               if (nol.compareTo(String.valueOf(' '))==0)
               { 
                   res=res+"%20";
                   res=new String(res);
               }
               // Drops the consumed first character. The loop ends when nothing is left, so "ab"
               // yields six characters of output.
               if (text.length()==1)
               {
                   text="";
               }
               else
               {
                   text=text.substring(1,text.length());
               }
         
         }
         while (!(text.length()==0));
         return new String(res);
      
    
    }

         
        
    // replaces Cyrillic letters with their Latin spelling from /codec.txt
    public static String translit(String text)throws Exception
    {
         // Copies characters other than Cyrillic letters unchanged. text must not be empty, for
         // the same substring(0,1) reason as in code().
         String res=new String();
         String nol=new String();
         String krom=new String();
         int i=0;
         int f=0;
         do
         { 
               nol=text.substring(0,1);
               nol=new String(nol);
               if (("АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".indexOf(nol)!=-1)|("абвгдежзийклмнопрстуфхцчшщъыьэюя".indexOf(nol)!=-1))
               { 
                   // /codec.txt is opened anew and read from the top for every Cyrillic letter.
                   // Cost grows with the letter's position in the file.
                   InputStream net=Utils.openStream("/codec.txt");
                   if ("АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".indexOf(nol)!=-1)
                   { 
                       f="АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".indexOf(nol)+1;
                   }
                   else
                   { 
                       f="абвгдежзийклмнопрстуфхцчшщъыьэюя".indexOf(nol)+33;
                   }
                   // Reads f lines and keeps only the last, so krom ends up as line f of the file.
                   for (i=1;i<=f;i++)
                   { 
                       krom=new String(Utils.readLine(net));
                   }
                   res=res+krom;
                   res=new String(res);
                   Utils.closeStream(net);
               }
               else
               { 
                   res=res+nol;
                   res=new String(res);
               }
             
               if (text.length()==1)
               {
                   text="";
               }
               else
               {
                   text=text.substring(1,text.length());
               }
         
         }
         while (!(text.length()==0));
         return new String(res);
    }


    /**
     * Blanks the whole off-screen image to white. screen() calls it between splash steps so
     * earlier drawing does not show through.
     */
    public static void bel()throws Exception
    {
         MainCanvas.graphics.setColor(255,255,255);
         MainCanvas.graphics.fillRect(0,0,MainCanvas.image.getWidth(),MainCanvas.image.getHeight());

    }
    public static void screen()throws Exception
    {
         // Makes MainCanvas the visible display and records it as the current canvas before
         // anything is drawn.
         Display.getDisplay(AppMidlet.midlet).setCurrent(MainCanvas.instance);
         AppMidlet.currentCanvas=MainCanvas.instance;
         bel();
         MainCanvas.graphics.setColor(0,0,0);
         // Centres the 12-pixel logo and its caption as one group at mid-height.
         MainCanvas.graphics.drawImage(Image.createImage("/TS.png"),(MainCanvas.image.getWidth()-12-MainCanvas.graphics.getFont().stringWidth(new String("Nord Apps")))/2,MainCanvas.image.getHeight()/2,20);
         MainCanvas.graphics.drawString("Nord Apps",(MainCanvas.image.getWidth()-12-MainCanvas.graphics.getFont().stringWidth(new String("Nord Apps")))/2+12,MainCanvas.image.getHeight()/2,20);
         MainCanvas.instance.repaint();
         MainCanvas.instance.serviceRepaints();
         // The first splash stays for 2 s and the second for 2.5 s. Both block the calling thread.
         Thread.currentThread().sleep(2000);
         bel();
         MainCanvas.graphics.drawImage(Image.createImage("/screen2.png"),(MainCanvas.image.getWidth()-Image.createImage("/screen2.png").getWidth())/2,(MainCanvas.image.getHeight()-Image.createImage("/screen2.png").getHeight())/2,20);
         MainCanvas.instance.repaint();
         MainCanvas.instance.serviceRepaints();
         Thread.currentThread().sleep(2500);
         bel();
         i=0;
         
         // build the title bars by tiling a one-pixel strip
         while (MainCanvas.image.getWidth()>=i)
         { 
         // Draws width+1 copies, with i running from 0 to the width inclusive, one pixel apart.
         // The strip image is loaded again on every pass.
         MainCanvas.graphics.drawImage(Image.createImage("/line_n.png"),i,0,20);
         i=i+1;
         }
         // Copies the top 20 rows as titul2, the klava title strip. The screen is then blanked
         // before the second strip so the two do not mix.
         titul2=Utils.copyRegion(0,0,MainCanvas.image.getWidth(),20);
         bel();
         i=0;
         while (MainCanvas.image.getWidth()>=i)
         { 
         MainCanvas.graphics.drawImage(Image.createImage("/line6.png"),i,0,20);
         i=i+1;
         }
         // The second strip becomes titul, used by menu and menu3. The final bel() leaves a white
         // screen for the first menu.
         titul=Utils.copyRegion(0,0,MainCanvas.image.getWidth(),20);

         bel();

    }



}
