import com.vk.ACLFilter;
import com.vk.ImageFileView;
import com.vk.ImageFilter;
import com.vk.ImagePreview;
import com.vk.MyPro;
import com.vk.MyRW;
import com.vk.Terminal;
import com.vk.butImage;
import com.vk.fileFrame;
import com.vk.inpForm;
import com.vk.vkACLView;
import com.vk.vkFileView;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * All UI state sits in instance fields and MyPro statics. Most methods reuse the scratch fields i,
 * len, k and lg, so a helper called inside a loop over i must not change i.
 */
class MainForm extends JFrame implements ActionListener {
    // класс, реализующий основное окно программы vkACL

    static JDesktopPane deskt;
    /**
     * Prompt labels and starting texts for the inpForm dialog in openPro; after the dialog, texts
     * is replaced by MyPro.tt.
     */
    String[] labels;
    String[] texts;
    /**
     * pwdir and fileName name the current ACL program, and a null pwdir means the program folder.
     * The choo and chos commands store pwdir relative to MyPro.mdir with forward slashes. exitPro
     * saves both fields.
     */
    String wdir, mainWorkDir, pwdir, fileName, tefi, txt, line;
    fileFrame projectFrame, editFrame;
    Terminal terminal;
    WebFile frame;
    JMenu menu;
    JMenuItem submenu;
    /**
     * name, act and the three int arrays below describe the menu being built. actt holds the
     * generated commands of the start.acl menu items, at most 200. fofi holds a directory and a
     * file for each of those items, so item n uses fofi[2n] and fofi[2n+1].
     */
    String[] name, act, actt = new String[200], fofi;
    int[] mnemonics, accelerators, modifiers;
    /**
     * ikf is the last start.acl line read while menus are built, ast is the total count of user
     * menu items, and mcd is the count of user menus.
     */
    int i, len, k, ikf, lg, ast, mcd = 0;
    /**
     * make sets this to start.acl and every chooser updates it, so the image viewer always has a
     * starting path.
     */
    File fview;
    StringTokenizer st;

    // конструктор формы
    public MainForm() {
    }

    // старт программы
    public static void main(String[] args) throws IOException {
        MainForm mf = new MainForm();
        mf.make();
        // EXIT_ON_CLOSE ends the process directly, so closing the window skips exitPro and the
        // settings line is not written back; only the Exit menu item saves it.
        mf.setDefaultCloseOperation(EXIT_ON_CLOSE);
        mf.setVisible(true);
    }

