/*
 * Opens a plan's negative-words screen from its detail, whose counter starts at 1+1. It types
 * phrase words on one page and exact words on the other, and checks that a word on both pages is
 * refused. With the overlap removed, the save sends the campaign and the counter becomes 3+1,
 * counting the three phrase words and the one exact word.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalrevex.dj.managerPutIn.activity.NegativeWordsActivity;
import com.dalrevex.dj.managerPutIn.fragment.NegativeWordsAltFragment;
import com.dalrevex.dj.managerPutIn.fragment.NegativeWordsFragment;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.dj.put_in_manager_module.binding.LineEditBinding;
import com.dalrevex.dj.put_in_manager_module.binding.ViewPagerPutInBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phrase and exact negative words, one word on both pages refused; the detail counts the sent ones. */
@RunWith(RobolectricTestRunner.class)
public class NegativeWordsTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void sendsPhraseAndExactWords() {
        FilterBinding detail = PutInScreen.planDetail("少儿英语-品牌");
        assertEquals("1+1", detail.textTen.getText().toString());
        NegativeWordsActivity screen = PutInScreen.openFrom(detail, detail.containerThree);
        ViewPagerPutInBinding pages = PutInScreen.binding(screen);
        LineEditBinding phrase = PutInScreen.binding(TestApp.fragment(screen, NegativeWordsFragment.class));
        type(phrase, "免费\n兼职\n在线");
        pages.negativeWords2View.performClick();
        LineEditBinding exact = PutInScreen.binding(TestApp.fragment(screen, NegativeWordsAltFragment.class));
        type(exact, "招聘\n兼职");
        // contentNameView submits both pages; 兼职 on both stops the save with the toast.
        pages.contentNameView.performClick();
        TestApp.idle();
        assertEquals("关键词不能同时添加为否定关键词与精确否定关键词", TestApp.toastOn(screen));

        // Retyping the exact page with only 招聘 drops the shared word, so the save goes through and
        // the sent campaigns must hold 在线.
        type(exact, "招聘");
        pages.contentNameView.performClick();
        TestApp.waitFor(screen::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        String sent = TestApp.server().lastCall("campaign/batchUpdate").param("campaigns");
        assertTrue(sent, sent.contains("在线"));
        TestApp.waitFor(() -> "3+1".equals(detail.textTen.getText().toString()));
    }

    /**
     * Sets the page's focused line field, newlines included, and idles so the line layout can
     * split the text before the next step.
     */
    private static void type(LineEditBinding page, String lines) {
        ((EditText) page.lineEditLayout.getFocusView()).setText(lines);
        TestApp.idle();
    }
}
