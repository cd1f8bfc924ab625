package com.vk;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * <i>fileFrame</i> implements interface to the text file in internal frame.
 * So, the interface contains the top menu in which a lot of operations with 
 * entered text can be choosed. Simple editor supports <i>Undo,
 * Redo</i> functions (use <i>Ctrl+Z, Ctrl+Y</i> keys) and searching a word
 * (menu items <i>Find, Find next</i> of <i>Edit</i>).<p>
 * 
 * See also: <i>com.vk.MyPro, com.vk.inpForm, java.beans.PropertyVetoException, 
 * javax.swing.JInternalFrame, javax.swing.JMenu, javax.swing.JMenuItem, 
 * javax.swing.JOptionPane, javax.swing.JTextArea, javax.swing.undo.UndoManager</i>.
 */
public class fileFrame extends JInternalFrame implements ActionListener{

      /** The <i>txt</i> is work text. The <i>fnm</i> is full file name.*/
      String  txt, fnm;
      
      /** tefi - text for finding */
      String tefi;
      
      /** font kind of type */
      String font;

      /** Simple work numbers*/
      int	i,k,k1,k2,l,n,ok,ifs,ifk,klw,kcr;
      
      /** buffer of coding number*/
      short bt;
      
      /** work char array*/
      char[] c;
      
      /** byte buffer*/
      byte[] ba;
      
      /** Label name of input form*/
      String lab[];
      
      /** The <i>tt[]</i> is array of input fields of input
		form suggested by user. */
      String tt[];

      /** The <i>m</i> is the menu currently being built */
      JMenu  m;

      /** two arrays that determine characters to coding of russian alphabet*/
      
      int[] c1={104,117,98,103,121,118,106,105,110,102,116,99,107,111,109,100,114,
                120,108,112,44,115,101,122,59,91,46,97,119,113,39,93,47,72,85,66,
                71,89,86,74,73,78,70,84,67,75,79,77,68,82,88,76,80,60,83,69,90,58,
                123,62,65,87,81,34,125,63,64,35,36,94,38,124,96,126};
      /**
       * c2 runs parallel to c1: c1[l] is recoded to c2[l] and back, so both hold 74 entries. A value
       * that occurs twice in c2 maps back to the c1 entry at its first index.
       */
      int[] c2={1088,1075,1080,1087,1085,1084,1086,1096,1090,1072,1077,1089,1083,1097,
                1100,1074,1082,1095,1076,1079,1073,1099,1091,1103,1078,1093,1102,1092,
                1094,1081,1101,1098,46,1056,1043,1048,1055,1053,1052,1054,1064,1058,
                1040,1045,1057,1051,1065,1068,1042,1050,1063,1044,1047,1041,1067,1059,
                1071,1046,1061,1070,1060,1062,1049,1069,1066,44,34,78,59,58,63,47,1077,1045};
      
      /** The <i>name</i> is array of subitems names of main frame menu.*/
      String name[];

      /** The <i>mne</i> is array of subitems mnemonics.*/
      int mne[];

      /** The <i>act</i> is array of subitems actions.*/
      String act[];
      
      /** accelerator char*/
      int acc[];
      
      /** modifier of accelerator char*/
      int msk[];
      
      /** The <i>subm</i> is immediate submenu for main menu*/
      JMenuItem subm;

      /** This is content pane of this subframe*/
      Container     pcont;
      
      /** This is main input collector*/
      JTextArea txtAr;
      
      /** This is edited file*/
      File fs;
      
      /** This is parent frame*/
      Frame  parent = MyPro.parent();

		/** This is undo manager */
      protected UndoManager undo = new UndoManager();
      


