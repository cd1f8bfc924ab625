/*
 * Shows an HTML file read-only in an internal frame that the constructor sizes, places on
 * MainForm.deskt and makes visible. Clicked links load into the same pane.
 */
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class WebFile extends JInternalFrame implements HyperlinkListener {
    // окно просмотра HTML файла на Desktop главного окна

    JEditorPane pane;

    public WebFile(String path, int x, int y, int w, int h) throws IOException {
        super(path, true, true, true, true);
        pane = new JEditorPane();
        pane.setEditable(false);
        pane.addHyperlinkListener(this);
        // The path becomes a file: URL for setPage, and an unreadable file throws IOException out
        // of the constructor.
        pane.setPage(new File(path).toURI().toURL());
        getContentPane().add(new JScrollPane(pane));
        setBounds(x, y, w, h);
        MainForm.deskt.add(this);
        setVisible(true);
    }

    // переход по ссылке
    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Hover events (ENTERED, EXITED) are ignored, so only a click loads a page.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
        try {
            pane.setPage(e.getURL());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
