import com.vk.MyPro;
import com.vk.MyRW;
import com.vk.Terminal;
import com.vk.vkSS;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

class runPro implements Runnable {
    // интерпретатор ACL программ: команды #print, #show, #run

    String fnm;
    Terminal terminal;
    // все строки, выведенные в терминал, для textarr.txt
    StringBuffer textarr = new StringBuffer();

    public runPro(String dir, String file, Terminal terminal) {
        // A null dir takes file as it is.
        if (dir != null) fnm = dir + "/" + file; else fnm = file;
        this.terminal = terminal;
    }

    @Override
    public void run() {
        // Cleared so an earlier stop doesn't end this run; a stop set later takes effect after the
        // current command.
        MyPro.calbr = 0;
        String txt = MyRW.fileToText(new File(fnm));
        if (txt == null) {
            print("Program " + fnm + " can not be read");
            MyPro.isn = -1;
        } else {
            // pos is the position in the text where line ln starts
            int pos = 0, ln = 0;
            for (String line : txt.split("\n", -1)) {
                ln++;
                // Lines without # are skipped.
                if (line.startsWith("#")) {
                    // the name runs to the first blank, the argument is the rest of the line
                    int k = line.indexOf(' ');
                    String name = k < 0 ? line : line.substring(0, k);
                    String arg = k < 0 ? "" : line.substring(k + 1);
                    if (name.equals("#print")) print(arg);
                    else if (name.equals("#show")) {
                        MyPro.txt = arg;
                        new vkSS();
                    } else if (name.equals("#run")) runext(arg);
                    else {
                        print("Unknown command " + name + " in line " + ln);
                        // The start of the failing line, where the editor places the caret.
                        MyPro.isn = pos;
                        break;
                    }
                    // Checked only after a command, so a long command runs to its end.
                    if (MyPro.calbr == 1) {
                        print("Program " + fnm + " was stopped");
                        break;
                    }
                }
                pos += line.length() + 1;
            }
        }
        // Written after every run, a read failure or a stop included; callers wait for this file.
        MyRW.textToFile(textarr.toString(), new File("textarr.txt"));
    }

    // вывод строки в терминал; терминал появляется с первой строкой
    private void print(final String s) {
        // Decided before the append, so only the first line puts the terminal on the desktop.
        final boolean first = textarr.length() == 0;
        textarr.append(s + "\n");
        // Swing is touched only on the event thread; invokeLater keeps the lines in order.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (first) {
                    MainForm.deskt.add(terminal);
                    terminal.setVisible(true);
                }
                terminal.println(s);
            }
        });
    }

    // запуск внешней программы без ожидания; $exl - файл из MyPro.exl без первой буквы
    private void runext(String arg) {
        // Arguments are split on blanks first, so a blank inside MyPro.exl stays in one argument.
        String[] args = arg.trim().split(" +");
        for (int i = 0; i < args.length; i++) if (args[i].equals("$exl")) args[i] = MyPro.exl.substring(1);
        try {
            // start doesn't wait for the process; its output goes to this program's console.
            new ProcessBuilder(args).inheritIO().start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