      /** 
	Constructor <i>fileFrame(...)</i>
	builds the editor menu and the text area with the file's text,
	     sized from <i>MyPro.ver</i>.
      */
      public fileFrame(String dir, String fnm, int ok, int caretPos,int posX, int posY) {

		// variables initialization       
            if(dir!=null) {
				// The directory and name are joined with "/".
				this.fnm=dir+"/"+fnm; }
	    	else this.fnm=fnm;
            fs=new File(this.fnm);
	    	if(fs.exists()) {

           	    // elementary subframe settings
                setTitle(this.fnm);
 	        	setResizable(true);
		    	setClosable(true);
			// MyPro.ver packs the frame size as width*10000+height, so the height must stay below
			// 10000. For example 8000600 gives width 800 and height 600. A width part of 0 falls
			// back to 900. saveFile writes the value back in the same form.
			k=MyPro.ver;
            k1=k/10000;
            k2=k-k1*10000;
            if(k1==0) k1=900;
			setSize(k1,k2);
	   		setLocation(posX, posY);

           	    // menu and text internal viewer
			setJMenuBar(createMenuBar());
			// ok decides whether Exit writes the text back to the file. Only 1 saves.
			this.ok=ok;
			
			// font settings and text installation
			tefi="";
			ifs=MyPro.fs;
			ifk=MyPro.fk;
            klw=0;
            kcr=0;
			// Out-of-range settings fall back to kind 1 (Monospaced) and size 14.
			if(ifk<1 || ifk>5) ifk=1;
			if(ifs<8 || ifs>20) ifs=14;
			switch(ifk) {
			  case 1:  {font="Monospaced"; break;}
			  case 2:  {font="Serif"; break;}
			  case 3:  {font="SansSerif"; break;}
			  case 4:  {font="Dialog"; break;}
			  case 5:  {font="DialogInput"; break;}
			}
              pcont = getContentPane();

			txtAr = new JTextArea();
			
			txtAr.setFont(new Font(font,Font.PLAIN,ifs));
                        txt=MyRW.fileToText(fs);
                        // A null read becomes one space, so the text and its length are always
                        // defined.
                        if(txt==null) txt=" ";
			txtAr.setText(txt);
			// The caret is clamped to 0..length-1. For example, a 10-character text with caretPos
			// 25 puts the caret at 9. The single-space fallback keeps n at 0 or more.
			n=txt.length()-1;
			i=caretPos; 
			if(i>n) i=n;
			if(i<0) i=0;
			txtAr.setCaretPosition(i);
		}
             else { JOptionPane.showMessageDialog(this,"File is absent !\n"+this.fnm,"Warning",JOptionPane.PLAIN_MESSAGE);
		// no text area is made for an absent file
		return;
		}

			txtAr.setEditable(true);

		// eliminate top, bottom and left side collision of text with frame boundary
		
		Insets insets = new Insets(5, 5, 5, 5);
		txtAr.setMargin(insets);

		// Create an undo controller to manage undo and redo operations
		
		txtAr.getDocument().addUndoableEditListener(
				new UndoableEditListener() {
					// This listener is added after the file text is set, so loading the file is
					// not an undoable edit and Ctrl+Z cannot empty the area. Every later change,
					// including the whole-text replacement done by the Convert items, is recorded.
					public void undoableEditHappened(UndoableEditEvent e) {
						undo.addEdit(e.getEdit()); }
				});
		
		// Create an undo action and add it to the text component
		txtAr.getActionMap().put("Undo",
				new AbstractAction("Undo") {
					public void actionPerformed(ActionEvent e) {
						try { if (undo.canUndo()) { undo.undo(); }
						} catch (CannotUndoException exc) {}
					}	});
		// Bind the undo action to ctl-Z
		txtAr.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");
		
		// Create a redo action and add it to the text component
		txtAr.getActionMap().put("Redo",
				new AbstractAction("Redo") {
					public void actionPerformed(ActionEvent e) {
						try { if (undo.canRedo()) { undo.redo(); }
						} catch (CannotRedoException exc) {}
					}	});
		// Bind the redo action to ctl-Y
		txtAr.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");

		JScrollPane    pane = new JScrollPane(txtAr);
		pcont.add(pane, BorderLayout.CENTER);
			
		// Receive keystrokes from keyboard, remapped to Russian when the keyboard switch is on
             txtAr.addKeyListener( new KeyAdapter() {
	           // The typed char is looked up in c1 on every key. It is replaced only while kcr is
	           // 1, before the area inserts it.
	           public void keyTyped(KeyEvent e) {
                     char ch = e.getKeyChar();
	             n=ch;
                     l=0;
                      while(l<c1.length) {
                           if(n==c1[l]) break;
                           l++;
                          }
                         if(l<c1.length && kcr==1) e.setKeyChar((char)c2[l]);
                   }
              }  );

}
	