    // построение основной формы
    public void make() throws IOException {
        fileName = "icon.png";
        // MyPro.unzipfile gets the jar, the entry name and a mode; the icon is then read from a
        // file of the same name in the working directory.
        MyPro.unzipfile("vkACL.jar", fileName, 1);
        setIconImage(ImageIO.read(new File(fileName)));
        setTitle(MyPro.mtit);                // заголовок окна
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds(0, 0, screenSize.width, screenSize.height - 25);                // размер окна
        MyPro.xmf = 0;
        MyPro.ymf = 0;
        deskt = new JDesktopPane();               //  Desktop фон главного окна
        setContentPane(deskt);
        deskt.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);  // режим перетаскивания : вне окон
        pwdir = null;
        fileName = "start.acl";
        MyPro.unzipfile("vkACL.jar", fileName, 2);
        line = MyRW.readLine(fileName, 1); // чтение файла.acl
        String[] sap = MyPro.split(line, '|');
        // mcd must be set before createMenuBar, which reads that many menu lines.
        mcd = Integer.parseInt(sap[7]);
        MyPro.rus = Integer.parseInt(sap[8]);
        // createMenuBar leaves ikf on the last menu line it read and ast at the total item count;
        // the next steps need both.
        setJMenuBar(createMenuBar());       // строчка меню
        MyPro.npro = "vkACL.jar";
        lg = 2 * ast;
        fofi = new String[lg];
        ikf++;
        line = MyRW.readLine(fileName, ikf); // чтение файла.acl
        StringTokenizer sti = new StringTokenizer(line);
        for (i = 0; i < lg; i++) fofi[i] = sti.nextToken();
        fview = new File(fileName);
        txt = fview.getAbsolutePath();
        len = txt.length();
        // The absolute path ends in a separator plus start.acl, ten characters, so cutting them
        // leaves the program folder. For example, /home/u/vk/start.acl (20 characters) gives k =
        // 10 and mdir /home/u/vk.
        k = len - 10;
        MyPro.mdir = txt.substring(0, k);
        MyPro.termw = Integer.parseInt(sap[5]);
        MyPro.termh = Integer.parseInt(sap[6]);
        // старт программы
        MyPro.isn = 0;
        // The start script runs while pwdir is still null and fileName is still start.acl. execPro
        // passes these values to runPro now, so replacing the fields below does not affect that
        // run.
        execPro(1);
        String s = sap[0];
        // exitPro writes a null directory as the text null, which is turned back into null here.
        if (s.equals("null")) s = null;
        wdir = s;                      // пути
        pwdir = s;
        mainWorkDir = s;                      // пути
        MyPro.pwd = pwdir;
        fileName = sap[1];                  // стартовый файл
        tefi = sap[2];
        MyPro.fk = Integer.parseInt(sap[3]);
        MyPro.fs = Integer.parseInt(sap[4]);
        MyPro.ver = Integer.parseInt(sap[9]);
        // младшие четыре цифры ver заменяются на высоту экрана минус 100
        i = MyPro.ver % 10000;
        lg = screenSize.height - 100;
        if (i != lg) i = lg;
        // For example, ver 31234 on a 1080-pixel screen gives i = 980, k = 3 and ver = 30980. ve =
        // 980 later serves as the height of help and web windows.
        k = MyPro.ver / 10000;
        MyPro.ver = k * 10000 + i;
        MyPro.ve = i;
        projectFrame = null;
    }

    // получение Desktop
    public JDesktopPane getDesktop() {
        return deskt;
    }

    // построение подменю
    protected void createSubMenu() {
        // Adds one item for each entry of act and reads name, mnemonics, accelerators and
        // modifiers at the same index, so those arrays must be set first and be at least as long
        // as act. Each item sends its command to actionPerformed.
        for (i = 0; i < act.length; i++) {
            submenu = new JMenuItem(name[i]);
            submenu.setMnemonic(mnemonics[i]);
            submenu.setAccelerator(KeyStroke.getKeyStroke(accelerators[i], modifiers[i]));
            submenu.setActionCommand(act[i]);
            submenu.addActionListener(this);
            menu.add(submenu);
        }
    }

    // построение главной строчки меню
    protected JMenuBar createMenuBar() {
        JMenuBar menuBar;
        menuBar = new JMenuBar();
        //------ "Проект"
        menu = new JMenu("Prog");
        menu.setMnemonic(KeyEvent.VK_P);   // Alt+P
        name = new String[]{"Current", "Open", "Choose", "Exit"};   // имена пунктов меню
        mnemonics = new int[]{KeyEvent.VK_C, KeyEvent.VK_O, KeyEvent.VK_F, KeyEvent.VK_X};
        accelerators = new int[]{KeyEvent.VK_F11, KeyEvent.VK_O, KeyEvent.VK_C, KeyEvent.VK_ESCAPE};
        act = new String[]{"curr", "opnf", "choo", "exit"};
        modifiers = new int[]{0, ActionEvent.CTRL_MASK, ActionEvent.CTRL_MASK, 0};
        createSubMenu();
        menuBar.add(menu);
        //--------- "Выполнить"
        menu = new JMenu("Exec");
        menu.setMnemonic(KeyEvent.VK_E);   // Alt+E
        name = new String[]{"Execute current", "Show textarr", "Stop execution"};   // имена пунктов меню
        mnemonics = new int[]{KeyEvent.VK_E, KeyEvent.VK_T, KeyEvent.VK_S};
        accelerators = new int[]{KeyEvent.VK_F12, KeyEvent.VK_T, KeyEvent.VK_S};
        act = new String[]{"exec", "show", "stop"};
        modifiers = new int[]{0, ActionEvent.ALT_MASK, ActionEvent.ALT_MASK};
        createSubMenu();
        menuBar.add(menu);
        //--------- "Запуск"
        menu = new JMenu("Run");
        menu.setMnemonic(KeyEvent.VK_R);   // Alt+R
        name = new String[]{"File Viewer", "Image Viewer", "Chosen ACLpro", "Build-in ACLpro", "User's ACLpro"};   // имена пунктов меню
        mnemonics = new int[]{KeyEvent.VK_F, KeyEvent.VK_I, KeyEvent.VK_C, KeyEvent.VK_B, KeyEvent.VK_U};
        accelerators = new int[]{KeyEvent.VK_F, KeyEvent.VK_I, KeyEvent.VK_C, KeyEvent.VK_B, KeyEvent.VK_U};
        act = new String[]{"file", "view", "chos", "demo", "user"};
        modifiers = new int[]{ActionEvent.ALT_MASK, ActionEvent.ALT_MASK, ActionEvent.ALT_MASK, ActionEvent.ALT_MASK, ActionEvent.ALT_MASK};
        createSubMenu();
        menuBar.add(menu);
        //--------- "Вид"
        menu = new JMenu("View");
        menu.setMnemonic(KeyEvent.VK_V);   // Alt+V
        name = new String[]{"Metal (Java)", "Motif (Sun)", "Windows"};   // имена пунктов меню
        mnemonics = new int[]{KeyEvent.VK_M, KeyEvent.VK_F, KeyEvent.VK_W};
        accelerators = new int[]{KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_3};
        act = new String[]{"meta", "moti", "wind"};
        modifiers = new int[]{ActionEvent.ALT_MASK, ActionEvent.ALT_MASK, ActionEvent.ALT_MASK};
        createSubMenu();
        menuBar.add(menu);
        //--------- "Справка"
        menu = new JMenu("Help");
        menu.setMnemonic(KeyEvent.VK_H);   // Alt+H
        name = new String[]{"How-to-work", "ACL-Info-eng", "ACL-Info-rus", "About"};   // имена пунктов меню
        mnemonics = new int[]{KeyEvent.VK_W, KeyEvent.VK_E, KeyEvent.VK_R, KeyEvent.VK_A};
        accelerators = new int[]{KeyEvent.VK_W, KeyEvent.VK_F2, KeyEvent.VK_F1, KeyEvent.VK_4};
        act = new String[]{"htow", "infe", "infr", "abou"};
        modifiers = new int[]{ActionEvent.ALT_MASK, 0, 0, ActionEvent.ALT_MASK};
        createSubMenu();
        menuBar.add(menu);
        // пользовательские меню, описанные в start.acl
        if (mcd > 0) {
            ikf = 1;
            ast = 0;
            k = 0;
            while (k < mcd) {
                ikf++;
                line = MyRW.readLine("start.acl", ikf); // чтение файла.acl
                st = new StringTokenizer(line);
                String stmn = st.nextToken();
                int mnc = Integer.parseInt(st.nextToken());
                menu = new JMenu(stmn);
                menu.setMnemonic(mnc);
                String token = st.nextToken();
                name = MyPro.split(token, '|');  //name
                len = name.length;
                mnemonics = new int[len];
                accelerators = new int[len];
                modifiers = new int[len];
                token = st.nextToken();     // mn
                act = MyPro.split(token, '|');
                // act serves as a scratch list for the numeric tokens before it gets the item
                // commands.
                for (i = 0; i < len; i++) mnemonics[i] = Integer.parseInt(act[i]);
                token = st.nextToken();     // mo
                act = MyPro.split(token, '|');
                // Modifier values go unchanged into KeyStroke.getKeyStroke as mask bits.
                for (i = 0; i < len; i++) modifiers[i] = Integer.parseInt(act[i]);
                token = st.nextToken();     // ac
                act = MyPro.split(token, '|');
                for (i = 0; i < len; i++) {
                    accelerators[i] = Integer.parseInt(act[i]);
                    // Commands are numbered across all user menus. With menus of 2 and 3 items,
                    // the first gets ac0 and ac1 and the second gets ac2 to ac4. ast indexes actt
                    // here and fofi later.
                    act[i] = "ac" + ast;
                    actt[ast] = act[i];
                    ast++;
                }
                createSubMenu();
                menuBar.add(menu);
                k++;
            }
        }
        return menuBar;
    }

    // ************ обработка выбора в меню
    @Override
    public void actionPerformed(ActionEvent e) {
        // Commands are tested in a fixed chain, and user menu commands are checked only after
        // every built-in command fails to match.
        if ("curr".equals(e.getActionCommand())) contPro();
        else if ("opnf".equals(e.getActionCommand())) openPro();
        else if ("choo".equals(e.getActionCommand())) {
            File au;
            // The chooser opens at the current program directory, or beside vkACL.jar when there
            // is none. getAbsolutePath resolves a relative pwdir against the process working
            // directory.
            if (pwdir == null) au = new File(MyPro.npro); else au = new File(pwdir);
            JFileChooser chooser = new JFileChooser(au.getAbsolutePath());
            chooser.addChoosableFileFilter(new ACLFilter());
            chooser.setFileView(new vkACLView());
            i = chooser.showDialog(this, "Select");
            if (i == JFileChooser.APPROVE_OPTION) {
                fview = chooser.getSelectedFile();
                line = fview.getName();
                len = line.length();
                // This test is case-sensitive, unlike the one in the "file" branch.
                txt = line.substring(Math.max(0, len - 3), len);
                if (txt.equals("acl")) {
                    line = fview.getAbsolutePath();
                    len = line.length();
                    k = MyPro.mdir.length();
                    // Only files inside MyPro.mdir are taken, compared without case; any other
                    // file is ignored with no message. The prefix and its separator are cut off
                    // and backslashes become slashes. For example, mdir C:\vk and file
                    // C:\vk\pro\a.acl give line pro/a.acl, len 9, lg 3 and pwdir pro, while
                    // C:\vk\a.acl gives lg -1 and pwdir null.
                    if (len > k && MyPro.mdir.toLowerCase().equals(line.substring(0, k).toLowerCase())) {
                        k++;
                        char mass[] = line.toCharArray();
                        for (i = k; i < len; i++) if (mass[i] == '\\') mass[i] = '/';
                        len -= k;
                        line = new String(mass, k, len);
                        // выделение имени файла
                        fileName = fview.getName();
                        k = fileName.length();
                        lg = len - k - 1;
                        if (lg < 1) pwdir = null; else pwdir = line.substring(0, lg);
                        mainWorkDir = pwdir;
                        MyPro.pwd = pwdir;
                        // The editor opens at the desktop origin with the same arguments openPro
                        // uses.
                        projectFrame = new fileFrame(pwdir, fileName, 1, 0, 0, 0);
                        projectFrame.setVisible(true);
                        deskt.add(projectFrame);
                        try {
                            // If setSelected is vetoed, the frame just stays unselected.
                            projectFrame.setSelected(true);
                        } catch (PropertyVetoException e2) {
                        }
                    }
                }
            }
        } else if ("exit".equals(e.getActionCommand())) exitPro();
        else if ("exec".equals(e.getActionCommand())) execPro(0);
        else if ("show".equals(e.getActionCommand())) {
            try {
                addViewWin(1);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if ("stop".equals(e.getActionCommand())) {
            // Stop only raises these two MyPro flags; nothing in this class clears them.
            MyPro.calbr = 1;
            MyPro.lobr = 1;
        } else if ("file".equals(e.getActionCommand())) {
            // mainWorkDir and fileName are saved here and put back at the end of this branch.
            String wdir1 = mainWorkDir;
            String fileName1 = fileName;
            File au;
            if (pwdir == null) au = new File(MyPro.npro); else au = new File(pwdir);
            JFileChooser chooser = new JFileChooser(au.getAbsolutePath());
            chooser.setFileView(new vkFileView());
            i = chooser.showDialog(this, "Select");
            if (i == JFileChooser.APPROVE_OPTION) {
                fview = chooser.getSelectedFile();
                line = fview.getName();
                len = line.length();
                // The extension is lowercased, so x.HTM and x.htm both open as web pages.
                txt = line.substring(Math.max(0, len - 3), len).toLowerCase();
                line = fview.getAbsolutePath();
                if (txt.equals("htm")) {
                    try {
                        frame = new WebFile(line, 100, 0, 700, MyPro.ve);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                } else if (txt.equals("wma") || txt.equals("wmv") || txt.equals("mp3") || txt.equals("mp4")
                        || txt.equals("avi") || txt.equals("flv")) {
                    // медиафайлы открываются через программу runext.acl
                    wdir1 = pwdir;
                    fileName1 = fileName;
                    // The media path goes to runext.acl through MyPro.exl with a leading m. pwdir
                    // and fileName point to pro/runext.acl only for the execPro call.
                    MyPro.exl = 'm' + line;
                    pwdir = "pro";
                    fileName = "runext.acl";
                    execPro(1);
                    pwdir = wdir1;
                    fileName = fileName1;
                } else {
                    // Any other file opens in an editor under its full path with forward slashes.
                    // For example, C:\d\x.txt becomes C:/d/x.txt, lg = 10 - 5 - 1 = 4 and
                    // mainWorkDir C:/d.
                    len = line.length();
                    char mass[] = line.toCharArray();
                    for (i = 0; i < len; i++) if (mass[i] == '\\') mass[i] = '/';
                    line = new String(mass, 0, len);
                    fileName = fview.getName();
                    k = fileName.length();
                    lg = len - k - 1;
                    if (lg < 1) mainWorkDir = null; else mainWorkDir = line.substring(0, lg);
                    editFrame = new fileFrame(mainWorkDir, fileName, 1, 0, 150, 0);
                    editFrame.setVisible(true);
                    deskt.add(editFrame);
                    try {
                        editFrame.setSelected(true);
                    } catch (PropertyVetoException e2) {
                    }
                }
            }
            mainWorkDir = wdir1;
            fileName = fileName1;
        } else if ("view".equals(e.getActionCommand())) {
            JFileChooser chooser = new JFileChooser(fview.getAbsolutePath());
            chooser.addChoosableFileFilter(new ImageFilter());
            // Only the image filter is offered, since the accept-all filter is removed.
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.setFileView(new ImageFileView());
            chooser.setAccessory(new ImagePreview(chooser));
            i = chooser.showDialog(this, "Viewer");
            if (i == JFileChooser.APPROVE_OPTION) {
                fview = chooser.getSelectedFile();
                ImageIcon icon = new ImageIcon(fview.getAbsolutePath());
                new butImage(this, "Image", icon, true);
            }
        } // диалог
        else if ("chos".equals(e.getActionCommand())) {
            // Works like choo, except the chosen program is run instead of edited, and pwdir keeps
            // pointing at it afterwards.
            File au;
            if (pwdir == null) au = new File(MyPro.npro); else au = new File(pwdir);
            JFileChooser chooser = new JFileChooser(au.getAbsolutePath());
            chooser.addChoosableFileFilter(new ACLFilter());
            chooser.setFileView(new vkACLView());
            i = chooser.showDialog(this, "Select");
            if (i == JFileChooser.APPROVE_OPTION) {
                fview = chooser.getSelectedFile();
                line = fview.getName();
                len = line.length();
                txt = line.substring(Math.max(0, len - 3), len);
                if (txt.equals("acl")) {
                    line = fview.getAbsolutePath();
                    len = line.length();
                    k = MyPro.mdir.length();
                    if (len > k && MyPro.mdir.toLowerCase().equals(line.substring(0, k).toLowerCase())) {
                        k++;
                        char mass[] = line.toCharArray();
                        for (i = k; i < len; i++) if (mass[i] == '\\') mass[i] = '/';
                        len -= k;
                        line = new String(mass, k, len);
                        // выделение имени файла
                        fileName = fview.getName();
                        k = fileName.length();
                        lg = len - k - 1;
                        if (lg < 1) pwdir = null; else pwdir = line.substring(0, lg);
                        mainWorkDir = pwdir;
                        // execPro copies the new pwdir to MyPro.pwd before it starts the run.
                        execPro(1);
                    }
                }
            }
        } // диалог
        else if ("demo".equals(e.getActionCommand())) {
            // pwdir and fileName are swapped only for the launch; runPro has already received the
            // values when they are restored.
            String wdir1 = pwdir;
            String fileName1 = fileName;
            pwdir = "pro";
            fileName = "myprograms.acl";
            execPro(1);
            pwdir = wdir1;
            fileName = fileName1;
        } else if ("user".equals(e.getActionCommand())) {
            // Same swap as demo, for pro/programs.acl.
            String wdir1 = pwdir;
            String fileName1 = fileName;
            pwdir = "pro";
            fileName = "programs.acl";
            execPro(1);
            pwdir = wdir1;
            fileName = fileName1;
        } else if ("meta".equals(e.getActionCommand())) {
            setLookAndFeelByName("javax.swing.plaf.metal.MetalLookAndFeel");
        } else if ("moti".equals(e.getActionCommand())) {
            setLookAndFeelByName("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        } else if ("wind".equals(e.getActionCommand())) {
            setLookAndFeelByName("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } else if ("htow".equals(e.getActionCommand())) {
            try {
                addHelpWin(3);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if ("infe".equals(e.getActionCommand())) {
            try {
                addHelpWin(1);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if ("infr".equals(e.getActionCommand())) {
            try {
                addHelpWin(2);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if ("abou".equals(e.getActionCommand())) addAbout();
        else if (ast > 0) {
            // A user command acN matches actt[N], and its directory and file come from fofi[2N]
            // and fofi[2N+1]. For example, ac2 runs with pwdir fofi[4] and fileName fofi[5].
            for (i = 0; i < ast; i++) {
                if (actt[i].equals(e.getActionCommand())) {
                    String wdir1 = pwdir;
                    String fileName1 = fileName;
                    pwdir = fofi[2 * i];
                    fileName = fofi[2 * i + 1];
                    execPro(1);
                    pwdir = wdir1;
                    fileName = fileName1;
                }
            }
        }
    }

    // конкретные методы программы
    // смена вида окна
    private void setLookAndFeelByName(String lookAndFeelClassName) {
        try {
            // A look-and-feel class that cannot be loaded or is unsupported only prints a stack
            // trace, and the current look stays.
            UIManager.setLookAndFeel(lookAndFeelClassName);
            // Restyles this frame and every component under it, including the menus and the
            // internal frames on the desktop.
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // продолжить программу
    private void contPro() {
        // MyPro.isn becomes the fourth fileFrame argument, and the value -1 ends the command. make
        // sets it to 0.
        ikf = MyPro.isn;
        if (ikf == -1) return;
        projectFrame = new fileFrame(pwdir, fileName, 1, ikf, 0, 0);
        projectFrame.setVisible(true);
        deskt.add(projectFrame);
        try {
            projectFrame.setSelected(true);
        } catch (PropertyVetoException e2) {
        }
    }

    // открыть программу
    private void openPro() {
        labels = new String[1];
        texts = new String[1];
        labels[0] = "  Input File full name";
        texts[0] = (pwdir == null ? "." : pwdir) + "/" + fileName;
        // вызов диалога
        inpForm iF = new inpForm(this, "Open", labels, texts, 1, 50, 0, 0, 0, 0);
        iF.dispose();
        // If MyPro.isn is 2 after the dialog, nothing is opened; otherwise the entered name is
        // taken from MyPro.tt. contPro reads the same static.
        if (MyPro.isn == 2) return;
        texts = MyPro.tt;
        line = texts[0];
        // A name without '/' is in the program folder.
        k = line.lastIndexOf('/');
        // For example, pro/new.acl gives wdir pro and fileName new.acl, while new.acl alone gives
        // wdir . with k + 1 = 0.
        wdir = k < 0 ? "." : line.substring(0, k);
        mainWorkDir = wdir;
        pwdir = wdir;
        fileName = line.substring(k + 1);
        boolean oab = true;
        fview = new File(wdir);
        // mkdir creates only the last folder level, so if the parent folder is missing, oab stays
        // false and no frame opens.
        if (!fview.exists()) oab = fview.mkdir();
        fview = new File(line);
        if (oab && !fview.exists()) {
            try {
                // A missing file is created empty, so the editor always gets an existing file.
                oab = fview.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                oab = false;
            }
        }
        if (oab) {
            projectFrame = new fileFrame(pwdir, fileName, 1, 0, 0, 0);
            projectFrame.setVisible(true);
            deskt.add(projectFrame);
            try {
                projectFrame.setSelected(true);
            } catch (PropertyVetoException e2) {
            }
        }
    }

    // окончание работы программы
    private void exitPro() {
        // This local array hides the tokenizer field st, and its order matches the fields make
        // reads.
        String[] st = new String[11];
        st[0] = pwdir;
        st[1] = fileName;
        st[2] = tefi;
        st[7] = "" + mcd;
        st[8] = "" + MyPro.rus;
        st[9] = "" + MyPro.ver;
        st[10] = "" + MyPro.vp;
        st[3] = "" + MyPro.fk;
        st[4] = "" + MyPro.fs;
        st[5] = "" + MyPro.termw;
        st[6] = "" + MyPro.termh;
        StringBuffer sb = new StringBuffer();
        // Fields 0 to 9 each get a trailing bar and null becomes the text null; field 10 comes
        // last with no bar, as in null|a.acl|...
        for (i = 0; i < 10; i++) {
            if (st[i] == null) st[i] = "null";
            sb = sb.append(st[i] + "|");
        }
        line = sb.append(st[10]).toString();
        MyPro.ok = true;
        MyRW.writeLine(line, "start.acl", 1);
        System.exit(0);
    }

    // запуск на выполнение
    private void execPro(int iw) {
        // When iw is 0 the open project frame, if any, is saved first; startup and menu launches
        // pass 1 and skip the save.
        if (iw == 0 && projectFrame != null) projectFrame.saveFile();
        MyPro.pwd = pwdir;
        // Each run gets a new Terminal at the left edge, placed so its bottom meets the bottom of
        // the desktop; nothing here closes earlier terminals or threads.
        terminal = new Terminal(MyPro.termw, MyPro.termh, 0, deskt.getHeight() - MyPro.termh);
        // runPro runs on its own thread, apart from the Swing event thread, and gets the directory
        // and file as they are at this moment.
        new Thread(new runPro(pwdir, fileName, terminal)).start();
    }

    // вывод окна textarr
    protected void addViewWin(int wht) throws IOException {
        // Only the value 1 is handled, and any other value does nothing.
        switch (wht) {
            case 1:
                editFrame = new fileFrame(null, "textarr.txt", 0, 0, 200, 0);
                editFrame.setVisible(true);
                deskt.add(editFrame);
                try {
                    editFrame.setSelected(true);
                } catch (PropertyVetoException e2) {
                }
                break;
        }
    }

    // вывод окна механизма HELP
    protected void addHelpWin(int wht) throws IOException {
        // Help pages use a width of 900 and a height of MyPro.ve, the screen height minus 100 from
        // make.
        lg = MyPro.ve;
        if (wht == 1) {
            File fie = new File("hdata/index.htm");
            // Only the English index is checked; without it, a message explains where the help
            // files must be placed.
            if (fie.exists()) frame = new WebFile("hdata/index.htm", 100, 0, 900, lg);
            else {
                String hc = "\n  Your program has no help files in english.          \n  Please download the file \"helpe.zip\" from the site        \n  http://program-site.example         \n  and copy all files from archive to the folder \"hdata\".    \n ";
                JOptionPane.showMessageDialog(this, hc, "About", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        // The Russian and how-to pages open without an existence check.
        if (wht == 2) frame = new WebFile("hdata/acl00.htm", 100, 0, 900, lg);
        if (wht == 3) frame = new WebFile("hdata/htow0.htm", 100, 0, 900, lg);
    }

    // вывод окна информации
    private void addAbout() {
        // A fixed text in Russian and English, shown in a plain information box.
        String hc = "\n  Программа vkACL - среда разработки ACL программ и     \n  интерпретатор ACL (Advanced Command Language).        \n  Скомпилирована на языке Java версии 1.6u4         \n  автор: Иван Петров (Научный Центр, Россия).    \n  Все программы автора и новые версии данной          \n  программы смотри на сайте \"http://program-site.example\".  \n  Сайт автора: \"http://author-site.example\".            \n" +
                " \n  Program vkACL - a development kit for ACL programs and  \n  an interpreter of ACL (Advanced Command Language).       \n  Created with Java of version 1.6u4              \n  author: Ivan Petrov (Science Center, Russia).    \n  All author's programs and new versions of this   \n  program see on the site  \"http://program-site.example\".   \n  Author's site: \"http://author-site.example\".          \n ";
        JOptionPane.showMessageDialog(this, hc, "About", JOptionPane.INFORMATION_MESSAGE);
    }
}
