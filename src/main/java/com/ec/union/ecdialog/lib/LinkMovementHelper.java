/*
 * Turns taps on links in a TextView into an in-app page. On finger-up it maps the touch point to a
 * text offset, finds a URLSpan there and shows that link in a WebView inside an AlertDialog. Any
 * other touch goes to LinkMovementMethod. The title and secondary text set on the helper label
 * that dialog. create gives a helper bound to one context, while getInstance returns one lazily
 * made helper that all its callers share, title and text included.
 */
package com.ec.union.ecdialog.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Opens a tapped link of the content text in a dialog: the title and secondary text above a
 * WebView that loads the link's page.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    // Null for the shared instance, which then uses the tapped text's context
    private Context context;
    private String title;
    private String secondaryText;

    public static LinkMovementHelper create(Context context) {
        LinkMovementHelper helper = new LinkMovementHelper();
        helper.context = context;
        return helper;
    }

    public static LinkMovementHelper getInstance() {
        if (instance == null)
            instance = new LinkMovementHelper();
        return instance;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Layout layout = widget.getLayout();
            // Converts the touch to layout coordinates by subtracting padding and adding scroll: x
            // 50 with left padding 10 and scroll 0 gives 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            // Only the first span at that offset is opened; a tap outside any link goes to the
            // superclass, which handles selection and other events.
            if (links.length > 0) {
                showPage(context != null ? context : widget.getContext(), links[0].getURL());
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void showPage(Context context, String url) {
        WebView webView = new WebView(context);
        // Keeps the page's own links inside the WebView
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        new AlertDialog.Builder(context).setTitle(title).setMessage(secondaryText).setView(webView).show();
    }
}