      // ==============  internal viewer functions  ================

      // ========= construction of internal viewer menu ============

      /**
		<i>createMenuBar()</i> generates the menu bar of internal viewer.
      */
      protected JMenuBar createMenuBar() {
            JMenuBar menubar = new JMenuBar();

                      m = new JMenu("Edit");
                      m.setMnemonic(KeyEvent.VK_E);
		      name=new String[] {"Find","Find next","Info","Change font","Wrap lines","Exit"};
		      mne=new int[] {KeyEvent.VK_F,KeyEvent.VK_N,KeyEvent.VK_I,KeyEvent.VK_C,KeyEvent.VK_W,KeyEvent.VK_X };
                      // Ctrl+F finds and Alt+F changes the font, so both share VK_F with different
                      // modifiers.
                      acc=new int[] {KeyEvent.VK_F,KeyEvent.VK_F3,KeyEvent.VK_I,KeyEvent.VK_F,KeyEvent.VK_W,KeyEvent.VK_ESCAPE };
                      msk=new int[] {KeyEvent.CTRL_MASK,0,KeyEvent.ALT_MASK,KeyEvent.ALT_MASK,KeyEvent.CTRL_MASK,0};
                      act=new String[] {"find","next","info","font","wrap","exit"};
                      createSubMenu();
                 menubar.add(m);
                      m = new JMenu("Convert");
		      name=new String[] {"Eng -> Rus","Rus -> Eng","Lower -> Upper","Upper -> Lower","Keyboard switch"};
		      mne=new int[] {KeyEvent.VK_R,KeyEvent.VK_E,KeyEvent.VK_U,KeyEvent.VK_L,KeyEvent.VK_K};
                      acc=new int[] {KeyEvent.VK_Q,KeyEvent.VK_P,KeyEvent.VK_A,KeyEvent.VK_L,KeyEvent.VK_F9};
                      msk=new int[] {KeyEvent.ALT_MASK,KeyEvent.ALT_MASK,KeyEvent.ALT_MASK,KeyEvent.ALT_MASK,0};
                      act=new String[] {"conr","cone","conu","conl","cona"};
                      createSubMenu();
                 menubar.add(m);
                      m = new JMenu("Help");
                      m.setMnemonic(KeyEvent.VK_H);
		      name=new String[] {"Русский","English"};
		      mne=new int[] {KeyEvent.VK_R,KeyEvent.VK_E};
                      acc=new int[] {KeyEvent.VK_F1,KeyEvent.VK_F2};
                      msk=new int[] {KeyEvent.ALT_MASK,KeyEvent.ALT_MASK};
                      act=new String[] {"russ","engl"};
                      createSubMenu();
                 menubar.add(m);

            return menubar;
      }


      // ========== internal viewer submenu ==================

      /**
		<i>createSubMenu()</i> generates subitems for the chosen
		menu item. 
      */
      protected void createSubMenu() {
            // name, mne, acc, msk and act must have the same length, and m must already be the
            // target menu. The loop count comes from act.
            for(i=0;i<act.length;i++) {
	        subm = new JMenuItem(name[i]);
		subm.setMnemonic(mne[i]);
                subm.setAccelerator(KeyStroke.getKeyStroke(acc[i],msk[i]));
		subm.setActionCommand(act[i]);
		subm.addActionListener(this);
		m.add(subm);     }

      }


      // ========================= Action  ============================
      
      /**
       *  provides action on the chosen command of internal menu
       */
      public void actionPerformed(ActionEvent e) {

		// These commands must match the act strings set in createMenuBar. An unknown command does
		// nothing.
		if("find".equals(e.getActionCommand())) {
			findop(0); }
		else if("next".equals(e.getActionCommand())) {
			findop(1); }
		else if("info".equals(e.getActionCommand())) {
			infoop(); }
		else if("font".equals(e.getActionCommand())) {
			fontop(); }
		else if("wrap".equals(e.getActionCommand())) {
			wrapop(); }
		else if("conr".equals(e.getActionCommand())) {
			conrop(); }
		else if("cone".equals(e.getActionCommand())) {
			coneop(); }
		else if("conl".equals(e.getActionCommand())) {
			conlop(); }
		else if("conu".equals(e.getActionCommand())) {
			conuop(); }
		else if("cona".equals(e.getActionCommand())) {
			// kcr toggles between 0 and 1 and is read by the key listener and by Info.
			kcr=1-kcr; }
		else if("exit".equals(e.getActionCommand())) {
			saveFile(); }
		else if("russ".equals(e.getActionCommand())) {
			helpRuss(); }
		else if("engl".equals(e.getActionCommand())) {
			helpEngl(); }

      }

