/*
 * Answers the modal input form inpForm as a user would and checks what it leaves in MyPro: isn
 * tells how the form was closed and tt holds the field texts.
 */
package com.vk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

public class InpFormTest {

    void open() {
        // The constructor returns only once the modal dialog closes, so DialogHelper must answer
        // it from another thread; dispose follows.
        new inpForm(null, "Form", new String[]{"a", "b"}, new String[]{"1", "2"}, 2, 10, 0, 0, 0, 0).dispose();
    }

    @Test
    public void okGivesTheTextsWithNullForAnEmptyField() throws Exception {
        DialogHelper.answer(this::open, d -> {
            List<JTextField> fields = DialogHelper.findAll(d, JTextField.class, new ArrayList<>());
            fields.get(0).setText("x y");
            // An emptied field comes back in tt as null, not as an empty string.
            fields.get(1).setText("");
            DialogHelper.press(d, "OK");
        });
        assertEquals(1, MyPro.isn);
        assertArrayEquals(new String[]{"x y", null}, MyPro.tt);
    }

    @Test
    public void cancelAndTheCloseBoxAnswerTwo() throws Exception {
        DialogHelper.answer(this::open, d -> DialogHelper.press(d, "Cancel"));
        assertEquals(2, MyPro.isn);
        DialogHelper.answer(this::open, d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        assertEquals(2, MyPro.isn);
    }
}