     // ======== operations for internal editor menu ===============
    
    private void findop(int mode) {
    // finds next entry of the searched word, asking for the word first if mode==0
		if(mode==0) {
		// asking for the word to search
                lab=new String[1];
                tt=new String[1];
                lab[0]="Find what:";
                tt[0]=tefi;
		// The entered values are read back from MyPro.tt after the form is disposed. The search
		// runs only when MyPro.isn is 1.
		new inpForm(parent,"Find",lab,tt,1,50,0,0,0,0).dispose();
                tt=MyPro.tt;
                tefi=tt[0];
                if(tefi==null || MyPro.isn!=1) return; }
                 // The search starts one past the caret. Because a hit leaves the caret at the
                 // start of the match, Find next then skips it and finds the following one.
                 int ifi=txtAr.getCaretPosition()+1;
		String ss=txtAr.getText();
		int nn=ss.length();
		// searching next entry of a selected word
                if(ifi<=nn && tefi!=null) i=ss.substring(ifi).indexOf(tefi);
                else i=-1;
		if(i>-1) {
                         txtAr.setCaretPosition(ifi+i); }
                else { txt="\n Search finished";
                       JOptionPane.showMessageDialog(parent,txt,"Search",JOptionPane.INFORMATION_MESSAGE); }
    }
    
    private void infoop() {
    // receiving a current cursor position, line number, length of text etc
		int ib=txtAr.getCaretPosition();
		String s=txtAr.getText();
                int nt=s.length();
                // l counts newlines before the caret to give the 1-based line, and i becomes the
                // 1-based column. For "ab\ncd" with the caret at 4, the result is line 2, symbol
                // 2.
                l=1; k=0; i=ib+1;
                while(k<ib) {
                    while(k<ib && !s.substring(k,k+1).equals("\n")) k++;
                    if(k<ib) { l++; i=ib-k; k++; } }
                txt="\n Text size = "+nt+
                 "\n Cursor positions: line = "+l+", symbol = "+i+
                     "\n Cursor absolute position = "+ (ib+1);
             if(klw==0) txt=txt+"\n Lines are not wraped";
                  else  txt=txt+"\n Lines are wraped";
             if(kcr==0) txt=txt+"\n Keyboard is English";
                  else  txt=txt+"\n Keyboard is Russian";
                JOptionPane.showMessageDialog(parent,txt,"Info",JOptionPane.INFORMATION_MESSAGE);
    }
    
    private void fontop() {
    // selecting a kind and a size of font 
		lab=new String[1];
		tt=new String[1];
                int[] iarr;
		lab[0]="Select kind (1-5) and size (8-20) of font:";
                tt[0]=" "+ifk+"  "+ifs;
		new inpForm(parent,"Font",lab,tt,1,50,0,0,0,0).dispose();
                // Nothing changes unless MyPro.isn is 1.
                if(MyPro.isn!=1) return;
                tt=MyPro.tt;
		iarr=MyPro.ttiarr(tt[0],2);
                ifk=iarr[0]; ifs=iarr[1];
		// MyPro receives the values as entered, before the range check below. The constructor
		// clamps them again when the next frame opens.
		MyPro.fk=ifk;
		MyPro.fs=ifs;
		if(ifk<1 || ifk>5) ifk=1;
			if(ifs<8 || ifs>20) ifs=14;
			switch(ifk) {
			  case 1:  {font="Monospaced"; break;}
			  case 2:  {font="Serif"; break;}
			  case 3:  {font="SansSerif"; break;}
			  case 4:  {font="Dialog"; break;}
			  case 5:  {font="DialogInput"; break;}
			}
		txtAr.setFont(new Font(font,Font.PLAIN,ifs));
    }
    
    private void wrapop() {
    // fixing a mode of breaking a long line into several ones
		if(klw==0) {txtAr.setLineWrap(true);
			// Word wrapping stays set after wrapping is turned off. It only matters while line
			// wrap is on.
			txtAr.setWrapStyleWord(true);
			klw=1; }
                   else {txtAr.setLineWrap(false);
                         klw=0; }
    }
    
    private void conrop() {
    // coding a chosen off segment of text from English to Russian 
		int ib=txtAr.getCaretPosition();
		int ie=txtAr.getSelectionStart();
                int ein=txtAr.getSelectionEnd();
		txt=txtAr.getText();
		char[] c=txt.toCharArray();
                 // Only a non-empty selection is recoded. Chars found in c1 are replaced by the c2
                 // entry at the same index, and all others stay as they are.
                 if(ie<ein) {
                    for(k=ie;k<ein;k++) {
                       n=c[k];
                       l=0;
                       while(l<c1.length) {
                           if(n==c1[l]) break;
                           l++;
                          }
                          if(l<c1.length) { c[k]=(char)c2[l]; }  }
		// Replacement is char for char, so the length is unchanged and the saved caret position ib
		// is still valid after setText.
		txt=new String(c);
		txtAr.setText(txt);
		txtAr.setCaretPosition(ib);}
    }
    
    private void coneop() {
    // coding a chosen off segment of text from Russian to English 
		int ib=txtAr.getCaretPosition();
		int ie=txtAr.getSelectionStart();
                int ein=txtAr.getSelectionEnd();
		txt=txtAr.getText();
		char[] c=txt.toCharArray();
                 // This is the reverse lookup: chars found in c2 become the c1 entry at the same
                 // index. A round trip through Eng -> Rus and back is not guaranteed to restore
                 // every char.
                 if(ie<ein) {
                    for(k=ie;k<ein;k++) {
                       n=c[k];
                       l=0;
                       while(l<c2.length) {
                           if(n==c2[l]) break;
                           l++;
                          }
                          if(l<c2.length) { c[k]=(char)c1[l]; }  }
		txt=new String(c);
		txtAr.setText(txt);
		txtAr.setCaretPosition(ib);}
    }
    
    private void conlop() {
    // translation to the lower case of a chosen off segment of text
		int ib=txtAr.getCaretPosition();
		int ie=txtAr.getSelectionStart();
                int ein=txtAr.getSelectionEnd();
		txt=txtAr.getText();
		char[] c=txt.toCharArray();
			if(ie<ein) {
			for(k=ie;k<ein;k++) {
				n=c[k];
                                // 65..90 are 'A'..'Z' and 1040..1071 are the basic Cyrillic
                                // capitals. Each lies 32 below its lowercase form, for example 65
                                // 'A' becomes 97 'a'. Other letters stay unchanged.
                                if((n>64 && n<91) || (n>1039 && n<1072)) c[k]=(char)(n+32); }
		txt=new String(c);
		txtAr.setText(txt);
		txtAr.setCaretPosition(ib);}
    }
    
    private void conuop() {
    // translation to the upper case of a chosen off segment of text
		int ib=txtAr.getCaretPosition();
		int ie=txtAr.getSelectionStart();
                int ein=txtAr.getSelectionEnd();
		txt=txtAr.getText();
		char[] c=txt.toCharArray();
			if(ie<ein) {
			for(k=ie;k<ein;k++) {
				n=c[k];
                                // 97..122 and 1072..1103 are the matching lowercase ranges, and 32
                                // is subtracted. For example, 1072 becomes 1040.
                                if((n>96 && n<123) || (n>1071 && n<1104)) c[k]=(char)(n-32); }
		txt=new String(c);
		txtAr.setText(txt);
		txtAr.setCaretPosition(ib);}
    }
    
    /**
       * 	<i>saveFile()</i> writes new text file if <i>this.ok==1</i>,
		stores the frame size in <i>MyPro.ver</i> and closes internal frame.
       */
      public void saveFile() {
		  // A frame on an absent file has no text, so there is nothing to save or measure.
		  if(txtAr==null) return;
		  // The text is written only when ok is 1. The size is stored and the frame closed in
		  // either case.
		  if(ok==1) {
		     txt=txtAr.getText();
		     MyRW.textToFile(txt,fs);
		  }
		Dimension d=this.getSize(null);
		k1=d.width; k2=d.height;
		// For example, an 800x600 frame is stored as 8000600.
		MyPro.ver=k1*10000+k2;

            try{
            // A veto leaves the frame open and is ignored.
            this.setClosed(true); }
            catch(PropertyVetoException e) {
            ; }

     }
      
     private void helpRuss() {
		txt="\n Меню редактора отражает только нестандартные функции, а именно: \n"+
			" Edit/Find - поиск набранного слова от позиции курсора вниз.            \n"+
			" Edit/Find Next - повторный поиск того же слова вниз.            \n"+
			" Edit/Info - инфо о параметрах текста и редактора.            \n"+
			" Edit/Change Font - выбор типа и размера фонта двумя числами.   \n"+
			" Edit/Wrap lines - задает режим переноса строк, если длина строки больше ширины окна  \n"+
                        "     повторный вызов отменяет этот режим \n"+
			" Edit/Exit - выход из редактора с сохранением результата редактирования.   \n"+
                          "     Если сохранять не надо, закрываем окно крестиком. \n"+
			" Convert/Convert Eng -> Rus - перевод выделенного текста в русский язык  \n"+
			" Convert/Convert Rus -> Eng - перевод выделенного текста в английский язык  \n"+
			" Convert/Convert Lower -> Upper - перевод выделенного текста в заглавные буквы  \n"+
			" Convert/Convert Upper -> Lower - перевод выделенного текста в строчные буквы  \n"+
			" Convert/Convert All - переключение клавиатуры с английской на русскую \n"+
                        "                   повторный вызов отменяет этот режим \n"+
			" Кроме этого, редактор позволяет высветить часть текста мышкой или Shift+стрелки,    \n"+
			" отмеченный текст можно заслать в буфер (Ctrl+C) или уничтожить (Ctrl+X). В любое    \n"+
			" время текст из буфера можно установить в тексте на позиции курсора (Ctrl+V). Весь   \n"+
			" текст высвечивается посредством (Ctrl+A). Отмена последней операции делается\n"+
			" посредством (Ctrl+Z), а отмена отмены посредством  (Ctrl+Y).\n"+
			" Отредактированный текст записывается в тот же файл, но если запись не нужна, то\n"+
			" закрываем окно редактора крестиком в правом верхнем углу.  ";

            JOptionPane.showMessageDialog(parent,txt,"Help",JOptionPane.INFORMATION_MESSAGE);

      }

     private void helpEngl() {
		txt="\n The editor's menu shows only nonstandard functions, namely:     \n"+
			" Edit/Undo - rejecting the last act of editing. \n"+
			" Edit/Redo - restoring the last act of rejecting. \n"+
			" Edit/Find - to find a selected word from the cursor position to the down.         \n"+
			" Edit/Find Next - finding once again a selected previously word. \n"+
			" Edit/Info - gives an info about text size and a current cursor position \n"+
			" Edit/Change font - allows one to choose a type and size of the font by two numbers.\n"+
			" Edit/Wrap lines - starts a work with breaking the lines if a line length is larger \n"+
			"         than the width of the windows. Next call cancels this work \n"+
			" Edit/Exit - quit the editor with saving (or not) of the new contents. This        \n" +
                        "        property is installed by the ACL-program and it is independent of user.    \n"+
			" Besides the editor allows one to select the part of the text by mouse or Shift+   \n"+
			" Arrows, the selected text can be saved in the buffer (Ctrl+C) or cutted (Ctrl+X). \n"+
			" In any time the text from buffer can be placed to the text on the cursor position \n (Ctrl+V). "+
			"All the text can be selected by (Ctrl+A), user can reject the last act \n of editing by (Ctrl+Z) "+
			"or restoring the last act of rejecting by (Ctrl+Y)\n"+
			" The new text will be written to the same file. If saving a new text is not necessary,\n  "+
			"close a window by plus sign at the right top corner.  ";

            JOptionPane.showMessageDialog(parent,txt,"Help",JOptionPane.INFORMATION_MESSAGE);

      }


}
